/*
 * Updates MainActivity from app-wide broadcasts. Depending on the action it stores point and grade
 * strings, reloads the profile, puts a new-content mark on a tab, shows a notice text or reloads
 * the like count. Each branch reads a string type extra, or an int menu extra, and compares it
 * with WowUApplication constants using TextUtils.equals, so a missing extra matches nothing. Most
 * tab marks and notices are skipped when the affected menu is the current one.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;

class MainActivityActionReceiver extends BroadcastReceiver {
  final MainActivity activity;

  MainActivityActionReceiver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Expects every delivered intent to carry an action, since equals is called on it directly.
    String action = intent.getAction();
    if (action.equals(WowUApplication.ACTION_UPDATE)) {
      // Only the point update type is handled here; other types leave mClover and mUserGrade as
      // they are.
      String type = intent.getStringExtra("type");
      if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_POINT)) {
        // Both values are kept as raw strings; getStringExtra gives null for an extra the sender
        // left out.
        activity.mClover = intent.getStringExtra("value");
        activity.mUserGrade = intent.getStringExtra("userGrade");
      }
    } else if (action.equals(WowUApplication.ACTION_VIEW_REFRESH)) {
      String type = intent.getStringExtra("type");
      if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PROFILE)) {
        activity.requestMyProfile(activity.EVENT_CALL_TYPE_OTHER);
      }
    } else if (action.equals(WowUApplication.ACTION_TAB_NEW)) {
      // -1 is the default for a missing menu extra and is ignored below, as is a menu equal to the
      // current tab.
      int menu = intent.getIntExtra(WowUApplication.ACTION_TAB_NEW_MENU, -1);

      if(menu != -1 && activity.currentMenuIndex != menu) {
        activity.setTabNewImage(menu);
        if (menu == MainActivity.MAIN_MENU_PROGRESS) {
          // The progress tab, unlike other tabs, also gets the matching notice text.
          activity.setTabNoticeVisibility(0, MainActivity.MAIN_MENU_PROGRESS, activity.getString(R.string.matching_noti));
        }
      }
    } else if(action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
      String type = intent.getStringExtra("type");
      // Match and chat pushes both mark the progress tab when it isn't current; only a match push
      // also shows the matching notice and reloads the like count, the latter skipped when the
      // like tab is current.
      if (TextUtils.equals(type, WowUApplication.PUSH_CODE_MATCH) || TextUtils.equals(type, WowUApplication.PUSH_CODE_CHATTING)) {
        if(activity.currentMenuIndex != MainActivity.MAIN_MENU_PROGRESS) {
          activity.setTabNewImage(MainActivity.MAIN_MENU_PROGRESS);
          if (TextUtils.equals(type, WowUApplication.PUSH_CODE_MATCH)) {
            activity.setTabNoticeVisibility(0, MainActivity.MAIN_MENU_PROGRESS, activity.getString(R.string.matching_noti));
          }
        }

        // Checked independently of the block above, so a match push while on the progress tab
        // still reloads the like count.
        if (TextUtils.equals(type, WowUApplication.PUSH_CODE_MATCH) && activity.currentMenuIndex != MainActivity.MAIN_MENU_LIKE) {
          activity.loadLikeCount();
        }
      } else if (TextUtils.equals(type, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_1)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_2)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_3)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_4)) {
        // The recommend refresh and the four bonus codes only mark the recommend tab.
        if(activity.currentMenuIndex != MainActivity.MAIN_MENU_RECOMMEND) {
          activity.setTabNewImage(MainActivity.MAIN_MENU_RECOMMEND);
        }
      } else if(TextUtils.equals(type, WowUApplication.PUSH_CODE_REFRESH_RELATION)) {
        if(activity.currentMenuIndex != MainActivity.MAIN_MENU_RELATION) {
          activity.setTabNewImage(MainActivity.MAIN_MENU_RELATION);
        }
      } else if (TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND)
          || TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND)) {
        // For these send pushes both the like count reload and the like notice depend on the
        // recommend tab not being current, not on the like tab.
        if(activity.currentMenuIndex != MainActivity.MAIN_MENU_RECOMMEND) {
          activity.loadLikeCount();
          activity.setTabNoticeVisibility(0, MainActivity.MAIN_MENU_RECOMMEND, activity.getString(R.string.like_noti));
        }
      } else if (TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_RESPONSE) || TextUtils.equals(type, WowUApplication.PUSH_CODE_RELATION_LIKE)) {
        // Flower responses and relation likes only reload the like count; any push type not listed
        // in these branches is ignored.
        if(activity.currentMenuIndex != MainActivity.MAIN_MENU_LIKE) {
          activity.loadLikeCount();
        }
      }
    }
  }
}
