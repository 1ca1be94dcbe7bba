/*
 * Converts between Date objects and the fixed patterns yyyy-MM-dd HH:mm:ss and yyyy-MM-dd, and
 * turns day distances from today into short status labels. Most day counts rest on currentDate,
 * which gives today's local midnight; compareToday parses a date string and rounds its distance
 * from that midnight, and the due, late, upcoming and completed label methods map that count to
 * text. Every parsing method throws ParseException on text that does not match its pattern.
 */
package com.valrolin.fieldcloudplus.others.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    /**
     * Builds a new SimpleDateFormat per call, so no formatter instance is shared between calls or
     * threads.
     */
    private static String getByFormat(String format, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        return getByFormat("yyyy-MM-dd HH:mm:ss", date);
    }



    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return getByFormat("yyyy-MM-dd", c.getTime());
    }

    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return getByFormat("HH:mm:ss", c.getTime());
    }

    /**
     * Reads 24-hour text and writes a 12-hour form with an AM/PM marker from the default locale,
     * so an input time of 13:05 comes out as 01:05 PM.
     */
    public static String getNormalDatetime(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = sdf.parse(time);
        return getByFormat("dd-MM-yyyy hh:mm a", date);
    }

    public static String getNormalDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date1 = sdf.parse(date);
        return getByFormat("dd-MM-yyyy", date1);
    }

    public static Date fromDateTime(String dateTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.parse(dateTime);
    }

    public static Date fromDate(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.parse(date);
    }

    /**
     * Formats now as yyyy-MM-dd and parses it back, which drops the time of day and leaves local
     * midnight; if that parse fails, the current instant with its time is returned instead.
     */
    public static Date currentDate() {
        Date newDate;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String datetime = formatter.format(new Date().getTime());
            newDate = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            newDate = new Date();
        }
        return newDate;
    }

    /**
     * Integer division truncates toward zero, so a date 36 hours ahead of today's midnight gives 1
     * and one 36 hours behind gives -1.
     */
    public static int daysbetween(Date firstdate) {

        int differ = (int) ((firstdate.getTime() - currentDate().getTime()) / (1000 * 60 * 60 * 24));
        return differ;
    }

    public static String monthNameFromDate(String strdate) throws ParseException {
        String monthName = null;

        // Both formatters use Locale.ENGLISH, so the parse and the abbreviated month name, such as
        // Jan, do not depend on the device language.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(strdate);

        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
        monthName = monthDateFormat.format(date);

        return monthName;
    }

    public static String monthNameFromDateTime(String strdate) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(strdate);
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
        return monthDateFormat.format(date);
    }

    public static String monthYearFromDate(String strdate) throws ParseException {
        String monthName = null;
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(strdate);
        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        monthName = monthDateFormat.format(date);
        return monthName;
    }

    /**
     * Takes characters 8 and 9, the day of month in a yyyy-MM-dd string; a string shorter than 10
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String dateNumberFromDate(String strdate) {
        String date = strdate.substring(8, 10);
        return date;
    }

    public static  int  compareToday(String oldtime) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date oldDate = formatter.parse(oldtime);

        // Dividing by a double and rounding keeps whole-day counts right across a daylight-saving
        // change: a 23-hour gap gives 0.958, which rounds to 1 instead of truncating to 0.
        int differ = (int) Math.round((oldDate.getTime() - currentDate().getTime()) / (1000d * 60 * 60*24));
        return differ;

    }

    public static  int  compareTodayWithTime(String oldtime) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date oldDate = formatter.parse(oldtime);

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        // Reduces the timestamp to its date so the time of day cannot shift the count computed by
        // compareToday.
        String modified = formatter1.format(oldDate);
        return compareToday(modified);
    }

    public static int daysbetween(Date firstdate, Date seconddate) {

        int differ = (int) ((firstdate.getTime() - seconddate.getTime()) / (1000 * 60 * 60 * 24));
        return differ;
    }

    public static String getDueDateString(String date) throws ParseException {
        String due_date = "";
        int diff = compareToday(date);
        // Counts of 0 and 1 get fixed labels and negatives become lateness, so -1 gives Due
        // Yesterday and -3 gives 3 Days late, while larger positives get a countdown.
        if (diff == 0)
            due_date = "Due Today";
        else if (diff == 1)
            due_date = "Due Tomorrow";
        else if (diff < 0) {
            int tempDays = diff * -1;
            if (tempDays == 1)
                due_date = "Due Yesterday";
            else
                due_date = tempDays+" Days late";


        } else
            due_date = "Due in " + diff + " Days";

        return due_date;
    }

    public static String getLateDateString(String date) throws ParseException {
        String late_date = "";
        int diff = compareToday(date);
        // Negated so a date two days past gives 2 and the label 2 Days late.
        diff = diff * -1;

        if (diff == 0)
            late_date = "Due Today";
        else if (diff == 1)
            late_date = "1 Day late";
        else
            late_date = diff + " Days late";

        return late_date;
    }

    public static String getUpcomingDateString(String date) throws ParseException {
        String upcoming_date = "";
        int diff = compareToday(date);
        // Only a count of exactly 1 gets the tomorrow label; 0 falls through to the last branch
        // and reads Starting in 0 Days.
        if (diff == 1)
            upcoming_date = "Starting Tommorrow";
        else if (diff < 0) {
            if (diff == -1)
                upcoming_date = "Due Yesterday";
            else
                upcoming_date = (diff * -1) + " Days late";


        } else
            upcoming_date = "Starting in " + diff + " Days";

        return upcoming_date;
    }

    public static String getCompletedDateString(String date) throws ParseException {
        String completed_date = "";
        int diff = compareTodayWithTime(date);
        // Negated so a completion two calendar days back gives 2, while one earlier today gives 0.
        diff = diff * -1;
        if (diff == 0)
            completed_date = "Completed Today";
        else if (diff == 1)
            completed_date = "Completed Yesterday";
        else
            completed_date = "Completed " + diff + " Days ago";


        return completed_date;
    }


}
