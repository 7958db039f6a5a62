/*
 * Opens the local SQLite database and creates its single chat scroll table from the column rows in
 * DatabaseValue. The builder methods turn a table name and column rows or names into SQL text for
 * execSQL. Names are joined in unquoted, so they must be plain identifiers. DatabaseManager builds
 * a new helper on each open and closes it when each request ends.
 */
package com.landetro.wowu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseManager mDb;
    public Context mContext;

    /**
     * Package-private, so only classes in this package, such as DatabaseManager.open, can create
     * helpers; the database file is not opened until getWritableDatabase is called.
     */
    DatabaseHelper(Context mContext) {
		super(mContext, DatabaseValue.DATABASE_NAME, null, DatabaseValue.DATABASE_VERSION);
		this.mDb = DatabaseManager.getSingleton(mContext);
		this.mContext = mContext;
	}

    /**
     * Each row of Param must hold a name, a type key and a key flag, and an unknown type key adds
     * no SQL type. Example: the chat scroll rows give "create table if not exists ta_chat_scroll (
     * chatroomid text primary key, scroll_position text)".
     */
    public String makeCreateTableQuery(String tableName, String[][] Param) {
        String query = "create table if not exists " + tableName + " (";
        for (int i = 0; i < Param.length; i++) {
            String fieldName = Param[i][0];
            String type = Param[i][1];
            String primaryKey = Param[i][2];
            query = query + " " + fieldName;

            if (type.equals("TEXT")) {
                query = query + " text";
            } else if (type.equals("NUM")) {
                query = query + " integer";
            } else if (type.equals("DATE")) {
                query = query + " date";
            } else if (type.equals("VARCHAR")) {
                query = query + " varchar";
            } else if (type.equals("BLOB")) {
                query = query + " blob";
            }
            if (primaryKey.equals("P")) {
                query = query + " primary key,";
            } else if (primaryKey.equals("PA")) {
                query = query + " primary key autoincrement,";
            } else {
                query = query + ",";
            }
        }
        // Cuts the trailing comma after the last column before closing the list, so Param needs at
        // least one row.
        return query.substring(0, query.length() - 1) + ")";
    }

    public String makeDropColumnQuery(String tableName, String fieldName) {
    	return "alter table " + tableName + " drop column " + fieldName;
    }

    public String makeAddColumnQuery(String tableName, String fieldName, String type) {
        return "alter table " + tableName + " add column " + fieldName + " " + type;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; a later schema change needs a higher
        // DATABASE_VERSION to reach onUpgrade on existing installs.
        db.execSQL(makeCreateTableQuery(DatabaseValue.TABLE_CHAT_SCROLL_POSITION, DatabaseValue.COLUMN_LIST_CHAT_SCROLL_DATA));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
