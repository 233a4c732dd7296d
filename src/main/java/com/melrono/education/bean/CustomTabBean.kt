package com.melrono.education.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class CustomTabBean(
    val title: String
) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = 0
    override fun getTabUnselectedIcon(): Int = 0
}
