/*
 * Typed API answer whose payload is a ChapterPhrase, for chapter fetches.
 */
package com.quameto.dao.database.practice;

import com.quameto.bean.api.ApiBase;

public class ChapterResponse extends ApiBase<ChapterPhrase>{
}
