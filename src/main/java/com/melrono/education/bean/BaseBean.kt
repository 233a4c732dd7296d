package com.melrono.education.bean

/** 可放进 Bundle/Intent 的 bean 基类 */
open class BaseBean : java.io.Serializable
