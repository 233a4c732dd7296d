/*
 * The logged-in user. UserInfoManage stores it as JSON and reads the token from it.
 */
package com.melrono.education.bean

data class UserBean(
    val id: Int,
    val tel: String,
    val nickname: String,
    val token: String
)
