package com.landetro.wowu.ui.listener;

import java.util.ArrayList;

/**
 * 비트맵 변환 완료 Listener
 */
public interface IBitmapToStringGeneraterListener
{
	/**
	 * Receives the status code and the Base64 strings built from the bitmaps.
	 */
	void onBitmapToStringGenerated(int status, ArrayList<String> encodedStrings);
}
