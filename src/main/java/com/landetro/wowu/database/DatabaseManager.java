/*
 * Acts as one process-wide store for two kinds of local data. Small settings live in the private
 * SharedPreferences file "setting1": getters read them with fixed defaults, and setters write them
 * and commit at once. SQLite rows are reached through requestDataBase, which wraps the request in
 * a DbRequest and has QueryGenerator turn it into SQL. The database is opened by open() and closed
 * again when the request ends, so no connection stays open between requests. Each getter and its
 * setter share one key string, and that key must stay unchanged for stored values to be found
 * again.
 */
package com.landetro.wowu.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.util.DebugMsg;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseManager {

    /**
     * Created by the first getSingleton call and kept for the life of the process; later calls
     * ignore their Context argument.
     */
    private static DatabaseManager singleton;
    /**
     * Replaced on every open(); close() acts on whichever helper was opened last.
     */
    private SQLiteOpenHelper dbHelper;
    /**
     * Valid only between open() and close(); requestDataBase closes it again before returning.
     */
    public SQLiteDatabase mDb;

    private Context context;

    /**
     * Holds the queries of the latest request and is overwritten by each requestDataBase call.
     */
    private ArrayList<String> queryList;

    private SharedPreferences preferences;
    /**
     * A single editor is shared by every setter and by clearPreferenceData; each put is followed
     * by commit, which writes to disk before returning.
     */
    private SharedPreferences.Editor editor;

    private DatabaseValue databaseValue = new DatabaseValue();

    private static final String preferenceName = "setting1";

    public final int DRAG_MODE = 0;
    public final int DELETE_MODE = 1;
    public final int ADD_MODE = 2;

    /**
     * Creates the editor once here; every setter and clearPreferenceData reuse it.
     */
    protected DatabaseManager(Context mContext) {
        this.preferences = mContext.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        this.context = mContext;
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    /**
     * Keeps the Context from the first call for the rest of the process, so passing an Activity
     * here would keep that Activity in memory; an Application context avoids that.
     */
    public static DatabaseManager getSingleton(Context mContext) {
        if (singleton == null) {
            singleton = new DatabaseManager(mContext);
        }
        return singleton;
    }

    /**
     * Removes every key in "setting1", including the access token and user state, so all getters
     * return their defaults afterwards.
     */
    public void clearPreferenceData() {
        editor.clear();
        editor.commit();
    }

    /**
     * Closes the helper made by the last open() call; throws NullPointerException if open() has
     * never run.
     */
    public void close() {
        dbHelper.close();
    }

    public String getAccessToken() {
        // Returns an empty string when no token has been stored.
        return preferences.getString("mAccessToken", "");
    }

    /**
     * Returns a boxed Integer, but never null, because getInt supplies the default 0.
     */
    public Integer getApplicationUseCount() {
        return preferences.getInt("mApplicationUseCount", 0);
    }

    public int getBlindDateSelectCount() {
        return preferences.getInt("mBlindDateSelectCount", 0);
    }

    public String getChatListReadTime() {
        return preferences.getString("mChatListReadTime", "");
    }

    public String getConversationType() {
        return preferences.getString("mConversationType", "");
    }

    public boolean getDisLikeTutorialView() {
        return preferences.getBoolean("mDisLikeTutorialView", false);
    }

    public boolean getEvaluateDialogStatus() {
        // Defaults to true, unlike the tutorial flags, which read false until set.
        return preferences.getBoolean("mEvaluateDialogStatus", true);
    }

    public String getEventId() {
        return preferences.getString("mEventId", "");
    }

    public String getFacebookAccessToken() {
        return preferences.getString("mFacebookAccessToken", "");
    }

    public boolean getFlowerMessageTutorialView() {
        return preferences.getBoolean("mFlowerMessageTutorialView", false);
    }

    public boolean getFlowerTutorialView() {
        return preferences.getBoolean("mFlowerTutorialView", false);
    }

    public boolean getItsuTutorialView() {
        return preferences.getBoolean("mItsyouTutorialView", false);
    }

    public boolean getLastChanceTutorialView() {
        return preferences.getBoolean("mLastChanceTutorialView", false);
    }

    public boolean getLikeTutorialView() {
        return preferences.getBoolean("mLikeTutorialView", false);
    }

    public String getNewMatchedReadTime() {
        return preferences.getString("mNewMatchedReadTime", "");
    }

    public boolean getNewMatchedTutorialView() {
        return preferences.getBoolean("mNewMatchedTutorialView", false);
    }

    public String getNewestAppVersion() { return preferences.getString("mNewestAppVersion", ""); }

    public String getPayload() {
        return preferences.getString("mPayload", "");
    }

    public boolean getPickTutorialView() {
        return preferences.getBoolean("mPickTutorialView", false);
    }

    public boolean getPremiumInfoView() {
        return preferences.getBoolean("mPremiumInfoView", false);
    }

    public String getPremiumSaleTitle() {
        return preferences.getString("mPremiumSaleTitle", "");
    }

    public boolean getPremiumSaleView() {
        return preferences.getBoolean("mPremiumSaleView", false);
    }

    public boolean getRelationSearchTutorialView() {
        return preferences.getBoolean("mRelationSearchTutorialView", false);
    }

    /**
     * Reads the key "mMemberServerIPAdd", the same key setSGWServerIpAdd writes; renaming it would
     * lose values already stored.
     */
    public String getSGWServerIpAdd() {
        return preferences.getString("mMemberServerIPAdd", "");
    }

    public int getSGWServerPort() {
        return preferences.getInt("mMemberServerPort", 0);
    }

    public int getSGWServerState() {
        return preferences.getInt("mSGWServerState", 0);
    }

    public boolean getSawMeTutorialView() {
        return preferences.getBoolean("mSawMeTutorialView", false);
    }

    public String getSelfieYn() {
        // Defaults to the string "N", not to an empty string.
        return preferences.getString("mSelfieYn", "N");
    }

    public boolean getShowBoosterInfo() {
        return preferences.getBoolean("mShowBoosterInfo", true);
    }

    public boolean getShowEventPopup() {
        return preferences.getBoolean("mShowEventPopup", true);
    }

    public boolean getShowPersonalInfoPopup() {
        return preferences.getBoolean("mShowPersonalInfo", true);
    }

    public boolean getTutorialState() {
        return preferences.getBoolean("mTutorialState", false);
    }

    public String getUserDetailState() {
        // Defaults to ACCOUNT_STATE_10 when unset, while getUserState defaults to
        // ACCOUNT_STATE_00.
        return preferences.getString("mUserDetailState", WowUApplication.ACCOUNT_STATE_10);
    }

    public String getUserGenderType() {
        return preferences.getString("mUserGenderType", "");
    }

    public String getUserNickname() {
        return preferences.getString("mUserNickname", "");
    }

    public String getUserPhotoUrl() {
        return preferences.getString("mUserPhotoUrl", "");
    }

    public String getUserState() {
        return preferences.getString("mUserState", WowUApplication.ACCOUNT_STATE_00);
    }

    public boolean getWowTutorialView() {
        return preferences.getBoolean("mWowTutorialView", false);
    }

    /**
     * Builds a new helper and a writable database on each call; the first time the file is made,
     * getWritableDatabase runs DatabaseHelper.onCreate to create the table.
     */
    public boolean open(int processMode) {
        dbHelper = new DatabaseHelper(this.context);
        mDb = dbHelper.getWritableDatabase();
        return mDb != null;
    }

    /**
     * Synchronized so that two concurrent callers cannot share mDb or queryList. Returns every row
     * of every generated query merged into one list of column-name to string maps. The list is
     * empty when QueryGenerator produces no queries or the queries return no rows, and the method
     * returns null when any query throws SQLException.
     */
    public synchronized ArrayList<HashMap<String, String>> requestDataBase(int requestMode, Object mObject) {
        DbRequest dbRequest = new DbRequest(requestMode, mObject);
        // createQuery must run before getRequestQuery, which reads the list it fills.
        QueryGenerator queryGenerator = new QueryGenerator(dbRequest);
        queryGenerator.createQuery();
        this.queryList = queryGenerator.getRequestQuery();
        ArrayList<HashMap<String, String>> arrayResultMap = new ArrayList<>();
        int currntQuery = 0;

        // With no queries the database is never opened, so close() is never reached either.
        if (this.queryList.size() > 0) {
            open(requestMode);
            Cursor mCursor = null;
            try {
                // All queries share one transaction, and they are committed together only if every
                // one runs without SQLException.
                mDb.beginTransaction();
                for (currntQuery = 0; currntQuery < queryList.size(); currntQuery++) {
                    mCursor = mDb.rawQuery(queryList.get(currntQuery), null);

                    if (mCursor != null && mCursor.getCount() != 0) {
                        // A cursor starts before its first row, so it is moved there before the
                        // do-while reads it; the count check above keeps this from running on an
                        // empty result.
                        mCursor.moveToFirst();

                        do {
                            HashMap<String, String> resultMap = new HashMap<>();
                            for (int i = 0; i < mCursor.getColumnCount(); i++) {
                                // Every column is read as a string, and SQL NULL stays null in the
                                // map.
                                String strValue = mCursor.getString(i);
                                if (strValue != null) {

                                    // Matches "&quot" without a semicolon. Example: "say
                                    // &quothi&quot" becomes "say \"hi\"", but "&quot;" becomes
                                    // "\";".
                                    if (strValue.indexOf("&quot") != -1) {
                                        strValue = strValue.replaceAll("&quot", "\"");
                                    }
                                }

                                // Keys are column names, so when two result columns share a name
                                // the later one overwrites the earlier in the map.
                                resultMap.put(mCursor.getColumnName(i), strValue);

                            }
                            // Rows from all queries go into one list in execution order; for
                            // example, two queries returning 2 and 3 rows give 5 maps with no
                            // marker between them.
                            arrayResultMap.add(resultMap);
                        } while (mCursor.moveToNext());
                    }
                    mCursor.close();
                }
                // Marks the transaction for commit; without this, endTransaction in the finally
                // block rolls back every query.
                mDb.setTransactionSuccessful();
            } catch (SQLException e) {
                DebugMsg.d("aram", "SQLException : " + e);
                // after the loop the index points past the end; report the last executed query
                DebugMsg.d("aram", "last request Query : " + queryList.get(Math.min(currntQuery, queryList.size() - 1)));
                // Returning here skips setTransactionSuccessful, so the finally block rolls back
                // every query of this request.
                return null;
            } finally {
                // Closes a cursor left open when an exception broke out of the loop.
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
                // endTransaction runs before close() so that the commit or rollback finishes while
                // the database is still open.
                mDb.endTransaction();
                close();
            }
        }
        return arrayResultMap;
    }

    public void setAccessToken(String mValue) {
        editor.putString("mAccessToken", mValue);
        editor.commit();
    }

    public void setApplicationUseCount(int mValue) {
        editor.putInt("mApplicationUseCount", mValue);
        editor.commit();
    }

    public void setBlindDateSelectCount(int mValue) {
        editor.putInt("mBlindDateSelectCount", mValue);
        editor.commit();
    }

    public void setChatListReadTime(String mValue) {
        editor.putString("mChatListReadTime", mValue);
        editor.commit();
    }

    public void setConversationType(String mValue) {
        editor.putString("mConversationType", mValue);
        editor.commit();
    }

    public void setDisLikeTutorialView(boolean mValue) {
        editor.putBoolean("mDisLikeTutorialView", mValue);
        editor.commit();
    }

    public void setEvaluateDialogStatus(boolean mValue) {
        editor.putBoolean("mEvaluateDialogStatus", mValue);
        editor.commit();
    }

    public void setEventId(String mValue) {
        editor.putString("mEventId", mValue);
        editor.commit();
    }

    public void setFacebookAccessToken(String mValue) {
        editor.putString("mFacebookAccessToken", mValue);
        editor.commit();
    }

    public void setFlowerMessageTutorialView(boolean mValue) {
        editor.putBoolean("mFlowerMessageTutorialView", mValue);
        editor.commit();
    }

    public void setFlowerTutorialView(boolean mValue) {
        editor.putBoolean("mFlowerTutorialView", mValue);
        editor.commit();
    }

    public void setItsuTutorialView(boolean mValue) {
        // Writes the key "mItsyouTutorialView", the one getItsuTutorialView reads, not a key
        // spelled like the method name.
        editor.putBoolean("mItsyouTutorialView", mValue);
        editor.commit();
    }

    public void setLastChanceTutorialView(boolean mValue) {
        editor.putBoolean("mLastChanceTutorialView", mValue);
        editor.commit();
    }

    public void setLikeTutorialView(boolean mValue) {
        editor.putBoolean("mLikeTutorialView", mValue);
        editor.commit();
    }

    public void setNewMatchedReadTime(String mValue) {
        editor.putString("mNewMatchedReadTime", mValue);
        editor.commit();
    }

    public void setNewMatchedTutorialView(boolean mValue) {
        editor.putBoolean("mNewMatchedTutorialView", mValue);
        editor.commit();
    }

    public void setNewestAppVersion(String mValue) {
        editor.putString("mNewestAppVersion", mValue);
        editor.commit();
    }

    public void setPayload(String mValue) {
        editor.putString("mPayload", mValue);
        editor.commit();
    }

    public void setPickTutorialView(boolean mValue) {
        editor.putBoolean("mPickTutorialView", mValue);
        editor.commit();
    }

    public void setPremiumInfoView(boolean mValue) {
        editor.putBoolean("mPremiumInfoView", mValue);
        editor.commit();
    }

    public void setPremiumSaleTitle(String mValue) {
        editor.putString("mPremiumSaleTitle", mValue);
        editor.commit();
    }

    public void setPremiumSaleView(boolean mValue) {
        editor.putBoolean("mPremiumSaleView", mValue);
        editor.commit();
    }

    public void setRelationSearchTutorialView(boolean mValue) {
        editor.putBoolean("mRelationSearchTutorialView", mValue);
        editor.commit();
    }

    public void setSGWServerIpAdd(String mValue) {
        // Writes "mMemberServerIPAdd", the key getSGWServerIpAdd reads.
        editor.putString("mMemberServerIPAdd", mValue);
        editor.commit();
    }

    public void setSGWServerPort(int mValue) {
        editor.putInt("mMemberServerPort", mValue);
        editor.commit();
    }

    public void setSGWServerState(int mValue) {
        editor.putInt("mSGWServerState", mValue);
        editor.commit();
    }

    public void setSawMeTutorialView(boolean mValue) {
        editor.putBoolean("mSawMeTutorialView", mValue);
        editor.commit();
    }

    public void setSelfieYn(String mValue) {
        editor.putString("mSelfieYn", mValue);
        editor.commit();
    }

    public void setShowBoosterInfo(boolean mValue) {
        editor.putBoolean("mShowBoosterInfo", mValue);
        editor.commit();
    }

    public void setShowEventPopup(boolean mValue) {
        editor.putBoolean("mShowEventPopup", mValue);
        editor.commit();
    }

    public void setShowPersonalInfoPopup(boolean mValue) {
        editor.putBoolean("mShowPersonalInfo", mValue);
        editor.commit();
    }

    public void setTutorialState(boolean mValue) {
        editor.putBoolean("mTutorialState", mValue);
        editor.commit();
    }

    public void setUserDetailState(String mValue) {
        editor.putString("mUserDetailState", mValue);
        editor.commit();
    }

    public void setUserGenderType(String mValue) {
        editor.putString("mUserGenderType", mValue);
        editor.commit();
    }

    public void setUserNickname(String mValue) {
        editor.putString("mUserNickname", mValue);
        editor.commit();
    }

    public void setUserPhotoUrl(String mValue) {
        editor.putString("mUserPhotoUrl", mValue);
        editor.commit();
    }

    public void setUserState(String mValue) {
        // Stores any string as given; getUserState returns ACCOUNT_STATE_00 only when nothing has
        // been stored.
        editor.putString("mUserState", mValue);
        editor.commit();
    }

    public void setWowTutorialView(boolean mValue) {
        // Like every setter, commits at once, so the value persists even if the process ends right
        // after.
        editor.putBoolean("mWowTutorialView", mValue);
        editor.commit();
    }
}
