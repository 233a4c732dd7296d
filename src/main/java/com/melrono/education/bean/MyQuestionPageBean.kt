/*
 * One page of questions, with current_page and last_page for paging.
 */
package com.melrono.education.bean

data class MyQuestionPageBean(
    val current_page: Int,
    val data: List<MyQuestionBean>,
    val last_page: Int
)
