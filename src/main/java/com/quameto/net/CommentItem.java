package com.quameto.net;

import java.io.File;

/**
 * One file part of a multipart upload: the form field name and the file sent under it.
 */
public class CommentItem {

    public final String name;

    public final File file;

    public CommentItem(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
