/*
 * Shared static constants on top of UIConstant, read across the app: string keys for passing
 * values between screens and for a voice-saving setting, integer view-type codes for list items,
 * an image server root with one image path built from it, and integer codes that tag click and
 * player-gesture actions. Nothing here is computed at run time; ROOT_ZHANG is a compile-time
 * concatenation.
 */
package com.melrono.education.app;

import com.txf.ui_mvplibrary.app.UIConstant;

public class Constant extends UIConstant {

    /*传递字段*/
    public static final String KEY_LOG_IN_USERNAME = "USER_NAME";
    /*传递字段*/
    public static final String KEY_LOG_IN_PARAM = "USER_DATA";

    /**
     * 是否保存录音变量
     */
    public static final String KEY_IS_SAVE_VOICE = "IS_SAVE_VOICE";

    /*条目类型*/
    public static final int TYPE_ITEM_1 = 1;
    /**
     * The item type codes run as consecutive integers from 1 up to 11.
     */
    public static final int TYPE_ITEM_2 = 2;
    public static final int TYPE_ITEM_3 = 3;
    public static final int TYPE_ITEM_4 = 4;
    public static final int TYPE_ITEM_5 = 5;
    public static final int TYPE_ITEM_6 = 6;
    public static final int TYPE_ITEM_7 = 7;
    public static final int TYPE_ITEM_8 = 8;
    public static final int TYPE_ITEM_9 = 9;
    public static final int TYPE_ITEM_10 = 10;
    public static final int TYPE_ITEM_11 = 11;

    /**
     * Set at 1000, far outside the 1 to 11 item range, so it cannot clash with any item type code.
     */
    public static final int TYPE_NULL = 1000;
    /*图片服务器地址*/
    public static final String ROOT_URI = "http://203.0.113.10/";
    /**
     * Built by appending a file name to ROOT_URI, so editing ROOT_URI also moves this image path.
     */
    public static final String ROOT_ZHANG = ROOT_URI + "zhang.png";


    //点击事件类型
    public static final int ACTION_MAIN_NAVIGATION_TAB1 = 13;//点击主页导航连接-tab1
    public static final int ACTION_MAIN_NAVIGATION_TAB2 = 14;//点击主页导航连接-tab2
    public static final int ACTION_MAIN_NAVIGATION_TAB3 = 15;//点击主页导航连接-tab3
    public static final int ACTION_MAIN_NAVIGATION_TAB4 = 16;//点击主页导航连接-tab4
    public static final int ACTION_MAIN_NAVIGATION_TAB5 = 17;//点击主页导航连接-tab5

    /**
     * The banner code 12 sits just below the navigation tab codes, which run from 13 to 17.
     */
    public static final int ACTION_BANNER = 12;//点击轮播图连接


    /**
     * The gesture codes run from 17 to 22, one for each gesture listed in its trailing comment.
     */
    public static final int ACTION_PLAYER_GESTURE_1=17;//手势-关闭
    public static final int ACTION_PLAYER_GESTURE_2=18;//手势-调节音量
    public static final int ACTION_PLAYER_GESTURE_3=19;//手势-调节亮度
    public static final int ACTION_PLAYER_GESTURE_4=20;//手势-快进
    public static final int ACTION_PLAYER_GESTURE_5=21;//手势-播放/暂停
    public static final int ACTION_PLAYER_GESTURE_6=22;//手势-快退
}
