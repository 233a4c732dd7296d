/*
 * Holds three read-only strings; the data class derives equality and copy from them.
 */
package com.melrono.education.bean

data class ItembankErrorLogBean(
    val lnzt_number: String,
    val mnst_number: String,
    val zjtk_number: String
)
