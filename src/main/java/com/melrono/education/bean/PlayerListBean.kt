/*
 * Holds one page of PlayerBean videos, with page position, page size and total count.
 */
package com.melrono.education.bean

data class PlayerListBean(
    val current_page: Int,
    val data: List<PlayerBean>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) : BaseBean()
