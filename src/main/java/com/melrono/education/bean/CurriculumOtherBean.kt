package com.melrono.education.bean

data class CurriculumOtherBean(
    val id: Int,
    val title: String,
    val img: String
) : BaseBean()
