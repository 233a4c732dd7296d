/*
 * A subject with a mutable check flag; CurriculumdDetailsBean holds a list of these.
 */
package com.melrono.education.bean

data class Subject(
    val id: Int,
    val title: String,
    var check: Boolean
) : BaseBean()
