package com.melrono.education.bean

/** 缓存视频的附加信息(存为 json) */
data class VideoDownLoadBean(
    val img: String,
    val course_title: String,
    val title: String,
    val path: String,
    val size: Long
)
