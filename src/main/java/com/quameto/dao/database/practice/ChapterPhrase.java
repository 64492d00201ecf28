/*
 * Serializable pair of phrase and chapter ids, the payload of ChapterResponse.
 */
package com.quameto.dao.database.practice;

import java.io.Serializable;

public class ChapterPhrase implements Serializable{
	public int phraseid;
	public int chapterid;
}
