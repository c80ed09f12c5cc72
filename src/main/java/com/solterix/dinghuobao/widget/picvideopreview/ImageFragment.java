/*
 * Shows one preview image. The data travels in the fragment arguments, so a recreated fragment
 * rebuilds the same image.
 */
package com.solterix.dinghuobao.widget.picvideopreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.PreviewData;

/**
 * 预览页的一张图片
 */
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(PreviewData data) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be an ImageView, since the inflated view is cast and
        // returned directly.
        ImageView iv = (ImageView) inflater.inflate(R.layout.fragment_preview_image, container, false);
        PreviewData data = getArguments().getParcelable("data");
        // fitCenter scales the whole image inside the view, keeping its aspect ratio without
        // cropping.
        Glide.with(this).load(data.getFilePath()).fitCenter().into(iv);
        return iv;
    }
}
