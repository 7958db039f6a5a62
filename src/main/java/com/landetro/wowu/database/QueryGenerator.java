/*
 * Builds SQLite statement strings for the ta_chat_scroll table and queues them in order instead of
 * running them. A caller constructs it with a DbRequest and calls createQuery, which picks a
 * builder by requestType and reads requestData. The caller then takes the list from
 * getRequestQuery. The public builders can also be called directly to queue more statements. Each
 * builder appends at most one string, and values are written straight into the SQL text.
 */
package com.landetro.wowu.database;

import android.text.TextUtils;

import com.landetro.wowu.ui.chat.ChatScrollEntry;

import java.util.ArrayList;

/**
 * Database가 관련 쿼리를 입력하는 클래스
 */
public class QueryGenerator {

	private DbRequest dbRequest;
	/**
	 * Statements in build order. getRequestQuery hands out this same list, so anything appended
	 * later also shows up in it.
	 */
	private ArrayList<String> queries;

	/**
	 * Replacement text for a double quote inside values, because insertRecord and updateRecord
	 * wrap each value in double quotes.
	 */
	public final String SPECIAL_CHARACTER_QUOT = "&quot";

	public QueryGenerator(DbRequest dbRequest) {
		this.dbRequest = dbRequest;
		this.queries = new ArrayList<>();
	}

	/**
	 * Each row of columns is {name, type code, key flag}. TEXT, NUM, DATE and VARCHAR map to SQL
	 * types, any other code leaves the column untyped, and the flag "P" adds primary key. For
	 * example {{"id","NUM","P"},{"n","TEXT",""}} on t gives create table t ( id integer primary
	 * key, n text).
	 */
	private String createTableQuery(String tableName, String[][] columns) {

		String query = "create table " + tableName + " (";
		for (int i = 0; i < columns.length; i++) {

			String columnName = columns[i][0];
			String type = columns[i][1];
			String isPrimaryKey = columns[i][2];

			query = query + " " + columnName;

			if (type.equals("TEXT")) {
				query = query + " text";
			} else if (type.equals("NUM")) {
				query = query + " integer";
			} else if (type.equals("DATE")) {
				query = query + " date";
			} else if (type.equals("VARCHAR")) {
				query = query + " varchar";
			}

			if (isPrimaryKey.equals("P")) {
				query = query + " primary key,";
			} else {
				query = query + ",";
			}
		}

		// Removes the comma after the last column. With an empty columns array it removes the "("
		// instead, giving create table t ).
		query = query.substring(0, query.length() - 1);
		query = query + ")";

		return query;
	}

	public void byPassQuery(final String query) {

		this.queries.add(query);
	}

	/**
	 * The query yields a row when sqlite_master holds an object named tableName, so an empty
	 * result means there is no such table.
	 */
	public void checkTable(String tableName) {

		StringBuffer query = new StringBuffer();
		query.append("SELECT name FROM sqlite_master WHERE name" + " = ");
		query.append("'" + tableName + "'");

		queries.add(query.toString());
	}

	public void createQuery() {

		// Request types not listed here queue nothing. Insert or update requests whose requestData
		// is not a ChatScrollEntry also queue nothing.
		switch (dbRequest.requestType) {
			case RequestTypeDb.createChatScroll:
				queries.add(createTableQuery("ta_chat_scroll", DatabaseValue.COLUMN_LIST_CHAT_SCROLL_DATA));
				break;
			case RequestTypeDb.initTableChatScroll:
				deleteRecord("ta_chat_scroll", null);
				break;
			case RequestTypeDb.insertChatScroll:
				if(null != dbRequest.requestData && dbRequest.requestData instanceof ChatScrollEntry) {
					ChatScrollEntry itemData= (ChatScrollEntry) dbRequest.requestData;
					String[][] columnNameValues = { { "chatroomid", itemData.getValue(ChatScrollEntry.FIELD_CHAT_ROOM_ID) },
							{ "scroll_position", itemData.getValue(ChatScrollEntry.FIELD_CHAT_SCROLL_POSITION) }};
					insertRecord("ta_chat_scroll", columnNameValues);

				}
				break;

			case RequestTypeDb.updateChatScroll:
				if(null != dbRequest.requestData && dbRequest.requestData instanceof ChatScrollEntry) {
					ChatScrollEntry itemData= (ChatScrollEntry) dbRequest.requestData;


					String[][] columnNameValues = { { "chatroomid", itemData.getValue(ChatScrollEntry.FIELD_CHAT_ROOM_ID) },
							{ "scroll_position", itemData.getValue(ChatScrollEntry.FIELD_CHAT_SCROLL_POSITION) }};
					// single quotes are doubled so the room id cannot break out of the literal
					updateRecord("ta_chat_scroll", columnNameValues, "chatroomid" + " = '" + itemData.getValue(ChatScrollEntry.FIELD_CHAT_ROOM_ID).replace("'", "''") + "'" );
				}
				break;
			case RequestTypeDb.readChatScroll: {
				// requestData must be a String or null here, or the cast throws
				// ClassCastException.
				String roomId = (String) dbRequest.requestData;

				if(roomId != null && !roomId.isEmpty()) {
					// single quotes are doubled so the room id cannot break out of the literal
					readDbRecord("ta_chat_scroll", DatabaseValue.COLUMN_LIST_CHAT_SCROLL_DATA, "chatroomid" + " = '" + roomId.replace("'", "''") + "'", "chatroomid", "DESC");
				} else {
					readDbRecord("ta_chat_scroll", DatabaseValue.COLUMN_LIST_CHAT_SCROLL_DATA, null, "chatroomid", "DESC");
				}
				break;
			}
			case RequestTypeDb.deleteChatScroll: {

				String where = null;
				String roomId = (String) dbRequest.requestData;
				// A null or empty room id queues nothing, so this request never deletes every row.
				if(TextUtils.isEmpty(roomId)) {
					return;
				} else {
					// single quotes are doubled so the room id cannot break out of the literal
					where = "chatroomid" + " = '" + roomId.replace("'", "''") + "'";
				}
				deleteRecord("ta_chat_scroll", where);
				break;
			}
			case RequestTypeDb.dropTableChatScroll:
				droupTable("ta_chat_scroll");
				break;
		}

	}

	/**
	 * A null or empty where leaves out the WHERE clause, so the statement deletes every row.
	 */
	public void deleteRecord(String tableName, String where) {

		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM " + tableName);
		if (where != null && !where.equals("")) {
			query.append(" WHERE " + where);
		}

		queries.add(query.toString());
	}

	public void droupTable(String tableName) {

		StringBuffer query = new StringBuffer();
		// IF EXISTS keeps a drop of a missing table from failing.
		query.append("DROP TABLE IF EXISTS " + tableName);

		queries.add(query.toString());
	}

	public ArrayList<String> getRequestQuery() {
		return queries;
	}

	/**
	 * The first parameter is the table name. Values are changed in the caller's array: double
	 * quotes become SPECIAL_CHARACTER_QUOT and the text "null" becomes empty. For example,
	 * {{"a","x\"y"}} on t gives INSERT INTO t (a) VALUES ("x&quoty").
	 */
	public void insertRecord(String columnName, String[][] str) {

		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + columnName + " (");

		for (int i = 0; i < str.length; i++) {
			query.append(str[i][0]);
			if (i != str.length - 1) {
				query.append(", ");
			} else {
				query.append(") ");
			}
		}

		query.append("VALUES (");
		for (int i = 0; i < str.length; i++) {

			if (str[i][1].indexOf("\"") != -1) {
				str[i][1] = str[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
			}

			if(str[i][1] == null || str[i][1].equals("null")) {
				str[i][1] = "";
			}

			query.append("\"" + str[i][1] + "\"");
			if (i != str.length - 1) {
				query.append(", ");
			} else {
				query.append(") ");
			}
		}

		queries.add(query.toString());
	}

	/**
	 * Works like the two-argument insertRecord, except that the value of the column named
	 * rawColumn goes in without quotes. For example {{"a","1"},{"b","x"}} on t with rawColumn a
	 * gives INSERT INTO t (a, b) VALUES (1, "x").
	 */
	public void insertRecord(String columnName, String[][] str, String rawColumn) {

		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + columnName + " (");

		for (int i = 0; i < str.length; i++) {
			query.append(str[i][0]);
			if (i != str.length - 1) {
				query.append(", ");
			} else {
				query.append(") ");
			}
		}

		query.append("VALUES (");
		for (int i = 0; i < str.length; i++) {

			if (str[i][1].indexOf("\"") != -1) {
				str[i][1] = str[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
			}

			if(str[i][1] == null || str[i][1].equals("null")) {
				str[i][1] = "";
			}

			if(str[i][0].equals(rawColumn)) {
				query.append(str[i][1]);
			} else {
				query.append("\"" + str[i][1] + "\"");
			}

			if (i != str.length - 1) {
				query.append(", ");
			} else {
				query.append(") ");
			}
		}

		queries.add(query.toString());
	}

	/**
	 * Only the first entry of each column row is used, as the column name, and a null column
	 * selects *. desc is placed after orderBy as given, and ORDER BY is added only when both are
	 * non-empty.
	 */
	public void readDbRecord(String tableName, String[][] column, String condition, String orderBy, String desc) {
		String query = "";

		if (column != null) {
			query += "SELECT ";
			for (int i = 0; i < column.length; i++) {
				if (i < column.length - 1) {
					query += column[i][0] + ", ";
				} else {
					query += column[i][0];
				}
			}
		} else {
			query += "SELECT " + "*";
		}

		if (tableName != null && !tableName.equals("")) {
			query += " FROM " + tableName;
		}

		if (condition != null && !condition.equals("")) {
			query += " WHERE " + condition;
		}

		if ((desc != null && !desc.equals("")) && (orderBy != null && !orderBy.equals(""))) {
			query += " ORDER BY " + orderBy + " " + desc;
		}

		queries.add(query);
	}

	/**
	 * Unlike insertRecord, the text "null" is kept as is. For example {{"a","1"},{"b","2"}} on t
	 * with where id = '3' gives UPDATE t SET a = "1", b = "2" WHERE id = '3'. A null or empty
	 * where updates every row.
	 */
	public void updateRecord(String tableName, String[][] str, String where) {

		StringBuffer query = new StringBuffer();
		query.append("UPDATE " + tableName + " SET ");

		for (int i = 0; i < str.length; i++) {

			if (str[i][1].indexOf("\"") != -1) {
				str[i][1] = str[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
			}
			query.append(str[i][0] + " = " + "\"" + str[i][1] + "\"");

			if (i != str.length - 1) {
				query.append(", ");
			}
		}

		if (where != null && !where.equals("")) {
			query.append(" WHERE " + where);
		}

		queries.add(query.toString());
	}
}
