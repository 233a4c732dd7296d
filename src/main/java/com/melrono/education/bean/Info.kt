package com.melrono.education.bean

/** id 为课时 id，cid 为课程 id */
data class Info(
    val id: Int,
    val cid: Int,
    val title: String
) : BaseBean()
