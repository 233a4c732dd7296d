package com.melrono.education.bean

/** 笔记：created 为秒 */
data class MyNoteBean(
    val title: String,
    val content: String,
    val cm_time: String,
    val created: Long
) : BaseBean()
