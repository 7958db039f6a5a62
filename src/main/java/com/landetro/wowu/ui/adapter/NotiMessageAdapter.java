/*
 * Shows notification chat messages in a RecyclerView, using one of three row layouts picked by
 * each message's type code. setDataSet supplies the list. getItemViewType maps messageType to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * decides whether the row gets a date header before handing the item to that holder's bind. Every
 * holder shares the adapter's Glide request manager, and the two image holders also read the
 * shared image width and click listener.
 */
package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.DateUtils;
import com.landetro.wowu.util.TimeUtility;

import java.util.ArrayList;
import java.util.Date;

public class NotiMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
	 * onBindViewHolder; they only need to differ from each other.
	 */
	private static final int VIEW_TYPE_TEXT = 11;
	private static final int VIEW_TYPE_IMAGE = 12;
	private static final int VIEW_TYPE_IMAGE_TEXT = 13;

	/**
	 * The width is static, so every holder in every instance uses the width set by the most
	 * recently constructed adapter. The listener belongs to each adapter. The image holders are
	 * inner classes and read these fields directly.
	 */
	private View.OnClickListener itemClickListener;
	private static int imageWidth;

	/**
	 * Values of ChatList.messageType compared in getItemViewType: "10" is plain text, "20" is an
	 * image, "30" is an image with text.
	 */
	private final String messageTypeText = "10";
	private final String messageTypeImage = "20";
	private final String messageTypeImageText = "30";
	/**
	 * Held by reference as passed to setDataSet; while it is null, getItemCount reports 0, so no
	 * row is ever bound.
	 */
	private ArrayList<ChatDetailData.ChatList> dataSet = null;
	private Fragment fragment = null;
	private RequestManager glideManager;
	/**
	 * Read once at construction and passed along to every holder's bind call.
	 */
	private String userGenderType;

	public NotiMessageAdapter(Fragment dataFragment, View.OnClickListener itemClickListener)
	{
		this.fragment = dataFragment;
		this.itemClickListener = itemClickListener;
		// A single Glide RequestManager tied to the fragment is handed to every holder this
		// adapter creates.
		glideManager = Glide.with(this.fragment);
		this.userGenderType = DatabaseManager.getSingleton(fragment.getContext()).getUserGenderType();

		DisplayMetrics metrics = new DisplayMetrics();
		// Requires the fragment to be attached, because getActivity() returns null otherwise.
		dataFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen width in pixels less the x200 dimension; for example, a 1080 px wide screen with
		// x200 resolving to 300 px gives 780 px, which both image holders use as the load width.
		imageWidth = metrics.widthPixels - fragment.getResources().getDimensionPixelOffset(R.dimen.x200);
	}

	@Override
	public int getItemCount()
	{
		return this.dataSet != null ? this.dataSet.size() : 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Any other code, including null, falls through to the plain text layout below.
		String itemType = this.dataSet.get(position).messageType;
		if(TextUtils.equals(itemType, this.messageTypeText))
		{
			return VIEW_TYPE_TEXT;
		}
		else if(TextUtils.equals(itemType, this.messageTypeImage))
		{
			return VIEW_TYPE_IMAGE;
		}
		else if(TextUtils.equals(itemType, this.messageTypeImageText))
		{
			return VIEW_TYPE_IMAGE_TEXT;
		}
		return VIEW_TYPE_TEXT;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		ChatDetailData.ChatList item = this.dataSet.get(position);

		//시간 표시 여부 계산.
		ChatDetailData.ChatList prevItem = null;
		ChatDetailData.ChatList topItem = null;
		// Defaults to showing the header, so row 0 always keeps it because it has no row above to
		// compare with.
		boolean showDate = true;
		// This branch and the last-row branch below apply the same rule: compare this row's
		// sendDate with the row just above it. For rows 0, 1 and 2, where row 1 shares row 0's
		// date and row 2 is on a later date, headers show on rows 0 and 2 only.
		if(position < this.dataSet.size() -1)//아래로 이전 메시지외 비교.
		{
			if(position != 0)
			{
				prevItem = this.dataSet.get(position -1);
			}

			if(prevItem != null)
			{
				// A missing date on either row hides the header instead of parsing an empty
				// string.
				if(TextUtils.isEmpty(item.sendDate) || TextUtils.isEmpty(prevItem.sendDate))
				{
					showDate = false;
				}
				else
				{
					// Parsed here as yyyyMMddHHmmss without the syncTime step that the holders
					// apply before formatting.
					Date itemDate = TimeUtility.convertToDate(item.sendDate, "yyyyMMddHHmmss");
					Date prevDate = TimeUtility.convertToDate(prevItem.sendDate, "yyyyMMddHHmmss");
					// When DateUtils.hasSameDate reports the two instants share a date, the header
					// is dropped, so only the first row of each date carries one.
					if(DateUtils.hasSameDate(itemDate.getTime(), prevDate.getTime())) showDate = false;
				}
			}
		}
		else if(position == this.dataSet.size() -1) //최하단.
		{
			if(position != 0)
			{
				topItem = this.dataSet.get(position -1);
			}

			if(topItem != null)
			{
				if(TextUtils.isEmpty(item.sendDate) || TextUtils.isEmpty(topItem.sendDate))
				{
					showDate = false;
				}
				else
				{
					Date itemDate = TimeUtility.convertToDate(item.sendDate, "yyyyMMddHHmmss");
					Date prevDate = TimeUtility.convertToDate(topItem.sendDate, "yyyyMMddHHmmss");
					if(DateUtils.hasSameDate(itemDate.getTime(), prevDate.getTime())) showDate = false;
				}
			}
		}
		else
		{
			showDate = false;
		}

		// Dispatch uses the holder's own view type, which onCreateViewHolder paired with the
		// holder class, so each cast matches the object that was created.
		switch(holder.getItemViewType())
		{
			case VIEW_TYPE_TEXT:
				NotiTextViewHolder notiTextViewHolder = (NotiTextViewHolder)holder;
				notiTextViewHolder.bind(fragment.getContext(), item, showDate, this.userGenderType);
				break;
			case VIEW_TYPE_IMAGE:
				NotiImageViewHolder notiImageViewHolder = (NotiImageViewHolder)holder;
				notiImageViewHolder.bind(fragment.getContext(), item, showDate, this.userGenderType);
				break;
			case VIEW_TYPE_IMAGE_TEXT:
				NotiImageTextViewHolder notiImageTextViewHolder = (NotiImageTextViewHolder)holder;
				notiImageTextViewHolder.bind(fragment.getContext(), item, showDate, this.userGenderType);
				break;

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view;
		switch(viewType)
		{
			case VIEW_TYPE_TEXT:
				// attachToRoot is false so RecyclerView attaches the row itself while the parent's
				// layout params still apply to it.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_noti_message_text_item, parent, false);
				return new NotiTextViewHolder(view, this.glideManager);

			case VIEW_TYPE_IMAGE:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_noti_message_image_item, parent, false);
				return new NotiImageViewHolder(view, this.glideManager);

			case VIEW_TYPE_IMAGE_TEXT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_noti_message_image_text_item, parent, false);
				return new NotiImageTextViewHolder(view, this.glideManager);
		}
		// Only reached for a view type other than the three above.
		return null;
	}

	/**
	 * No observer is notified here; after swapping the list the caller has to trigger a refresh
	 * such as notifyDataSetChanged.
	 */
	public void setDataSet(ArrayList<ChatDetailData.ChatList> dataSet)
	{
		this.dataSet = dataSet;
	}


	/**
	 * Static nested class; it reads neither itemClickListener nor imageWidth, so it needs no
	 * adapter instance.
	 */
	private static class NotiTextViewHolder extends RecyclerView.ViewHolder
	{
		RequestManager glideManager;
		RelativeLayout chatLayout;
		LinearLayout messageContainer;
		TextView messageText;
		TextView timeText;

		LinearLayout dateContainer;
		TextView dateText;

		public NotiTextViewHolder(View view, RequestManager glideManager)
		{
			super(view);
			this.glideManager = glideManager;
			this.chatLayout = (RelativeLayout)view.findViewById(R.id.layout_group_chat);
			this.messageContainer = (LinearLayout)view.findViewById(R.id.group_chat_message_container);
			this.messageText = (TextView)view.findViewById(R.id.text_group_chat_message);
			this.timeText = (TextView)view.findViewById(R.id.text_group_chat_time);

			this.dateContainer = (LinearLayout)view.findViewById(R.id.top_container);
			this.dateText = (TextView)dateContainer.findViewById(R.id.text_title_date);
		}

		void bind(Context context, ChatDetailData.ChatList item, boolean showTime, String userGender)
		{
			this.messageText.setText(item.message);

			// Time label: sendDate goes through syncTime, is parsed as yyyyMMddHHmmss, then
			// formatted as "aa hh:mm", an AM/PM marker with a 12-hour clock.
			Date tempItemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
			String tempItemDateString = TimeUtility.convertToString(tempItemDate, "aa hh:mm");

			this.timeText.setText(tempItemDateString);

			// Both the container and the label are set in each branch because holders are
			// recycled; a row rebound without a header would otherwise keep the one from its
			// previous item.
			if(showTime)
			{
				this.dateContainer.setVisibility(View.VISIBLE);
				this.dateText.setVisibility(View.VISIBLE);

				Date itemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
				String dateString = DateUtils.formatDate(itemDate.getTime());
				this.dateText.setText(dateString);
			}
			else
			{
				this.dateContainer.setVisibility(View.GONE);
				this.dateText.setVisibility(View.GONE);
			}
		}
	}

	private class NotiImageViewHolder extends RecyclerView.ViewHolder
	{
		RequestManager glideManager;
		RelativeLayout chatLayout;
		ImageView messageImage;
		TextView timeText;

		LinearLayout dateContainer;
		TextView dateText;

		public NotiImageViewHolder(View view, RequestManager glideManager)
		{
			super(view);
			this.glideManager = glideManager;
			this.messageImage = (ImageView)view.findViewById(R.id.img_group_chat_other_message);
			this.chatLayout = (RelativeLayout)view.findViewById(R.id.layout_group_chat);
			this.timeText = (TextView)view.findViewById(R.id.text_group_chat_time);

			this.dateContainer = (LinearLayout)view.findViewById(R.id.top_container);
			this.dateText = (TextView)dateContainer.findViewById(R.id.text_title_date);
		}

		void bind(Context context, ChatDetailData.ChatList item, boolean showDate, String userGender)
		{
			Date tempItemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
			String tempItemDateString = TimeUtility.convertToString(tempItemDate, "aa hh:mm");

			this.timeText.setText(tempItemDateString);

			if(showDate)
			{
				this.dateContainer.setVisibility(View.VISIBLE);
				this.dateText.setVisibility(View.VISIBLE);

				Date itemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
				String dateString = DateUtils.formatDate(itemDate.getTime());
				this.dateText.setText(dateString);
			}
			else
			{
				this.dateContainer.setVisibility(View.GONE);
				this.dateText.setVisibility(View.GONE);
			}

			// Loads item.image at the shared imageWidth, using the same solid drawable for the
			// placeholder and error slots; the last argument is the y20 dimension in pixels, where
			// the image-text holder passes y30.
			GlideUtils.displayImageFromUrl(this.glideManager, item.image, this.messageImage, imageWidth, Integer.MIN_VALUE, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null, context.getResources().getDimensionPixelOffset(R.dimen.y20));
			// The tag puts the image value on the very view that itemClickListener receives, so
			// one listener can serve every row.
			this.messageImage.setTag(item.image);
			this.messageImage.setOnClickListener(itemClickListener);
		}
	}

	private class NotiImageTextViewHolder extends RecyclerView.ViewHolder
	{
		RequestManager glideManager;
		ImageView messageImage;
		TextView messageText;
		RelativeLayout chatLayout;
		TextView timeText;

		LinearLayout dateContainer;
		TextView dateText;

		public NotiImageTextViewHolder(View view, RequestManager glideManager)
		{
			super(view);
			this.glideManager = glideManager;
			this.messageImage = (ImageView)view.findViewById(R.id.img_group_chat_other_message);
			this.messageText = (TextView)view.findViewById(R.id.img_group_chat_other_text);
			this.chatLayout = (RelativeLayout)view.findViewById(R.id.layout_group_chat);
			this.timeText = (TextView)view.findViewById(R.id.text_group_chat_time);

			this.dateContainer = (LinearLayout)view.findViewById(R.id.top_container);
			this.dateText = (TextView)dateContainer.findViewById(R.id.text_title_date);
		}

		void bind(Context context, ChatDetailData.ChatList item, boolean showDate, String userGender)
		{
			Date tempItemDate = null;
			// Unlike the other holders, this one parses sendDate only when it is non-empty; with
			// an empty date the time label is left as it was and the header stays hidden.
			if(!TextUtils.isEmpty(item.sendDate))
			{
				tempItemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
			}
			if(tempItemDate != null)
			{
				String tempItemDateString = TimeUtility.convertToString(tempItemDate, "aa hh:mm");
				this.timeText.setText(tempItemDateString);
			}

			if(showDate && !TextUtils.isEmpty(item.sendDate))
			{
				this.dateContainer.setVisibility(View.VISIBLE);
				this.dateText.setVisibility(View.VISIBLE);

				Date itemDate = TimeUtility.convertToDate(TimeUtility.syncTime(item.sendDate), "yyyyMMddHHmmss");
				String dateString = DateUtils.formatDate(itemDate.getTime());
				this.dateText.setText(dateString);
			}
			else
			{
				this.dateContainer.setVisibility(View.GONE);
				this.dateText.setVisibility(View.GONE);
			}

			// Same load as the image-only holder except that the y30 dimension is the last
			// argument.
			GlideUtils.displayImageFromUrl(this.glideManager, item.image, this.messageImage, imageWidth, Integer.MIN_VALUE, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9, null, context.getResources().getDimensionPixelOffset(R.dimen.y30));
			this.messageImage.setTag(item.image);
			this.messageImage.setOnClickListener(itemClickListener);
			this.messageText.setText(item.message);
		}
	}
}
