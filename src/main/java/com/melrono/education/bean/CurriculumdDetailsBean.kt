package com.melrono.education.bean

/** 课程详情：当前课时信息、讲师、科目和视频目录 */
data class CurriculumdDetailsBean(
    var info: Info,
    var lecturer: List<Lecturer>,
    var list: PlayerListBean,
    val subject: List<Subject>
) : BaseBean()
