/*
 * A consent dialog with decline and agree actions; each one calls its own callback and then
 * dismisses the dialog.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.solterix.dinghuobao.R;

/**
 * 首次启动的用户协议与隐私政策提示，只能点按钮关闭
 */
public class YSDialog extends Dialog {

    public interface OnClickListener {
        void clickCancel();

        void click();
    }

    public YSDialog(Context context, OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ys);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and outside taps are ignored, so every close goes through one of the two
        // callbacks.
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.clickCancel();
            dismiss();
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            listener.click();
            dismiss();
        });
    }
}
