/*
 * Carries only an id. As a BaseBean it is Serializable.
 */
package com.melrono.education.bean

data class CurriculumOtherBean(
    val id: Int
) : BaseBean()
