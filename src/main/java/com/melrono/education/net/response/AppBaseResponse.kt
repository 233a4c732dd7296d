package com.melrono.education.net.response

import com.google.gson.JsonElement

/** 缺了 code 的回复 (不是这个信封) 保持 -7，按服务器数据异常处理 */
class AppBaseResponse(val code: Int = -7, val msg: String? = "服务器数据异常", val data: JsonElement? = null)
