/*
 * Shows a two-level goods catalog: a row of top-level class tabs, a list of sub-classes for the
 * selected tab, and a paged goods list with pull-to-refresh for the selected sub-class. initData
 * loads the class tree with goodsClass_list. On success it builds the tabs and calls selector,
 * which swaps in the tab's sub-classes and posts setTypeItem(0); that in turn requests page 1 of
 * goods through goodsClass_goodsList. The fields type, goodsContentClassId and pageNum carry the
 * current selection and page between these steps and the refresh and load-more listeners. EventBus
 * events reload the tree, select a tab by class id, or update a cart count in the goods list.
 */
package com.solterix.dinghuobao.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.activity.ProductDetailsActivity;
import com.solterix.dinghuobao.activity.SearchActivity;
import com.solterix.dinghuobao.adapter.TypeAdapter;
import com.solterix.dinghuobao.adapter.TypeContentAdapter;
import com.solterix.dinghuobao.base.BaseFragment;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.CustomerServiceBean;
import com.solterix.dinghuobao.bean.GoodsClassGoodsListBean;
import com.solterix.dinghuobao.bean.GoodsClassListBean;
import com.solterix.dinghuobao.entity.GoodsClassRefresh;
import com.solterix.dinghuobao.entity.HomeRefresh;
import com.solterix.dinghuobao.entity.VegetableOrFruitRefresh;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.PermissionUtils;
import com.solterix.dinghuobao.util.PhoneUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment2 extends BaseFragment{
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.rlv_type)
    RecyclerView rlvType;
    @BindView(R.id.rlv_type_content)
    RecyclerView rlvTypeContent;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    /**
     * Index into goodsClassListBean's data of the selected top-level tab. Only selector sets it,
     * and setTypeItem reads it, so a sub-class click works on the sub-classes of that tab.
     */
    private int type = 0;

    /**
     * Class tree from the last successful goodsClass_list. It is null until then, and both
     * setTypeItem and selector dereference it.
     */
    private GoodsClassListBean goodsClassListBean;
    private TypeAdapter typeAdapter;
    private TypeContentAdapter typeContentAdapter;
    /**
     * Top-level class id taken from the last VegetableOrFruitRefresh event.
     */
    private int goodsClassId;
    /**
     * Sub-class id whose goods are listed; refresh and load more both query with it again.
     */
    private int goodsContentClassId;
    /**
     * 1-based page to request. Page 1 replaces the goods list and higher pages append to it.
     */
    private int pageNum =1;
    private int pageSize =10;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Creates the fragment with no arguments, so goodsClass_list falls back to the first tab.
     */
    public static Fragment2 getIntense(){
        return new Fragment2();
    }
    @Override
    protected void initView() {
        // Both lists scroll vertically. The second list gets a new manager because a LayoutManager
        // can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rlvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter();
        rlvType.setAdapter(typeAdapter);
        linearLayoutManager =new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rlvTypeContent.setLayoutManager(linearLayoutManager);
        typeContentAdapter = new TypeContentAdapter();
        rlvTypeContent.setAdapter(typeContentAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            setTypeItem(position);
        });
        // Opening a product passes its goodsId and the isF2 flag in the bundle.
        typeContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsClassGoodsListBean.Rows data = (GoodsClassGoodsListBean.Rows) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId",data.getGoodsId());
            bundle.putBoolean("isF2",true);
            IntentUtils.toClass(mContext, ProductDetailsActivity.class,bundle);
        });
        // Resetting pageNum to 1 makes onSuccess replace the list instead of appending to it.
        srl.setOnRefreshListener(refreshLayout -> {
            pageNum =1;
            goodsClass_goodsList(goodsContentClassId);
        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request; onSuccess may step it back when there is
            // nothing more, onError when the page failed.
            pageNum++;
            goodsClass_goodsList(goodsContentClassId);
        });
    }

    /**
     * Makes the sub-class at position the only selected one in the current tab, then reloads goods
     * from page 1 for its id. It needs goodsClassListBean loaded and type set by selector.
     * Position 0 is the entry inserted by goodsClass_list.
     */
    public void setTypeItem(int position){
        List<GoodsClassListBean.GoodsClassList>data= goodsClassListBean.getData().get(type).getGoodsClassList();
        // Every flag is cleared first so that exactly one row stays highlighted after
        // notifyDataSetChanged.
        for (int i =0; i < data.size();i++){
            data.get(i).setSelector(false);
        }
        data.get(position).setSelector(true);
        typeAdapter.notifyDataSetChanged();
        goodsContentClassId = goodsClassListBean.getData().get(type).getGoodsClassList().get(position).getGoodsClassId();
        pageNum =1;
        goodsClass_goodsList(goodsContentClassId);
    }

    @Override
    protected void initData() {
        goodsClass_list();
        customer_service();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on resume, so events posted before the first resume are not
        // delivered here. The isRegistered check is needed because EventBus throws when the same
        // subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeRefresh homeRefresh){
        for (int i = 0; i < typeContentAdapter.getData().size(); i++) {
            if (typeContentAdapter.getData().get(i).getGoodsId() == (homeRefresh.getGoodsId())){
                typeContentAdapter.getData().get(i).setCarNum(homeRefresh.getNum());
                typeContentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GoodsClassRefresh goodsClassRefresh){
        goodsClass_list();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(VegetableOrFruitRefresh vegetableOrFruitRefresh){
        goodsClassId = vegetableOrFruitRefresh.getGoodsClassId();
        selector(goodsClassId);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_2_layout;
    }



    @OnClick({R.id.ll_search, R.id.tv_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                IntentUtils.toClass(mContext, SearchActivity.class);
                break;
            case R.id.tv_customer_service:
                //callService
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // The call is placed only from grantedPermission; a denial does nothing.
                PermissionUtils.getInstance(getActivity()).checkPermissions(permissions, new PermissionUtils.IPermissionsResult() {
                    @Override
                    public void grantedPermission() {
                        String[] s = tvCustomerService.getText().toString().split(":");
                        PhoneUtils.call(mContext,s[1]);

                    }

                    @Override
                    public void deniedPermission() {
                    }
                });

                break;
        }
    }


    /**
     * Restyles every tab: the one whose class id equals goodsClassId becomes larger and bold with
     * the chosen drawable underneath, and all others are drawn plain. Child j is paired with data
     * entry j, which holds because goodsClass_list adds one tab per data entry, in order.
     */
    private void selector(int goodsClassId){
        for (int j = 0; j < llType.getChildCount();j++){
            TextView textView = (TextView) llType.getChildAt(j);
            if (goodsClassId == goodsClassListBean.getData().get(j).getGoodsClassId()){
                type = j;
                textView.setTextColor(getResources().getColor(R.color.text_color3));
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(true);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_type_choosed);
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);
                textView.setCompoundDrawablePadding(6);
                // For the matching tab, type is updated and the sub-class list is replaced with
                // that tab's sub-classes.
                List<GoodsClassListBean.GoodsClassList> data = goodsClassListBean.getData().get(j).getGoodsClassList();
                typeAdapter.replaceData(data);
                // setTypeItem(0) runs later from the view's message queue, after this pass and the
                // replaceData above. It selects the first sub-class and loads its goods.
                rlvType.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setTypeItem(0);
                            }
                        });
                    }
                });
            }else {
                textView.setTextColor(getResources().getColor(R.color.text_color6));
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(false);
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }

    public void goodsClass_list(){
        Map<String,String> map = new HashMap<String,String>();
        // consumerId is read from SpUtils with -1 as the default and sent as a decimal string.
        map.put("consumerId",(int)SpUtils.get(mContext,"consumerId",-1)+"");
        HttpAction.getInstance().goodsClass_list(map).subscribe(new BaseObserver<GoodsClassListBean>() {
            @Override
            public void onSuccess(GoodsClassListBean bean) {
                goodsClassListBean = bean;
                    //把全部放进类里
                for (int i =0; i < goodsClassListBean.getData().size(); i++){
                    GoodsClassListBean.GoodsClassList goodsClassList = new GoodsClassListBean.GoodsClassList();
                    goodsClassList.setGoodsClassName("全部");
                    goodsClassList.setGoodsClassId(goodsClassListBean.getData().get(i).getGoodsClassId());
                    goodsClassListBean.getData().get(i).getGoodsClassList().add(0, goodsClassList);
                }

                // Old tabs are removed before rebuilding, so a GoodsClassRefresh does not leave
                // duplicate tabs.
                llType.removeAllViews();
                for (int i = 0; i < bean.getData().size(); i++){
                    String name = bean.getData().get(i).getGoodsClassName();
                    TextView textView = new TextView(mContext);
                    // Width 0 with weight 1 gives each tab an equal share of the row; with four
                    // classes, each takes a quarter.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    textView.setLayoutParams(params);
                    // The view id is the data index i. The click handler compares ids to find
                    // index j and look up that class id.
                    textView.setId(i);
                    textView.setText(name);
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color6));
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    llType.addView(textView);
                    textView.setOnClickListener(v -> {
                        for (int j = 0; j < llType.getChildCount();j++){
                            if (v.getId() == llType.getChildAt(j).getId()){
                                int goodsClassId = goodsClassListBean.getData().get(j).getGoodsClassId();
                                selector(goodsClassId);
                            }
                        }
                    });
                }
                // When the arguments hold isClass true, the tab for goodsClassId is opened, using
                // 0 if the key is absent. Otherwise the first class is opened.
                Bundle bundle = getArguments();
                if (bundle !=null && bundle.getBoolean("isClass")){
                    int goodsClassId = bundle.getInt("goodsClassId",0);
                    selector(goodsClassId);
                }else {
                    selector(bean.getData().get(0).getGoodsClassId());
                }
            }

            @Override
            public void onError(String messages) {
                ToastUtil.showShort(mContext, messages);
            }


        });


    }

    public void goodsClass_goodsList(int goodsClassId){
        Map<String,String> map = new HashMap<String,String>();
        map.put("consumerId", (int) SpUtils.get(mContext,"consumerId",-1)+"");
        map.put("goodsClassId",goodsClassId+"");
        map.put("pageNum",pageNum+"");
        map.put("pageSize",pageSize+"");
        HttpAction.getInstance().goodsClass_goodsList(map).subscribe(new BaseObserver<GoodsClassGoodsListBean>() {
            @Override
            public void onSuccess(GoodsClassGoodsListBean bean) {
                // Page 1 replaces the list. For later pages the current size is compared with
                // total before adding. With total 25 and pageSize 10, pages 1 to 3 give 10, 20 and
                // 25 rows. A fourth request finds 25 >= 25, shows the no-data tip and sets pageNum
                // back to 3.
                if (pageNum == 1){
                    typeContentAdapter.replaceData(bean.getRows());
                }else {
                    if (typeContentAdapter.getData().size()>=bean.getTotal()){
                        ToastUtil.showShort(mContext,getResources().getString(R.string.tips_no_data));
                        pageNum--;
                    }else {
                        typeContentAdapter.addData(bean.getRows());
                    }
                }
                // Both finish calls run whatever started the request, because the same request
                // serves refresh, load more and selection.
                srl.finishRefresh();
                srl.finishLoadMore();
            }

            @Override
            public void onError(String messages) {
                ToastUtil.showShort(mContext,messages);
                // Close the indicators on failure too, or the spinner stays visible. A failed later
                // page is asked for again by the next load more.
                if (pageNum > 1) pageNum--;
                srl.finishRefresh();
                srl.finishLoadMore();
            }
        });
    }

    public void customer_service(){
        HttpAction.getInstance().customer_service().subscribe(new BaseObserver<CustomerServiceBean>() {
            @Override
            public void onSuccess(CustomerServiceBean bean) {
                // The label shows a fixed prompt followed by the hotline from the response, and
                // onClick reads the number to dial from this text.
                tvCustomerService.setText("没有想要的？"+bean.getData().getCustomerServiceHotline());
            }

            @Override
            public void onError(String messages) {
                ToastUtil.showShort(mContext,messages);
            }
        });
    }
}
