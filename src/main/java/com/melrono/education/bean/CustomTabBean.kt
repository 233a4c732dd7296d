/*
 * A tab entry whose title is returned as its tab title.
 */
package com.melrono.education.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class CustomTabBean(
    val title: String
) : CustomTabEntity {
    override fun getTabTitle(): String = title
}
