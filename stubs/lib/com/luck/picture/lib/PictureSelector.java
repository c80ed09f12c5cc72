// Stand-in for PictureSelector 2.x PictureSelector (library not reachable here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口：create(activity).themeStyle(...) 得到选择参数；选图结果用 obtainMultipleResult 取出。
 */
public class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** 主题样式不用（系统选图界面） */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(mActivity);
    }

    /** 之前已选的图加上这次选回来的 uri，最多 maxSelectNum 张 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(PictureSelectionModel.sSelected);
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(new LocalMedia(clip.getItemAt(i).getUri().toString()));
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(data.getData().toString()));
        }
        while (result.size() > PictureSelectionModel.sMaxSelectNum) {
            result.remove(result.size() - 1);
        }
        return result;
    }
}
