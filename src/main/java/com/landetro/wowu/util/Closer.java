package com.landetro.wowu.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams without throwing.
 */
public class Closer
{
	private Closer()
	{
	}

	/**
	 * A failure on close is only logged, so a finally block can call it safely.
	 */
	public static void closeSilently(Closeable closeable)
	{
		try
		{
			closeable.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
