/*
 * Shows one placed order. After fetching the current consumer's profile, it loads the order whose
 * id came with the launching intent and fills the status, total, order number, time, remark,
 * receiver and address views. Goods rows go into a RecyclerView as Order items, and each item's
 * type picks its row layout. The first four goods are shown, a type-1 row stands in for the rest,
 * and taps on child views swap that row for the hidden goods or fold them back. orderList,
 * moreOrderList and goodsLists are shared by the network callback and the click listener, so
 * expanding or folding assumes order_info has already filled them.
 */
package com.solterix.dinghuobao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.OrderInfoAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.ConsumerBean;
import com.solterix.dinghuobao.bean.OrderInfoBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    private OrderInfoAdapter orderInfoAdapter;
    /**
     * Rows the adapter displays. The adapter is created over this list, so the click handler edits
     * the list directly and then notifies the adapter.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Goods from the fifth onward, held back until the list is expanded.
     */
    private List<Order> moreOrderList = new ArrayList<>();
    /**
     * Full goods list from the response. The fold loop uses its size to work out how many rows to
     * drop.
     */
    private List<OrderInfoBean.GoodsList> goodsLists;

    @Override
    public void initView() {
        setTitle_back("确认订单");
        rlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        orderInfoAdapter = new OrderInfoAdapter(orderList);
        rlv.setAdapter(orderInfoAdapter);
        orderInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Expanding removes the type-1 row at index 4, appends the held-back goods and
                // then appends a type-2 row at the end. With 7 goods, the list goes from 4 goods
                // plus the type-1 row (5 rows) to 7 goods plus the type-2 row (8 rows).
                if (view.getId() == R.id.iv_more) {
                    orderList.remove(4);
                    orderList.addAll(moreOrderList);
                    orderInfoAdapter.notifyDataSetChanged();
                    orderList.add(new Order(2, null));
                } else if (view.getId() == R.id.iv_pack_up) {
                    // Folding removes size minus 3 rows from the end: the held-back goods plus the
                    // type-2 row. With 7 goods, i runs 7, 6, 5, 4, which removes 4 of the 8 rows
                    // and leaves the first four goods; the type-1 row is then put back.
                    for (int i = goodsLists.size(); i >= 4; i--) {
                        orderList.remove(orderList.size() - 1);
                    }
                    orderInfoAdapter.notifyDataSetChanged();
                    orderList.add(new Order(1, null));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the consumer request starts here. order_info runs from its success callback so that
        // it receives the franchisee flag.
        consumer();
    }

    public void order_info(int orderId, int franchiseeFlag) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("orderId", orderId + "");
        HttpAction.getInstance().order_info(stringStringMap).subscribe(new BaseObserver<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean orderInfoBean) {
                // Codes 1 to 4 each map to a status text; any other code leaves the status view
                // empty.
                int orderStatus = orderInfoBean.getData().getOrderStatus();
                String status = "";
                switch (orderStatus) {
                    case 1:
                        status = "订单待支付";
                        break;
                    case 2:
                        status = "订单已支付";
                        break;
                    case 3:
                        status = "订单已完成";
                        break;
                    case 4:
                        status = "订单已取消";
                        break;
                }
                tvStatus.setText(status);
                // The price arrives in cents and is shown in yuan, so 1234 becomes 12.34 before
                // formatting.
                double estimatePrice = orderInfoBean.getData().getEstimatePrice() / 100.00;
                tvAllPrice.setText("¥" + PriceUtils.format_price(estimatePrice));
                tvOrderNo.setText(orderInfoBean.getData().getOrderNo());
                tvDate.setText(orderInfoBean.getData().getOrderTime());

                tvNote.setText(orderInfoBean.getData().getConsumerRemark());
                tvAddress.setText(orderInfoBean.getData().getGetAddress());
                tvNamePhone.setText(orderInfoBean.getData().getGetPpl() + " " + orderInfoBean.getData().getGetIphone());
                goodsLists = orderInfoBean.getData().getGoodsList();
                // Splits the goods by index. Indexes 0 to 3 become visible rows; index 4 inserts
                // the type-1 row at position 4 and starts moreOrderList; later indexes only go to
                // moreOrderList. With fewer than five goods, no type-1 row is added and nothing is
                // held back.
                for (int i = 0; i < goodsLists.size(); i++) {
                    if (i < 4) {
                        orderList.add(new Order(0, goodsLists.get(i)));
                    } else if (i == 4) {
                        orderList.add(new Order(1, null));
                        moreOrderList.add(new Order(0, goodsLists.get(i)));
                    } else if (i > 4) {
                        moreOrderList.add(new Order(0, goodsLists.get(i)));
                    }
                }
                // The flag is set before the rows are handed over, so they are bound with it.
                orderInfoAdapter.setFranchiseeFlag(franchiseeFlag);
                orderInfoAdapter.replaceData(orderList);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_details_layout;
    }


    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies the order number exactly as its view currently shows it, which is empty until the
        // order has loaded.
        copy(mContext, tvOrderNo.getText().toString());
    }

    public void consumer() {
        Map<String, String> stringStringMap = new HashMap<>();
        // consumerId is read from stored preferences with -1 as the default; the int cast matches
        // that default's type.
        stringStringMap.put("consumerId", (int) SpUtils.get(mContext, "consumerId", -1) + "");
        HttpAction.getInstance().consumer(stringStringMap).subscribe(new BaseObserver<ConsumerBean>() {
            @Override
            public void onSuccess(ConsumerBean consumerBean) {
                // The stored phone is overwritten only when the response has a non-empty value, so
                // an empty field keeps the earlier one.
                if (!TextUtils.isEmpty(consumerBean.getData().getConsumerAdmin())) {
                    SpUtils.put(mContext, "phone", consumerBean.getData().getConsumerAdmin());
                }
                SpUtils.put(mContext, "franchiseeFlag", consumerBean.getData().getFranchiseeFlag());
                // -1 is sent as the order id when the intent carries no orderId.
                int orderId = getIntent().getIntExtra("orderId", -1);
                order_info(orderId, consumerBean.getData().getFranchiseeFlag());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    /**
     * Copies text to the clipboard and shows a toast. The primary clip set afterwards holds the
     * untrimmed text and replaces the trimmed text set just before it.
     */
    public void copy(Context mContext, String text) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text.trim());
        ClipData clipData = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(clipData);
        ToastUtil.showShort(this.mContext, "复制成功");
    }

    public String getCopy(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        // 剪贴板有内容时返回第一项的文本
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            // coerceToText also turns a non-text item, such as a URI, into text.
            return item.coerceToText(context).toString();
        }
        // Returns null when there is no clip or the clip has no items.
        return null;
    }

    /**
     * Row model for the goods list. Type 0 carries a goods entry, while types 1 and 2 carry null
     * and are the placeholder rows inserted before and after expanding. getItemType passes the
     * type to the multi-type adapter, which uses it to pick the row layout.
     */
    public static class Order implements MultiItemEntity {
        public int type;
        public OrderInfoBean.GoodsList goodsList;

        public Order(int type, OrderInfoBean.GoodsList goodsList) {
            this.type = type;
            this.goodsList = goodsList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public OrderInfoBean.GoodsList getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(OrderInfoBean.GoodsList goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

}
