/*
 * Full-screen pager that shows the media items passed in through the launching intent, starting at
 * a chosen index, with a page counter and a back button. initView binds the views, initData builds
 * the adapter from the intent bundle, and initClick keeps the counter in step as pages change.
 */
package com.solterix.dinghuobao.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solterix.dinghuobao.R
import com.solterix.dinghuobao.adapter.PreviewAdapter
import com.solterix.dinghuobao.base.BaseActivity
import com.solterix.dinghuobao.bean.PreviewData

class PreviewAct:BaseActivity() {
    /**
     * Assigned in initView and used by both initData and initClick, so initView has to run first
     * or the lateinit access throws.
     */
    private lateinit var mViewPager:ViewPager
    protected var iv_back : ImageView? = null
    protected var tv_index: TextView? = null
    protected var previewDataList: List<PreviewData> ?= null
    /**
     * Zero-based index of the page on screen; the counter shows it plus one.
     */
    protected var position = 0
    override fun setLayout(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        mViewPager = findViewById(R.id.preview_view_pager)
        tv_index = findViewById<TextView>(R.id.tv_index)
        iv_back = findViewById(R.id.iv_back)
    }

    override fun initData() {
        intent?.also { it ->
            val bundle = it.getBundleExtra("bundle")
            previewDataList = bundle?.getParcelableArrayList<PreviewData>("previewDataList")
            // The bundle is forced non-null here, so an intent without a "bundle" extra throws; a
            // missing "position" falls back to 0.
            position = bundle!!.getInt("position", 0)
            // For position 2 in a list of five items the label is built from 3 and 5; a null list
            // passes null as the count.
            tv_index?.text =
                getString(R.string.picture_preview_image_num, position + 1, previewDataList?.size)
            mAdapter = PreviewAdapter(supportFragmentManager, previewDataList)
            mViewPager.adapter = mAdapter
            // Set after the adapter is attached so the pager has items to jump to.
            mViewPager.currentItem = position
        }
    }

    override fun initClick() {
        iv_back?.setOnClickListener {
            finish()
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Qualified because the callback parameter shadows the activity field of the same
                // name.
                this@PreviewAct.position = position
                tv_index?.text =
                    getString(R.string.picture_preview_image_num, this@PreviewAct.position + 1, previewDataList?.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private var mAdapter : PreviewAdapter?=null
}
