package com.melrono.education.bean

/** 我的题库：头部统计 + 题库分页 */
data class MyItembankBean(
    val title: String,
    val done_number: Int,
    val right_percent: String,
    val question_bank_info: QuestionBankInfo
)
