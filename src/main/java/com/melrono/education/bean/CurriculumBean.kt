package com.melrono.education.bean

/** 课程列表项 */
data class CurriculumBean(
    val id: Int,
    val title: String,
    val summary: String
) : BaseBean()
