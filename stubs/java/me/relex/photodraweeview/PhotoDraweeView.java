// Small stand-in written for this project for PhotoDraweeView (me.relex.photodraweeview), which isn't served under these packages.
package me.relex.photodraweeview;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
    }

    /** 按图片宽高设置比例 */
    public void update(int width, int height) {
        if (width > 0 && height > 0) setAspectRatio((float) width / height);
    }
}
