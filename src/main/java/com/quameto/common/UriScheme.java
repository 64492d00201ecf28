package com.quameto.common;

/**
 * URI schemes of local pictures.
 */
public enum UriScheme {

    FILE("file");

    private final String prefix;

    UriScheme(String scheme) {
        this.prefix = scheme + "://";
    }

    /**
     * uri without this scheme's prefix ("file:///sdcard/a.jpg" -> "/sdcard/a.jpg"); any other
     * text as it is.
     */
    public String stripScheme(String uri) {
        if (uri != null && uri.startsWith(prefix)) {
            return uri.substring(prefix.length());
        }
        return uri;
    }
}
