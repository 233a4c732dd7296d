package com.melrono.education.bean

/** pos 从 1 开始 */
data class EventAnswerAnalysis(val pos: Int)
