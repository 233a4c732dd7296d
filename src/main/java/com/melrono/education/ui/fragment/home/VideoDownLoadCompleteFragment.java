/*
 * Same download list, but complete() returns true, so it shows only finished files and rows open
 * the player.
 */
package com.melrono.education.ui.fragment.home;

/**
 * 已下载的视频；点一行用本地播放页播放
 */
public class VideoDownLoadCompleteFragment extends VideoDownLoadIngFragment {

    @Override
    protected boolean complete() {
        return true;
    }
}
