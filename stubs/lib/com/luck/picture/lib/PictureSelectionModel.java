// Stand-in for PictureSelector 2.x PictureSelectionModel (library not reachable here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图参数。forResult 打开系统选图（可多选）；已选列表和上限留在静态字段里，供 obtainMultipleResult 拼出结果。
 */
public class PictureSelectionModel {
    static List<LocalMedia> sSelected = new ArrayList<>();
    static int sMaxSelectNum = 9;

    private final Activity mActivity;
    private int mMaxSelectNum = 9;
    private List<LocalMedia> mSelected = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        mSelected = selected;
        return this;
    }

    public void forResult(int requestCode) {
        sSelected = new ArrayList<>(mSelected);
        sMaxSelectNum = mMaxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** 用系统看图打开第 position 张 */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(medias.get(position).getPath()), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(intent);
    }
}
