package com.landetro.wowu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 시간 유틸
 *
 */
public class DateUtils
{
	private DateUtils() {}

	/**
	 * Parses "yyyyMMdd" in the default time zone. Input that cannot be parsed leaves the calendar
	 * at the current time instead of failing.
	 */
	public static Calendar calendarFromString(String rDate)
	{
        // 처리일시 (yyyymmdd)
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Calendar cal = Calendar.getInstance();

        try
        {
            Date date = format.parse(rDate);
            cal.setTime(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }


		return cal;
	}

	/**
	 * Formats date.
	 *
	 * @param timestamp a timestamp
	 * @return formated date
	 */
	public static String formatDate(long timestamp)
	{
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		return format.format(timestamp);
	}

	/**
	 * Formats date or time according the current timezone.
	 *
	 * @param timestamp a timestamp
	 * @return formated time
	 */
	public static String formatDateTime(long timestamp)
	{
		// Shows only the time for today's timestamps and only the date for any other day.
		if (isToday(timestamp)) return formatTime(timestamp);
		else return formatDate(timestamp);
	}

	/**
	 * Formats time.
	 *
	 * @param timestamp a timestamp
	 * @return formated time
	 */
	public static String formatTime(long timestamp)
	{
		// "a" adds the locale's AM/PM marker before the 12-hour hour hh.
		SimpleDateFormat format = new SimpleDateFormat("a hh:mm", Locale.getDefault());
		return format.format(timestamp);
	}

	/**
	 *  Formats detale time.
	 * @param timestamp a timestamp
	 * @return formated time
	 */
	public static String fromatDetailDateTime(long timestamp)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		return format.format(timestamp);
	}

	/**
	 * Returns true if both given times have the same date.
	 *
	 * @param time1 a time
	 * @param time2 the other time
	 * @return true if both times have the same date
	 */

	public static boolean hasSameDate(long time1, long time2)
	{
		// Two times match when they fall on the same calendar day in the device's default time
		// zone, not when they are within 24 hours of each other.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		return format.format(time1).equals(format.format(time2));
	}

	/**
	 * Returns true if the given time today.
	 *
	 * @param time a time
	 * @return true if the given time today
	 */
	public static boolean isToday(long time)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		return format.format(time).equals(format.format(System.currentTimeMillis()));
	}
}
