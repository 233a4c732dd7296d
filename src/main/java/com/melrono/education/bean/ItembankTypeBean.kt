/*
 * Read-only record extending BaseBean; created and updated are Long values, and sort is an Int.
 */
package com.melrono.education.bean

data class ItembankTypeBean(
    val created: Long,
    val id: Int,
    val sort: Int,
    val summary: String,
    val title: String,
    val updated: Long
):BaseBean()
