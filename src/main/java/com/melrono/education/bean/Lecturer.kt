/*
 * A lecturer with only a title. CurriculumdDetailsBean holds a list of these.
 */
package com.melrono.education.bean

data class Lecturer(
    val title: String
) : BaseBean()
