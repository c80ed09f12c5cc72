/*
 * A dialog with one message and one image button; the button runs the callback and then dismisses.
 * The dialog stays cancelable, so the back key closes it without calling the listener.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solterix.dinghuobao.R;

/**
 * 提示框：一条提示和一个图片按钮
 */
public class TipsDialog extends Dialog {

    public interface OnClickListener {
        void click();
    }

    public TipsDialog(Context context, String msg, Drawable btn, OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        ImageView ivBtn = findViewById(R.id.iv_btn);
        ivBtn.setImageDrawable(btn);
        ivBtn.setOnClickListener(v -> {
            listener.click();
            dismiss();
        });
    }
}
