/*
 * Exposes the app's SQLite tables through a ContentProvider: a static UriMatcher turns each path
 * under one authority into an int code, and every public method switches on that code to pick a
 * table or a private query builder. Plain paths (Chapter, Question, ExamResoult, Collection,
 * Remove, ExamDetail, Answer) map straight onto tables. Count, random and filtered paths read the
 * carType and kemuType query parameters and pass them to QuestionSql, ChapterCountQueries or
 * CarTypeHelper, which build the joins, WHERE text and limits. The write methods are synchronized,
 * and bulkInsert, delete and update each wrap their work in a transaction, so applyBatch can group
 * many of them under one outer transaction.
 */
package com.quameto.dao.database;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.quameto.bean.Data;
import com.quameto.util.CarTypeHelper;

import java.util.ArrayList;

public class DataProvider extends ContentProvider{
	/** ContentProvider 的 authority*/
	public static final String AUTHORITY="com.quameto.kmsan.provider";
	/**
	 * Set in onCreate; execUpdateSql needs it to store the applied script version through
	 * UserPrefs.
	 */
	private Context context;
	private ContentResolver resolver;
	/**
	 * Built in onCreate; every operation, including query, asks it for the writable database.
	 */
	private UserDatabaseHelper dbHelper;
	
	
	/**各种查询的URI Matcher id*/
	private static final int VALUE_CHAPTER_DIR=1;
	private static final int VALUE_WEBNOTE_DIR=2;
	private static final int VALUE_EXAMRESOULT_DIR=3;
	private static final int VALUE_COLLECTION_DIR=4;
	private static final int VALUE_REMOVE_DIR=5;
	private static final int VALUE_EXAMDETAIL_DIR=6;
	private static final int VALUE_ANSWER_DIR=7;
	private static final int VALUE_MYLVTABLE_DIR=8;
	private static final int VALUE_EXAMHISQUESTION_DIR=9;
	private static final int VALUE_EXAMPAGER_DIR=10;
	private static final int VALUE_RANDOM_EXAM_QUESTION=11;    // 随机试题
	private static final int VALUE_RANDOM_REMOVE_QUESTION=12;    // 随机快速练习题
	/**
	 * The codes only need to be distinct for the matcher; their numeric order means nothing, e.g.
	 * 16 sits among 11 to 13 and 20 comes after 19.
	 */
	private static final int VALUE_HISTORY_WITH_TIME = 16;
	
	private static final int VALUE_ERROR_DIR=13;
	private static final int VALUE_COLLECT_DIR=14;
	private static final int VALUE_REMOVETABLE_DIR=15;
	private static final int VALUE_QUESTIONHISTORY_DIR=17;
	private static final int VALUE_MORE_TYPES_COUNT = 18;
	private static final int VALUE_QUESTION_ORDER=20;
	
	/**
	 * Public code for the AllTable path. Only update acts on it, by running execUpdateSql; query,
	 * insert, delete and bulkInsert fall through on it and return their empty defaults.
	 */
	public static final int VALUE_UPDATE_ALL_TABLE=100;
	
	private static final int VALUE_VIP_EXPERT_DETAIL = 19;
	
	
	/**DataProvider URI Matcher*/
    private static final UriMatcher uriMatcher;
	
    static{
    	// NO_MATCH (-1) is the result for any unregistered path. None of the switches below has a
    	// default branch, so such URIs give 0 from bulkInsert, delete and update, a null cursor
    	// from query, and a URI with id 0 appended from insert.
    	uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    	uriMatcher.addURI(AUTHORITY, "Chapter", VALUE_CHAPTER_DIR);
    	uriMatcher.addURI(AUTHORITY, "Question", VALUE_WEBNOTE_DIR);

    	uriMatcher.addURI(AUTHORITY, "ExamResoult",VALUE_EXAMRESOULT_DIR);
    	
    	uriMatcher.addURI(AUTHORITY, "Collection", VALUE_COLLECTION_DIR);
    	uriMatcher.addURI(AUTHORITY, "Remove", VALUE_REMOVE_DIR);
    	uriMatcher.addURI(AUTHORITY, "ExamDetail", VALUE_EXAMDETAIL_DIR);
    	uriMatcher.addURI(AUTHORITY, "Answer", VALUE_ANSWER_DIR);
    	uriMatcher.addURI(AUTHORITY, "ChapterCount", VALUE_MYLVTABLE_DIR);
    	uriMatcher.addURI(AUTHORITY, "QuestionList", VALUE_EXAMHISQUESTION_DIR);
    	uriMatcher.addURI(AUTHORITY, "ExamList", VALUE_EXAMPAGER_DIR);
    	// The # wildcard matches only a numeric last segment. The random query methods read it
    	// back with ContentUris.parseId as the requested question count, so ExamQuestions/100
    	// yields 100, while ExamQuestions/abc does not match at all.
    	uriMatcher.addURI(AUTHORITY, "ExamQuestions/#", VALUE_RANDOM_EXAM_QUESTION);
    	uriMatcher.addURI(AUTHORITY, "ExamQuickQuestions/#", VALUE_RANDOM_REMOVE_QUESTION);
    	
    	uriMatcher.addURI(AUTHORITY, "ExamHistoryQuestion", VALUE_HISTORY_WITH_TIME);
    	
    	uriMatcher.addURI(AUTHORITY, "ChapterErrorCount", VALUE_ERROR_DIR);
    	uriMatcher.addURI(AUTHORITY, "ChapterCollectionCount", VALUE_COLLECT_DIR);
    	uriMatcher.addURI(AUTHORITY, "ChapterRemoveCount", VALUE_REMOVETABLE_DIR);
    	// QuestionWidthRemove is served by queryFilteredNotes, SpecialQuestionList by
    	// queryMoreTypeCounts and OrderExerciseQuestionList by queryOrderExercise.
    	uriMatcher.addURI(AUTHORITY, "QuestionWidthRemove", VALUE_QUESTIONHISTORY_DIR);
    	uriMatcher.addURI(AUTHORITY, "SpecialQuestionList", VALUE_MORE_TYPES_COUNT);
    	uriMatcher.addURI(AUTHORITY, "OrderExerciseQuestionList", VALUE_QUESTION_ORDER);
    	
    	uriMatcher.addURI(AUTHORITY, "AllTable", VALUE_UPDATE_ALL_TABLE);
    	
    	//vip专家课堂表
    	uriMatcher.addURI(AUTHORITY, "VipExpert", VALUE_VIP_EXPERT_DETAIL);
    	
    }

	/**
	 * Inserts every row for one of the seven plain table paths in a single transaction and returns
	 * how many rows succeeded. SQLiteDatabase.insert reports a failed row as -1 instead of
	 * throwing, so that row is only left out of the count and the transaction still commits the
	 * rest: five values with one constraint clash return 4 and store four rows. VipExpert and the
	 * query-only paths are not handled here and return 0.
	 */
	@Override
	public  synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int success=0;
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        try{
        	// A single transaction stops each row from committing on its own. If an exception
        	// escapes before setTransactionSuccessful, endTransaction in the finally block rolls
        	// the whole batch back.
        	db.beginTransaction();
        	switch(uriMatcher.match(uri))
            {
            case VALUE_CHAPTER_DIR:
            	for(ContentValues v:values){
            		if (db.insert("Chapter", null, v)!=-1){
            			success++;
            		}
            	}
            	break;
            
            case VALUE_ANSWER_DIR:
            	 for(ContentValues v:values){
                 		if (db.insert("test_do", null, v)!=-1){
                 			success++;
                 		}
                }
            	break;	
            	
            case VALUE_WEBNOTE_DIR:
           	 	for(ContentValues v:values){
                		if (db.insert("web_note", null, v)!=-1){
                			success++;
                		}
                }
           	 	break;
           	 	
            case VALUE_COLLECTION_DIR:
        	 		for(ContentValues v:values){
               		if (db.insert("test_collect", null, v)!=-1){
               			success++;
               		}
        	 	}
        	 	break;
           	 	
            case VALUE_REMOVE_DIR:
            	 for(ContentValues v:values){
                		if (db.insert("test_remove", null, v)!=-1){
                			success++;
                		}
                }
           	 	break;
           	 	
            // 批量插入的历史记录
            case VALUE_EXAMRESOULT_DIR:
           	 	for(ContentValues v:values){
                		if (db.insert("exam_result", null, v)!=-1){
                			success ++;
                		}
                }
           	 	break;
           
           //批量插入的历史记录详情
            case VALUE_EXAMDETAIL_DIR:
           	 for(ContentValues v:values){
                		if (db.insert("exam_detail", null, v)!=-1){
                			success++;
                		}
                }
           	 break;
            }
        	// This line is also reached for an unmatched URI, which commits an empty transaction
        	// and returns 0.
        	db.setTransactionSuccessful();
        	return success;
        }finally{
        	db.endTransaction();
        }
	}

	/**
	 * Deletes the rows that match whereClause and whereArgs from one of the seven plain tables and
	 * returns the count SQLiteDatabase.delete reports. A null whereClause deletes every row of
	 * that table. Any other path returns 0. The transaction is marked successful only when the
	 * delete did not throw.
	 */
	@Override
	public synchronized int delete(Uri uri, String whereClause, String[] whereArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        db.beginTransaction();
        int ret=0;
        try{
		switch(uriMatcher.match(uri))
        {case VALUE_CHAPTER_DIR:
        	ret=db.delete("Chapter", whereClause, whereArgs);
        	break;
        case VALUE_WEBNOTE_DIR:
        	ret=db.delete("web_note", whereClause, whereArgs);
        	break;
        case VALUE_EXAMRESOULT_DIR:
        	ret=db.delete("exam_result",whereClause,whereArgs);
        	break;
        case VALUE_COLLECTION_DIR:
        	ret=db.delete("test_collect",whereClause,whereArgs);
        	break;
        case VALUE_REMOVE_DIR:
        	ret=db.delete("test_remove", whereClause, whereArgs);
        	break;
        case VALUE_EXAMDETAIL_DIR:
        	ret=db.delete("exam_detail", whereClause, whereArgs);
        	break;
        case VALUE_ANSWER_DIR:
        	ret=db.delete("test_do", whereClause, whereArgs);
        	break;
        }
		db.setTransactionSuccessful();
        }finally{
		db.endTransaction();
        }
        return ret;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts one row without a transaction of its own and returns the caller's URI with the row
	 * id appended, e.g. .../Chapter with new row id 7 gives .../Chapter/7. A failed insert appears
	 * as id -1 and an unmatched path as id 0. Unlike bulkInsert, this method also accepts
	 * VipExpert. Inside applyBatch it runs in the outer transaction.
	 */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues value) {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
        long rowId=0;
        switch(uriMatcher.match(uri))
        {case VALUE_CHAPTER_DIR:
         rowId=db.insert("Chapter",null,value);
         break;
        case VALUE_WEBNOTE_DIR:
         rowId=db.insert("web_note",null,value);
         break;
        //试题历史
        case VALUE_EXAMRESOULT_DIR:
        	rowId=db.insert("exam_result", null,value);
        	break;
        //试题历史记录的答案
        case VALUE_EXAMDETAIL_DIR:
        	rowId=db.insert("exam_detail", null, value);
        	break;
        case VALUE_COLLECTION_DIR:
            rowId=db.insert("test_collect",null,value);
            break;
        case VALUE_REMOVE_DIR:
        	rowId=db.insert("test_remove", null, value);
        	break;	
        case VALUE_ANSWER_DIR:
        	rowId=db.insert("test_do", null, value);
        	break;
        case VALUE_VIP_EXPERT_DETAIL:
        	rowId = db.insert("vip_expert_detail", null, value);
        	break;
        }
        return ContentUris.withAppendedId(uri, rowId);
	}

	/**
	 * Keeps the context for execUpdateSql and builds the helper that each operation asks for its
	 * database. Returning true tells the framework the provider loaded.
	 */
	@Override
	public boolean onCreate() {
        context=getContext();
        resolver=context.getContentResolver();
        dbHelper=new UserDatabaseHelper(context);
		return true;
	}

	/**
	 * Serves ExamHistoryQuestion. The join string from QuestionSql.noteJoinExamDetail() becomes
	 * the FROM clause, and the caller's projection, selection and sortOrder apply unchanged. The
	 * uri is not read, so query parameters have no effect here.
	 */
	@SuppressLint("NewApi")
	private Cursor queryHistory(SQLiteDatabase db,Uri uri,String[] projection, String selection,
			String[] selectionArgs, String sortOrder){
		String table = QuestionSql.noteJoinExamDetail();
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table);
		
		return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
		
	}
	
	/**
	 * Serves QuestionWidthRemove. The FROM clause comes from QuestionSql.practiceJoin for the
	 * given car and kemu types, and the result is restricted to web_note rows of that kemu.
	 */
	@SuppressLint("NewApi")
	private Cursor queryFilteredNotes(SQLiteDatabase db, Uri uri,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Both parameters are required: Integer.parseInt throws NumberFormatException when a
		// parameter is absent (null) or not a number, and that exception reaches the caller of
		// query. The same holds for every method below that parses them.
		String carType=uri.getQueryParameter("carType");
		String kemuType=uri.getQueryParameter("kemuType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		String table = QuestionSql.practiceJoin(carTypeInt,kemuTypeInt);
		String where = "web_note.kemu = " + kemuTypeInt;
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table);
		// SQLiteQueryBuilder ANDs the appended text with the caller's selection, so a caller can
		// only narrow it. For example, kemuType=4 becomes web_note.kemu = 4 and must hold together
		// with any selection passed in. The value was parsed to int first, so only digits reach
		// the SQL text.
		builder.appendWhere(where);
		
		return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
	}

	/**
	 * Serves OrderExerciseQuestionList. It parses the parameters like queryFilteredNotes, but the
	 * FROM clause comes from QuestionSql.chapterJoin and the fixed filter from
	 * QuestionSql.excludeRemovedByKemu, both keyed by car and kemu type.
	 */
	@SuppressLint("NewApi")
	private Cursor queryOrderExercise(SQLiteDatabase db,Uri uri,String[] projection,String selection,
			String[] selectionArgs,String sortOrder){
		String carType=uri.getQueryParameter("carType");
		String kemuType=uri.getQueryParameter("kemuType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		String table = QuestionSql.chapterJoin(carTypeInt,kemuTypeInt);
		String sel = QuestionSql.excludeRemovedByKemu(carTypeInt, kemuTypeInt);
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table);
		builder.appendWhere(sel);
		
		return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
	}
	
	/**
	 * 根据carType,kemuType,去除错题的之后执行order by 操作。
	 */
	@SuppressLint("NewApi")
	private Cursor queryWebNoteWithOrder(SQLiteDatabase db,Uri uri,String[] projection,String selection,
			String[] selectionArgs,String sortOrder){
		String carType=uri.getQueryParameter("carType");
		String kemuType=uri.getQueryParameter("kemuType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		// Serves QuestionList. practiceJoin supplies the FROM clause and excludeRemovedSelection
		// the fixed filter. Unlike the random queries, this one keeps the caller's sortOrder.
		String table = QuestionSql.practiceJoin(carTypeInt,kemuTypeInt);
		String sel = QuestionSql.excludeRemovedSelection(carTypeInt, kemuTypeInt);
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table);
		builder.appendWhere(sel);
		return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
	}
	
	/**
	 * 根据carType,kemuType查询question题目。
	 * 可以通过ContentUris.parseId(uri)获得本次要查多少道题.
	 */
	@SuppressLint("NewApi")
	private Cursor queryRandomQuestions(SQLiteDatabase db,Uri uri,String[] projection, String selection, String[] selectionArgs, String sortOrder){
		String carType=uri.getQueryParameter("carType");
		String kemuType=uri.getQueryParameter("kemuType");
		int carTypeId=Integer.parseInt(carType);
		int kemuTypeId=Integer.parseInt(kemuType);
		
		String sql_table = QuestionSql.practiceJoin(carTypeId,kemuTypeId);

		SQLiteQueryBuilder builder=new SQLiteQueryBuilder();
		String sql_select = "web_note.kemu = " + kemuTypeId;
		builder.setTables(sql_table);
		builder.appendWhere(sql_select);
		
		String limit="";
		//随机取题,根据ContentUris.parseId(uri)获得的题目数量计算limit
		int returnCount=(int)ContentUris.parseId(uri);
		// The count taken from the path is passed as a string to CarTypeHelper.getExamLimit, and
		// that helper's result becomes the LIMIT. The path number is only an input to the helper,
		// so the number of rows returned is whatever the helper yields for this car and kemu type.
		limit=""+ CarTypeHelper.getExamLimit(carTypeId,kemuTypeId, returnCount+"");
		// ORDER BY RANDOM() replaces the caller's sortOrder, which is ignored, so each call draws
		// a fresh random sample of the kemu's questions.
		return builder.query(db, projection, selection, selectionArgs, null, null, " RANDOM() ", limit);
	}

	/**
	 * 根据carType,kemuType随机查询快速练习题目。
	 * 可以通过ContentUris.parseId(uri)获得本次要查多少道题.
	 */
	@SuppressLint("NewApi")
	private Cursor queryRandomRemoved(SQLiteDatabase db,Uri uri,String[] projection, String selection, String[] selectionArgs, String sortOrder){
		String carType=uri.getQueryParameter("carType");
		String kemuType=uri.getQueryParameter("kemuType");
		int carTypeId=Integer.parseInt(carType);
		int kemuTypeId=Integer.parseInt(kemuType);
		
		String sql_table = QuestionSql.practiceJoin(carTypeId,kemuTypeId);

		SQLiteQueryBuilder builder=new SQLiteQueryBuilder();
		String sql_select = "web_note.kemu = " + kemuTypeId;
		builder.setTables(sql_table);
		builder.appendWhere(sql_select);
		
		String limit="";
		int returnCount=(int)ContentUris.parseId(uri);
		
		// Follows the same flow as queryRandomQuestions, except that the LIMIT comes from
		// CarTypeHelper.getQuickExamLimit. Here too the fixed filter is only the kemu equality,
		// and the sort is random.
		limit=""+ CarTypeHelper.getQuickExamLimit(carTypeId,kemuTypeId, returnCount+"");
		
		return builder.query(db, projection, selection, selectionArgs, null, null, " RANDOM() ", limit);
        
	}

	
	/**
	 * 进入错题did的统计
	 */
	private Cursor queryCollectTable(SQLiteDatabase db,Uri uri,String[] projection,
			String selection,String[] selectionArgs,String sortOrder){
		String kemuType = uri.getQueryParameter("kemuType");
		String carType = uri.getQueryParameter("carType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		// Serves ChapterErrorCount. The string from ChapterCountQueries.buildErrorCountQuery is
		// passed as the table argument of db.query, so it must work as a FROM expression. The
		// caller's projection, selection and sortOrder then apply to its rows.
		String buildQuery = ChapterCountQueries.buildErrorCountQuery(carTypeInt, kemuTypeInt);
		return  db.query(buildQuery, projection, selection, selectionArgs, null, null, sortOrder);
	}
	
	/**
	 * 进入收藏did的统计
	 */
	private Cursor queryNoteTable(SQLiteDatabase db,Uri uri,String[] projection,
			String selection,String[] selectionArgs,String sortOrder){
		String kemuType = uri.getQueryParameter("kemuType");
		String carType = uri.getQueryParameter("carType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		// Serves ChapterCollectionCount the same way, with the FROM expression built by
		// buildCollectionCountQuery.
		String buildQuery = ChapterCountQueries.buildCollectionCountQuery(carTypeInt, kemuTypeInt);
		return  db.query(buildQuery, projection, selection, selectionArgs, null, null, sortOrder);
	}
	
	
	/**
	 * 已去除题目的章节统计
	 */
	private Cursor queryCarKemuTable(SQLiteDatabase db,Uri uri,String[] projection,
			String selection,String[] selectionArgs,String sortOrder){
		String kemuType = uri.getQueryParameter("kemuType");
		String carType = uri.getQueryParameter("carType");
		int carTypeInt = Integer.parseInt(carType);
		int kemuTypeInt = Integer.parseInt(kemuType);
		
		// Serves ChapterRemoveCount; buildRemoveCountQuery supplies the FROM expression for
		// db.query.
		String buildQuery = ChapterCountQueries.buildRemoveCountQuery(carTypeInt, kemuTypeInt);
		Cursor query = db.query(buildQuery, projection, selection, selectionArgs, null, null, sortOrder);
		return query;
	}
	
	/**
	 * 章节题目数的统计
	 */
	private Cursor queryKemuTable(SQLiteDatabase db,Uri uri,String[] projection,
			String selection,String[] selectionArgs,String sortOrder){
		String kemuType = uri.getQueryParameter("kemuType");
		String carType = uri.getQueryParameter("carType");
		int kemuTypeInt = Integer.parseInt(kemuType);
		int carTypeInt = Integer.parseInt(carType);
		
		// Serves ChapterCount; buildChapterCountQuery supplies the FROM expression, and the
		// caller's arguments are applied to it.
		String buildChapterCountQuery = ChapterCountQueries.buildChapterCountQuery(carTypeInt, kemuTypeInt);
		Cursor cursor = db.query(buildChapterCountQuery, projection, selection, selectionArgs, null, null, sortOrder);
		return cursor;
	}

	/**
	 * 更多题型的统计
	 */
	private Cursor queryMoreTypeCounts(SQLiteDatabase db,Uri uri){
		
		// Serves SpecialQuestionList. The caller's projection, selection, selectionArgs and
		// sortOrder are never passed here, so the shape of the result is fixed.
		String countType = uri.getQueryParameter("kemuType");
		String carType = uri.getQueryParameter("carType");
		// This default filter matches no row. For any kemuType other than 1 or 4, every count
		// below is 0, but all fourteen rows are still returned.
		String carWhere = " and 1=2 ";
		int kemuType = Integer.parseInt(countType);
		int carTypeNo = Integer.parseInt(carType);

		switch (kemuType) {
		// carTypeNo indexes the filter array directly, so an out-of-range value throws
		// ArrayIndexOutOfBoundsException. The chosen entry is pasted right after a LIKE condition,
		// so it must be empty or start with a connector such as and, as the default does.
		case 1:  carWhere = CarTypeFilters.KEMU_1_MOREFILTERS[carTypeNo]; break;
		case 4:  carWhere = CarTypeFilters.KEMU_4_MOREFILTERS[carTypeNo]; break;
		default:
		    break;
		}
		
		// Builds a UNION ALL of fourteen single-row counts, one for each keyword matched as a
		// substring of web_note.moretypes, each with the same car filter appended. The result
		// columns take the names counts and moretype from the first SELECT, so every row reads as
		// (counts, moretype). A row whose moretypes holds two keywords is counted under both.
		String sql = 
			"select count(1) as counts ,'时间' as moretype from web_note where moretypes like '%时间%'   "
			+ carWhere + "   UNION ALL "
			
			+ "select count(1),'距离' as moretype from web_note where moretypes like '%距离%'  "
			+ carWhere + "   UNION ALL  "			
					
			+ "select count(1),'罚款' as moretype from web_note where moretypes like '%罚款%'  " 
			+ carWhere + "   UNION ALL  "			

			+ "select count(1),'速度' as moretype from web_note where moretypes like '%速度%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'标线' as moretype from web_note where moretypes like '%标线%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'标志' as moretype from web_note where moretypes like '%标志%'  "
			+ carWhere + "   UNION ALL  "

			+ "select count(1),'手势' as moretype from web_note where moretypes like '%手势%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'信号灯' as moretype from web_note where moretypes like '%信号灯%'  "
			+ carWhere + "   UNION ALL  "

			+ "select count(1),'记分' as moretype from web_note where moretypes like '%记分%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'酒驾' as moretype from web_note where moretypes like '%酒驾%'  "
			+ carWhere + "   UNION ALL  "

			+ "select count(1),'灯光' as moretype from web_note where moretypes like '%灯光%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'仪表' as moretype from web_note where moretypes like '%仪表%'  "
			+ carWhere + "   UNION ALL  "
			
			+ "select count(1),'装置' as moretype from web_note where moretypes like '%装置%'  "
			+ carWhere + "   UNION ALL  "
			  
			+ "select count(1),'路况' as moretype from web_note where moretypes like '%路况%' "
			+ carWhere + "  "
			;
		// There are no bind arguments; the only variable text is the filter entry chosen through
		// the parsed numbers.
		Cursor rawQuery = db.rawQuery(sql, null);
		return rawQuery;
		
	}
	
	/**
	 * Dispatches reads: plain paths query their table with all of the caller's arguments, and the
	 * other paths go to the builders above. Unlike the write methods, this one is not
	 * synchronized, and it uses getWritableDatabase even for reads. ExamList reads the same
	 * exam_result table as ExamResoult. AllTable or an unknown path returns a null cursor.
	 */
	@Override
	public Cursor query(Uri uri,String[] projection,String selection,
			String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        Cursor cursor=null;
        switch(uriMatcher.match(uri))
        {
        case VALUE_CHAPTER_DIR:
        	cursor=db.query("Chapter", projection, selection, selectionArgs, null, null, sortOrder);
        	break;  
        case VALUE_WEBNOTE_DIR:
        	cursor=db.query("web_note", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        case VALUE_EXAMRESOULT_DIR:
        	cursor=db.query("exam_result",projection,selection,selectionArgs,null,null,sortOrder);
        	break;
        case VALUE_COLLECTION_DIR:
            cursor=db.query("test_collect", projection, selection, selectionArgs, null, null, sortOrder);
            break;
        case VALUE_REMOVE_DIR:
        	cursor=db.query("test_remove", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        case VALUE_EXAMDETAIL_DIR:
        	cursor=db.query("exam_detail", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        case VALUE_ANSWER_DIR:
        	cursor=db.query("test_do", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        case VALUE_MYLVTABLE_DIR:
        	cursor=queryKemuTable(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_EXAMHISQUESTION_DIR:
        	cursor=queryWebNoteWithOrder(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_EXAMPAGER_DIR:
        	cursor=db.query("exam_result", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        case VALUE_RANDOM_EXAM_QUESTION:
        	cursor=queryRandomQuestions(db,uri,projection, selection, selectionArgs, sortOrder);
        	break;
        case VALUE_RANDOM_REMOVE_QUESTION:
        	cursor=queryRandomRemoved(db, uri, projection, selection, selectionArgs, sortOrder);
        	break;
        case VALUE_ERROR_DIR:
        	cursor=queryCollectTable(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_COLLECT_DIR:
        	cursor=queryNoteTable(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_REMOVETABLE_DIR:
        	cursor=queryCarKemuTable(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_HISTORY_WITH_TIME:
        	cursor=queryHistory(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_QUESTIONHISTORY_DIR:
        	cursor=queryFilteredNotes(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;	
        case VALUE_MORE_TYPES_COUNT:
        	cursor= queryMoreTypeCounts(db,uri);
        	break;
        case VALUE_QUESTION_ORDER:
        	cursor=queryOrderExercise(db,uri,projection,selection,selectionArgs,sortOrder);
        	break;
        case VALUE_VIP_EXPERT_DETAIL:
        	cursor = db.query("vip_expert_detail", projection, selection, selectionArgs, null, null, sortOrder);
        	break;
        }
		return cursor;
	}

	/**
	 * Updates rows in one of the seven plain tables inside a transaction and returns the affected
	 * count. For AllTable it runs execUpdateSql in the same transaction instead and returns 0,
	 * because ret is never set on that branch. value and whereClause are ignored in that case.
	 */
	@Override
	public synchronized int update(Uri uri, ContentValues value, String whereClause,
			String[] whereArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        db.beginTransaction();
        int ret=0;
        try{
		switch(uriMatcher.match(uri))
        {
        case VALUE_CHAPTER_DIR:
        	ret=db.update("Chapter", value, whereClause, whereArgs);
        	break;
       
        case VALUE_WEBNOTE_DIR:
        	ret=db.update("web_note",value,whereClause,whereArgs);
        	break;
        	//试题历史记录的地方
        case VALUE_EXAMRESOULT_DIR:
        	ret=db.update("exam_result", value, whereClause, whereArgs);
        	break;
        	
        case VALUE_COLLECTION_DIR:
            ret=db.update("test_collect",value, whereClause, whereArgs);
            break;
        case VALUE_REMOVE_DIR:
            ret=db.update("test_remove",value, whereClause, whereArgs);
            break;
        case VALUE_EXAMDETAIL_DIR:
        	ret=db.update("exam_detail", value, whereClause, whereArgs);
        	break;
        case VALUE_ANSWER_DIR:
        	ret=db.update("test_do", value, whereClause, whereArgs);
        	break;
        case VALUE_UPDATE_ALL_TABLE:
        	// If any statement of the script throws, setTransactionSuccessful is skipped.
        	// endTransaction then rolls back every statement already run, and the exception
        	// propagates out of update.
        	execUpdateSql(db);
        	break;
        }
		db.setTransactionSuccessful();
        }finally{
		db.endTransaction();
        }
        return ret;
	}
	
	/**
	 * Runs the script held in Data.dbUpdateService.exec_sql. It is cut at every ';' and the pieces
	 * run in order, skipping empty ones, so 'A;;B;' runs A then B. No single statement may contain
	 * a ';' of its own, even inside a string literal. After the last statement it records
	 * db_version through UserPrefs. A null or empty script does nothing and stores no version.
	 * update already holds this monitor, which is reentrant, when it calls this method.
	 */
	private synchronized void execUpdateSql(SQLiteDatabase db){
		if (!TextUtils.isEmpty(Data.dbUpdateService.exec_sql)){
			String[] sqls = Data.dbUpdateService.exec_sql.split(";");
			for(int i=0;i<sqls.length;i++){
				if(null!=sqls[i] && !sqls[i].equals("")){
					db.execSQL(sqls[i]);
				}
			}
			UserPrefs.setDbUserVersion(context, Data.dbUpdateService.db_version);
		}
	}
	
	/**
	 * Wraps the default applyBatch in one outer transaction; that default applies each operation
	 * in turn by calling this provider's insert, update and delete. Those methods begin nested
	 * transactions on the same database and take the same reentrant monitor. If any operation
	 * throws, the outer transaction ends without being marked successful, and every operation of
	 * the batch is rolled back. Results come back in operation order.
	 */
	@Override
	public synchronized ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			ContentProviderResult[] results=super.applyBatch(operations);
		    db.setTransactionSuccessful();
			return results;
		}finally{
			db.endTransaction();
		}
	}
}
