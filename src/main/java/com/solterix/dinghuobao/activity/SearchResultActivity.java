/*
 * Shows paged search results for a goods name, starting with the one passed in as "goodsName" and
 * then whatever the user enters again. initData reads the consumer id and the name once and
 * requests page 1. A new search from the keyboard or the search view, pull-to-refresh and
 * load-more all set pageNum (and, for new searches, goodsName) before calling goods_goodsList. Its
 * callback replaces the list for page 1, appends rows otherwise and toggles the empty-results
 * view. HomeRefresh events on the EventBus keep the shown cart counts in step.
 */
package com.solterix.dinghuobao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.SearchResultAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.GoodsGoodsListBean;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SoftKeyboardUtil;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    TextView ivSearch;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_search_empty)
    LinearLayout llSearchEmpty;

    private SearchResultAdapter adapter;
    private String goodsName;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set once in initData from preferences; -1 when no id is stored, and sent as is.
     */
    private int consumerId = -1;

    @Override
    public int setLayout() {
        return R.layout.activity_search_result_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlv.setLayoutManager(linearLayoutManager);

        rlv.setAdapter(adapter = new SearchResultAdapter());

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search resets pageNum to 1, so the response replaces the current rows
                // instead of being appended.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(SearchResultActivity.this);
                    goodsName = etSearch.getText().toString();
                    pageNum = 1;
                    goods_goodsList();
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsGoodsListBean.Rows data = (GoodsGoodsListBean.Rows) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", data.getGoodsId());
            IntentUtils.toClass(mContext, ProductDetailsActivity.class, bundle);
        });

        srl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            goods_goodsList();
        });

        srl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            goods_goodsList();
        });
    }

    @Override
    public void initData() {
        // initData must run before the first request so that consumerId and goodsName are set. A
        // missing extra leaves goodsName null.
        consumerId = (int) SpUtils.get(mContext, "consumerId", -1);
        goodsName = getIntent().getStringExtra("goodsName");
        etSearch.setText(goodsName);
        goods_goodsList();

    }

    /**
     * Updates the cart count of any listed row with the same goods id and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeRefresh homeRefresh) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getGoodsId() == homeRefresh.getGoodsId()) {
                adapter.getData().get(i).setCarNum(homeRefresh.getNum());
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is guarded against repeated resumes and stays in place until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 按商品名分页搜索商品列表
     */
    public void goods_goodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("consumerId", "" + consumerId);
        // goodsName is sent as it stands, without trimming.
        map.put("goodsName", goodsName);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        HttpAction.getInstance().goods_goodsList(map)
                .subscribe(new BaseObserver<GoodsGoodsListBean>() {
                    @Override
                    public void onSuccess(GoodsGoodsListBean bean) {
                        if (pageNum == 1) {
                            // Only page 1 decides the empty view: zero rows shows it, and any rows
                            // hide it.
                            if (bean.getRows().size() > 0) {
                                llSearchEmpty.setVisibility(View.GONE);
                            } else {
                                llSearchEmpty.setVisibility(View.VISIBLE);
                            }
                            adapter.replaceData(bean.getRows());
                        } else {
                            // Later pages are appended only while the list is shorter than the
                            // server's total, checked before adding. Once the list has reached the
                            // total, the page is discarded and a no-data toast is shown.
                            if (adapter.getData().size() >= bean.getTotal()) {
                                ToastUtil.showShort(mContext, getResources().getString(R.string.tips_no_data));
                            } else {
                                adapter.addData(bean.getRows());
                            }
                        }


                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }

                    // Any error shows the empty view, even while rows from earlier pages are still
                    // listed. A failed later page is asked for again by the next load more.
                    @Override
                    public void onError(String error) {
                        if (pageNum > 1) pageNum--;
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        llSearchEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * A search from this view reads the current text and starts again from page 1.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_search:
                goodsName = etSearch.getText().toString();
                pageNum = 1;
                goods_goodsList();
                break;
        }
    }

    /**
     * Declared for the search view with an empty body; the search itself is done in onClick(View).
     */
    @OnClick(R.id.iv_search)
    public void onClick() {
    }
}
