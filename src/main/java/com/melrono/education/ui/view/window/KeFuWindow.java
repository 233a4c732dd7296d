/*
 * Focusable full-width popup showing a phone number. setData stores the number and displays it,
 * and the call button opens the dialer with it, then closes the popup. showPopupWindow centres the
 * popup on the activity's decor view, so the context must be an Activity.
 */
package com.melrono.education.ui.view.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrono.education.R;

/**
 * 客服电话弹窗：显示号码，拨打 (ACTION_DIAL)
 */
public class KeFuWindow extends PopupWindow {
    Context context;
    TextView phoneTV;
    String phone;

    public KeFuWindow(Context context) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.window_kefu, null), -1, -2, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        phoneTV = getContentView().findViewById(R.id.phoneTV);
        getContentView().findViewById(R.id.callTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the button is tapped, so setData has to run first.
                // ACTION_DIAL only fills in the dialer and places no call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                dismiss();
            }
        });
    }

    public void setData(String phone) {
        this.phone = phone;
        phoneTV.setText(phone);
    }

    public void showPopupWindow() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
