/*
 * Shows the shopping cart as one flat list of label header rows, each followed by its goods rows,
 * and keeps the total price, the select-all box and the header boxes in step with what the user
 * selects. initData calls consumer(), which stores the franchisee flag before it calls
 * shoppingCart_list(), so getTotal already knows which price to sum when the list arrives. A
 * ShoppCarRefresh event also reloads the cart. Header rows keep their selection in the boolean
 * CarItem.check, while goods rows use an int state: 0 unselected, 1 selected, and 2 when the
 * can-buy number exceeds stock. Bulk selection skips rows in state 2. Management mode swaps the
 * total bar for a delete button, and deleting sends the selected cart ids to the server and then
 * reloads the list.
 */
package com.solterix.dinghuobao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.OrderTrueActivity;
import com.solterix.dinghuobao.adapter.CarAdapter;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseFragment;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.ConsumerBean;
import com.solterix.dinghuobao.bean.ShoppingCarLlistBean;
import com.solterix.dinghuobao.entity.GoodsClassRefresh;
import com.solterix.dinghuobao.entity.HomeListRefresh;
import com.solterix.dinghuobao.entity.MainChooseRefresh;
import com.solterix.dinghuobao.entity.ShoppCarRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.PriceUtils;
import com.solterix.dinghuobao.util.ShopCarUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.ExitDialog;
import com.solterix.dinghuobao.widget.IMMListenerRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment3 extends BaseFragment {

    /**
     * Filled in place by shoppingCart_list and handed to the adapter as the same instance, so an
     * index into this list is the adapter position that the callbacks receive.
     */
    private List<CarItem> list = new ArrayList<>();
    private List<CarItem> list_del = new ArrayList<>();

    @BindView(R.id.tv_manager_car)
    TextView tvManagerCar;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_jmj_discount)
    TextView tvJmjDiscount;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.ll_go)
    LinearLayout llGo;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.ll)
    IMMListenerRelativeLayout ll;

    /**
     * Created in initView, so setTvManagerCar, setTvDel and the load callbacks must not run before
     * initView has.
     */
    private CarAdapter adapter;


    public static Fragment3 getIntense() {
        return new Fragment3();
    }

    public Fragment3() {
// Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again on every return to the fragment, and EventBus throws if the same
        // subscriber registers twice, so the check keeps repeated resumes safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the user leaves this tab, the cart drops out of delete mode and reloads, so a
        // half-made delete selection is not shown on return.
        if (hidden) {
            setTvManagerCar();
        }
    }

    /**
     * Leaves delete mode; the reload resets every goods row to 0 or 2 from fresh server data, so
     * selections made in delete mode do not carry over to checkout.
     */
    public void setTvManagerCar() {
        llTotal.setVisibility(View.VISIBLE);
        tvDel.setVisibility(View.GONE);
        tvManagerCar.setText("管理购物车");
        adapter.setIsDel(false);
        shoppingCart_list();
    }

    /**
     * Enters delete mode and clears every selection; goods in state 2 are set to 0 here too, so
     * they lose that mark until the next load.
     */
    public void setTvDel() {
        llTotal.setVisibility(View.GONE);
        tvDel.setVisibility(View.VISIBLE);
        tvManagerCar.setText("完成");
        adapter.setIsDel(true);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).title != null) {
                list.get(i).setCheck(false);
            }
            if (list.get(i).goodsList != null) {
                list.get(i).goodsList.setCheck(0);
            }
        }
        // With every row now cleared, this unchecks select-all unless the list is empty.
        cbAllIsCheck();
        adapter.notifyDataSetChanged();
    }

    boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rlv.setLayoutManager(layoutManager);
        // The adapter shares list itself and also receives ll, the layout that listens for the
        // soft keyboard.
        adapter = new CarAdapter(getActivity(), list, ll);
        rlv.setAdapter(adapter);

        adapter.setOnItemChildClickListener((carAdapter, view, position) -> {
            // The item is read from the adapter's data, which is list once replaceData has run. Each
            // click keeps its own row for its reply.
            CarItem item = (CarItem) carAdapter.getData().get(position);
            // For minus and plus, ShopCarUtils gets the current quantity together with the step
            // and limit values; its callback returns the new quantity, which is written back to
            // the row before the total is recomputed.
            switch (view.getId()) {
                case R.id.iv_minus_product://减少购物车
                    ShopCarUtils.minusCar_(mContext, item.goodsList.getGoodsId(), item.goodsList.getCarNum(),
                            item.goodsList.getStepLength(), item.goodsList.getCanBuyNumber(), false, new ShopCarUtils.ShopCarEditCallBack() {
                                @Override
                                public void callBack(int num) {
                                    item.goodsList.setCarNum(num);
                                    adapter.notifyDataSetChanged();
                                    tvPrice.setText(format_price(getTotal()));
                                }

                                @Override
                                public void exceedMaxCallBack() {

                                }
                            });
                    break;
                case R.id.iv_add_product://增加购物车
                    ShopCarUtils.addCar(mContext, item.goodsList.getGoodsId(), item.goodsList.getCarNum(),
                            item.goodsList.getStepLength(), item.goodsList.getStock(), item.goodsList.getSingleNumber(),
                            item.goodsList.getCanBuyNumber(), false, new ShopCarUtils.ShopCarEditCallBack() {
                                @Override
                                public void callBack(int num) {
                                    item.goodsList.setCarNum(num);
                                    adapter.notifyDataSetChanged();
                                    tvPrice.setText(format_price(getTotal()));
                                }

                                @Override
                                public void exceedMaxCallBack() {

                                }
                            });
                    break;
                case R.id.tv_product_num:
                    editText = (EditText) view;
                    break;
            }
        });

        // Applies the box to every row: headers take its state, and goods take 1 or 0 unless they
        // are in state 2. For example, header, goods(0), goods(2) with the box checked becomes
        // header true, goods 1, goods still 2.
        cbAll.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).title != null) {
                    list.get(i).setCheck(cb.isChecked());
                } else {
                    if (list.get(i).goodsList.isCheck() != 2) {
                        list.get(i).goodsList.setCheck(cb.isChecked() ? 1 : 0);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            tvPrice.setText(format_price(getTotal()));
        });

        // Called when a header box at position changes; the change is pushed down to the goods
        // under that header.
        adapter.setMainCallBack(new CarAdapter.MainCallBack() {
            @Override
            public void main(String title, int position, boolean isCheck) {
                //向下循环标签item
                int pos = position + 1;
                while (pos < list.size()) {
                    // The walk stops only at a header with a different title. For header "A" at 0,
                    // goods at 1 and 2, and header "B" at 3, rows 1 and 2 change and the walk
                    // stops at 3.
                    if (list.get(pos).title != null && !title.equals(list.get(pos).title)) {
                        break;
                    }

                    if (list.get(pos).goodsList != null) {
                        if (isCheck) {//向下选中
                            if (list.get(pos).goodsList.isCheck() != 2) {//不可购买的除外
                                list.get(pos).goodsList.setCheck(1);
                            }
                        } else {//向下取消选中
                            if (list.get(pos).goodsList.isCheck() != 2) {//不可购买的除外
                                list.get(pos).goodsList.setCheck(0);
                            }
                        }
                    }
                    pos = pos + 1;
                }
                adapter.notifyDataSetChanged();
                tvPrice.setText(format_price(getTotal()));
                cbAllIsCheck();
            }
        });
        // Called after a single goods row toggles; the total, that row's header and select-all are
        // then worked out again from the row states.
        adapter.setItemCallBack(new CarAdapter.ItemCallBack() {
            @Override
            public void item(int position) {
                tvPrice.setText(format_price(getTotal()));
                cbTitleIsCheck(position);
                cbAllIsCheck();
            }
        });

        tvDel.setText("删除");
    }

    /**
     * Walks up from position to the nearest header and sets it checked, then scans the goods below
     * it until the next header and unchecks it if any of them is not 1. A group holding a row in
     * state 2 therefore never shows its header checked. If no header lies above, nothing changes.
     */
    public void cbTitleIsCheck(int position) {
        //位置
        int pos = position;
        //是否有标签
        while (pos >= 0) {
            if (list.get(pos).title == null) {
                pos = pos - 1;
            } else {
                list.get(pos).setCheck(true);
                int pos1 = pos + 1;
                while (pos1 < list.size()) {
                    if (list.get(pos1).title != null) {
                        break;
                    }

                    // Every row that is not a header is taken to be a goods row with a non-null
                    // goodsList.
                    if (list.get(pos1).goodsList.isCheck() != 1) {
                        list.get(pos).setCheck(false);
                    }
                    pos1 = pos1 + 1;
                }
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Starts checked and clears on any unchecked header or any goods row not in state 1, so a
     * single row in state 2 keeps select-all off, while an empty list leaves it checked.
     */
    public void cbAllIsCheck() {
        cbAll.setChecked(true);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).title != null) {
                if (!list.get(i).isCheck()) {
                    cbAll.setChecked(false);
                }
            } else {
                if (list.get(i).goodsList.isCheck() != 1) {
                    cbAll.setChecked(false);
                }
            }
        }
    }

    /**
     * Prices are whole hundredths; for example 1250 is passed on as 12.5.
     */
    public String format_price(int price) {
        return PriceUtils.format_price(Double.valueOf(price) / 100);
    }

    /**
     * Sums price times quantity over the goods rows in state 1. With flag 0 it sums sell prices;
     * otherwise it returns the franchisee sum and keeps the sell sum in jmjPrice for the discount
     * label.
     */
    public int getTotal() {
        int jmjPrice = 0;
        int price = 0;
        int flag = (int) SpUtils.get(mContext, "franchiseeFlag", 0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).goodsList != null && list.get(i).goodsList.isCheck() == 1) {
                if (flag == 0) {
                    price += list.get(i).goodsList.getSellPrice() * list.get(i).goodsList.getCarNum();
                } else {
                    jmjPrice += list.get(i).goodsList.getSellPrice() * list.get(i).goodsList.getCarNum();
                    price += list.get(i).goodsList.getFranchiseePrice() * list.get(i).goodsList.getCarNum();
                }
            }
        }

        // Side effect: the discount label is rewritten only while it is visible. For example, sell
        // 500, franchisee 450 and quantity 2 give 1000 - 900 = 100, which shows as 1.00.
        if (tvJmjDiscount.getVisibility() == View.VISIBLE)
            tvJmjDiscount.setText("加盟优惠：¥" + format_price(jmjPrice - price));
        return price;
    }

    /**
     * Counts selected goods rows, not their quantities.
     */
    public int getNum() {
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).goodsList != null && list.get(i).goodsList.isCheck() == 1) {
                num++;
            }
        }
        return num;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_3_layout;
    }

    @Override
    protected void initData() {
        consumer();
    }

    @OnClick({R.id.tv_manager_car, R.id.tv_go, R.id.iv_submit, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_manager_car:
                // Whether the delete button is shown serves as the mode flag: shown means delete
                // mode.
                if (tvDel.isShown()) {
                    setTvManagerCar();
                } else {
                    setTvDel();
                }
                break;
            case R.id.tv_go:
                EventBus.getDefault().post(new MainChooseRefresh(1));
                break;
            case R.id.iv_submit:
                List<ShoppingCarLlistBean.GoodsList> checkedGoodsList = new ArrayList<>();
                // Reads adapter.getData(), which holds list after a load, and passes the selected
                // goods along with the already formatted price text; nothing happens when no row
                // is selected.
                List<CarItem> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).goodsList != null && data.get(i).goodsList.isCheck() == 1) {
                        checkedGoodsList.add(data.get(i).goodsList);
                    }
                }
                if (checkedGoodsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("goodsList", (ArrayList) checkedGoodsList);
                    bundle.putString("all_price", tvPrice.getText().toString());
                    IntentUtils.toClass(mContext, OrderTrueActivity.class, bundle);
                }
                break;
            case R.id.tv_del:
                // Joins the selected cart ids with a trailing comma, for example "12,15,"; the
                // confirmation dialog opens only when at least one id was added.
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).goodsList != null && list.get(i).goodsList.isCheck() == 1) {
                        ids.append(list.get(i).goodsList.getShoppingCartId());
                        ids.append(",");
                    }
                }
                if (!TextUtils.isEmpty(ids.toString()))
                    new ExitDialog(mContext, "确认要删除此商品吗？", mContext.getResources().getDrawable(R.drawable.ic_car_cancel), mContext.getResources().getDrawable(R.drawable.ic_car_del), new ExitDialog.OnClickListener() {
                        @Override
                        public void click() {
                            del_shoppingCart(ids.toString());
                        }
                    }).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoppCarRefresh(ShoppCarRefresh message) {
        shoppingCart_list();
    }

    /**
     * Sends the stored consumerId, or "-1" when none is stored, and rebuilds the rows from the
     * reply.
     */
    public void shoppingCart_list() {
        Map<String, String> map = new HashMap<>();
        map.put("consumerId", ((int) SpUtils.get(mContext, "consumerId", -1)) + "");
        HttpAction.getInstance().shoppingCart_list(map).subscribe(new BaseObserver<ShoppingCarLlistBean>() {
            @Override
            public void onSuccess(ShoppingCarLlistBean bean) {
                int flag = (int) SpUtils.get(mContext, "franchiseeFlag", 0);
                adapter.setFranchiseeFlag(flag);

                // Cleared in place rather than replaced, because the adapter and the click
                // handlers hold this same instance.
                list.clear();
                list_del.clear();

                // stays true while the cart holds no goods at all
                boolean isEmpty = true;
                for (int i = 0; i < bean.getData().size(); i++) {
                    List<ShoppingCarLlistBean.GoodsList> goodsList = bean.getData().get(i).getGoodsList();

                    // A header is added only for a group that has goods, so empty labels never
                    // show.
                    if (goodsList.size() > 0) {
                        list.add(new CarItem(0, bean.getData().get(i).getLabel(), null));
                    }

                    for (int j = 0; j < goodsList.size(); j++) {
                        // Every reload sets each goods row to 0 or 2, so earlier selections are
                        // dropped and the total starts at 0.
                        if (goodsList.get(j).getCanBuyNumber() > goodsList.get(j).getStock()) {
                            goodsList.get(j).setCheck(2);
                        } else {
                            goodsList.get(j).setCheck(0);
                        }
                        list.add(new CarItem(1, null, goodsList.get(j)));
                        isEmpty = false;
                    }
                }

                list_del.addAll(list);

                // The go-shopping block appears only when no group had any goods.
                if (isEmpty) {
                    llGo.setVisibility(View.VISIBLE);
                } else {
                    llGo.setVisibility(View.GONE);
                }

                adapter.replaceData(list);
                tvPrice.setText(format_price(getTotal()));
                cbAllIsCheck();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(mContext, errorMsg);
            }

        });
    }

    /**
     * On success, the cart reloads and GoodsClassRefresh and HomeListRefresh are posted for other
     * screens; on error, only a toast shows and the local list is left unchanged.
     */
    public void del_shoppingCart(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("shoppingCartIds", ids);
        HttpAction.getInstance().del_shoppingCart(map).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                shoppingCart_list();
                EventBus.getDefault().post(new GoodsClassRefresh());
                EventBus.getDefault().post(new HomeListRefresh());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(mContext, errorMsg);
            }

        });
    }

    /**
     * Type 0 is a header carrying title, type 1 a goods row carrying goodsList; getItemType
     * returns this type to the multi-type adapter, and the check field is only used for headers.
     */
    public class CarItem implements MultiItemEntity {
        public int type;
        public String title;
        public ShoppingCarLlistBean.GoodsList goodsList;
        public boolean check;

        public CarItem(int type, String title, ShoppingCarLlistBean.GoodsList goodsList) {
            this.type = type;
            this.title = title;
            this.goodsList = goodsList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Fetches the consumer record, stores the contact only when it is non-empty, and stores the
     * franchisee flag that getTotal and the adapter read.
     */
    public void consumer() {
        Map<String, String> map = new HashMap<>();
        map.put("consumerId", ((int) SpUtils.get(mContext, "consumerId", -1)) + "");
        HttpAction.getInstance().consumer(map).subscribe(new BaseObserver<ConsumerBean>() {
            @Override
            public void onSuccess(ConsumerBean bean) {
                if (!TextUtils.isEmpty(bean.getData().getConsumerAdmin()))
                    SpUtils.put(mContext, "phone", bean.getData().getConsumerAdmin());
                SpUtils.put(mContext, "franchiseeFlag", bean.getData().getFranchiseeFlag());
                // On the first load the list is still empty, so this shows 0 until the cart reply
                // recomputes the total.
                tvPrice.setText(format_price(getTotal()));
                if (bean.getData().getFranchiseeFlag() == 0) {
                    tvJmjDiscount.setVisibility(View.GONE);
                } else {
                    tvJmjDiscount.setVisibility(View.VISIBLE);
                }
                // Called only after the flag is stored, so the cart load sees the new value.
                shoppingCart_list();
            }

            @Override
            public void onError(String errorMsg) {
                // The cart still loads, with the franchisee flag stored before.
                ToastUtil.showShort(mContext, errorMsg);
                shoppingCart_list();
            }
        });
    }

    EditText editText;

}
