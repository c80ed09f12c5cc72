/*
 * Shows a paged, pull-to-refresh list of goods requested with goodsDiscount set to "2", and opens
 * a product's details when a row is tapped. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it, and both then call goods_goodsList. Its callback replaces or appends rows
 * depending on pageNum, so pageNum is the shared state that decides how each response is applied.
 * While registered on the EventBus, HomeRefresh events update the cart count shown for a matching
 * goods id.
 */
package com.solterix.dinghuobao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.SaleMoreAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.GoodsGoodsListBean;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleAcivity extends BaseActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private SaleMoreAdapter adapter;

    /**
     * 1-based page index sent to the server; a value of 1 means the response replaces the whole
     * list.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public int setLayout() {
        return R.layout.activity_sale_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlv.setLayoutManager(linearLayoutManager);

        rlv.setAdapter(adapter = new SaleMoreAdapter());

        // The listener's adapter parameter shadows the field, but both refer to the same adapter.
        // The row is cast to GoodsGoodsListBean.Rows, and only its goods id is passed on under
        // "goodsId".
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
        goods_goodsList();
    }

    /**
     * Runs on the main thread because it changes adapter data and notifies the view. Every row
     * with a matching goods id gets the new count, and the whole list is redrawn after each match.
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
        // The isRegistered check keeps repeated resumes from registering twice. Unregistering
        // waits for onDestroy, so events still arrive while the screen is paused.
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
     * 分页加载商品列表（goodsDiscount=2）
     */
    public void goods_goodsList() {
        Map<String, String> map = new HashMap<>();
        // consumerId is read from preferences on each request, and -1 is sent when none is stored.
        map.put("consumerId", "" + (int) SpUtils.get(mContext, "consumerId", -1));
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("goodsDiscount", "2");
        HttpAction.getInstance().goods_goodsList(map)
                .subscribe(new BaseObserver<GoodsGoodsListBean>() {
                    @Override
                    public void onSuccess(GoodsGoodsListBean bean) {
                        if (pageNum == 1) {
                            adapter.replaceData(bean.getRows());
                        } else {
                            // Later pages are added only while the list holds fewer rows than the
                            // server's total, checked before adding. Example: with a total of 25
                            // and pageSize 10, the list holds 20 after pages 1 and 2, so page 3
                            // adds 5 rows. The next load more finds 25 >= 25, shows the no-data
                            // toast and discards that response.
                            if (adapter.getData().size() >= bean.getTotal()) {
                                ToastUtil.showShort(mContext, getResources().getString(R.string.tips_no_data));
                            } else {
                                adapter.addData(bean.getRows());
                            }
                        }

                        // Both finish calls run whichever gesture started the request, so the
                        // refresh or load-more indicator stops either way.
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showShort(mContext, error);
                        // A failed later page is asked for again by the next load more.
                        if (pageNum > 1) pageNum--;
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }
                });
    }


}
