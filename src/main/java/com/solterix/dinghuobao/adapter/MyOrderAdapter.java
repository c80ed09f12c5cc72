/*
 * Binds order rows with the date, a status label and the matching action button, the total price,
 * the goods count, and a nested horizontal strip of goods. The four action buttons are reported to
 * the host as child clicks. Tapping a good in the strip opens ProductDetailsActivity with that
 * good's id.
 */
package com.solterix.dinghuobao.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.bean.OrderListBean;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.PriceUtils;

public class MyOrderAdapter extends BaseQuickAdapter<OrderListBean.Rows, BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_my_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.Rows item) {
        helper.setText(R.id.tv_date, item.getOrderTime());

        //控制按钮的显示和隐藏
        helper.setGone(R.id.iv_cancel_order,false);
        // All four buttons are hidden before the switch so that a recycled holder does not keep a
        // button from another status.
        helper.setGone(R.id.iv_after_sales,false);
        helper.setGone(R.id.iv_go_pay,false);
        helper.setGone(R.id.iv_confirm_receipt,false);
        // Status 1 shows cancel, 2 shows confirm receipt, 3 shows after-sales and 4 shows none;
        // any other value sets no status text and shows no button.
        switch (item.getOrderStatus()){
            case 1:
                helper.setText(R.id.tv_status, "待支付");
                helper.setGone(R.id.iv_cancel_order,true);
                break;
            case 2:
                helper.setText(R.id.tv_status, "已支付");
                helper.setGone(R.id.iv_confirm_receipt,true);
                break;
            case 3:
                helper.setText(R.id.tv_status, "已完成");

                helper.setGone(R.id.iv_after_sales,true);
                break;
            case 4:
                helper.setText(R.id.tv_status, "已取消");
                break;
        }

        // All four buttons are registered on every bind, whether they are shown or not.
        helper.addOnClickListener(R.id.iv_cancel_order);
        helper.addOnClickListener(R.id.iv_after_sales);
        helper.addOnClickListener(R.id.iv_go_pay);
        helper.addOnClickListener(R.id.iv_confirm_receipt);

        // The estimated price is held in cents. For example, 12345 becomes 123.45 before
        // formatting.
        helper.setText(R.id.tv_price, "¥" + PriceUtils.format_price(item.getEstimatePrice() / 100.0));
        helper.setText(R.id.tv_num, "共" + item.getGoodsNum() + "件");

        // A new horizontal layout manager and a new OrderGvAdapter are created on each bind, so
        // the strip always reflects this order's goods.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);

        RecyclerView gv = helper.getView(R.id.gv);
        gv.setLayoutManager(layoutManager);
        OrderGvAdapter productAdapter = new OrderGvAdapter(item.getGoodsList());
        gv.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is relative to the nested adapter, so the good is read from that
                // adapter's data; its id goes into the Bundle under "goodsId".
                OrderListBean.GoodsList datum = (OrderListBean.GoodsList ) adapter.getData().get(position);
                Bundle bundle =new Bundle();
                bundle.putInt("goodsId",datum.getGoodsId());

                IntentUtils.toClass(mContext, ProductDetailsActivity.class,bundle);
            }
        });
    }
}
