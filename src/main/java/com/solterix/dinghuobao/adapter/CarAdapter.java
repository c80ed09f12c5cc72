/*
 * Binds the cart list, which mixes group header rows (type 0) and product rows (type 1) built from
 * Fragment3.CarItem entries. A header row mirrors its item's check state, and a tap on its
 * checkbox updates that state and reports the title, position and new state through MainCallBack.
 * A product row shows the picture, weights, prices and cart count, and reports checkbox taps
 * through ItemCallBack. The add and minus buttons are only registered as child clicks, so the
 * host's child-click listener changes the quantity. The host must set both callbacks before the
 * user taps a checkbox, because the listeners call them directly; franchiseeFlag and isDel take
 * effect on the next bind.
 */
package com.solterix.dinghuobao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.fragment.Fragment3;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.SpannableStringUtils;
import com.solterix.dinghuobao.widget.IMMListenerRelativeLayout;

import java.util.List;

/**
 * Cart list with two row kinds: type 0 is a group header with a group checkbox, type 1 is one
 * product row. Each CarItem picks its layout through its item type.
 */
public class CarAdapter extends BaseMultiItemQuickAdapter<Fragment3.CarItem, BaseViewHolder> {
    /**
     * Called from the header checkbox listener in convert(); it must be set before a header row is
     * tapped.
     */
    private MainCallBack mainCallBack;
    /**
     * Called from every product checkbox tap with the holder's position; it must be set before a
     * product row is tapped.
     */
    private ItemCallBack itemCallBack;
    Fragment3.CarItem carItem;
    EditText productNumEdit;
    private int mPreHeight;
    private int mOriginHeight;
    private IMMListenerRelativeLayout immListenerRelativeLayout;
    /**
     * 0 shows only the unstruck market price and hides the franchise price block; any other value
     * shows the franchise price and strikes through the market price.
     */
    private int franchiseeFlag;
    /**
     * When true, products with check status 2 are drawn as ordinary unchecked rows instead of the
     * disabled style.
     */
    private boolean isDel;
    private boolean isKeyHide;
    private Activity activity;
    private String beforeText;

    public CarAdapter(Activity activity, List<Fragment3.CarItem> data, IMMListenerRelativeLayout immListenerRelativeLayout) {
        // The base adapter holds this list and reads each entry's item type to pick one of the two
        // layouts registered below.
        super(data);
        this.immListenerRelativeLayout = immListenerRelativeLayout;
        this.activity = activity;
        // The type keys 0 and 1 must match the item types the CarItem entries report, or convert()
        // falls through to the default branch and the row stays unbound.
        addItemType(0, R.layout.item_car_1_layout);
        addItemType(1, R.layout.item_car_2_layout);
    }

    public void setMainCallBack(MainCallBack mainCallBack) {
        this.mainCallBack = mainCallBack;
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public EditText getProductNum() {
        return productNumEdit;
    }

    public void setFranchiseeFlag(int franchiseeFlag) {
        this.franchiseeFlag = franchiseeFlag;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Returns the carItem field, which convert() never assigns, so it stays whatever other code sets
     * it to.
     */
    public Fragment3.CarItem getProductSingleNum() {
        return carItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, Fragment3.CarItem item) {
        // The view type comes from the holder, so it is the item type that the base adapter used
        // to inflate this row.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                helper.setText(R.id.tv_title, item.title);

                // The checkbox is set on every bind because holders are recycled and would
                // otherwise keep another group's state.
                if (item.isCheck()) {
                    helper.setChecked(R.id.cb_title, true);
                } else {
                    helper.setChecked(R.id.cb_title, false);
                }

                // By the time the click listener runs, the CheckBox has already toggled, so
                // isChecked() reads the new state. That state is copied into the item and sent to
                // the host with the holder's current position.
                helper.setOnClickListener(R.id.cb_title, v -> {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        cb.setChecked(true);
                        item.setCheck(true);
                        mainCallBack.main(item.title, helper.getPosition(), true);
                    } else {
                        cb.setChecked(false);
                        item.setCheck(false);
                        mainCallBack.main(item.title, helper.getPosition(), false);
                    }

                });
                break;
            case 1:
                CheckBox cb = helper.getView(R.id.cb_product);

                // isCheck() returns an int: 1 means checked, 2 means not selectable (unless isDel
                // is set), and any other value means unchecked.
                if (item.goodsList.isCheck() == 1) {
                    // Clearing the button drawable removes the ic_no_selector image that a
                    // recycled holder may still carry from a status-2 row.
                    cb.setButtonDrawable(null);
                    helper.setChecked(R.id.cb_product, true);
                } else if (item.goodsList.isCheck() == 2 && !isDel) {
                    cb.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_selector));
                    helper.setChecked(R.id.cb_product, false);
                    // A status-2 row also ignores taps, so the user cannot select an item flagged
                    // as unavailable.
                    cb.setClickable(false);
                } else {
                    cb.setButtonDrawable(null);
                    helper.setChecked(R.id.cb_product, false);
                }
                // The same default image is shown while loading and when the load fails.
                Glide.with(mContext)
                        .load(item.goodsList.getGoodsPic())
                        .error(R.drawable.ic_image_default)
                        .placeholder(R.drawable.ic_image_default)
                        .into((ImageView) helper.getView(R.id.iv_product));
                helper.setText(R.id.tv_product_name, item.goodsList.getGoodsName());

                //处理毛重和净重的显示
                if (item.goodsList.getGrossWeightMin() > 0) {
                    helper.setText(R.id.tv_gross_weight, "毛重：约" + item.goodsList.getGrossWeightMin() + "~" + item.goodsList.getGrossWeightMax() + "斤");
                    helper.setText(R.id.tv_box_leather, "净重：约" + item.goodsList.getNetWeightMin() + "~" + item.goodsList.getNetWeightMax() + "斤");
                } else {
                    helper.setText(R.id.tv_gross_weight, "毛重:--");
                    helper.setText(R.id.tv_box_leather, "净重:--");
                }

                TextView tvPriceKs = helper.getView(R.id.tv_price_ks);
                // The sell price is held in cents. For example, 1250 becomes 12.5 before
                // formatting.
                String format_price = PriceUtils.format_price(Double.valueOf(item.goodsList.getSellPrice()) / 100.0);


                if (franchiseeFlag == 0) {
                    tvPriceKs.setText("开市价:¥" + format_price + "/" + item.goodsList.getUnit());
                    tvPriceKs.getPaint().setStrikeThruText(false);
                    helper.setGone(R.id.ll_jmj_price, false);
                } else {
                    helper.setGone(R.id.ll_jmj_price, true);
                    // The franchise price passes through SpannableStringUtils.setTextSize at size
                    // 38, the same call the other adapters use for prices.
                    helper.setText(R.id.tv_product_jmj_price_1, SpannableStringUtils.setTextSize(item.goodsList.getFranchiseePrice(), 38));
                    tvPriceKs.setText("开市价:¥" + format_price + "/" + item.goodsList.getUnit());
                    // Only the strike-through flag is set; the paint's other flags stay.
                    tvPriceKs.getPaint().setStrikeThruText(true);
                }

                // The unit suffix is set in both branches, even while the franchise block is
                // hidden.
                helper.setText(R.id.tv_product_jmj_price_2, "/" + item.goodsList.getUnit());

                // Appending "" selects the CharSequence overload of setText; a bare int would be
                // read as a string resource id.
                helper.setText(R.id.tv_product_num, item.goodsList.getCarNum() + "");//加减

                helper.setOnClickListener(R.id.cb_product, v -> {
                    CheckBox cb_product = (CheckBox) v;
                    if (cb_product.isChecked()) {
                        // Status-2 items keep their status, so a tap never turns an unavailable
                        // item into a selected one.
                        if (item.goodsList.isCheck() != 2) {
                            cb_product.setChecked(true);
                            item.goodsList.setCheck(1);
                        }

                    } else {
                        if (item.goodsList.isCheck() != 2) {
                            cb_product.setChecked(false);
                            item.goodsList.setCheck(0);
                        }
                    }
                    // The callback fires on every tap, including status-2 rows, so the host can
                    // recompute from the current data.
                    itemCallBack.item(helper.getPosition());
                });

                // The out-of-stock overlay shows when stock is below the purchasable amount. For
                // example, stock 3 and canBuyNumber 5 show it, while 5 and 5 do not.
                if (item.goodsList.getStock() < item.goodsList.getCanBuyNumber()) {
                    helper.setGone(R.id.fl_no_producting, true);
                } else {
                    helper.setGone(R.id.fl_no_producting, false);
                }
                // These child clicks reach the host's OnItemChildClickListener; this adapter does
                // not change the quantity itself.
                helper.addOnClickListener(R.id.iv_add_product);
                helper.addOnClickListener(R.id.iv_minus_product);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the group title, the header's position and the new check state, so the host can
     * apply the state to that group's products.
     */
    public interface MainCallBack {
        void main(String title, int position, boolean isCheck);
    }

    /**
     * Receives only the position of the tapped product row.
     */
    public interface ItemCallBack {
        void item(int position);
    }

    public interface TotalCallBack {
        void total();
    }

    /**
     * 若软键盘当前显示，则先隐藏再重新弹出
     *
     * @return 软键盘此前是否处于显示状态
     */
    public boolean isKeyboardVisbility(Context context, View edit) {
        boolean keyboardVisbility = false;
        // showSoftInput is requested only when hideSoftInputFromWindow returns true, so the result
        // is true exactly when the show request was made.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.hideSoftInputFromWindow(edit.getWindowToken(), 0)) {
            imm.showSoftInput(edit, 0);
            keyboardVisbility = true;
        }
        return keyboardVisbility;
    }


}
