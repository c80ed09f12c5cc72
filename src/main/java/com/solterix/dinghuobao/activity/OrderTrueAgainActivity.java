/*
 * Shows a confirmation screen for an existing order and hands it on to payment. initData takes
 * order_id from the intent, and order_info fetches the order. The response fills a header with
 * recipient details, a footer with the note and price, and a list that shows at most four goods
 * until an expand row is tapped. The pay button sends the order id and the server's estimate price
 * to PayTypeActivity and closes this screen. The note row opens AddNoteActivity, and
 * onActivityResult writes the returned note, or a chosen address, back into the header and footer.
 * Order wraps each row with the type the adapter uses to choose its layout.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.OrderTrueAgainAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.AddressListBean;
import com.solterix.dinghuobao.bean.OrderInfoBean;
import com.solterix.dinghuobao.bean.PayBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */

public class OrderTrueAgainActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * These views live in the adapter's header and footer rather than the activity layout, so
     * initView assigns them by hand after inflating those views.
     */
    TextView tvPrice;
    RelativeLayout ll_address;
    EditText tvNote;
    TextView tv_add_address;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_address;

    private OrderTrueAgainAdapter orderTrueAdapter;
    private List<Order> orderList = new ArrayList<>();//订单商品信息列表
    private List<Order> moreOrderList = new ArrayList<>();//超出前四个的商品放到这

    /**
     * Defaults to -1 when the intent has no extra, and that value is still sent to the server as
     * orderId.
     */
    private int order_id;
    /**
     * Stays null until order_info succeeds; the pay click reads the estimate price from it.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Server goods in order; the collapse handler uses its size to work out how many rows to drop.
     */
    private List<OrderInfoBean.GoodsList> goodsLists;

    @Override
    public int setLayout() {
        return R.layout.activity_order_true_layout;
    }

    @Override
    public void initView() {
        setTitle_back("确认订单");

        rlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on orderList itself, so the handlers below change that list
        // directly and then call notifyDataSetChanged.
        rlv.setAdapter(orderTrueAdapter = new OrderTrueAgainAdapter(orderList));

        // 添加head
        View heard_address_base = LayoutInflater.from(mContext).inflate(R.layout.heard_order_true_layout, null, false);
        tv_add_address = heard_address_base.findViewById(R.id.tv_add_address);
        ll_address = heard_address_base.findViewById(R.id.ll_address);
        tv_name = heard_address_base.findViewById(R.id.tv_name);
        tv_phone = heard_address_base.findViewById(R.id.tv_phone);
        tv_address = heard_address_base.findViewById(R.id.tv_address);

        tv_add_address.setOnClickListener(this);
        ll_address.setOnClickListener(this);

        //footer
        View footer_true_base = LayoutInflater.from(mContext).inflate(R.layout.footer_order_true_layout, null, false);
        tvNote = footer_true_base.findViewById(R.id.tv_note);
        tvPrice = footer_true_base.findViewById(R.id.tv_price);

        tvNote.setOnClickListener(this);
        ivPay.setOnClickListener(this);

        // add head footer
        orderTrueAdapter.addHeaderView(heard_address_base);
        orderTrueAdapter.addFooterView(footer_true_base);

        // 点击展开 把后面拼到集合尾部；点击收起 只保留前四个
        orderTrueAdapter.setOnItemChildClickListener((adapter, view, position) ->  {

           // Expand with 6 goods: the rows are 4 goods plus MORE (5 in all); removing index 4 and
           // appending the 2 hidden goods gives 6, and the PACK_UP row makes 7. moreOrderList
           // keeps its entries, so it can be appended again after a collapse.
           if (view.getId() == R.id.iv_more) {
               orderList.remove(4);
               orderList.addAll(moreOrderList);

                orderTrueAdapter.notifyDataSetChanged();

               orderList.add(new Order(Order.TYPE_PACK_UP,null));

            } else if (view.getId() == R.id.iv_pack_up) {

                // The loop runs size - 3 times. With 6 goods it runs for i = 6, 5 and 4, taking
                // PACK_UP and the 2 extra goods off the end of the 7 rows. That leaves the first 4
                // goods, and the MORE row is then added back as the fifth row.
                for (int i = goodsLists.size(); i >= 4 ; i--) {
                    orderList.remove(orderList.size() - 1);
                }

                orderTrueAdapter.notifyDataSetChanged();

                orderList.add(new Order(Order.TYPE_MORE,null));

            }

        });

    }

    @Override
    public void initData() {
        // The order is fetched as soon as the screen opens; nothing else in this class calls
        // order_info.
        order_id = getIntent().getIntExtra("order_id",-1);
        order_info(order_id);
    }

    // 接收返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the request code used when the note row starts AddNoteActivity.
        if (requestCode == 10001 && resultCode == RESULT_OK){ // 备注

            // An empty or missing note leaves the text that order_info put there.
            String note = data.getStringExtra("note");
            if (!TextUtils.isEmpty(note))
                tvNote.setText(data.getStringExtra("note"));

        }else if (requestCode == 10002 && resultCode == RESULT_OK){ // 添加地址

            // Swaps the add-address prompt for the filled address block, in the same way as
            // order_info.
            tv_add_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);

            AddressListBean.Data address_info = (AddressListBean.Data) data.getSerializableExtra("address_info");

            tv_name.setText(address_info.getName());
            tv_phone.setText(address_info.getIphone());
            // The city name and the street address are joined with no separator.
            tv_address.setText(address_info.getCityname() + address_info.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){


            case R.id.iv_pay: // 提交

                // Passed in fen (the order's estimatePrice), as PayTypeActivity divides it by 100.
                String all_price = orderInfoBean.getData().getEstimatePrice() + "";
                Bundle bundle = new Bundle();
                // Sent as a string because PayTypeActivity reads it with getStringExtra. Being
                // non-empty, it sends PayTypeActivity down its pay_again path.
                bundle.putString("order_id",order_id + "");
                bundle.putString("all_price",all_price);
                IntentUtils.toClass(mContext, PayTypeActivity.class,bundle);
                // Closing here means returning from PayTypeActivity does not come back to this
                // screen.
                finish();

                break;
            case R.id.tv_note: // 备注

                // The request code ties the result to the note branch of onActivityResult.
                IntentUtils.toClass(OrderTrueAgainActivity.this, AddNoteActivity.class, 10001);

                break;
        }
    }


    /**
     * Fills the header, note, prices and goods list from the server's order.
     */
    public void order_info(int orderId) { // 订单信息

        Map<String,String> param = new HashMap<>();
        param.put("orderId",orderId + "");

        HttpAction.getInstance().order_info(param).subscribe(new BaseObserver<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean bean) {

                orderInfoBean = bean;

                // On every successful load the header shows the address block with the order's
                // recipient, not the add-address prompt.
                tv_add_address.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);


                // 添加收货人
                tv_name.setText(bean.getData().getGetPpl());
                tv_phone.setText(bean.getData().getGetIphone());
                tv_address.setText(bean.getData().getGetAddress());

                // 添加备注
                String note = bean.getData().getConsumerRemark();
                tvNote.setText(note);

                // 添加金额 合计
                double price = bean.getData().getEstimatePrice();
                // The price is divided by 100 as a double, so 1250 becomes 12.5 and shows as
                // "¥12.5" in the footer and "12.5" in the bottom total.
                double v = price / 100;
                tvPrice.setText("¥" + v);
                tvAllPrice.setText( v + "");

                //添加商品

                goodsLists = bean.getData().getGoodsList();
                // The first four goods become rows. Index 4 adds one TYPE_MORE row and also starts
                // moreOrderList, so the fifth good goes only to the hidden list. With 4 goods or
                // fewer, no expand row appears.
                for (int i = 0; i < goodsLists.size(); i++) {
                    if (i < 4){
                        orderList.add(new Order(Order.TYPE_NORMAL,goodsLists.get(i)));
                    }else if (i == 4){
                        orderList.add(new Order(Order.TYPE_MORE,null)); // 为展开显示的item
                        moreOrderList.add(new Order(Order.TYPE_NORMAL,goodsLists.get(i)));
                    }else if (i > 4){
                        moreOrderList.add(new Order(Order.TYPE_NORMAL,goodsLists.get(i)));
                    }
                }
                // Rows are appended to whatever orderList already holds, so the list fills
                // correctly only on the first load.
                orderTrueAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(mContext,error);
            }
        });
    }

    /**
     * 重新支付订单
     */
    public void pay_again(int orderId) {

        // consumerId comes from SpUtils and falls back to -1 when none is stored.
        Map<String,String> param = new HashMap<>();
        param.put("consumerId",SpUtils.get(mContext,"consumerId",-1) + "");
        param.put("orderId", "" + orderId);

        HttpAction.getInstance().pay_again(param).subscribe(new BaseObserver<PayBean>() {
            @Override
            public void onSuccess(PayBean bean) {

                // The button is re-enabled on both success and error, so another tap is possible
                // once the request returns.
                ivPay.setEnabled(true);

                // 调起微信支付
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = bean.getData().getPartnerid();
                request.prepayId = bean.getData().getPrepayid();
                request.packageValue = bean.getData().getPackages();
                request.nonceStr = bean.getData().getNoncestr();
                request.timeStamp = bean.getData().getTimestamp();
                request.sign = bean.getData().getSign();
                App.getIWXAPI().sendReq(request);

            }

            @Override
            public void onError(String error) {
                ivPay.setEnabled(true);
                ToastUtil.showShort(mContext,error);
            }
        });

    }


    /**
     * A row of the order list, with a type of NORMAL for a good, MORE for the expand row or
     * PACK_UP for the collapse row.
     */
    public static class Order implements MultiItemEntity {

        public static final int TYPE_NORMAL       = 0;
        public static final int TYPE_MORE      = 1;
        public static final int TYPE_PACK_UP      = 2;
        public int type;

        /**
         * Null for MORE and PACK_UP rows, which carry no good.
         */
        public OrderInfoBean.GoodsList goodsList;


        public Order(int type, OrderInfoBean.GoodsList goodsList){
            this.type = type;
            this.goodsList = goodsList;
        }

        public int getType(){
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

        /**
         * The adapter reads this to choose a row layout, so it must return one of the three TYPE
         * constants.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }




}
