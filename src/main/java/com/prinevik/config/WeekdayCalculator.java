/*
 * Calendar helpers that count the days from 1 January 1800 to the first of a month and turn that
 * count into a weekday.
 */
package com.prinevik.config;

public class WeekdayCalculator {

	public int firstWeekday(int year, int month) {
		int days = dayOffsetSince1800(year, month);
		// 1 January 1800 was a Wednesday, so adding 3 makes Sunday 0; March 1800 starts 59 days in
		// and gives (59 + 3) % 7 = 6.
		return (days + 3) % 7;
	}

	public boolean isLeapYear(int year) {
		return year % 400 == 0 || year % 4 == 0 && year % 100 != 0;
	}

	public int dayOffsetSince1800(int year, int month) {
		int days = 0;
		for (int i = 1800; i < year; ++i)
			days += isLeapYear(i) ? 366 : 365;
		for (int i = 1; i < month; ++i)
			days += daysInMonth(year, i);
		return days;
	}

	public int daysInMonth(int year, int month) {
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
			return 31;
		else if (month == 4 || month == 6 || month == 9 || month == 11)
			return 30;
		else if (month == 2)
			return isLeapYear(year) ? 29 : 28;
		return 0;
	}
}
