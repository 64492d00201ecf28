/*
 * Gathers the content URIs and SQL fragments used to query questions from the local web_note
 * table. The column arrays pick question fields plus joined flags, and the join builders supply
 * the matching from-clause text. An array that reads test_collect or test_do columns must
 * therefore be paired with a join that names that table. Car type and subject (kemu) are spliced
 * into the SQL as integers.
 */
package com.quameto.dao.database;

import android.net.Uri;

public final class QuestionSql {
	/**
	 * All URIs here share the com.quameto.kmsan.provider authority; only the last path segment
	 * differs.
	 */
	public static final Uri examHistoryUri = Uri.parse("content://com.quameto.kmsan.provider/ExamHistoryQuestion");
	public static final Uri questionWidthRemoveUri = Uri
			.parse("content://com.quameto.kmsan.provider/QuestionWidthRemove");
	public static final Uri questionListUri = Uri.parse("content://com.quameto.kmsan.provider/QuestionList");
	
	// 顺序练习
	public static final Uri orderExerciseListUri = Uri.parse("content://com.quameto.kmsan.provider/OrderExerciseQuestionList");

	/**
	 * The first entry carries distinct so the select list reads select distinct ..., since left
	 * joins can repeat a question when a joined table has several rows for it. iscollect is the
	 * test_collect id, and is null when the question has no matching collect row.
	 */
	public static final String[] baseColumns = { " distinct web_note.ID as ID", "Type", "Question", "An1", "An2",
			"An3", "An4", "An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg",
			"video_url", "diff_degree", "my_answer", "is_show_in_wrong", "test_collect.test_id as iscollect" };

	/**
	 * Same fields as baseColumns plus Str, and its ID column has no alias.
	 */
	public static final String[] columnsWithStr = { " distinct web_note.ID", "Type", "Question", "An1", "An2", "An3",
			"An4", "An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg", "video_url",
			"diff_degree", "my_answer", "is_show_in_wrong", "Str", "test_collect.test_id as iscollect" };

	/**
	 * Adds the test_collect sync flags, so it needs a join that includes test_collect.
	 */
	public static final String[] columnsWithModifyFlag = { " distinct web_note.ID", "Type", "Question", "An1", "An2",
			"An3", "An4", "An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg",
			"video_url", "diff_degree", "my_answer", "is_show_in_wrong", "test_collect.test_id as iscollect",
			"test_collect.modify_flag", "test_collect.upload_flag" };

	/**
	 * Takes the sync flags from test_do instead, so it fits practiceJoin or chapterJoin but not
	 * noteJoinExamDetail.
	 */
	public static final String[] columnsWithTestDoFlag = { " distinct web_note.ID", "Type", "Question", "An1", "An2",
			"An3", "An4", "An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg",
			"video_url", "diff_degree", "my_answer", "is_show_in_wrong", "test_collect.test_id as iscollect",
			"test_do.modify_flag", "test_do.upload_flag" };

	public static final String[] simpleColumns = { "web_note.ID", "Type", "Question", "An1", "An2", "An3", "An4",
			"An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg", "video_url",
			"diff_degree", "test_collect.test_id as iscollect" };
	
	public static final String noteJoinExamDetail(){
		return "web_note left join exam_detail on web_note.ID = exam_detail.test_id " +
				"left join test_collect on web_note.ID = test_collect.test_id";
	}

	public static final String practiceJoin(int carType, int kemuType) {
		// The car and subject filters sit in the ON clauses, not in a where clause, so every
		// web_note row survives the left join and unmatched test_do or test_collect columns read
		// null. For carType 1 and kemuType 4 the text includes test_do.car_type = 1 and
		// test_do.kemu_type = 4.
		return "web_note left join test_do on web_note.ID = test_do.test_id and test_do.car_type = " + carType
				+ " and test_do.kemu_type = " + kemuType +
				" left join test_collect on test_collect.test_id = web_note.ID and test_collect.car_type = "
				+ carType + " and test_collect.kemu_type = " + kemuType
				+ " and test_collect.modify_flag=0";
	}
	
	/**
	 * 根据章节查询
	 */
	public static final String chapterJoin(int carType, int kemuType) {
		// Same joins as practiceJoin with Chapter added, matched on kemu and on strTppe = mid.
		return "web_note left join test_do on web_note.ID = test_do.test_id and test_do.car_type = " + carType
				+ " and test_do.kemu_type = " + kemuType +
				" left join test_collect on test_collect.test_id = web_note.ID and test_collect.car_type = "
				+ carType + " and test_collect.kemu_type = " + kemuType
				+ " and test_collect.modify_flag=0 left join Chapter on Chapter.kemu=web_note.kemu and (strTppe = mid)";
	}
	
	/**
	 * 获取排除已删除题目的查询条件
	 */
	public static final String excludeRemovedSelection(int carType, int kemuType) {
		// Drops questions listed in test_remove for this car and subject, and keeps only web_note
		// rows of that subject.
		return "web_note.ID not in (select test_id from test_remove where car_type = "
				+ carType + " and kemu_type = " + kemuType
				+ ") and web_note.kemu = " + kemuType;
	}
	
	public static final String excludeRemovedByKemu(int carType, int kemuType) {
		// Builds exactly the same clause as excludeRemovedSelection.
		return "web_note.ID not in (select test_id from test_remove where car_type = "
				+ carType + " and kemu_type = " + kemuType
				+ ") and web_note.kemu = " + kemuType;
	}
	
}
