/*
 * Binds order detail rows of three types. Type 0 is a full product line with the picture, name,
 * gross weight, quantity with unit, and a price chosen by franchiseeFlag. Types 1 and 2 each bind
 * only a clickable image (iv_more or iv_pack_up), which is reported to the host as a child click.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.OrderDetailsActivity;
import com.solterix.dinghuobao.util.PriceUtils;

import java.util.List;

public class OrderInfoAdapter extends BaseMultiItemQuickAdapter<OrderDetailsActivity.Order, BaseViewHolder> {
    /**
     * 0 selects the sell price for type-0 rows; any other value selects the franchise price.
     */
    private int franchiseeFlag;

    public OrderInfoAdapter
            (List<OrderDetailsActivity.Order> data) {
        super(data);
        // The type keys must match the item types of the Order entries, or convert() binds nothing
        // for those rows.
        addItemType(0, R.layout.item_order_true_layout);
        addItemType(1, R.layout.item_order_true_more_layout);
        addItemType(2, R.layout.item_order_true_small_layout);
    }

    public void setFranchiseeFlag(int franchiseeFlag) {
        this.franchiseeFlag = franchiseeFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsActivity.Order item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                Glide.with(mContext)
                        .load(item.goodsList.getGoodsPic())
                        .error(R.drawable.ic_image_default)
                        .placeholder(R.drawable.ic_image_default)
                        .into((ImageView) helper.getView(R.id.iv_product));
                helper.setText(R.id.tv_name, item.goodsList.getGoodsName());
                //处理毛重的显示
                if (item.goodsList.getGrossWeightMin() > 0) {
                    helper.setText(R.id.tv_gross_weight, "毛重:约" + item.goodsList.getGrossWeightMin() + "~" + item.goodsList.getGrossWeightMax() + "斤");
                }else {
                    helper.setText(R.id.tv_gross_weight, "毛重:--");
                }

                // The quantity, a space and the unit are joined, so number 2 with unit "box" shows
                // "×2 box".
                helper.setText(R.id.tv_num, "×" + item.goodsList.getNumber() + " " + item.goodsList.getUnit());

                double price;
                if (franchiseeFlag == 0) {
                    price=Double.valueOf(item.goodsList.getSellPrice());
                }else {
                    price=Double.valueOf(item.goodsList.getFranchiseePrice());
                }
                // The chosen price is in cents, so 4580 becomes 45.8 before formatting.
                helper.setText(R.id.tv_price, "¥" + PriceUtils.format_price(price/100));

                break;
            case 1:
                helper.addOnClickListener(R.id.iv_more);
                break;
            case 2:
                helper.addOnClickListener(R.id.iv_pack_up);
                break;
            default:
                break;
        }
    }
}
