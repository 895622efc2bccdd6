/*
 * Small view helpers: forcing focus onto an EditText, switching a view between VISIBLE and GONE,
 * and inflating empty_layout with a given image and label. One variant also wires its go_home_btn
 * to open MainActivity.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.home.MainActivity;

public class ViewUtils {

    public static void etGetFocus(EditText editText) {

        editText.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus does not take effect while the device is
        // in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    //true 可见 ，false 不可见
    public static void setViewVisibility(View view, boolean isVisibility) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public static View getEmptyLayout(Context context, int imgRes, String lable) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the caller has
        // to attach the view itself.
        View emptyViews = LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false);
        ImageView imgView = emptyViews.findViewById(R.id.empty_img);
        TextView lableTv = emptyViews.findViewById(R.id.empty_tv);
        imgView.setImageResource(imgRes);
        lableTv.setText(lable);
        return emptyViews;
    }


    public static View getEmptyLayoutAndStaAct(Context context, int imgRes, String lable) {
        View emptyViews = LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false);
        ImageView imgView = emptyViews.findViewById(R.id.empty_img);
        TextView lableTv = emptyViews.findViewById(R.id.empty_tv);
        TextView however = emptyViews.findViewById(R.id.go_home_btn);
        imgView.setImageResource(imgRes);
        lableTv.setText(lable);
        however.setVisibility(View.VISIBLE);
        however.setOnClickListener(v -> {
            // The listener holds the passed Context for as long as the view lives.
            MainActivity.jumpMainActivity(context, 19);
        });
        return emptyViews;
    }
}
