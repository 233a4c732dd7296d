/*
 * Read-only record extending BaseBean, mixing count types: right_number and total_number are Int,
 * while wrong_number is a String.
 */
package com.melrono.education.bean

data class ItembankRecordBean(
    val create_at: String,
    val detail_id: Int,
    val detail_title: String,
    val done_percent: String,
    val right_number: Int,
    val total_number: Int,
    val total_score: String,
    val wrong_number: String
):BaseBean()
