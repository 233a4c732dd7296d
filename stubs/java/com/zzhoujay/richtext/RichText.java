// Small stand-in written for this project for RichText (com.zzhoujay.richtext), which isn't served under these packages.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * 用 android.text.Html 把 HTML 文本显示到 TextView（不加载图片）
 */
public class RichText {
    private final String text;

    private RichText(String text) {
        this.text = text;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String text) {
        return new RichText(text);
    }

    public RichText scaleType(int scaleType) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(text));
    }
}
