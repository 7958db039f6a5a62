package com.landetro.wowu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date strings of the server ("yyyyMMddHHmmss") and the screens.
 */
public class TimeUtility
{
	public static final String SERVER_FORMAT = "yyyyMMddHHmmss";

	private TimeUtility()
	{
	}

	/**
	 * The device's offset from GMT, e.g. "+09:00".
	 */
	public static String getGMT()
	{
		int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
	}

	/**
	 * Now, in the server's format.
	 */
	public static String getCurrentTime()
	{
		return convertToString(new Date(), SERVER_FORMAT);
	}

	public static String getCurrentDate(String pattern, Locale locale)
	{
		return convertToString(new Date(), pattern, locale);
	}

	/**
	 * Parses the text; text that doesn't match the pattern (a placeholder message's "temp" or "")
	 * gives now, as callers use the result without a check.
	 */
	public static Date convertToDate(String text, String pattern)
	{
		try
		{
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		}
		catch (ParseException e)
		{
			return new Date();
		}
	}

	public static String convertToString(Date date, String pattern)
	{
		return convertToString(date, pattern, Locale.getDefault());
	}

	public static String convertToString(Date date, String pattern, Locale locale)
	{
		return new SimpleDateFormat(pattern, locale).format(date);
	}

	/**
	 * The server sends message times in UTC; this gives the same moment in the device's time zone,
	 * in the same format. Text that doesn't parse comes back unchanged.
	 */
	public static String syncTime(String utcTime)
	{
		SimpleDateFormat utc = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		try
		{
			return convertToString(utc.parse(utcTime), SERVER_FORMAT, Locale.US);
		}
		catch (Exception e)
		{
			return utcTime;
		}
	}
}
