/*
 * An event with one int type. AskActivity posts type 0.
 */
package com.melrono.education.bean

data class EventPlayerBean(val type: Int)
