/*
 * A two-button dialog built entirely in its constructor. The message and both button images come
 * from the caller. Cancel only closes the dialog; confirm runs the callback first and then closes
 * it.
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
 * 确认框：一条提示和两个图片按钮（取消 / 确定）
 */
public class ExitDialog extends Dialog {

    public interface OnClickListener {
        void click();
    }

    public ExitDialog(Context context, String msg, Drawable cancel, Drawable confirm, OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        ImageView ivCancel = findViewById(R.id.iv_cancel);
        ImageView ivConfirm = findViewById(R.id.iv_confirm);
        ivCancel.setImageDrawable(cancel);
        ivConfirm.setImageDrawable(confirm);
        ivCancel.setOnClickListener(v -> dismiss());
        ivConfirm.setOnClickListener(v -> {
            // Runs before dismiss, so the callback sees the dialog still showing.
            listener.click();
            dismiss();
        });
    }
}
