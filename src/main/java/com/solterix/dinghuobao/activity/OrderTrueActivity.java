/*
 * Builds an order confirmation from cart goods passed in the intent and submits it. initData fills
 * the rows from the intent and then loads the consumer's default address into a header inflated in
 * initView. That header and a footer holding the note and price are wired by hand, and later note
 * and address changes come back through onActivityResult. Tapping pay checks the address, converts
 * the total to cents, asks the server about freight, shows its answer in a confirm dialog and, on
 * confirm, sends the order with the cart ids. The goods list shows four items plus a type-1 row
 * until it is expanded.
 */
package com.solterix.dinghuobao.activity;

import android.app.Activity;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.OrderTrueAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.AddressDefaultBean;
import com.solterix.dinghuobao.bean.AddressListBean;
import com.solterix.dinghuobao.bean.OrderCheckFreightBean;
import com.solterix.dinghuobao.bean.PayBean;
import com.solterix.dinghuobao.bean.ShoppingCarLlistBean;
import com.solterix.dinghuobao.entity.GoodsClassRefresh;
import com.solterix.dinghuobao.entity.HomeListRefresh;
import com.solterix.dinghuobao.entity.ShoppCarRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.ExitDialog;
import com.solterix.dinghuobao.widget.TipsDialog;
import com.solterix.dinghuobao.widget.WaitUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderTrueActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private OrderTrueAdapter orderTrueAdapter;
    /**
     * These views live in the header and footer rather than the activity layout, so they are
     * looked up in initView instead of through ButterKnife.
     */
    RelativeLayout ll_address;
    EditText tvNote;
    TextView tvPrice;
    TextView tv_add_address, tv_name, tv_phone, tv_address;
    /**
     * Null until a default address loads or one is picked; pay is refused while it is empty.
     */
    private String address_id;
    private List<Order> orderList = new ArrayList<>();
    private List<Order> moreOrderList = new ArrayList<>();
    /**
     * Cart goods from the intent. Their ids make up shoppingCartIds, and their count drives
     * folding.
     */
    private List<ShoppingCarLlistBean.GoodsList> goodsLists;
    private int franchiseeFlag;
    /**
     * Total in yuan, as the text passed by the caller.
     */
    private String allPrice;

    @Override
    public void initView() {
        setTitle_back("确认订单");
        rlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        orderTrueAdapter = new OrderTrueAdapter(orderList);
        rlv.setAdapter(orderTrueAdapter);
        // Header and footer are inflated without a parent and attached to the adapter, so their
        // child views are found on the inflated views rather than the activity.
        View heard = LayoutInflater.from(mContext).inflate(R.layout.heard_order_true_layout, null, false);
        tv_add_address = heard.findViewById(R.id.tv_add_address);
        ll_address = heard.findViewById(R.id.ll_address);
        tv_name = heard.findViewById(R.id.tv_name);
        tv_phone = heard.findViewById(R.id.tv_phone);
        tv_address = heard.findViewById(R.id.tv_address);
        tv_add_address.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        View footer = LayoutInflater.from(mContext).inflate(R.layout.footer_order_true_layout, null, false);
        tvNote = footer.findViewById(R.id.tv_note);
        tvPrice = footer.findViewById(R.id.tv_price);
        tvNote.setOnClickListener(this);

        ivPay.setOnClickListener(this);
        orderTrueAdapter.addHeaderView(heard);
        orderTrueAdapter.addFooterView(footer);
        orderTrueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Expanding swaps the type-1 row at index 4 for the held-back goods and then
                // appends a type-2 row. With 6 goods, the list grows from 5 rows to 7.
                if (view.getId() == R.id.iv_more) {
                    orderList.remove(4);
                    orderList.addAll(moreOrderList);
                    orderTrueAdapter.notifyDataSetChanged();
                    orderList.add(new Order(2, null));
                } else if (view.getId() == R.id.iv_pack_up) {
                    // Folding drops size minus 3 rows from the end. With 6 goods, i runs 6, 5, 4,
                    // which removes 3 of the 7 rows and leaves the first four goods; then the
                    // type-1 row returns.
                    for (int i = goodsLists.size(); i >= 4; i--) {
                        orderList.remove(orderList.size() - 1);
                    }
                    orderTrueAdapter.notifyDataSetChanged();
                    orderList.add(new Order(1, null));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Flag read from stored preferences with 0 as the default; it is handed to the adapter
        // before any rows are bound.
        franchiseeFlag = (int) SpUtils.get(mContext, "franchiseeFlag", 0);
        allPrice = getIntent().getStringExtra("all_price");
        goodsLists = getIntent().getParcelableArrayListExtra("goodsList");
        tvPrice.setText("¥" + allPrice);
        // The bottom total has no currency sign because onClick parses this text as a number, and
        // a prefix would make Double.valueOf throw.
        tvAllPrice.setText(allPrice + "");
        orderTrueAdapter.setFranchiseeFlag(franchiseeFlag);
        // Same split as on the details screen: the first four goods are visible, index 4 adds the
        // type-1 row, and later goods wait in moreOrderList.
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
        // The address request starts only after the rows are built, and its result fills the
        // header.
        address_default();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when opening AddNoteActivity. An empty returned note
        // keeps the current text.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("note"))) {
                tvNote.setText(data.getStringExtra("note"));
            }
        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            tv_add_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            AddressListBean.Data addressInfo = (AddressListBean.Data) data.getSerializableExtra("address_info");
            address_id = addressInfo.getAddressId() + "";
            tv_name.setText(addressInfo.getName());
            tv_phone.setText(addressInfo.getIphone());
            // City name and address are joined with no separator.
            tv_address.setText(addressInfo.getCityname() + addressInfo.getAddress());
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_true_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay:
                String name = tv_name.getText().toString();
                String phone = tv_phone.getText().toString();
                String address = tv_address.getText().toString();
                // The address id and the three shown fields must all be set, so a failed or
                // missing default address blocks payment until one is picked.
                if (TextUtils.isEmpty(address_id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                    ToastUtil.showShort(mContext, "请选择收货地址");
                    return;
                }
                // Converts yuan to cents, rounded. For example, "12.34" becomes 1234.
                long price = Math.round(Double.valueOf(tvAllPrice.getText().toString()) * 100);
                // The total is sent in cents; the name, phone and address are taken from the
                // header as shown.
                order_checkFreight(name, phone, address, price);
                break;
            case R.id.tv_note:
                IntentUtils.toClass(this, AddNoteActivity.class, 10001);
                break;
            case R.id.tv_add_address:
            case R.id.ll_address:
                // AddressActivity gets bundle_address set to 1 and reports its choice under
                // request code 10002.
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_address", 1);
                IntentUtils.toClass(this, AddressActivity.class, bundle, 10002);
                break;
        }
    }

    public void address_default() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("consumerId", (int) SpUtils.get(mContext, "consumerId", -1) + "");
        HttpAction.getInstance().address_default(stringStringMap).subscribe(new BaseObserver<AddressDefaultBean>() {
            @Override
            public void onSuccess(AddressDefaultBean addressDefaultBean) {
                // Tag 0 means the response carries an address to show. Any other tag shows the add
                // prompt and leaves address_id unchanged, so pay stays blocked until an address is
                // chosen.
                if (addressDefaultBean.getTag() == 0) {
                    tv_add_address.setVisibility(View.GONE);
                    ll_address.setVisibility(View.VISIBLE);
                    address_id = addressDefaultBean.getData().getAddressId() + "";
                    tv_name.setText(addressDefaultBean.getData().getName());
                    tv_phone.setText(addressDefaultBean.getData().getIphone());
                    tv_address.setText(addressDefaultBean.getData().getCityname() + addressDefaultBean.getData().getAddress());
                } else {
                    tv_add_address.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    public void order_checkFreight(String mName, String mPhone, String mAddress, long allPrice) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("consumerId", (int) SpUtils.get(mContext, "consumerId", -1) + "");
        stringStringMap.put("addressId", address_id);
        // estimatePrice is the cent value computed in onClick, not the yuan text from the intent.
        stringStringMap.put("estimatePrice", allPrice + "");
        HttpAction.getInstance().order_checkFreight(stringStringMap).subscribe(new BaseObserver<OrderCheckFreightBean>() {
            @Override
            public void onSuccess(OrderCheckFreightBean orderCheckFreightBean) {
                String msg = "";
                // Any nonzero freightStatus selects the first message and zero selects the second.
                // Either way, confirming the dialog still sends the order.
                if (!(orderCheckFreightBean.getFreightStatus() == 0)) {
                    msg = "尊敬的客户，您的订单已免配送费！";
                } else {
                    msg = "尊敬的客户，您本单未满400元，另需支付30元配送费！";
                }
                ExitDialog exitDialog = new ExitDialog(mContext, msg, mContext.getResources().getDrawable(R.drawable.ic_exit_canel), mContext.getResources().getDrawable(R.drawable.ic_exit_true), new ExitDialog.OnClickListener() {
                    @Override
                    public void click() {
                        // Each cart id is followed by a comma, so ids 12 and 15 give "12,15," with
                        // a trailing comma.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < goodsLists.size(); i++) {
                            stringBuffer.append(goodsLists.get(i).getShoppingCartId());
                            stringBuffer.append(",");
                        }
                        // The note is read when the dialog is confirmed, not when pay was tapped.
                        String note = tvNote.getText().toString();
                        pay(stringBuffer.toString(), address_id, mName, mPhone, mAddress, allPrice + "", note);
                    }
                });
                exitDialog.show();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    public void pay(String shoppingCartIds, String addressId, String getPpl, String getIphone, String getAddress, String estimatePrice, String consumerRemark) {
        // The wait overlay is shown before the request and cancelled in both callbacks.
        WaitUI.show(mContext);
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("consumerId", (int) SpUtils.get(mContext, "consumerId", -1) + "");
        stringStringMap.put("shoppingCartIds", shoppingCartIds);
        stringStringMap.put("addressId", addressId);
        stringStringMap.put("getPpl", getPpl);
        stringStringMap.put("getIphone", getIphone);
        stringStringMap.put("getAddress", getAddress);
        stringStringMap.put("estimatePrice", estimatePrice);
        stringStringMap.put("consumerRemark", consumerRemark);
        HttpAction.getInstance().pay(stringStringMap).subscribe(new BaseObserver<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                WaitUI.cancel();
                ivPay.setEnabled(true);
                // The same three refresh events are posted on success and on error, so the goods,
                // home and cart screens reload whatever the outcome.
                EventBus.getDefault().post(new GoodsClassRefresh());
                EventBus.getDefault().post(new HomeListRefresh());
                EventBus.getDefault().post(new ShoppCarRefresh());

                // Confirming this dialog opens MyOrderActivity and closes this screen.
                TipsDialog tipsDialog = new TipsDialog(mContext, "请联系客服付款", mContext.getResources().getDrawable(R.drawable.ic_exit_true), new TipsDialog.OnClickListener() {
                    @Override
                    public void click() {
                        IntentUtils.toClass(mContext, MyOrderActivity.class);
                        finish();
                    }
                });
                tipsDialog.show();


            }

            @Override
            public void onError(String message) {
                WaitUI.cancel();
                ivPay.setEnabled(true);
                ToastUtil.showLong(mContext, message);
                EventBus.getDefault().post(new GoodsClassRefresh());
                EventBus.getDefault().post(new HomeListRefresh());
                EventBus.getDefault().post(new ShoppCarRefresh());
            }
        });
    }

    /**
     * Row model for the cart goods list. Type 0 carries a cart entry, and types 1 and 2 are null
     * placeholder rows; getItemType gives the type to the multi-type adapter to choose the row
     * layout.
     */
    public static class Order implements MultiItemEntity {
        public int type;
        public ShoppingCarLlistBean.GoodsList goodsList;

        public Order(int type, ShoppingCarLlistBean.GoodsList goodsList) {
            this.type = type;
            this.goodsList = goodsList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ShoppingCarLlistBean.GoodsList getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ShoppingCarLlistBean.GoodsList goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

}
