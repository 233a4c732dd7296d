/*
 * One item bank entry with its id, title and effective_at text; it is not Serializable.
 */
package com.melrono.education.bean

data class MyItembankDataBean(
    val id: Int,
    val title: String,
    val effective_at: String
)
