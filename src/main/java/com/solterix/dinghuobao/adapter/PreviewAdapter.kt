/*
 * Pager adapter that turns each preview item into a page fragment, choosing a video or image
 * fragment from its MIME type. It keeps its own copy of the list, so later adds or removes on the
 * caller's list do not reach the pager.
 */
package com.solterix.dinghuobao.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solterix.dinghuobao.bean.PreviewData
import com.solterix.dinghuobao.widget.picvideopreview.ImageFragment
import com.solterix.dinghuobao.widget.picvideopreview.VideoJzFragment

class PreviewAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * 媒体资源集合（图片、视频）
     */
    private val mPreviewDataPathList: MutableList<PreviewData> = ArrayList()


    /**
     * A null list leaves the copy empty, so getCount returns 0 and no page is built.
     */
    constructor(fragmentManager: FragmentManager, mList: List<PreviewData>?):this(fragmentManager){
        if (mList != null) {
            mPreviewDataPathList.addAll(mList)
        }
    }

    override fun getItem(position: Int): Fragment {
        val previewData = mPreviewDataPathList[position]
        // Video is tested first, so a type matching both checks opens as video; a type matching
        // neither, such as null, gets an empty Fragment.
        if (previewData.isVideo()) {
            return VideoJzFragment.newInstance(previewData)
        }
        return if (previewData.isImage()) {
            ImageFragment.newInstance(previewData)
        } else {
            Fragment()
        }
    }


    override fun getCount(): Int {
        return mPreviewDataPathList.size
    }

}
