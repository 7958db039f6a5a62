package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.data.ProgressListData;
import com.landetro.wowu.ui.custom.swipe.BaseSwipeMenuExpandableListAdapter;
import com.landetro.wowu.ui.custom.swipe.ContentViewWrapper;
import com.landetro.wowu.ui.fragment.ChatFragment;
import com.landetro.wowu.ui.fragment.ProgressFragment;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.holder.ViewHolder;
import com.landetro.wowu.util.TimeUtility;

import java.util.ArrayList;
import java.util.Date;

/**
 * Two groups: position 0 holds new matches ("20") and position 1 holds chat rooms ("40"). Each
 * group is backed by its own list.
 */
public class ProgressSwipeListAdapter extends BaseSwipeMenuExpandableListAdapter
{
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<ProgressListData.FlowerHistoryList> flowerHistoryData;
	private ArrayList<ProgressListData.FlowerReceiveHistoryList> flowerReceiveHistoryData;
	private ArrayList<ProgressListData.NewMatchedList> newMatchedData;
	private ArrayList<ProgressListData.ChatRoomList> chatRoomData;
	private ArrayList<ProgressListData.SendItsuList> sendItsuData;
	private ArrayList<ProgressListData.SendWowList> sendWowData;
	private String userGender;
	private int defaultIconRes = -1;

	private View.OnClickListener itemClickListener;
	private View placeholderView;

	private boolean newMatchedNewYn = false;
	private boolean chatNewYn = false;

	public ProgressSwipeListAdapter(Context context, View.OnClickListener itemClickListener, String userGender)
	{
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.itemClickListener = itemClickListener;
		this.userGender = userGender;
		// Gender code "20" picks the male silhouette; any other value picks the female one.
		defaultIconRes = TextUtils.equals(userGender, WowUApplication.GENDER_WOMAN) ? R.drawable.icon_silhouette_male_small : R.drawable.icon_silhouette_female_small;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns null when the group's list is null or the index is past its end.
		String groupName = getGroup(groupPosition);
		if(TextUtils.equals(groupName, ProgressFragment.TYPE_NEW_MATCHED))
		{
			if(newMatchedData == null || newMatchedData.size() <= childPosition)
			{
				return null;
			}
			else
			{
				return newMatchedData.get(childPosition);
			}
		}
		else if(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT))
		{
			if(chatRoomData == null || chatRoomData.size() <= childPosition)
			{
				return null;
			}
			else
			{
				return chatRoomData.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if(view == null)
		{
			view = layoutInflater.inflate(R.layout.frag_progress_expandable_child, parent, false);
		}

		String groupName = getGroup(groupPosition);

		ImageView pictureImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_child_image);
		// The group name and child position are stored on the image as tags keyed by layout ids.
		// This lets the shared click listener tell which row was tapped.
		pictureImage.setTag(R.id.frag_progress_header_layout, groupName);
		pictureImage.setTag(R.id.frag_progress_child_layout, childPosition);
		pictureImage.setOnClickListener(itemClickListener);

		RelativeLayout pictureRoundLayout = (RelativeLayout)ViewHolder.get(view, R.id.frag_progress_child_image_round_layout);
		// Every optional view is reset first because convertView may come from a different row or
		// group.
		pictureRoundLayout.setVisibility(View.GONE);

		ImageView noImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_child_message_image);
		noImage.setVisibility(View.GONE);

		TextView unReadCount = (TextView)ViewHolder.get(view, R.id.frag_progress_child_unread_count);
		unReadCount.setVisibility(View.GONE);

		TextView userName = (TextView)ViewHolder.get(view, R.id.frag_progress_child_name);
		TextView userAge = (TextView)ViewHolder.get(view, R.id.frag_progress_child_age);
		TextView infoText = (TextView)ViewHolder.get(view, R.id.frag_progress_child_info);
		infoText.setMaxLines(1);
		ImageView sendImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_child_info_arrow);
		sendImage.setVisibility(View.GONE);

		TextView dateText = (TextView)ViewHolder.get(view, R.id.frag_progress_child_info_date);
		dateText.setVisibility(View.VISIBLE);
		TextView diffDayText = (TextView)ViewHolder.get(view, R.id.frag_progress_child_diffday);
		diffDayText.setVisibility(View.GONE);

		String tempPictureUrl = "";
		String tempName = "";
		String tempAge = "";
		String tempInfoText = "";
		String tempDateText = "";

		if(TextUtils.equals(groupName, ProgressFragment.TYPE_NEW_MATCHED))
		{
			tempPictureUrl = newMatchedData.get(childPosition).photoUrl;
			tempName = newMatchedData.get(childPosition).nickname;
			tempAge = newMatchedData.get(childPosition).age;
			// new_matched_content is a format string filled with the nickname.
			tempInfoText = String.format(context.getString(R.string.new_matched_content), tempName);
			tempDateText = newMatchedData.get(childPosition).matchTime;
		}
		else if(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT))
		{
			tempPictureUrl = chatRoomData.get(childPosition).photoUrl;
			tempName = chatRoomData.get(childPosition).nickname;
			tempAge = chatRoomData.get(childPosition).age;
			tempInfoText = chatRoomData.get(childPosition).lastMessage;
			tempDateText = chatRoomData.get(childPosition).lastMessageDate;
			//채팅시에만.

			sendImage.setVisibility(View.VISIBLE);
			// Sender "10" shows the send arrow; any other value shows the receive arrow.
			sendImage.setBackgroundResource(TextUtils.equals(chatRoomData.get(childPosition).lastMessageSender, "10") ? R.drawable.icon_progress_arrow_send : R.drawable.icon_progress_arrow_receive);

			//읽음 처리.
			String tempUnreadCount = chatRoomData.get(childPosition).unReadCnt;
			// The badge and its round frame appear only for a non-empty count other than "0".
			if(!(TextUtils.isEmpty(tempUnreadCount) || TextUtils.equals(tempUnreadCount, "0")))
			{
				unReadCount.setText(chatRoomData.get(childPosition).unReadCnt);
				unReadCount.setVisibility(View.VISIBLE);
				pictureRoundLayout.setVisibility(View.VISIBLE);
			}

			//메시지 변경. 우선 공지는 최제외로.
			if(TextUtils.equals(String.valueOf(chatRoomData.get(childPosition).roomId), "1"))
			{
				//공지
				if(TextUtils.isEmpty(tempInfoText))
				{
					// Room id 1 with no last message shows notice_none, hides the arrow and blanks
					// the date.
					sendImage.setVisibility(View.GONE);
					tempInfoText = context.getString(R.string.notice_none);
					tempDateText = "";
				}
			}
			else
			{
				// A photo message always reads as photo_kr, whatever its text.
				if(TextUtils.equals(chatRoomData.get(childPosition).lastMessageType, ChatFragment.MESSAGE_TYPE_IMAGE)) //사진.
				{
					tempInfoText = context.getString(R.string.photo_kr);
				}
				else
				{
					if(!TextUtils.equals(chatRoomData.get(childPosition).chatYn, "Y"))
					{
						// When chatYn is not "Y", a text message ("10") from sender "20" is
						// replaced by message_noti.
						if(TextUtils.equals(chatRoomData.get(childPosition).lastMessageSender, "20") && TextUtils.equals(chatRoomData.get(childPosition).lastMessageType, ChatFragment.MESSAGE_TYPE_TEXT)) //메시지
						{
							//수신
							tempInfoText = context.getString(R.string.message_noti);
						}
					}
				}

				// Partner status "20" overrides every earlier info text and hides the arrow. The
				// wording follows the viewer's gender code.
				if(TextUtils.equals(chatRoomData.get(childPosition).partnerUserStatus, ChatFragment.OTHER_USER_STATUS_OUT))
				{
					sendImage.setVisibility(View.GONE);
					tempInfoText = TextUtils.equals(userGender, WowUApplication.GENDER_WOMAN) ? context.getString(R.string.chat_out_noti_he) : context.getString(R.string.chat_out_noti_she);
				}
			}
		}

		//이미지 처리.
		GlideUtils.displayImageFromUrl(Glide.with(context), tempPictureUrl, pictureImage, context.getResources().getDimensionPixelSize(R.dimen.y190), context.getResources().getDimensionPixelSize(R.dimen.y190), -1, -1, null, context.getResources().getDimensionPixelSize(R.dimen.y30));

		//텍스트로 보이고
		userName.setText(tempName);
		String ageText = "";
		if(!TextUtils.isEmpty(tempAge))
		{
			// The age gets a " / " prefix only when present, so "27" becomes " / 27". An empty age
			// clears the field.
			ageText = " / " + tempAge;
		}
		userAge.setText(ageText);
		infoText.setText(tempInfoText);

		//시간
		if(!TextUtils.isEmpty(tempDateText))
		{
			// Converts yyyyMMddHHmmss to "yyyy.MM.dd aa hh:mm". If parsing throws, the view keeps
			// whatever text it showed before.
			try
			{
				Date tempDate = TimeUtility.convertToDate(tempDateText, "yyyyMMddHHmmss");
				dateText.setText(TimeUtility.convertToString(tempDate, "yyyy.MM.dd aa hh:mm"));
			}
			catch(Exception ignored)
			{
			}
		}
		else
		{
			// Cleared explicitly because the reused view may hold an earlier row's date.
			dateText.setText("");
		}
		return new ContentViewWrapper(view, true);
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		String groupName = getGroup(groupPosition);
		if(TextUtils.equals(groupName, ProgressFragment.TYPE_NEW_MATCHED))
		{
			if(newMatchedData == null)
			{
				return 0;
			}
			else
			{
				return newMatchedData.size();
			}
		}
		else if(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT))
		{
			if(chatRoomData == null)
			{
				return 0;
			}
			else
			{
				return chatRoomData.size();
			}
		}
		return 0;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId)
	{
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId)
	{
		return 0;
	}

	/**
	 * Positions 0 and 1 map to "20" and "40"; any other position gives "". getGroupPosition must
	 * stay the inverse of this mapping.
	 */
	@Override
	public String getGroup(int groupPosition)
	{
		String group = "";
		switch(groupPosition)
		{
			case 0:
				group = ProgressFragment.TYPE_NEW_MATCHED; //신규매칭
				break;
			case 1:
				group = ProgressFragment.TYPE_CHAT; //대화방.
				break;
		}
		return group;
	}

	@Override
	public int getGroupCount()
	{
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	public int getGroupPosition(String groupName)
	{
		int groupPosition = -1;
		// Unknown names give -1, and a null name throws NullPointerException in the string switch.
		switch(groupName)
		{
			case ProgressFragment.TYPE_NEW_MATCHED:
				groupPosition = 0;
				break;
			case ProgressFragment.TYPE_CHAT:
				groupPosition = 1;
				break;
		}
		return groupPosition;
	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if(view == null)
		{
			view = layoutInflater.inflate(R.layout.frag_progress_expandable_header, parent, false);
		}

		LinearLayout layout = (LinearLayout)ViewHolder.get(view, R.id.frag_progress_header_layout);
		View emptyView = ViewHolder.get(view, R.id.frag_progress_header_empty);

		ImageView headerImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_header_image);
		TextView headerText = (TextView)ViewHolder.get(view, R.id.frag_progress_header_text);
		TextView headerCount = (TextView)ViewHolder.get(view, R.id.frag_progress_header_child_count);
		ImageView headerNewImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_header_new_image);
		ImageView arrowImage = (ImageView)ViewHolder.get(view, R.id.frag_progress_header_arrow);

		headerNewImage.setVisibility(View.GONE);
		layout.setBackgroundResource(R.drawable.solid_dff2ff_corners_30);

		String groupName = getGroup(groupPosition);
		int groupCount = 0;

		if(TextUtils.equals(groupName, ProgressFragment.TYPE_NEW_MATCHED))
		{
			emptyView.setVisibility(View.VISIBLE);

			headerImage.setImageResource(R.drawable.icon_msg_match_male);
			headerText.setText(R.string.match);

			if(newMatchedData != null)
			{
				groupCount = newMatchedData.size();
			}

			//new..
			if(newMatchedNewYn)
			{
				// The new badge shows only while the match group is collapsed.
				if(!isExpanded)
				{
					headerNewImage.setVisibility(View.VISIBLE);
				}
			}
		}
		else if(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT))
		{
			emptyView.setVisibility(View.VISIBLE);

			headerImage.setImageResource(R.drawable.icon_msg_chat_male);
			headerText.setText(R.string.chat);

			if(chatRoomData != null)
			{
				groupCount = chatRoomData.size();
			}
		}

		int tempResource = 0;
		// An empty group shows a hyphen icon instead of a count and arrow.
		if(groupCount == 0)
		{
			headerCount.setVisibility(View.GONE);
			tempResource = R.drawable.icon_hyphen_nor;
		}
		else
		{
			headerCount.setVisibility(View.VISIBLE);
			headerCount.setText(String.valueOf(groupCount));
			tempResource = isExpanded ? R.drawable.icon_arrow_up_nor : R.drawable.icon_arrow_down_nor;
		}

		arrowImage.setImageResource(tempResource);
		return new ContentViewWrapper(view, true);
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public boolean isChildSwipable(int groupPosition, int childPosition)
	{
		String groupName = getGroup(groupPosition);
		// The first chat room row cannot be swiped; every match row can.
		return !(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT) && childPosition == 0);
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public boolean isGroupSwipable(int groupPosition)
	{
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition)
	{
	}

	@Override
	public void onGroupExpanded(int groupPosition)
	{
	}

	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver)
	{
		super.registerDataSetObserver(dataSetObserver);
	}

	/**
	 * Removes by index from the list given to the setter, so the caller's list changes too, then
	 * refreshes the view.
	 */
	public void removeChild(String groupName, int position)
	{
		if(TextUtils.equals(groupName, ProgressFragment.TYPE_NEW_MATCHED))
		{
			newMatchedData.remove(position);
		}
		else if(TextUtils.equals(groupName, ProgressFragment.TYPE_CHAT))
		{
			chatRoomData.remove(position);
		}
		notifyDataSetChanged();
	}

	public void setChatNewYn(boolean chatNewYn)
	{
		this.chatNewYn = chatNewYn;
	}

	/**
	 * Setters keep the caller's list by reference and do not notify observers.
	 */
	public void setChatRoomData(ArrayList<ProgressListData.ChatRoomList> data)
	{
		this.chatRoomData = data;
	}

	public void setFlowerHistoryData(ArrayList<ProgressListData.FlowerHistoryList> data)
	{
		this.flowerHistoryData = data;
	}

	public void setFlowerReceiveHistoryData(ArrayList<ProgressListData.FlowerReceiveHistoryList> data)
	{
		this.flowerReceiveHistoryData = data;
	}

	public void setItsuListData(ArrayList<ProgressListData.SendItsuList> data)
	{
		this.sendItsuData = data;
	}

	public void setNewMatchedData(ArrayList<ProgressListData.NewMatchedList> newMatchedData)
	{
		this.newMatchedData = newMatchedData;
	}

	public void setNewMatchedNewYn(boolean newMatchedNewYn)
	{
		this.newMatchedNewYn = newMatchedNewYn;
	}

	public void setWowListData(ArrayList<ProgressListData.SendWowList> data)
	{
		this.sendWowData = data;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver)
	{
		super.unregisterDataSetObserver(dataSetObserver);
	}
}
