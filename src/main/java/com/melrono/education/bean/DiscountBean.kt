package com.melrono.education.bean

/** 优惠卷 (request 40) */
data class DiscountBean(
    val title: String,
    val money: String,
    val end_time: String
)
