/*
 * A test paper's title, chapter_type and QuestionInfo list.
 */
package com.melrono.education.bean

data class TestpaperDetailsBean(
    val detail_title: String,
    val chapter_type: Int,
    val question_info: List<QuestionInfo>
)
