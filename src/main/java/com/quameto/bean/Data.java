package com.quameto.bean;

/**
 * Holder of the question-bank update the server pushes: dbUpdateService carries the SQL to run
 * (exec_sql, statements separated by ";") and the bank version it brings the database to.
 */
public class Data {

    public static DbUpdateService dbUpdateService = new DbUpdateService();

    public static class DbUpdateService {
        public String exec_sql;
        public int db_version;
    }
}
