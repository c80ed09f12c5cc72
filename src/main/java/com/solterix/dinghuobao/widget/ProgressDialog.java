/*
 * Shows a progress bar with a percentage label; both setters update the bar directly and then
 * queue a label refresh.
 */
package com.solterix.dinghuobao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solterix.dinghuobao.R;

/**
 * 下载进度框。setMaxProgress 在下载线程调用：文字只在主线程改（post）
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar pb;
    private final TextView tvPercent;

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pb = findViewById(R.id.pb);
        tvPercent = findViewById(R.id.tv_percent);
    }

    public void setMaxProgress(int max) {
        pb.setMax(max);
        showPercent();
    }

    public void setProgress(int progress) {
        pb.setProgress(progress);
        showPercent();
    }

    private void showPercent() {
        // Posted to the label's main-thread queue; the bar is read when the task runs, so the text
        // shows the latest values.
        tvPercent.post(() -> {
            int max = pb.getMax();
            // Long math keeps large byte counts from overflowing int: progress 512 of max 2048
            // gives 51200 / 2048 = 25%; max 0 shows 0%.
            tvPercent.setText((max > 0 ? pb.getProgress() * 100L / max : 0) + "%");
        });
    }
}
