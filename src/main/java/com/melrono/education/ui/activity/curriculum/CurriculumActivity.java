/*
 * Hosts a new CurriculumFragment in R.id.FrameLayout of activity_curriculum_host under the tag
 * CurriculumFragment, below a title bar showing the course title. A fresh fragment instance is
 * made every time onCreate runs.
 */
package com.melrono.education.ui.activity.curriculum;

import android.os.Bundle;

import com.melrono.education.R;
import com.melrono.education.ui.fragment.CurriculumFragment;
import com.melrono.education.ui.view.title.CommonTitleBar;
import com.txf.ui_mvplibrary.ui.activity.BaseActivity;

/**
 * 课程列表页，内容为 CurriculumFragment
 */
public class CurriculumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonTitleBar) findViewById(R.id.CommonTitleBar)).setTitleText(getString(R.string.课程));
        showFragment(R.id.FrameLayout, new CurriculumFragment(), "CurriculumFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_host;
    }
}
