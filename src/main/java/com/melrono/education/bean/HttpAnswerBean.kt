package com.melrono.education.bean

/** 一道题的作答：id 为题目 id，is_right "1" 对 "0" 错 */
data class HttpAnswerBean(
    val id: String,
    var answer: String,
    var is_right: String,
    val q_score: Int
) : BaseBean()
