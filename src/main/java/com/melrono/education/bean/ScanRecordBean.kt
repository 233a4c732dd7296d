package com.melrono.education.bean

/** 听课记录：cid 课程 id，lid 课时 id，created 为秒 */
data class ScanRecordBean(
    val cid: Int,
    val lid: Int,
    val title: String,
    val lesson_title: String,
    val created: Long
)
