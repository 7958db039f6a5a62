/*
 * Names the database file, its schema version and the chat scroll table, and describes that
 * table's columns as rows of name, type key and key flag for DatabaseHelper.makeCreateTableQuery.
 */
package com.landetro.wowu.database;

public class DatabaseValue {

    public static final String DATABASE_NAME = "application_db.db";
    public static final int DATABASE_VERSION = 1;

    // Table Name
    public static final String TABLE_CHAT_SCROLL_POSITION = "ta_chat_scroll";

    // Table Column Contents
    public static final String COLUMN_CHAT_ROOM_ID = "chatroomid";
    public static final String COLUMN_SCROLL_POSITION = "scroll_position";

    /* Create Query Value Variable */
    public static final String[][] COLUMN_LIST_CHAT_SCROLL_DATA = {
            {COLUMN_CHAT_ROOM_ID,"TEXT","P"},
            {COLUMN_SCROLL_POSITION,"TEXT","N"},
    };

}
