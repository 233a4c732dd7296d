/*
 * One page of notes, with current_page and last_page for paging.
 */
package com.melrono.education.bean

data class MyNotePageBean(
    val current_page: Int,
    val data: List<MyNoteBean>,
    val last_page: Int
)
