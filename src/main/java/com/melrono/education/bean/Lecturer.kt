package com.melrono.education.bean

data class Lecturer(
    val id: Int,
    val title: String
) : BaseBean()
