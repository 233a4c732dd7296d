/*
 * An event with a single int type; equal types give equal events.
 */
package com.melrono.education.bean

data class EventQuestionsBean(val type: Int)
