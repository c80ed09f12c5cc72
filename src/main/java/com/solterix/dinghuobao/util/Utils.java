/*
 * Builds a preconfigured PictureSelector model for an activity.
 */
package com.solterix.dinghuobao.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.solterix.dinghuobao.R;

public class Utils {

    /**
     * 图片选择，最多 9 张
     */
    public static PictureSelectionModel getPictureSelector(Activity activity) {
        // Callers chain further options on the returned model and start it themselves.
        return PictureSelector.create(activity).themeStyle(R.style.XUIPictureStyle).maxSelectNum(9);
    }
}
