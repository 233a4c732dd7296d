package com.melrono.education.bean

/** 试题：q_type 1 单选 2 多选 3 简答；q_answer 为选项字母(如 "AB")或简答答案 */
data class QuestionInfo(
    val id: Int,
    val q_type: Int,
    val q_title: String,
    val options: List<String>,
    val q_answer: String,
    val q_analysis: String,
    val q_score: Int,
    val q_origin: String,
    var isShow: Int,
    var is_collection: Int
) : BaseBean()
