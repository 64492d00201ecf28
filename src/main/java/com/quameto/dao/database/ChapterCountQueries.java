package com.quameto.dao.database;

/**
 * Per-chapter counts of one subject for DataProvider's Chapter*Count URIs. Each query is returned
 * as a parenthesised sub-select, which DataProvider passes as the table of db.query. Their
 * columns: mid, title and one count (counts, errorCounts, collectCounts or removeCounts).
 * Only the int arguments are written into the SQL (db.query binds no arguments in its table).
 */
final class ChapterCountQueries {

    private ChapterCountQueries() {
    }

    /** All chapters of the subject with their questions, less the ones the user removed. */
    static String buildChapterCountQuery(int carType, int kemuType) {
        return "(select Chapter.mid as mid, Chapter.Str as title, count(web_note.ID) as counts"
                + " from Chapter left join web_note on web_note.strTppe = Chapter.mid"
                + " and web_note.kemu = Chapter.kemu"
                + " and web_note.ID not in (select test_id from test_remove where car_type = " + carType
                + " and kemu_type = " + kemuType + ")"
                + " where Chapter.kemu = " + kemuType
                + " group by Chapter.mid, Chapter.Str order by Chapter.mid)";
    }

    /** Chapters holding questions of the wrong-question list, with how many. */
    static String buildErrorCountQuery(int carType, int kemuType) {
        return "(select Chapter.mid as mid, Chapter.Str as title, count(distinct web_note.ID) as errorCounts"
                + " from Chapter join web_note on web_note.strTppe = Chapter.mid and web_note.kemu = Chapter.kemu"
                + " join test_do on test_do.test_id = web_note.ID and test_do.car_type = " + carType
                + " and test_do.kemu_type = " + kemuType + " and test_do.is_show_in_wrong = 1"
                + " where Chapter.kemu = " + kemuType
                + " group by Chapter.mid, Chapter.Str order by Chapter.mid)";
    }

    /** Chapters holding collected questions, with how many. */
    static String buildCollectionCountQuery(int carType, int kemuType) {
        return "(select Chapter.mid as mid, Chapter.Str as title, count(distinct web_note.ID) as collectCounts"
                + " from Chapter join web_note on web_note.strTppe = Chapter.mid and web_note.kemu = Chapter.kemu"
                + " join test_collect on test_collect.test_id = web_note.ID and test_collect.car_type = " + carType
                + " and test_collect.kemu_type = " + kemuType + " and test_collect.modify_flag = 0"
                + " where Chapter.kemu = " + kemuType
                + " group by Chapter.mid, Chapter.Str order by Chapter.mid)";
    }

    /** Chapters holding questions the user removed from practice, with how many. */
    static String buildRemoveCountQuery(int carType, int kemuType) {
        return "(select Chapter.mid as mid, Chapter.Str as title, count(distinct web_note.ID) as removeCounts"
                + " from Chapter join web_note on web_note.strTppe = Chapter.mid and web_note.kemu = Chapter.kemu"
                + " join test_remove on test_remove.test_id = web_note.ID and test_remove.car_type = " + carType
                + " and test_remove.kemu_type = " + kemuType
                + " where Chapter.kemu = " + kemuType
                + " group by Chapter.mid, Chapter.Str order by Chapter.mid)";
    }
}
