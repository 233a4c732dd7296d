package com.melrono.education.bean

/**
 * 视频实体类
 */
data class PlayerBean(
    val FileId: String,
    val cid: Int,
    val created: Long,
    val duration: Int,
    val id: Int,
    val is_new: Int,
    val is_pay: Int,
    val lecturer: String,
    val lid: Int,
    val link: String,
    val sort: Int,
    val status: Int,
    val title: String,
    val title_en: String,
    val updated: Long
) : BaseBean()
