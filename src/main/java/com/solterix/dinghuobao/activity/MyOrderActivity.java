/*
 * Shows the signed-in user's orders, paged and filtered by status. Five tab views set type, and
 * chooseTab colours the selected one. Every list load goes through order_orderList, which sends
 * type and pageNum and then either replaces or appends rows depending on pageNum. Row taps open
 * order details. Child buttons cancel or confirm an order and then reload page 1 through
 * reloadObserver, or open the pay or after-sales screens. Pull-to-refresh resets pageNum to 1, and
 * load-more increments it before calling the same loader.
 */
package com.solterix.dinghuobao.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.MyOrderAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.OrderListBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单：按状态分页的订单列表，可取消、确认收货、去支付、申请售后，点行看详情。
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * 状态标签，下标即 orderStatus：0 全部，1 待支付，2 已支付，3 已完成，4 已取消
     */
    private final int[] tabIds = {R.id.tv_tab_0, R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4};
    private MyOrderAdapter adapter;
    /**
     * Current orderStatus filter and also the index of the highlighted tab, so it must stay within
     * 0..4 to match tabIds.
     */
    private int type;
    /**
     * Page number starting at 1. Page 1 means replace the list; any higher page means append, so
     * every reset path sets this back to 1 before loading.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public int setLayout() {
        return R.layout.activity_my_order_layout;
    }

    @Override
    public void initView() {
        setTitle_back("我的订单");
        // The caller can open a given status tab through the "type" extra; with no extra it is 0,
        // the all-orders tab.
        type = getIntent().getIntExtra("type", 0);
        for (int i = 0; i < tabIds.length; i++) {
            // Copies the loop index into a final local so each click lambda captures its own
            // status value.
            final int status = i;
            findViewById(tabIds[i]).setOnClickListener(v -> {
                type = status;
                chooseTab();
                // Set before the request so onSuccess treats the response as page 1 and replaces
                // the old tab's rows instead of appending to them.
                pageNum = 1;
                order_orderList();
            });
        }
        // Runs after type is read from the intent so the initial highlight matches the requested
        // tab.
        chooseTab();

        rlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter = new MyOrderAdapter());

        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the id under the key "orderId", while the pay screen
            // below receives it under "order_id".
            bundle.putInt("orderId", adapter.getData().get(position).getOrderId());
            IntentUtils.toClass(mContext, OrderDetailsActivity.class, bundle);
        });

        adapter.setOnItemChildClickListener((a, view, position) -> {
            int orderId = adapter.getData().get(position).getOrderId();
            Map<String, String> map = new HashMap<>();
            map.put("orderId", "" + orderId);
            switch (view.getId()) {
                case R.id.iv_cancel_order:
                    // Cancel and confirm-receipt share reloadObserver, so on success the list
                    // reloads from page 1 for the current tab.
                    HttpAction.getInstance().order_cancel(map).subscribe(reloadObserver());
                    break;
                case R.id.iv_confirm_receipt:
                    HttpAction.getInstance().order(map).subscribe(reloadObserver());
                    break;
                case R.id.iv_go_pay:
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", orderId);
                    IntentUtils.toClass(mContext, OrderTrueAgainActivity.class, bundle);
                    break;
                case R.id.iv_after_sales:
                    IntentUtils.toClass(mContext, ChooseServiceTypeActivity.class);
                    break;
            }
        });

        // Pull-to-refresh always restarts at page 1 of the current status.
        srl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            order_orderList();
        });

        srl.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page first, so order_orderList requests the next page and
            // appends it.
            pageNum++;
            order_orderList();
        });
    }

    @Override
    public void initData() {
        // Runs after initView, so the adapter and the type from the intent already exist for the
        // first load.
        order_orderList();
    }

    /**
     * 选中的标签用主色，其余灰色
     */
    private void chooseTab() {
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == type ? R.color.colorPrimary : R.color.text_color6));
        }
    }

    /**
     * 取消订单、确认收货成功后从第 1 页重新加载
     */
    private BaseObserver<BaseBean> reloadObserver() {
        // A new observer is built for each action; it only resets the page and reloads, reporting
        // errors as a toast.
        return new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                pageNum = 1;
                order_orderList();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(mContext, error);
            }
        };
    }

    /**
     * 分页加载当前状态的订单
     */
    public void order_orderList() {
        Map<String, String> map = new HashMap<>();
        // consumerId comes from shared preferences with a default of -1, cast to int, so a missing
        // value is sent as "-1".
        map.put("consumerId", "" + (int) SpUtils.get(mContext, "consumerId", -1));
        map.put("orderStatus", "" + type);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        HttpAction.getInstance().order_orderList(map)
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean bean) {
                        // On page 1 the rows replace the list, which clears rows left over from a
                        // previous tab or earlier pages.
                        if (pageNum == 1) {
                            adapter.replaceData(bean.getRows());
                        } else {
                            // End of data is detected by comparing what is already shown with
                            // total before adding anything. For example, with total 23 and
                            // pageSize 10, page 2 brings the count to 20, page 3 adds 3 to make
                            // 23, and page 4 finds 23 >= 23, so it shows the no-more toast and
                            // drops the rows.
                            if (adapter.getData().size() >= bean.getTotal()) {
                                ToastUtil.showShort(mContext, getResources().getString(R.string.tips_no_data));
                            } else {
                                adapter.addData(bean.getRows());
                            }
                        }
                        // Both spinners are stopped because either refresh or load-more may have
                        // started this request.
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showShort(mContext, error);
                        srl.finishRefresh();
                        srl.finishLoadMore();
                    }
                });
    }
}
