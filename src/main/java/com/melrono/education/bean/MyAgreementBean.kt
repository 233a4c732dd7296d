/*
 * An agreement's title and content, Serializable so AgreementInfoActivity can take it as an extra.
 */
package com.melrono.education.bean

data class MyAgreementBean(
    val title: String,
    val content: String
) : BaseBean()
