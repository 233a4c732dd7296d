/*
 * A row wrapper. Because isCheck is declared in the body, equals and copy ignore it.
 */
package com.melrono.education.bean

/** 列表行：数据 + 行类型 */
data class CommonItem(
    val data: Any?,
    val itemType: Int
) {
    var isCheck = false
}
