/*
 * Binds home-page goods rows with the picture, the weight ranges, the per-jin gross unit prices,
 * both styled prices and the cart count. The add button either shows a low-stock toast or calls
 * ShopCarUtils.addCar, whose callback writes the new count into the row. Stock is compared with
 * canBuyNumber on every bind, and that comparison decides which listener the button gets.
 */
package com.solterix.dinghuobao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.HomePageGoodsListBean;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.ShopCarUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;
import com.solterix.dinghuobao.util.ToastUtil;

public class HomeAdapter extends BaseQuickAdapter<HomePageGoodsListBean.Rows, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageGoodsListBean.Rows item) {
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .error(R.drawable.ic_image_default)
                .placeholder(R.drawable.ic_image_default)
                .into((ImageView) helper.getView(R.id.iv_product));
        helper.setText(R.id.tv_product_name, item.getGoodsName());

        //设置毛重、净重及毛单价
        if (item.getGrossWeightMin() > 0) {
            helper.setText(R.id.tv_gross_weight, "毛重:约" + item.getGrossWeightMin() + "~" + item.getGrossWeightMax() + "斤");
            helper.setText(R.id.tv_box_leather, "净重:约" + item.getNetWeightMin() + "~" + item.getNetWeightMax() + "斤");
            // The price in cents is turned into yuan and divided by the maximum gross weight. For
            // example, sellPrice 6000 with gross max 30 gives 60.0 / 30 = 2.0 per jin.
            double netUnitPrice = (Double.valueOf(item.getSellPrice())/100)/item.getGrossWeightMax();
            // The same per-jin calculation is applied to the franchise price.
            helper.setText(R.id.tv_net_unit_jmj_price, "毛单价:约" + PriceUtils.format_price((Double.valueOf(item.getFranchiseePrice())/100)/item.getGrossWeightMax()) + "/斤");//加盟价
            helper.setText(R.id.tv_net_unit_price, "毛单价:约" + PriceUtils.format_price(netUnitPrice) + "/斤");
        } else {
            helper.setText(R.id.tv_gross_weight, "毛重:--");
            helper.setText(R.id.tv_box_leather, "净重:--");
            helper.setText(R.id.tv_net_unit_jmj_price, "毛单价:--");
            helper.setText(R.id.tv_net_unit_price, "毛单价:--");
        }

        helper.setText(R.id.tv_product_jmj_price_1, SpannableStringUtils.setTextSize(item.getFranchiseePrice(), 38));
        helper.setText(R.id.tv_product_price_1, SpannableStringUtils.setTextSize(item.getSellPrice(), 38));
        helper.setText(R.id.tv_product_jmj_price_2, "/" + item.getUnit());
        helper.setText(R.id.tv_product_price_3, "/" + item.getUnit());

        helper.setText(R.id.tv_product_num,item.getCarNum()+"");
        // setVisible hides the count while keeping its space, unlike setGone; a count of 0 is not
        // shown.
        if (item.getCarNum()==0){
            helper.setVisible(R.id.tv_product_num,false);
        }else{
            helper.setVisible(R.id.tv_product_num,true);
        }
        // Both branches set a listener on the add button, so a recycled holder never keeps the
        // other branch's behaviour.
        if (item.getStock()<item.getCanBuyNumber()){
            helper.setGone(R.id.fl_no_producting,true);

            helper.setOnClickListener(R.id.iv_add_product, v ->{
                ToastUtil.showShort(mContext,"库存不足");

            });
        }else{
            helper.setGone(R.id.fl_no_producting,false);
            helper.setOnClickListener(R.id.iv_add_product, v ->{

                // addCar receives the current count, step length, stock, single number and
                // purchasable amount. The new count from callBack is written only to the text
                // view.
                ShopCarUtils.addCar(mContext, item.getGoodsId(), item.getCarNum(), item.getStepLength(), item.getStock(), item.getSingleNumber(), item.getCanBuyNumber(), true,
                        new ShopCarUtils.ShopCarEditCallBack() {
                            @Override
                            public void callBack(int num) {
                                helper.setText(R.id.tv_product_num,num+"");
                            }

                            @Override
                            public void exceedMaxCallBack() {

                            }
                        });

            });
        }


    }
}
