package com.melrono.education.net.response

import com.google.gson.JsonElement

class AppBaseResponse(val code: Int, val msg: String?, val data: JsonElement?)
