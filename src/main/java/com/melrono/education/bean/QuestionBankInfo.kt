/*
 * Holds one page of MyItembankDataBean entries; unlike PlayerListBean, it does not extend
 * BaseBean.
 */
package com.melrono.education.bean

data class QuestionBankInfo(
    val current_page: Int,
    val data: List<MyItembankDataBean>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
