/*
 * Handles broadcasts for MyFragment, and acts only while the fragment is added. ACTION_UPDATE with
 * the point type updates the title clover from the "value" and "userGrade" extras.
 * ACTION_VIEW_REFRESH asks for a profile reload, or applies the "20" coin style, depending on the
 * "type" extra.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class MyFragmentReceiver extends BroadcastReceiver {
    final MyFragment fragment;

    MyFragmentReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();

        // 프래그먼트가 반드시 만들어졌는 상태인가 확인한다.
        if (this.fragment.isAdded()) {

            if (intentAction.equals(WowUApplication.ACTION_UPDATE)) {

                // The type is read from the "type" extra, and any type other than the point type
                // is ignored.
                String typeValue = intent.getStringExtra("type");

                // 클로버 정보를 update 한다.
                if (TextUtils.equals(typeValue, WowUApplication.UPDATE_TYPE_POINT)) {

                    String clover = intent.getStringExtra("value");
                    String userGrade = intent.getStringExtra("userGrade");

                    this.fragment.setTitleClover(clover, userGrade);
                }
            }

            // 데이터 갱신을 요청한다.
            else if (intentAction.equals(WowUApplication.ACTION_VIEW_REFRESH)) {

                String typeValue = intent.getStringExtra("type");

                // Refresh types other than profile and premium do nothing.
                if (TextUtils.equals(typeValue, WowUApplication.REFRESH_TYPE_PROFILE)) {
                    // 프로필 정보 갱신 요청
                    this.fragment.requestProfile();
                }
                else if (TextUtils.equals(typeValue, WowUApplication.REFRESH_TYPE_PREMIUM)) {
                    // 프리미엄 멤버십 회원 아이콘 변경 요청
                    this.fragment.updateTitleCoinStyle("20");
                }
            }

        }
    }
}
