package com.landetro.wowu.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.core.Persister;

/**
 * Asset 관련 Helper.
 */
public class AssetsHelper
{
	private AssetsHelper()
	{
		// Throws so the class is never instantiated, even through reflection.
		throw new AssertionError();
	}

	/**
	 * Asset 파일 열기.
	 * @param context Context
	 * @param filename 파일명
	 * @return inputStream
	 * @throws IOException IOException
	 */
	private static InputStream openAsset(@NonNull Context context,
										@NonNull String filename) throws IOException
	{
		return context.getResources().getAssets().open(filename, AssetManager.ACCESS_BUFFER);
	}

	/**
	 * Asset의 XML을 읽어서 객체(class) 리턴.
	 * @param context Context
	 * @param filename 파일명
	 * @param clazz 폼 객체
	 * @return 성공여부 (성공시 read한 객체, 실패시 null)
	 */
	public static<T> T load(@NonNull Context context,
							   @NonNull String filename,
							   @NonNull Class<T> clazz)
	{
		InputStream in = null;
		try
		{
			in = openAsset(context, filename);
			return new Persister().read(clazz, in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// Closes the stream on both the success path and the failure path.
			if (in != null) Closer.closeSilently(in);
		}
	}
}
