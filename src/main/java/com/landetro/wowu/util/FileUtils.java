package com.landetro.wowu.util;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text files of the app's cache folder (cacheDir/app_name), where the chat messages are kept.
 */
public class FileUtils
{
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private FileUtils()
	{
	}

	/**
	 * Appends one record and ends it with "\n", the separator the readers split on.
	 */
	public static void appendToFile(File file, String text) throws IOException
	{
		write(file, text + "\n", true);
	}

	/**
	 * Replaces the file's content.
	 */
	public static void saveToFile(File file, String text) throws IOException
	{
		write(file, text, false);
	}

	public static String loadFromFile(File file) throws IOException
	{
		InputStream in = new FileInputStream(file);
		try
		{
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length)
			{
				int n = in.read(data, read, data.length - read);
				if (n < 0) break;
				read += n;
			}
			return new String(data, 0, read, UTF_8);
		}
		finally
		{
			Closer.closeSilently(in);
		}
	}

	/**
	 * Deletes the named files of the cache folder.
	 */
	public static void deleteFile(String... names) throws IOException
	{
		File dir = getCacheDir();
		for (String name : names)
		{
			File file = new File(dir, name);
			if (file.exists() && !file.delete())
			{
				throw new IOException("cannot delete " + file);
			}
		}
	}

	/**
	 * Deletes the whole cache folder, as at logout.
	 */
	public static void deleteFileAll() throws IOException
	{
		File dir = getCacheDir();
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				if (!file.delete())
				{
					throw new IOException("cannot delete " + file);
				}
			}
		}
	}

	private static File getCacheDir()
	{
		return new File(WowUApplication.getContext().getCacheDir(), WowUApplication.getContext().getString(R.string.app_name));
	}

	private static void write(File file, String text, boolean append) throws IOException
	{
		OutputStream out = new FileOutputStream(file, append);
		try
		{
			out.write(text.getBytes(UTF_8));
		}
		finally
		{
			Closer.closeSilently(out);
		}
	}
}
