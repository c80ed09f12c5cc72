/*
 * An update prompt whose tips text is set after construction and whose update button forwards to a
 * callback registered through a setter.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.solterix.dinghuobao.R;

/**
 * 应用内升级提示框
 */
public class UpdateCenterDialog extends Dialog {

    public interface OnClickRateDialog {
        void onClickUpdate();
    }

    /**
     * Read at click time, so the setter must be called before the user taps update.
     */
    private OnClickRateDialog onClickRateDialog;

    public UpdateCenterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog does not dismiss itself here; closing it is left to the callback or the user.
        findViewById(R.id.tv_update).setOnClickListener(v -> onClickRateDialog.onClickUpdate());
    }

    public void setTips(String tips) {
        ((TextView) findViewById(R.id.tv_tips)).setText(tips);
    }

    public void setOnClickRateDialog(OnClickRateDialog onClickRateDialog) {
        this.onClickRateDialog = onClickRateDialog;
    }
}
