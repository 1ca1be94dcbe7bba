/*
 * Converts between Date, Calendar and pattern strings with SimpleDateFormat in the default locale,
 * and measures elapsed time. Parsing goes through toDate and formatting through Date.toString, so
 * most helpers only pick a pattern from DateConstant.
 */
package com.valrolin.fieldcloudplus.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getCurrentDateTimeInString(): String {
    val date = Calendar.getInstance().time
    return date.toString("yyyy-MM-dd HH:mm:ss")
}

fun getCurrentDateTime(): Date {
    return Calendar.getInstance().time
}

/**
 * Subtracts in Long milliseconds so large second counts cannot overflow Int; the default gives the
 * time two minutes ago.
 */
fun getTimeBefore(seconds: Int = 120): String {
    val date = Calendar.getInstance().timeInMillis - seconds * 1000L
    return Date(date).toString("yyyy-MM-dd HH:mm:ss")
}

/**
 * Throws ParseException when the text does not match the pattern, and builds a new formatter on
 * every call.
 */
fun String.toDate(format: String = "MM/dd/yyyy HH:mm:ss"): Date {
    return SimpleDateFormat(format, Locale.getDefault()).parse(this)
}

fun String.getTimeOnly():String{
    val serverDate=this.toDate(DateConstant.SERVER_DATE_TIME)
    return serverDate.toString(DateConstant.TIME_READABLE)
}

fun String.getDate():String{
    val serverDate=this.toDate(DateConstant.SERVER_DATE_TIME)
    return serverDate.toString(DateConstant.DATE_FORMAT)
}

/**
 * The input must already be in the default month-first server pattern.
 */
fun String.getInFormat(format: String): String {
    return this.toDate().toString(format)
}

fun Date.toString(format: String = "yyyy-MM-dd HH:mm:ss", locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

fun Date.string(format: String = DateConstant.DATE_TIME_FORMAT, locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

fun Date.inRequestFormat(): String {
    return this.toString(DateConstant.SERVER_DATE_TIME)
}

/**
 * Works from the current clock, not the receiver: one day ahead at 06:00:00, keeping the current
 * milliseconds.
 */
fun Date.tomorrow6AM() : Date {
    val calendar= Calendar.getInstance().apply {
        time=Date()
        add(Calendar.DATE,1)
        set(Calendar.HOUR_OF_DAY, 6)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    return calendar.time
}

fun Calendar.inRequestFormat(): String {
    return time.toString(DateConstant.SERVER_DATE_TIME)
}

/**
 * Takes the receiver minus the argument, and integer division drops partial seconds.
 */
fun Date.diffInSeconds(date: Date): Long {
    val diffInMilliSec = this.time - date.time
    return diffInMilliSec / (1000)
}

/**
 * Takes the argument minus the receiver and reports only the largest unit: 3,723,000 ms gives "1
 * hr 2 " with a trailing space.
 */
fun Date.diffInReadbleFormat(date: Date): String {
    val millies = date.time - this.time
    val seconds = (millies / 1000) % 60
    val minutes = ((millies / (1000 * 60)) % 60)
    val hours = ((millies / (1000 * 60 * 60)) % 24)
    val days = (millies / (1000 * 60 * 60 * 24))
    return when {
        days > 0 -> "$days day"
        hours >= 1 -> "$hours hr ${if(minutes!=0L)minutes else ""} "
        minutes >= 1 -> "$minutes min"
        else -> "$seconds sec"
    }
}

/**
 * Returns only the minutes within the hour, so 125 minutes apart gives 5.
 */
fun Date.diffInMinitues(date: Date):Long{
    val diffInMilliSec = date.time - this.time
    return (diffInMilliSec/ (1000 * 60) % 60)
}

/**
 * If the string fails the day-first pattern, it compares with the current time instead.
 */
fun Date.diffInSeconds(date: String): Long {
    val dateFormat = SimpleDateFormat(DateConstant.DATE_TIME_FORMAT, Locale.getDefault())
    return try {
        val serverTime = dateFormat.parse(date)
        this.diffInSeconds(serverTime!!)
    } catch (e: ParseException) {
        val serverTime = Calendar.getInstance().time
        this.diffInSeconds(serverTime)
    }
}

fun Calendar.format(sdf: String): String{
    return time.toString(sdf)
}

fun Calendar.getDateString(df: String = "MM/dd/yyyy"):String{
    return format(df)
}

fun Calendar.getTimeString():String{
    return format("HH:mm:ss")
}
