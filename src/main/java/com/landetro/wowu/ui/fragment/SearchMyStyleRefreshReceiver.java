/*
 * Broadcast receiver that keeps a SearchMyStyleFragment's cached data in step with refresh and
 * update broadcasts while the fragment is added. A premium refresh sets the cached userGrade to
 * "20". A list-all refresh removes the entry with the given userSeq and redraws the adapter. A wow
 * update marks the given position as sent.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SearchMyStyleRefreshReceiver extends BroadcastReceiver
{
    final SearchMyStyleFragment searchMyStyleFragment;

    SearchMyStyleRefreshReceiver(SearchMyStyleFragment fragment)
    {
        this.searchMyStyleFragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if(searchMyStyleFragment.isAdded())
        {
            if(TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH))
            {
                String typeCode = intent.getStringExtra("type");

                if(searchMyStyleFragment.isAdded())
                {
                    if(TextUtils.equals(typeCode, WowUApplication.REFRESH_TYPE_PREMIUM))
                    {
                        if(searchMyStyleFragment.myStyleData != null)
                        {
                            // Only the cached grade changes and nothing is redrawn here; with no
                            // data loaded, the broadcast is ignored.
                            searchMyStyleFragment.myStyleData.userGrade = "20";
                        }
                    }
                    else if(TextUtils.equals(typeCode, WowUApplication.REFRESH_TYPE_LIST_ALL))
                    {
                        // 받은 userSeq의 항목을 목록에서 삭제
                        if(searchMyStyleFragment.myStyleData != null && searchMyStyleFragment.myStyleData.list != null && searchMyStyleFragment.myStyleData.list.size() > 0)
                        {
                            // -1 stands for a missing userSeq extra, which skips the removal.
                            int userSeq = intent.getIntExtra("userSeq", -1);
                            if(userSeq != -1)
                            {
                                // The loop stops after the first match, so a duplicated userSeq
                                // loses only its first entry; for example, userSeq 7 at indexes 2
                                // and 5 removes only index 2.
                                for(int i = 0 ; i < searchMyStyleFragment.myStyleData.list.size() ; i++)
                                {
                                    if(userSeq == searchMyStyleFragment.myStyleData.list.get(i).userSeq)
                                    {
                                        searchMyStyleFragment.myStyleData.list.remove(i);
                                        // The adapter receives the shortened list before being
                                        // notified, so the redraw shows the removal.
                                        searchMyStyleFragment.adapter.setDataSet(searchMyStyleFragment.myStyleData.list);
                                        searchMyStyleFragment.adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            }
            else if(TextUtils.equals(action, WowUApplication.ACTION_UPDATE))
            {
                String typeCode = intent.getStringExtra("type");
                if(TextUtils.equals(typeCode, WowUApplication.UPDATE_TYPE_WOW))
                {
                    // A missing "value" extra reads as -1 and no item is marked.
                    int position = intent.getIntExtra("value", -1);
                    if(position != -1)
                    {
                        searchMyStyleFragment.markWowSent(position);
                    }
                }
            }
        }
    }
}
