/*
 * Read-only record of a title, an id and three Int counts, with no superclass.
 */
package com.melrono.education.bean

data class ItembankSimulationBean(
    val detail_title: String,
    val id: Int,
    val right_number: Int,
    val score: Int,
    val total_number: Int
)
