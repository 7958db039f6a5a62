package com.landetro.wowu.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the result of a BitmapToStringGenerater run back to its listener on the main thread.
 * msg.what is one of the GENERATE_STATUS_TYPE_* codes.
 */
class BitmapToStringHandler extends Handler
{
	private final BitmapToStringGenerater generater;

	BitmapToStringHandler(BitmapToStringGenerater generater)
	{
		super(Looper.getMainLooper());
		this.generater = generater;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (generater.listener != null)
		{
			generater.listener.onBitmapToStringGenerated(msg.what, generater.encodedStrings);
		}
	}
}
