package com.melrono.education.bean

data class MyNotePageBean(
    val current_page: Int,
    val data: List<MyNoteBean>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
