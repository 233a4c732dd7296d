package com.melrono.education.bean

/** sort 为最新版本号(versionCode) */
data class VersionBean(
    val link: String,
    val sort: Int
)
