package com.melrono.education.bean

data class MyAgreementBean(
    val id: Int,
    val title: String,
    val content: String,
    val created: Long
) : BaseBean()
