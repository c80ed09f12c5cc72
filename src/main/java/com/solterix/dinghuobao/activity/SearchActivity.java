/*
 * Lets the user type or pick a search term, keeps recent terms in preferences under "history" as a
 * comma-separated string, and opens SearchResultActivity with the term as "goodsName". Hot search
 * terms come from the server in initData and fill one labels view. Stored history fills the other
 * in onResume, so it is rebuilt each time the screen comes back from the results page. The IME
 * search action, the search button and taps on either label list all go through saveHistory, which
 * both records the term and starts the search.
 */
package com.solterix.dinghuobao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.HotSearchListBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SoftKeyboardUtil;
import com.solterix.dinghuobao.util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.llv_labels)
    LabelsView llvLabels;
    @BindView(R.id.llv_labels_)
    LabelsView llvHistoryLabels;
    @BindView(R.id.iv_del)
    ImageView ivDel;


    @Override
    public int setLayout() {
        return R.layout.activity_search_layout;
    }

    @Override
    public void initView() {
        // Returning false for other actions leaves them to the default editor handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                    saveHistory();
                    return true;
                }
                return false;
            }
        });

        // The text is set first because saveHistory reads the term from etSearch, not from the
        // label.
        llvLabels.setOnLabelClickListener((label, data, position) -> {
            etSearch.setText(label.getText().toString());
            saveHistory();
        });

        llvHistoryLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                etSearch.setText(label.getText().toString());
                saveHistory();
            }
        });
    }

    @Override
    public void initData() {
        hotSearch_list();
    }

    /**
     * Records the term in history, clears the input, then starts SearchResultActivity. Only a
     * non-empty term is stored, but the result screen is started in either case with the text read
     * at the start. The term is read before etSearch is cleared, so the bundle still carries it.
     */
    public void saveHistory() {
        String string = etSearch.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            String history = (String) SpUtils.get(mContext, "history", "");
            List list = Arrays.asList(history.split(","));
            // A known term is moved to the front, because prepending it and then removing
            // duplicates keeps only its first occurrence. Example: history "b,a," and term "a"
            // give "a,b,a,", which splits to [a,b,a] (split drops the trailing empty part), dedups
            // to [a,b] and is stored as "a,b,". A new term is simply prepended, so "c" gives
            // "c,a,b,".
            if (list.contains(string)) {
                String str = string + "," + history;
                Object[] strs = str.split(",");
                Object[] objects = removeDuplicates(strs);

                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < objects.length; i++) {
                    stringBuffer.append(objects[i]);
                    stringBuffer.append(",");
                }
                SpUtils.put(mContext, "history", stringBuffer.toString());
            } else {
                SpUtils.put(mContext, "history", string + "," + history);
            }
            etSearch.setText("");
        }

        Bundle bundle = new Bundle();
        bundle.putString("goodsName", string);
        IntentUtils.toClass(mContext, SearchResultActivity.class, bundle);
    }

    /**
     * Keeps the first occurrence of each element in its original order, comparing elements with
     * equals.
     */
    public Object[] removeDuplicates(Object[] array) {
        //创建一个集合。
        LinkedHashSet set = new LinkedHashSet();
        for (int i = 0; i < array.length; i++) {
            set.add(array[i]);//将元素添加到set集合（自动去除重复元素，保留首次出现的顺序）
        }
        return set.toArray();//将set集合转换为数组
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps each resume from appending the history again. When the stored
        // history is empty, the labels view is left as it was.
        stringList.clear();
        String history = (String) SpUtils.get(mContext, "history", "");
        if (!TextUtils.isEmpty(history)) {
            String[] str = history.split(",");
            for (int i = 0; i < str.length; i++) {
                stringList.add(str[i]);
            }
            llvHistoryLabels.setLabels(stringList);
        }

    }


    @OnClick({R.id.iv_back, R.id.iv_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                // Removes the stored history and the label views; stringList is rebuilt on the
                // next resume.
                SpUtils.remove(mContext, "history");
                llvHistoryLabels.removeAllViews();
                break;
            case R.id.tv_search:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                etSearch.setText(etSearch.getText().toString());
                saveHistory();
                break;
        }
    }

    /**
     * 热门搜索列表
     */
    List<String> list = new ArrayList<>();
    /**
     * list holds the hot terms from the server, and stringList the history terms shown in the
     * second labels view.
     */
    List<String> stringList = new ArrayList<>();

    /**
     * Appends each returned name to list and shows the whole list as labels. Errors are ignored,
     * so the hot labels stay as they were.
     */
    public void hotSearch_list() {
        HttpAction.getInstance().hotSearch_list()
                .subscribe(new BaseObserver<HotSearchListBean>() {
                    @Override
                    public void onSuccess(HotSearchListBean bean) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            list.add(bean.getData().get(i).getName());
                        }
                        llvLabels.setLabels(list);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }
}
