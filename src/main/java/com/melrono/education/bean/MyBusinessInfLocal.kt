package com.melrono.education.bean

/** 本地缓存的视频：url、VideoDownLoadBean 的 json、文件路径、进度(0..100) */
data class MyBusinessInfLocal(
    val url: String,
    val json: String,
    val file: String,
    var progress: Int
) : BaseBean()
