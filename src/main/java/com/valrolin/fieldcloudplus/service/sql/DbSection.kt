package com.valrolin.fieldcloudplus.service.sql

/**
 * One section of a flexible form; a null id stands for the single "General" section of a form
 * without stored sections.
 */
data class DbSection(val id: String?, val name: String)
