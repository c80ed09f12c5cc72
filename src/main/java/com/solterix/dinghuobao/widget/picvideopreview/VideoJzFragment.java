/*
 * Shows one preview video in a JzvdStd player, with its data read from the fragment arguments the
 * same way as the image page.
 */
package com.solterix.dinghuobao.widget.picvideopreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.PreviewData;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 预览页的视频（饺子播放器）
 */
public class VideoJzFragment extends Fragment {

    public static VideoJzFragment newInstance(PreviewData data) {
        VideoJzFragment fragment = new VideoJzFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_video, container, false);
        PreviewData data = getArguments().getParcelable("data");
        JzvdStd jzvd = view.findViewById(R.id.jz_video);
        // Only sets the source and an empty title; nothing here starts playback.
        jzvd.setUp(data.getFilePath(), "");
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every player, not just this one, whenever this page
        // pauses.
        Jzvd.releaseAllVideos();
    }
}
