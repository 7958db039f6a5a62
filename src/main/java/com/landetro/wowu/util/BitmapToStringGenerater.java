/*
 * Turns a list of bitmaps into Base64 strings on a background thread and reports the outcome as
 * one Handler message. The constructor stores the list and listener and starts the worker at once.
 * The worker PNG-encodes each non-null bitmap, Base64-encodes the bytes without line breaks and
 * appends the result to encodedStrings. Success needs one string per list entry, so a single null
 * bitmap makes the run a failure.
 */
package com.landetro.wowu.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.landetro.wowu.ui.listener.IBitmapToStringGeneraterListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 비트맵을 문자로 변환
 */
public class BitmapToStringGenerater
{
    public static final int BITMAP_MAX_LENGTH = 100000;


    /**
     * Status codes 0, 1 and 2, sent as Message.what.
     */
    public static final int GENERATE_STATUS_TYPE_CANCEL = 0;
    public static final int GENERATE_STATUS_TYPE_FAIL = GENERATE_STATUS_TYPE_CANCEL + 1;
    public static final int GENERATE_STATUS_TYPE_SUCCESS = GENERATE_STATUS_TYPE_CANCEL + 2;

    private ArrayList<Bitmap> bitmaps = null;
    IBitmapToStringGeneraterListener listener;
    ArrayList<String> encodedStrings = new ArrayList<String>();

    /**
     * Volatile so a setCancel call from another thread is seen by the worker loop.
     */
    private volatile boolean cancelled = false;
    private GeneraterThread thread;
    private Handler handler = new BitmapToStringHandler(this);

    public boolean getCancel()
    {
        return cancelled;
    }
    public void setCancel()
    {
        cancelled = true;
    }

    // 비트맵 리스트와 인코딩 완료 리스너
    public BitmapToStringGenerater(ArrayList<Bitmap> bitmaps, IBitmapToStringGeneraterListener listener)
    {
        this.bitmaps = bitmaps;
        this.listener = listener;

        startGenerate();
    }

    public void startGenerate()
    {
        // Starting while a worker is alive does nothing; a later run clears and rebuilds
        // encodedStrings.
        if (thread == null || !thread.isAlive())
        {
            thread = new GeneraterThread();
            thread.start();
        }
    }

    /**
     * 생성 스레드
     */
    public class GeneraterThread extends Thread
    {
        public GeneraterThread()
        {
            super();
        }

        @Override
        public void run()
        {
            super.run();

            encodedStrings.clear();
            Message msg = new Message();

            for (int i = 0; i < bitmaps.size(); i++)
            {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null)
                {

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    if (byteArrayImage != null && byteArrayImage.length > 0)
                    {
                        DebugMsg.d("aram", "Generator File Size : " + byteArrayImage.length);

                        try
                        {
                            String str = null;

                            str = android.util.Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

                            DebugMsg.d("aram", "Generator str : " +  str);

                            encodedStrings.add(str);
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                            // An encoding exception sends FAIL, recycles that bitmap and ends the
                            // run at once.
                            msg.what = GENERATE_STATUS_TYPE_FAIL;
                            handler.sendMessage(msg);

                            bitmap.recycle();
                            return;
                        }
                    }
                }

                // Cancel is checked only after each entry, null ones included, so the current
                // bitmap always finishes first.
                if (getCancel())
                {
                    msg.what = GENERATE_STATUS_TYPE_CANCEL;
                    handler.sendMessage(msg);

                    return;
                }
            }


            // For example, three bitmaps with one null give two strings; 3 differs from 2, so FAIL
            // is sent.
            if (bitmaps.size() == encodedStrings.size())
            {
                msg.what = GENERATE_STATUS_TYPE_SUCCESS;
            }
            else
            {
                msg.what = GENERATE_STATUS_TYPE_FAIL;
            }

            handler.sendMessage(msg);
        }
    }
}
