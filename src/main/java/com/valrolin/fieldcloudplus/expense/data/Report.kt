/*
 * Holds one expense report's fields; dates are kept as plain strings.
 */
package com.valrolin.fieldcloudplus.expense.data

data class Report(
    val id: Int,
    val title: String,
    val start_date: String,
    val end_date: String,
    val bussiness_purpose:String,
    val email: String,
    val status: String
)
