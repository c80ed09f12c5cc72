/*
 * A borderless dialog that shows a QR image loaded from a URL and a hotline text.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solterix.dinghuobao.R;

/**
 * 联系客服：二维码和客服电话
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because the framework rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Fills views the constructor already inflated and returns this, so callers can chain show();
     * the default drawable shows while loading and on error.
     */
    public CommonDialog setTv(String qrCodeUrl, String hotline) {
        Glide.with(getContext())
                .load(qrCodeUrl)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into((ImageView) findViewById(R.id.iv_qr));
        ((TextView) findViewById(R.id.tv_hotline)).setText(hotline);
        return this;
    }
}
