/*
 * An option with a mutable check flag; getTabTitle returns its text, so it can serve as a tab.
 */
package com.melrono.education.bean

import com.flyco.tablayout.listener.CustomTabEntity

/** 通用选项/标签 */
data class CommonBean(
    val id: Int,
    val text: String,
    val icon: String,
    var check: Boolean
) : CustomTabEntity {
    override fun getTabTitle(): String = text
}
