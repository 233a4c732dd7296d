/*
 * Shows a full-screen, zoomable gallery of image URLs passed in through the intent. A caller
 * builds the intent with getIntent, giving the tapped URL and the whole list. onCreate reads both
 * back, finds the tapped URL's position and opens the pager there. Each page is a PhotoDraweeView
 * that Fresco loads, and once the final image arrives the view is given the image's size.
 */
package com.melrono.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.melrono.education.R;
import com.txf.ui_mvplibrary.ui.activity.BaseMvpActivity;
import com.txf.ui_mvplibrary.ui.view.banner.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class ImgActivity extends BaseMvpActivity {

    ViewPager mViewPager;

    public static Intent getIntent(Context context, String imgUrl, List<String> imgBeans) {
        // A plain List is first copied into an ArrayList, since that is the serializable type the
        // extra is stored as and later read back as.
        return getIntent(context, imgUrl, changeBean(imgBeans));
    }

    private static ArrayList<String> changeBean(List<String> beans) {
        ArrayList<String> imgs = new ArrayList<>();
        for (String bean : beans) {
            imgs.add(bean);
        }
        return imgs;
    }

    public static Intent getIntent(Context context, String imgUrl, ArrayList<String> imgBeans) {
        Intent intent = new Intent(context, ImgActivity.class);
        // The keys data1 and data2 must match the ones initData reads.
        intent.putExtra("data1", imgUrl);
        intent.putExtra("data2", imgBeans);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTransparent();
        initView();
        // initData has to run before initViewPager, which uses the list and the start position
        // that initData fills in.
        initData();
        initViewPager();
    }

    BasePagerAdapter<String> mAdapter;

    private void initViewPager() {
        mViewPager.setAdapter(mAdapter = new BasePagerAdapter<String>() {
            @Override
            protected View getItemView(int position, View convertView, ViewGroup parent) {
                PhotoDraweeView mPhotoDraweeView;
                // The adapter may hand back an earlier view; it is reused and only its controller
                // is replaced.
                if (convertView == null) {
                    mPhotoDraweeView = new PhotoDraweeView(parent.getContext());
                    mPhotoDraweeView.setAdjustViewBounds(true);
                } else {
                    mPhotoDraweeView = (PhotoDraweeView) convertView;
                }
                String item = getData().get(position);

                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(item);
                controller.setAutoPlayAnimations(true);
                // Passing the old controller lets Fresco reuse it for a recycled view instead of
                // always starting from nothing.
                controller.setOldController(mPhotoDraweeView.getController());
                final PhotoDraweeView photoDraweeView = mPhotoDraweeView;
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo == null || photoDraweeView == null) {
                            return;
                        }
                        // Passes the loaded image's width and height to the zoom view so it can
                        // scale the picture to them.
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                mPhotoDraweeView.setController(controller.build());
                return mPhotoDraweeView;
            }
        });
        mAdapter.setData(mImgBeans);
        mViewPager.setCurrentItem(defPos);
    }

    private void initView() {
        mViewPager = findViewById(R.id.ViewPager);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    ArrayList<String> mImgBeans;
    String imgBean;
    int defPos;

    public void initData() {
        imgBean = getIntent().getStringExtra("data1");
        mImgBeans = (ArrayList<String>) getIntent().getSerializableExtra("data2");
        if (mImgBeans == null) {
            return;
        }
        // Every match overwrites defPos, so the last one wins. For [a, b, a] with a tapped, defPos
        // is 2; with no match it stays 0.
        for (int i = 0; i < mImgBeans.size(); i++) {
            if (mImgBeans.get(i).equals(imgBean)) {
                defPos = i;
            }
        }
    }

}
