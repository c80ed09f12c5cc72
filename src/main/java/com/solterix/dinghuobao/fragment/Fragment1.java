/*
 * Drives the home tab: a paged goods list whose header, inflated by hand, holds search, a banner,
 * a category row, a discount row and a hot-goods grid. homePage fills the header from one request,
 * and homePage_goodsList fills the list from another, using the shared pageNum, pageSize and
 * consumerId fields. Pull to refresh reruns both from page 1, and load more asks for the next
 * page. Taps open product details or post EventBus events that switch the main tab. Incoming
 * HomeRefresh and HomeListRefresh events update cart counts or reload the list. initData relies on
 * the adapters and header views that initView creates.
 */
package com.solterix.dinghuobao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SaleAcivity;
import com.solterix.dinghuobao.activity.SearchActivity;
import com.solterix.dinghuobao.adapter.DrainageAdapter;
import com.solterix.dinghuobao.adapter.HomeAdapter;
import com.solterix.dinghuobao.adapter.HomeTypeAdapter;
import com.solterix.dinghuobao.adapter.SaleAdapter;
import com.solterix.dinghuobao.base.BaseFragment;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.HomePageBean;
import com.solterix.dinghuobao.bean.HomePageGoodsListBean;
import com.solterix.dinghuobao.constant.SpConstants;
import com.solterix.dinghuobao.entity.HomeListRefresh;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.entity.MainChooseRefresh;
import com.solterix.dinghuobao.entity.VegetableOrFruitRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.widget.RadiusImageBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment1 extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * These header widgets are not bound by BindView because they live in the separately inflated
     * header layout; initView looks them up there.
     */
    TextView etSearch;
    FrameLayout fl_drainage;
    LinearLayout ll_search;
    RecyclerView rlv_type;
    GridView gv;
    TextView tv_more;
    ImageView ivVegetable;
    ImageView ivFruit;
    ImageView ivSale;
    RecyclerView rlvDrainage;
    RadiusImageBanner ribSimpleUsage;
    TextView iv_search;
    LinearLayout ll_sale;
    @BindView(R.id.ll)
    FrameLayout ll;
    /**
     * Page index sent with the list request, starting at 1; a response for page 1 replaces the
     * list, and any other page is appended.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private HomeAdapter adapter;
    private DrainageAdapter drainageAdapter;
    private SaleAdapter saleAdapter;
    /**
     * mData and pageBanerList are filled in the same order in homePage, so a banner position also
     * indexes pageBanerList.
     */
    private List<BannerItem> mData;//轮播集合
    private List<HomePageBean.PageBanerList> pageBanerList;//items集合
    /**
     * Read in initData from stored settings, -1 when nothing is stored, and sent as text with each
     * list request.
     */
    private int consumerId;
    private HomeTypeAdapter homeTypeAdapter;
    @BindView(R.id.iv_top)
    ImageView ivTop;


    public static Fragment1 getIntense() {
        return new Fragment1();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_1_layout;
    }

    @Override
    protected void initView() {
        // Inflated against ll only for layout parameters, with attachToRoot false, because the
        // view is handed to the list adapter as its header below rather than added to ll.
        View view = LayoutInflater.from(mContext).inflate(R.layout.heard_home_layout, ll, false);
        ll_search = view.findViewById(R.id.ll_search);
        etSearch = view.findViewById(R.id.et_search);
        iv_search = view.findViewById(R.id.iv_search);
        ribSimpleUsage = view.findViewById(R.id.rib_simple_usage);
        rlv_type = view.findViewById(R.id.rlv_type);
        ivVegetable = view.findViewById(R.id.iv_vegetable);
        ivFruit = view.findViewById(R.id.iv_fruit);
        fl_drainage = view.findViewById(R.id.fl_drainage);
        rlvDrainage = view.findViewById(R.id.rlv_drainage);
        tv_more = view.findViewById(R.id.tv_more);
        ll_sale = view.findViewById(R.id.ll_sale);
        ivSale = view.findViewById(R.id.iv_sale);
        gv = view.findViewById(R.id.gv);


        ivVegetable.setOnClickListener(this);
        ivFruit.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        // ivTop comes from the fragment layout through BindView; all five listeners route to
        // onClick, which switches on the view id.
        ivTop.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(adapter = new HomeAdapter());


        LinearLayoutManager linearLayoutManager_d = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rlvDrainage.setLayoutManager(linearLayoutManager_d);
        rlvDrainage.setAdapter(drainageAdapter = new DrainageAdapter());


        LinearLayoutManager linearLayoutManager_type = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rlv_type.setLayoutManager(linearLayoutManager_type);
        rlv_type.setAdapter(homeTypeAdapter = new HomeTypeAdapter());


        // The header is placed inside the main list, so it scrolls together with the goods.
        adapter.addHeaderView(view);
        adapter.openLoadAnimation();

        // A category tap posts MainChooseRefresh with the item's class id, then
        // VegetableOrFruitRefresh with the same id, the same pair a category banner posts.
        homeTypeAdapter.setOnItemClickListener((typeAdapter, itemView, position) -> {
            HomePageBean.NavigationList list = (HomePageBean.NavigationList) typeAdapter.getData().get(position);


            EventBus.getDefault().post(new MainChooseRefresh(1, true, list.getGoodsClassId()));
            EventBus.getDefault().post(new VegetableOrFruitRefresh(list.getGoodsClassId()));


        });


        //点击之后跳转到详情页面
        drainageAdapter.setOnItemClickListener((discountAdapter, itemView, position) -> {
            // Discount, hot and list items all open ProductDetailsActivity with the goods id under
            // the key goodsId.
            HomePageBean.DiscountGoodsList item = (HomePageBean.DiscountGoodsList) discountAdapter.getItem(position);

            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", item.getGoodsId());
            IntentUtils.toClass(mContext, ProductDetailsActivity.class, bundle);
        });


        gv.setOnItemClickListener((parent, itemView, position, id) -> {
            // Positions index saleAdapter's list, which holds at most four hot goods; saleAdapter
            // is assigned together with the grid's adapter in homePage, so it is set whenever the
            // grid has items.
            HomePageBean.HotGoodsList hotGoods = saleAdapter.getSaleList().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", hotGoods.getGoodsId());
            IntentUtils.toClass(mContext, ProductDetailsActivity.class, bundle);
        });


        //点击之后跳转到详情页面
        adapter.setOnItemClickListener((goodsAdapter, itemView, position) -> {
            Bundle bundle = new Bundle();
            HomePageGoodsListBean.Rows item = (HomePageGoodsListBean.Rows) goodsAdapter.getItem(position);
            bundle.putInt("goodsId", item.getGoodsId());
            IntentUtils.toClass(mContext, ProductDetailsActivity.class, bundle);
        });


        srl.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the list response replace the rows; the header is reloaded
            // too, but only the list callbacks stop the refresh indicator.
            pageNum = 1;
            homePage_goodsList();//刷新的时候没有加载头布局，列表更新
            homePage();//头布局刷新

        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request; the success handler lowers it again when no
            // more rows exist, the error handler when the page failed.
            pageNum++;

            homePage_goodsList();
        });


    }

    @Override
    protected void initData() {

        // The header request takes no parameters; consumerId is read before the list request
        // because that request sends it.
        homePage();

        // -1 is the default when the key is absent; the result is cast to int.
        consumerId = (int) SpUtils.get(mContext, SpConstants.consumerId, -1);
        homePage_goodsList();


    }


    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on each return to the fragment, and EventBus rejects registering the same
        // subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeRefresh refresh) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getGoodsId() == refresh.getGoodsId()) {
                adapter.getData().get(i).setCarNum(refresh.getNum());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeListRefresh refresh) {
        pageNum = 1;
        homePage_goodsList();//刷新的时候没有加载头布局，列表更新
    }

    /**
     * 使用最简单的用法完成图片轮播
     */
    private void initBanner() {
        // The click handler finds the tapped banner in pageBanerList by position; navigation types
        // other than 1 and 2 do nothing.
        ribSimpleUsage.setSource(mData)
                .setOnItemClickListener((banner, item, position) -> {
                    HomePageBean.PageBanerList pageBaner = pageBanerList.get(position);
                    /**
                     * 跳转种类：
                     1：商品 2：商品类目
                     */
                    switch (pageBaner.getNavigationType()) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putInt("goodsId", pageBaner.getGoodsId());
                            IntentUtils.toClass(mContext, ProductDetailsActivity.class, bundle);
                            break;
                        case 2:
                            // Category banners switch to the class tab on their class and then send
                            // the class id for that tab to load.
                            EventBus.getDefault().post(new MainChooseRefresh(1, true, pageBaner.getGoodsClassId()));
                            EventBus.getDefault().post(new VegetableOrFruitRefresh(pageBaner.getGoodsClassId()));
                            break;
                        default:
                            break;
                    }
                })
                .setIsOnePageLoop(false)
                .startScroll();


        ribSimpleUsage.setSource(mData).startScroll();
    }


    @Override
    public void onClick(View v) {
        // The vegetable and fruit images both post the one-argument MainChooseRefresh(1), with no
        // class id and no VegetableOrFruitRefresh.
        switch (v.getId()) {
            case R.id.iv_top:
                // Scrolls back to the first adapter position, the top of the list where the header
                // sits.
                rlv.smoothScrollToPosition(0);
                break;
            case R.id.ll_search:
                IntentUtils.toClass(mContext, SearchActivity.class);
                break;
            case R.id.iv_vegetable:
                EventBus.getDefault().post(new MainChooseRefresh(1));
                break;
            case R.id.iv_fruit:
                EventBus.getDefault().post(new MainChooseRefresh(1));
                break;
            case R.id.tv_more:
                IntentUtils.toClass(mContext, SaleAcivity.class);
                break;
            default:
                break;
        }

    }


    public void homePage() {
        HttpAction.getInstance().homePage().subscribe(new BaseObserver<HomePageBean>() {
            @Override
            public void onSuccess(HomePageBean homePageBean) {
                pageBanerList = homePageBean.getPageBanerList();

                // A new list on each success, so a refresh replaces the banner items instead of
                // adding to them.
                mData = new ArrayList<>();

                for (int i = 0; i < homePageBean.getPageBanerList().size(); i++) {

                    BannerItem item = new BannerItem();

                    item.imgUrl = homePageBean.getPageBanerList().get(i).getPicUrl();
                    item.title = homePageBean.getPageBanerList().get(i).getName();

                    mData.add(item);
                }


                initBanner();

                homeTypeAdapter.replaceData(homePageBean.getNavigationList());

                // The discount area is hidden for an empty list, and the adapter still receives
                // that list so its old items are cleared.
                if (homePageBean.getDiscountGoodsList().size() > 0) {
                    fl_drainage.setVisibility(View.VISIBLE);
                } else {
                    fl_drainage.setVisibility(View.GONE);
                }
                drainageAdapter.replaceData(homePageBean.getDiscountGoodsList());

                if (homePageBean.getHotGoodsList().size() > 0) {
                    ll_sale.setVisibility(View.VISIBLE);
                } else {
                    ll_sale.setVisibility(View.GONE);
                }

                // The grid shows at most four hot goods: with 6 goods only the first 4 are taken
                // through subList, and with 3 goods all 3 are shown.
                if (homePageBean.getHotGoodsList().size() > 4) {
                    List<HomePageBean.HotGoodsList> hotGoodsLists = homePageBean.getHotGoodsList().subList(0, 4);
                    gv.setAdapter(saleAdapter = new SaleAdapter(mContext, hotGoodsLists));
                } else {
                    gv.setAdapter(saleAdapter = new SaleAdapter(mContext, homePageBean.getHotGoodsList()));
                }

            }

            @Override
            public void onError(String msg) {
                // A failed header load only shows the message; the refresh indicator is stopped by
                // the list request's callbacks.
                ToastUtil.showShort(mContext, msg);
            }
        });
    }


    public void homePage_goodsList() {

        Map<String, String> map = new HashMap<>();
        // All parameters are sent as strings, so a consumerId of -1 goes out as the text -1.
        map.put("consumerId", "" + consumerId);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        HttpAction.getInstance().homePage_goodsList(map).subscribe(new BaseObserver<HomePageGoodsListBean>() {
            @Override
            public void onSuccess(HomePageGoodsListBean homePageGoodsListBean) {


                // Page 1 replaces every row, so a refresh or HomeListRefresh drops any pages
                // loaded before.
                if (pageNum == 1) {
                    adapter.replaceData(homePageGoodsListBean.getRows());
                } else {
                    // For later pages, once the loaded row count reaches total, the new rows are
                    // not added and pageNum steps back. With pageSize 10 and total 25, pages 1 to
                    // 3 load 10, 20 and 25 rows. A further load more then sends page 4, where 25
                    // >= 25 shows the no-data tip and pageNum returns to 3.
                    if (adapter.getData().size() >= homePageGoodsListBean.getTotal()) {
                        ToastUtil.showShort(mContext, getResources().getString(R.string.tips_no_data));
                        pageNum--;
                    } else {
                        adapter.addData(homePageGoodsListBean.getRows());
                    }

                }
                // Both indicators are stopped because this callback serves refresh and load more
                // alike.
                srl.finishRefresh();
                srl.finishLoadMore();

            }

            @Override
            public void onError(String msg) {
                // The indicators are stopped on failure as well, so the spinner does not stay on
                // screen. A failed later page is asked for again by the next load more.
                if (pageNum > 1) pageNum--;
                srl.finishRefresh();
                srl.finishLoadMore();
                ToastUtil.showShort(mContext, msg);
            }
        });
    }


}
