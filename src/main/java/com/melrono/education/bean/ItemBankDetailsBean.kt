/*
 * An item bank category id and title with its effective_at text.
 */
package com.melrono.education.bean

data class ItemBankDetailsBean(
    val cate: Int,
    val cate_title: String,
    val effective_at: String
)
