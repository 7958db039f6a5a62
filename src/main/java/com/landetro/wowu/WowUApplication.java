/*
 * Acts as the process-wide application object and holds shared string constants for push codes,
 * broadcast actions, refresh types, account states and user grades. On startup it publishes itself
 * as a static Context, sets Glide's view tag resource ID and creates the notification channel. It
 * also registers itself for activity lifecycle callbacks. From those callbacks it counts started
 * activities to derive a static foreground/background status, which other code reads through
 * getAppStatus or isBackground. getContext returns null until onCreate has run, and getAppStatus
 * returns null until the first activity starts. Memory pressure callbacks are passed on to Glide
 * so its caches shrink when the system asks.
 */
package com.landetro.wowu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Application entry point.
 * Provides static access to the Application {@link Context}.
 */

public class WowUApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

	public final static int DEBUG_MODE = 2;
	public final static int RELEASE_MODE = 0;

	/**
	 * Push codes are four-character strings, so they must be compared with equals, not as numbers;
	 * they are grouped here by their leading two digits.
	 */
	public final static String PUSH_CODE_MATCH = "1101";                    //신규 매칭
	public final static String PUSH_CODE_MATCH_REMIND = "1102";             //리마인드 매칭
	public final static String PUSH_CODE_MATCH_CONNECT = "1103";            //연결된 매칭

	public final static String PUSH_CODE_CHATTING = "1202";                 //채팅

	public final static String PUSH_CODE_FLOWER_RESPONSE = "1401";          //호감 응답
	public final static String PUSH_CODE_FLOWER_SEND = "1402";              //호감 보냄
	public final static String PUSH_CODE_ITSU_SEND = "1403";                //잇츠유 보냄
	public final static String PUSH_CODE_WOW_SEND = "1405";                 //와우 보냄

	public final static String PUSH_CODE_FLOWER_REQUEST_CONFIRMATION = "1501"; //호감 확인요청
	public final static String PUSH_CODE_ITSU_REQUEST_CONFIRMATION = "1502"; //잇츠유 확인요청
	public final static String PUSH_CODE_WOW_REQUEST_CONFIRMATION = "1503"; //와우 확인요청

	public final static String PUSH_CODE_RECOMMEND_REFRESH = "1301";        //추천 새로고침
	public final static String PUSH_CODE_VISITOR = "1701";                  //방문자
	public final static String PUSH_CODE_STAR_SCORE = "1801";               //별점
	public final static String PUSH_CODE_CHARM_FINISH = "1906";             //사내기 기간 종료 알림
	public final static String PUSH_CODE_NOTICE_1 = "1901";                 //공통 공지사항1
	public final static String PUSH_CODE_NOTICE_2 = "1902";                 //공통 공지사항2
	public final static String PUSH_CODE_NOTICE_3 = "1903";                 //공통 공지사항3
	public final static String PUSH_CODE_NOTICE_4 = "1904";                 //공통 공지사항4
	public final static String PUSH_CODE_NOTICE_5 = "1905";                 //공통 공지사항5

	public final static String PUSH_CODE_SPECIAL_PRODUCT = "2001";          //스페셜 상품

	public final static String PUSH_CODE_JOIN_APPROVAL = "2101";            //인증 승인
	public final static String PUSH_CODE_JOIN_REFUSE = "2102";              //인증 거절

	public final static String PUSH_CODE_BONUS_1 = "2201";                  //보너스 1 (신규 가입)
	public final static String PUSH_CODE_BONUS_2 = "2202";                  //보너스 2 (N일 이용)
	public final static String PUSH_CODE_BONUS_3 = "2203";                  //보너스 3 (신규 매칭)
	public final static String PUSH_CODE_BONUS_4 = "2204";                  //보너스 4 (매칭 성공)

	public final static String PUSH_CODE_REFRESH_RELATION = "2301";         //관계 리프레시
	public final static String PUSH_CODE_RELATION_LIKE = "2302";            //관계 좋아요

	/**
	 * These are lowercase words, and "like" has the same value as REFRESH_TYPE_LIKE, so a bare
	 * string does not tell which set it came from.
	 */
	public final static String UPDATE_TYPE_LIKE = "like";                   //관계 좋아요
	public final static String UPDATE_TYPE_WOW = "wow";                     //관계 Wow
	public final static String UPDATE_TYPE_POINT = "point";                 //포인트

	/**
	 * Gender codes reuse the values of USER_GRADE_NORMAL/PREMIUM and ACCOUNT_STATE_10/20, so
	 * compare them only against their own set.
	 */
	public final static String GENDER_MAN = "10";
	public final static String GENDER_WOMAN = "20";

	/**
	 * Colors are #RRGGBB strings, the form android.graphics.Color.parseColor accepts.
	 */
	public final static String COLOR_MAN = "#80c6f5";
	public final static String COLOR_WOMAN = "#56d8b2";

	/**
	 * Action names carry the package-name prefix, which keeps them distinct from actions broadcast
	 * by other apps.
	 */
	public final static String ACTION_UPDATE = "com.landetro.wowu.ACTION_UPDATE";
	public final static String ACTION_TAB_NEW = "com.landetro.wowu.ACTION_TAB_NEW";
    public final static String ACTION_VIEW_REFRESH = "com.landetro.wowu.ACTION_VIEW_REFRESH";

    public final static String ACTION_PUSH_MESSAGE_RECEIVE = "com.landetro.wowu.ACTION_PUSH_MESSAGE_RECEIVE";
	/**
	 * On Android O and later the system identifies the channel by this ID, so changing it would
	 * create a second channel and leave the user's settings on the old one.
	 */
	public final static String CHANNEL_ID = "WOWU_CHANNEL";
	public final static String CHANNEL_NAME = "WOWU";
	/**
	 * From here to ACTION_UPDATE_GRADE these are short key strings, not package-prefixed action
	 * names like the ones above.
	 */
	public final static String ACTION_TAB_NEW_MENU = "menu";
	public final static String ACTION_TYPE = "type";
	public final static String ACTION_VALUE_USERSEQ = "userSeq";
	public final static String ACTION_VALUE_DIRECTION = "direction";
	public final static String ACTION_UPDATE_VALUE = "value";
	public final static String ACTION_UPDATE_GRADE = "userGrade";

	/**
	 * Direction values are capitalized, and string comparison is case-sensitive, so only these
	 * exact spellings match.
	 */
	public final static String DIRECTION_RIGHT = "Right";
	public final static String DIRECTION_LEFT = "Left";
	public final static String DIRECTION_TOP = "Top";

	public final static String REFRESH_TYPE_TITLE ="title";
	public final static String REFRESH_TYPE_PROFILE = "profile";
	public final static String REFRESH_TYPE_FLOWER = "flower";
	public final static String REFRESH_TYPE_LIKE = "like";
	public final static String REFRESH_TYPE_CHAT = "chat";
	public final static String REFRESH_TYPE_FAVORITE = "favorite";
	public final static String REFRESH_TYPE_DATING = "dating";
	public final static String REFRESH_TYPE_ATTRACTIVE = "attractive";
	public final static String REFRESH_TYPE_PREMIUM = "premium";
	public final static String REFRESH_TYPE_PROGRESS = "progress";
	public final static String REFRESH_TYPE_MATCH = "match";

	public final static String REFRESH_TYPE_LIST_RECOMMEND_TODAY = "today";
	public final static String REFRESH_TYPE_LIST_RECOMMEND_PAST = "past";
	public final static String REFRESH_TYPE_LIST_RECOMMEND_INTEREST = "interest";
	public final static String REFRESH_TYPE_LIST_ALL = "all";


	/**
	 * Account states are two-digit strings compared as text; DatabaseManager defaults the stored
	 * user state to ACCOUNT_STATE_00 and the detail state to ACCOUNT_STATE_10.
	 */
	public final static String ACCOUNT_STATE_00 = "00"; // 승인대기
	public final static String ACCOUNT_STATE_01 = "01"; // 이미 메일링 처리됨
	public final static String ACCOUNT_STATE_10 = "10"; // 정상
	public final static String ACCOUNT_STATE_20 = "20"; // 휴면
	public final static String ACCOUNT_STATE_30 = "30"; // 정지
	public final static String ACCOUNT_STATE_50 = "50"; // 탈퇴처리중
	public final static String ACCOUNT_STATE_60 = "60"; // 탈퇴완료
	public final static String ACCOUNT_STATE_61 = "61"; // 30일대기
	public final static String ACCOUNT_STATE_90 = "90"; // 미가입

	public final static String USER_GRADE_NORMAL = "10"; // 무료
	public final static String USER_GRADE_PREMIUM = "20"; // 유료

	/**
	 * Holds the Application instance itself, assigned in onCreate, so it lives as long as the
	 * process and never refers to an Activity.
	 */
	private static Context appContext;

	private int unusedCount = 0;
	private boolean unusedFlag = false;

	/** Activity 의 카운트를 설정함으로써 foreground와 background상태를 체크하기 위한 작업. */
	private int startedActivityCount = 0;

	/**
	 * RETURNED_TO_FOREGROUND is set only when the started-activity count goes from 0 to 1, which
	 * includes the very first activity start.
	 */
	public enum AppStatus {
		BACKGROUND, // app is background
		RETURNED_TO_FOREGROUND, // app returned to foreground(or first launch)
		FOREGROUND
		// app is foreground
	}

	/**
	 * Written only by onActivityStarted and onActivityStopped; null until the first activity
	 * start.
	 */
	private static AppStatus appStatus;

	/**
	 * Get App status (running or in background)
	 */
	public static AppStatus getAppStatus() {
		return appStatus;
	}

	public static Context getContext() {
		return appContext;
	}

	/**
	 * Installs MultiDex as soon as the base context is attached, before onCreate, so classes in
	 * secondary dex files can load during onCreate.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@TargetApi(Build.VERSION_CODES.O)
	public void initNotificationChannel() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		// Reads the static context, so this must run after appContext is set in onCreate; called
		// earlier, getContext() returns null and this line throws NullPointerException.
		NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
		channel.setDescription(getString(R.string.app_name));

		// Re-creating an existing channel ID keeps the user's settings for it, so running this on
		// every launch does not reset them.
		notificationManager.createNotificationChannel(channel);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onCreate() {
		super.onCreate();

		// After this, every activity start and stop in the process reaches onActivityStarted and
		// onActivityStopped, which keep appStatus current.
		registerActivityLifecycleCallbacks(this);
		// Must come before initNotificationChannel, which reads this value through getContext.
		appContext = this;
		// Moves Glide's ViewTarget bookkeeping onto a resource-ID tag, leaving the plain View tag
		// free for other code.
		ViewTarget.setTagId(R.id.glide_tag);
		initNotificationChannel();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Example: opening A gives count 1 and RETURNED_TO_FOREGROUND; starting B on top gives 2
		// and FOREGROUND; stopping A leaves 1 and the status unchanged; stopping B reaches 0 and
		// BACKGROUND.
		if (++startedActivityCount == 1) {
			appStatus = AppStatus.RETURNED_TO_FOREGROUND;
		} else if (startedActivityCount > 1) {
			appStatus = AppStatus.FOREGROUND;
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The status changes only when the count reaches zero, so stopping one of several started
		// activities keeps the app in the foreground.
		if (--startedActivityCount == 0) {
			appStatus = AppStatus.BACKGROUND;
		}

	}

	/**
	 * background 상태인지 여부를 리턴함.
	 */
	public boolean isBackground() {
			// Null counts as background because no activity has started yet;
			// RETURNED_TO_FOREGROUND and FOREGROUND both return false.
			return appStatus == null || appStatus.ordinal() == AppStatus.BACKGROUND.ordinal();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// On low memory, drops Glide's in-memory caches entirely.
		Glide.get(this).clearMemory();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Passes the trim level through, so Glide decides how much of its in-memory caches to
		// release.
		Glide.get(this).trimMemory(level);
	}
	
}
