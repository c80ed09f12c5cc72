/*
 * Shows one product's details and lets the user change how many of it are in the cart. initData
 * reads goodsId and isF2 from the launching intent and calls goods_info. On success, goods_info
 * stores the response in goodsInfoBean and fills every view, the banner and both lists. The click
 * handler reads stock, step and purchase limits from that stored response. It sends quantity
 * changes through GoodsClassCarUtils when isF2 is true and through ShopCarUtils otherwise. Adding
 * the first item, or dropping the quantity to zero, reloads the product so the views match the
 * server again.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.FormatAdpter;
import com.solterix.dinghuobao.adapter.ImageAdpter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.GoodsInfoBean;
import com.solterix.dinghuobao.bean.PreviewData;
import com.solterix.dinghuobao.entity.MainChooseRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.GoodsClassCarUtils;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.ShopCarUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.IMMListenerRelativeLayout;
import com.solterix.dinghuobao.widget.XSimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailsActivity extends BaseActivity {


    @BindView(R.id.sib_simple_usage)
    XSimpleImageBanner sibSimpleUsage;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_price_1_1)
    TextView tvUnit;
    @BindView(R.id.tv_product_jmj_price)
    TextView tvProductJmjPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rlv_format)
    RecyclerView rlvFormat;
    @BindView(R.id.tv_gross_weight)
    TextView tvGrossWeight;
    @BindView(R.id.tv_net_weight)
    TextView tvNetWeight;
    @BindView(R.id.tv_net_unit_price)
    TextView tvNetUnitPrice;
    @BindView(R.id.tv_net_unit_jmj_price)
    TextView tvNetUnitJmjPrice;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Banner pictures, rebuilt from goodsPicList on each successful load; the banner click and
     * page listeners read this list when they fire, so they always see the latest one.
     */
    private List<BannerItem> mData = new ArrayList<>();
    private FormatAdpter formatAdpter;
    private ImageAdpter imageAdpter;

    @Override
    public int setLayout() {
        return R.layout.activity_product_details_layout;
    }

    @BindView(R.id.tv_price_1_1_1)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.rlv_product_detail)
    RecyclerView rlvProductDetail;

    @Override
    public void initView() {
        rlvFormat.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // goods_info calls replaceData on these adapter fields, so they must be set before a load
        // result arrives.
        rlvFormat.setAdapter(formatAdpter = new FormatAdpter());
        rlvProductDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlvProductDetail.setAdapter(imageAdpter = new ImageAdpter());
    }

    /**
     * Product id taken from the intent extra; it is -1 when the extra is missing, and goods_info
     * is still called with that value.
     */
    private int goodsId;
    private boolean isShow;
    /**
     * Title/content pair; as a non-static inner class each instance keeps a reference to the
     * enclosing activity.
     */
    public class FormatBean {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll)
    IMMListenerRelativeLayout ll;
    @BindView(R.id.iv_add_car)
    ImageView ivAddCar;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.rl_car_bg)
    RelativeLayout rlCarBg;

    @OnClick({R.id.iv_back, R.id.iv_add_car, R.id.fl_car, R.id.iv_add, R.id.iv_minus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_minus:
                //减少购物车数量
                int num = Integer.valueOf(tvNum.getText().toString());
                // The current count is parsed from tvNum's text, so tvNum must hold a plain
                // integer; isF2 picks which cart helper applies the step length and the
                // canBuyNumber limit.
                if (isF2) {
                    GoodsClassCarUtils.minusCar(mContext, goodsId, num, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getCanBuyNumber(), new GoodsClassCarUtils.ShopCarEditCallBack() {
                        @Override
                        public void callBack(int num) {
                            num_copy = num;
                            tvNum.setText(num + "");
                            // At zero the item has left the cart: the product is reloaded and the
                            // stepper is swapped back for the add icon.
                            if (num <= 0) {
                                goods_info(goodsId);
                                ivAddCar.setVisibility(View.VISIBLE);
                                rlCarBg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void exceedMaxCallBack() {

                        }
                    });
                }else {
                    // Same handling as the isF2 branch, but through ShopCarUtils.
                    ShopCarUtils.minusCar(mContext, goodsId, num, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getCanBuyNumber(), new ShopCarUtils.ShopCarEditCallBack() {
                        @Override
                        public void callBack(int num) {
                            num_copy = num;
                            tvNum.setText(num + "");
                            if (num <= 0) {
                                goods_info(goodsId);
                                ivAddCar.setVisibility(View.VISIBLE);
                                rlCarBg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void exceedMaxCallBack() {

                        }
                    });
                }
                    break;
            case R.id.iv_add:
                //增加购物车数量
                int num2 = Integer.valueOf(tvNum.getText().toString());
                if (isF2) {
                    // Adding also passes stock and singleNumber; unlike minus, the callback only
                    // updates num_copy and tvNum, and it neither reloads the product nor changes
                    // which controls are visible.
                    GoodsClassCarUtils.addCar(mContext, goodsId, num2, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getStock(),goodsInfoBean.getData().getSingleNumber(),goodsInfoBean.getData().getCanBuyNumber(), new GoodsClassCarUtils.ShopCarEditCallBack() {
                        @Override
                        public void callBack(int num) {
                            num_copy = num;
                            tvNum.setText(num + "");
                        }

                        @Override
                        public void exceedMaxCallBack() {

                        }
                    });
                }else {
                    // The ShopCarUtils variant takes an extra boolean, passed as true here, as in
                    // the add-to-cart case.
                    ShopCarUtils.addCar(mContext, goodsId, num2, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getStock(),goodsInfoBean.getData().getSingleNumber(),goodsInfoBean.getData().getCanBuyNumber(), true, new ShopCarUtils.ShopCarEditCallBack() {
                        @Override
                        public void callBack(int num) {
                            num_copy = num;
                            tvNum.setText(num + "");
                        }

                        @Override
                        public void exceedMaxCallBack() {

                        }
                    });
                }
                    break;
            case R.id.iv_add_car:
                //加入购物车；商品信息未返回时不处理
                if (goodsInfoBean == null || goodsInfoBean.getData().getCanBuyNumber()>goodsInfoBean.getData().getStock()){

                }else {
                    // Starts from the count currently shown, which goods_info set from carNum.
                    int num3 = Integer.valueOf(tvNum.getText().toString());
                    if (isF2) {
                        GoodsClassCarUtils.addCar(mContext, goodsId, num3, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getStock(),goodsInfoBean.getData().getSingleNumber(),goodsInfoBean.getData().getCanBuyNumber(), new GoodsClassCarUtils.ShopCarEditCallBack() {
                            @Override
                            public void callBack(int num) {
                                // After the first add the product is reloaded so carNum and the
                                // cart badge refresh, and the add icon gives way to the stepper.
                                goods_info(goodsId);
                                tvNum.setText(num + "");
                                ivAddCar.setVisibility(View.GONE);
                                rlCarBg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void exceedMaxCallBack() {

                            }
                        });
                    }else {
                        ShopCarUtils.addCar(mContext, goodsId, num3, goodsInfoBean.getData().getStepLength(), goodsInfoBean.getData().getStock(),goodsInfoBean.getData().getSingleNumber(),goodsInfoBean.getData().getCanBuyNumber(), true, new ShopCarUtils.ShopCarEditCallBack() {
                            @Override
                            public void callBack(int num) {
                                goods_info(goodsId);
                                tvNum.setText(num + "");
                                ivAddCar.setVisibility(View.GONE);
                                rlCarBg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void exceedMaxCallBack() {

                            }
                        });
                    }
                }
                break;
            case R.id.fl_car:
                // The event is posted on the default EventBus first, then MainActivity is started;
                // this activity is not finished.
                EventBus.getDefault().post(new MainChooseRefresh(2));
                IntentUtils.toClass(mContext,MainActivity.class);
                break;

        }
    }

    @Override
    public void initData() {
        goodsId = getIntent().getIntExtra("goodsId",-1);
        // isF2 defaults to false, which routes every cart change through ShopCarUtils.
        isF2 = getIntent().getBooleanExtra("isF2",false);
        goods_info(goodsId);

    }
    private boolean isF2 = false;
    /**
     * Last successful goods_info response; it is null until the first one arrives, and only the
     * add-to-cart case checks for that.
     */
    private GoodsInfoBean goodsInfoBean;
    /**
     * 设置轮播图
     */
    private void initBanner() {
        // Builds the preview list for a tapped banner item. A video entry comes first when
        // videoUrl is non-empty, then one image entry per banner item. With a video, banner page 0
        // (the play icon) opens the video and page i >= 1 opens its own picture at i + 1.
        sibSimpleUsage.setSource(mData)
                .setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent(mContext, PreviewAct.class);
                    List<PreviewData> list = new ArrayList<>();
                    // With no banner pictures the preview list stays empty, even when a video URL
                    // exists.
                    if (mData.size() > 0) {
                        if (TextUtils.isEmpty(goodsInfoBean.getData().getVideoUrl())) {
                        } else{
                            list.add(new PreviewData("video", goodsInfoBean.getData().getVideoUrl(),"",0L));
                        }
                        for (int i = 0; i < mData.size(); i++) {
                            String url = mData.get(i).imgUrl;
                            list.add(new PreviewData("image", url, null, 0L));
                        }
                    }
                    Bundle bundle = new Bundle();
                    // 预览数据，传递过去
                    bundle.putParcelableArrayList("previewDataList", (ArrayList<? extends Parcelable>) list);
                    boolean hasVideo = !TextUtils.isEmpty(goodsInfoBean.getData().getVideoUrl());
                    bundle.putInt("position", hasVideo && position > 0 ? position + 1 : position);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }).setIsOnePageLoop(false).startScroll();
        sibSimpleUsage.setSource(mData).startScroll();
        // Updates the page counter and, when a video exists, shows the play icon only on page 0.
        sibSimpleUsage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (TextUtils.isEmpty(goodsInfoBean.getData().getVideoUrl())) {
                    // The counter is 1-based against the picture count, e.g. page index 1 of 3
                    // pictures reads 2/3.
                    tvIndicator.setText((position + 1) + "/" + mData.size());
                } else{
                    if (position == 0) {
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                    }
                    tvIndicator.setText((position + 1) + "/" + mData.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Last cart quantity known here: set from carNum on each load and from every add or minus
     * callback.
     */
    private int num_copy;
    /**
     * 获取商品信息
     * @param id
     */
    public void goods_info(int id) {
        // consumerId comes from SpUtils with -1 as its default, and both values are sent as
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("consumerId", SpUtils.get(mContext, "consumerId", -1) + "");
        map.put("goodsId", id + "");
        HttpAction.getInstance().goods_info(map).subscribe(new BaseObserver<GoodsInfoBean>() {
            @Override
            public void onSuccess(GoodsInfoBean bean) {
                // The response is stored first because the click handlers and banner listeners
                // later read limits and the video URL from it.
                goodsInfoBean = bean;
                tvPrice.setText(SpannableStringUtils.setTextSize(bean.getData().getSellPrice(), 70));
                tvUnit.setText("/" + bean.getData().getUnit());
                // Server prices are divided by 100 before formatting, e.g. a franchiseePrice of
                // 1250 is formatted from 12.5.
                String content = "加盟价" + " ¥" + PriceUtils.format_price(Double.valueOf(bean.getData().getFranchiseePrice()) / 100) + "/" + bean.getData().getUnit();
                SpannableString sp = new SpannableString(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color3));
                // Colors the last two characters of the text; with a one-character unit these are
                // the slash and the unit.
                sp.setSpan(foregroundColorSpan, content.length() - 2, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProductJmjPrice.setText(sp);
                tvName.setText(bean.getData().getGoodsName());
                // Weight ranges and per-斤 prices are shown only when grossWeightMin is positive;
                // otherwise all four fields read --.
                if (bean.getData().getGrossWeightMin()>0){
                    tvGrossWeight.setText("约" + bean.getData().getGrossWeightMin() + "~" + bean.getData().getGrossWeightMax() + "斤");
                    tvNetWeight.setText("约" + bean.getData().getNetWeightMin() + "~" + bean.getData().getNetWeightMax() + "斤");
                    double sellPrice = Double.valueOf(bean.getData().getSellPrice()) / 100;
                    double jmj = Double.valueOf(bean.getData().getFranchiseePrice()) / 100;
                    // Both per-斤 prices divide by grossWeightMax, e.g. a sellPrice of 2000 gives
                    // 20.0, and with grossWeightMax 5 that is 4.0 per 斤.
                    double sellPriceUnit = sellPrice / bean.getData().getGrossWeightMax();
                    double jmjUnit = jmj / bean.getData().getGrossWeightMax();
                    tvNetUnitPrice.setText("约" + PriceUtils.format_price(sellPriceUnit) + "/斤");
                    tvNetUnitJmjPrice.setText("约" + PriceUtils.format_price(jmjUnit) + "/斤");
                }else {
                    tvGrossWeight.setText("--");
                    tvNetWeight.setText("--");
                    tvNetUnitPrice.setText("--");
                    tvNetUnitJmjPrice.setText("--");
                }
                tvKc.setText("库存：" + bean.getData().getStock());
                // A null or empty afterSalesStandard is shown as an empty string.
                tvAfterSales.setText(TextUtils.isEmpty(bean.getData().getAfterSalesStandard())?"":bean.getData().getAfterSalesStandard());
                tvNote.setText("备注：" + bean.getData().getRemark());
                // The stepper replaces the add icon only when carNum is positive and canBuyNumber
                // does not exceed stock.
                if (bean.getData().getCarNum() > 0) {
                    if (bean.getData().getCanBuyNumber()<=bean.getData().getStock()){
                        ivAddCar.setVisibility(View.GONE);
                        rlCarBg.setVisibility(View.VISIBLE);
                    }
                }
                // The icon switches to the out-of-stock drawable in exactly the case where the
                // add-to-cart click does nothing.
                if (bean.getData().getCanBuyNumber()>bean.getData().getStock()){
                    ivAddCar.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_product_kc));
                }else {
                    ivAddCar.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_car_detail));
                }

                tvNum.setText(bean.getData().getCarNum() + "");
                // The total-cart badge stays in the layout as INVISIBLE, not GONE, when the count
                // is 0.
                if (bean.getShoppingCartNum() == 0) {
                    tvProductNum.setVisibility(View.INVISIBLE);
                } else {
                    tvProductNum.setVisibility(View.VISIBLE);
                }
                tvProductNum.setText(bean.getShoppingCartNum() + "");
                num_copy = bean.getData().getCarNum();
                // 重新加载时先清空旧的轮播图
                mData.clear();
                // Each picture becomes one untitled banner item before initBanner binds the list.
                for (int i = 0; i < bean.getData().getGoodsPicList().size(); i++) {
                    BannerItem bannerItem = new BannerItem();
                    bannerItem.imgUrl = bean.getData().getGoodsPicList().get(i).getGoodsPic();
                    bannerItem.title = "";
                    mData.add(bannerItem);
                }
                // initBanner runs on every successful load and binds the rebuilt list again.
                initBanner();
                if (TextUtils.isEmpty(bean.getData().getVideoUrl())) {
                    ivPlay.setVisibility(View.GONE);
                } else{
                    ivPlay.setVisibility(View.VISIBLE);
                }
                // The counter is reset to the first page, counted against the picture list.
                tvIndicator.setText("1" + "/" + bean.getData().getGoodsPicList().size());
                List<GoodsInfoBean.SpecsList> list = bean.getData().getSpecsList();

                // Both lists are replaced wholesale with the specs and introduction images of this
                // response.
                formatAdpter.replaceData(list);
                imageAdpter.replaceData(bean.getData().getGoodsIntroduceList());
            }

            @Override
            public void onError(String e) {
                // A failure only shows the message as a toast; goodsInfoBean keeps its previous
                // value.
                ToastUtil.showShort(mContext, e);
            }
        });
    }
}
