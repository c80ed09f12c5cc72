/*
 * Collects a refund reason and up to nine pictures. Pictures are picked through the add-tile
 * callback with request code 188, and the picker result replaces mSelectList in the grid adapter;
 * tapping a tile previews that same list. The text watcher trims input beyond mMaxCount and
 * refreshes the counter through configCount and updateCount.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.ImageSelectGridAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RequestARefundActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.mlet_input)
    EditText mEtInput;
    @BindView(R.id.mlet_number)
    TextView mTvInputNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    private ImageSelectGridAdapter mAdapter;
    /**
     * Shared with the adapter and the previewer; it is replaced by a new list after each picker
     * result and handed to the adapter again.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_request_a_refund_layout;
    }

    @Override
    public void initView() {
        setTitle_back("申请退款");
        // Three-column grid for the picked pictures.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(mContext, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(9);
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(this).themeStyle(R.style.XUIPictureStyle).openExternalPreview(position, mSelectList));
        // Shows the starting counter, which reads 0/200 with the default field values.
        updateCount(0);
        mEtInput.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_true)
    public void onClick() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying request code 188, the code used in onAddPicClick,
        // replaces the selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the picker opens with it already selected.
        Utils.getPictureSelector(this).selectionMedia(mSelectList).forResult(188);
    }
    /**
     * Both flags start false and this class never sets them, so the weighted length and the
     * used/max counter are what apply.
     */
    private boolean mIsShowSurplusNumber;
    private boolean mIgnoreCnOrEn;
    private int mMaxCount = 200;

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int start = mEtInput.getSelectionStart();
            int end = mEtInput.getSelectionEnd();
            // The listener is removed while deleting so the edits do not re-enter
            // afterTextChanged; it is re-added after the cursor is restored.
            mEtInput.removeTextChangedListener(mTextWatcher);
            if (mIgnoreCnOrEn) {
                while (calculateLengthIgnoreCnOrEn(s.toString()) > mMaxCount) {
                    s.delete(start - 1, end);
                    start--;
                    end--;
                }
            } else {
                // Deletes the character before the cursor until the length fits, e.g. with 200 CJK
                // characters, one more typed at the end is removed again.
                while (calculateLength(s.toString()) > mMaxCount) {
                    s.delete(start - 1, end);
                    start--;
                    end--;
                }
            }
            mEtInput.setSelection(start);
            mEtInput.addTextChangedListener(mTextWatcher);
            configCount();
        }
    };

    /**
     * 返回字符串的长度
     * 中文算一个字符，英文算半个字符
     *
     * @param charSequence 要计算的字符串
     * @return 返回字符串的长度
     */
    private long calculateLength(CharSequence charSequence) {
        // Characters 1 to 126 count as half and all others as one, and the sum is rounded half up,
        // so abc counts 2 and ab plus one CJK character also counts 2.
        double len = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            int tmp = charSequence.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * 忽略中英文差异(无论中英文都算一个字符)
     * 返回字符串的长度
     *
     * @param charSequence 要计算的字符串
     * @return 返回字符串的长度
     */
    private int calculateLengthIgnoreCnOrEn(CharSequence charSequence) {
        return charSequence != null ? charSequence.length() : 0;
    }

    /**
     * 更新内容数量显示
     */
    private void configCount() {
        if (mIgnoreCnOrEn) {
            int count = calculateLengthIgnoreCnOrEn(mEtInput.getText().toString());
            updateCount(count);
        } else {
            // The cast cannot overflow, because the weighted length never exceeds the string's
            // char count.
            int count = (int) calculateLength(mEtInput.getText().toString());
            updateCount(count);
        }
    }

    /**
     * 更新内容数量显示
     *
     * @param currentCount 当前字符数量
     */
    private void updateCount(int currentCount) {
        // Shows either the remaining or the used count over mMaxCount, e.g. 150/200 remaining
        // versus 50/200 used for 50 counted characters.
        if (mIsShowSurplusNumber) {
            int surplusNumber = mMaxCount - currentCount;
            mTvInputNumber.setText(surplusNumber + "/" +mMaxCount);
        } else {
            mTvInputNumber.setText(currentCount + "/" +mMaxCount);
        }
    }
}
