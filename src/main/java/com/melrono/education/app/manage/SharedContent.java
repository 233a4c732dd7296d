package com.melrono.education.app.manage;

import com.melrono.education.bean.HttpAnswerBean;

import java.util.ArrayList;

/**
 * 共享内容管理
 */
public class SharedContent {

    /**
     * 暂时保存数据源，答题时不能及时刷新的问题
     * 仅用于 item/fragment 传递数据源
     * */
    public static ArrayList<HttpAnswerBean> datas;
}
