/*
 * Holds pattern strings for SimpleDateFormat used by the date helpers; the server patterns put the
 * month first and the readable ones put the day first.
 */
package com.valrolin.fieldcloudplus.utils

object DateConstant {
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val PAYMENTRDATE = "yyyy-MM-dd"
    const val DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"
    const val TIME_FORMAT = "HH:mm:ss"
    const val REDABLE_DATE = "dd-MM-yyyy"
    /**
     * Lowercase hh is the 12-hour clock, so it is paired with the a marker for AM or PM.
     */
    const val DATE_TIME_REDABLE = "dd/MM/yyyy hh:mm a"
    const val TIME_READABLE = "hh:mm a"
    const val SERVER_DATE_TIME = "MM/dd/yyyy HH:mm:ss"
    const val SERVER_DATE = "MM/dd/yyyy HH:mm:ss"
    const val REPORT_DATE = "yyyy/MM/dd"
    const val SERVER_TIME = "HH:mm:ss"
    const val REDABLE_YEAR = "yyyy"
    const val REDABLE_MONTH = "MMM yyyy"
    const val PAYMENT_DATE = "yyyy/MM/dd"
}
