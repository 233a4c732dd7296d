package com.melrono.education.bean

/** 我的题库：头部标题 + 题库分页 */
data class MyItembankBean(
    val title: String,
    val question_bank_info: QuestionBankInfo
)
