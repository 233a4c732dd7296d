package com.melrono.education.bean

/** 提问：reply 为空表示未答复；created 为秒 */
data class MyQuestionBean(
    val title: String,
    val content: String,
    val reply: String,
    val images: List<String>,
    val created: Long
) : BaseBean()
