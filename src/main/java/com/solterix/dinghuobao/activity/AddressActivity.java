/*
 * Lists the consumer's delivery addresses and lets the user add, edit or delete one, or change the
 * default. Each change request goes through HttpAction and, on success, calls address_list again
 * so the list shows the server's state. The list also reloads in onResume, which brings in changes
 * saved in AddAddressActivity after it finishes. The intent extra bundle_address sets the mode: 1
 * turns a row tap into a selection returned to the caller, and any other value opens the row for
 * editing.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.adapter.AddressAdapter;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.AddressListBean;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.IntentUtils;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private AddressAdapter addressAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_address_layout;
    }

    @Override
    public void initView() {
        setTitle_back("收货地址");
        rlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        addressAdapter = new AddressAdapter();
        rlv.setAdapter(addressAdapter);
        // Read once and captured by the click lambda below; a missing extra gives 0, which is the
        // edit mode.
        int type = getIntent().getIntExtra("bundle_address", 0);
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressListBean.Data data = (AddressListBean.Data) adapter.getItem(position);
            if (type == 1) {
                Intent intent = new Intent();
                // Sends the tapped Data back under address_info, the same key AddAddressActivity
                // reads, as a Serializable extra.
                intent.putExtra("address_info", data);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("address_info", data);
                IntentUtils.toClass(mContext, AddAddressActivity.class, bundle);
            }

        });

        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressListBean.Data data = (AddressListBean.Data) adapter.getItem(position);
            // Child clicks are told apart by view id: the default checkbox, the delete text and
            // the edit icon.
            switch (view.getId()) {
                case R.id.cb:
                    CheckBox cb = (CheckBox) view;
                    // The checkbox's checked state maps to isoffDefault: checked sends 0 (default)
                    // and unchecked sends 1, the same encoding AddAddressActivity's switch uses.
                    address_changeDefault(data.getAddressId(), cb.isChecked() ? 0 : 1);
                    break;
                case R.id.tv_del:
                    address_delete(data.getAddressId());
                    break;
                case R.id.iv_modity:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address_info", data);
                    IntentUtils.toClass(mContext, AddAddressActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // initData and onResume both request the list. Each response replaces the adapter data as
        // a whole, so a repeated load does not duplicate rows.
        address_list();
    }

    @Override
    protected void onResume() {
        super.onResume();
        address_list();
    }

    @OnClick(R.id.iv_add)
    public void onClick() {
        IntentUtils.toClass(mContext, AddAddressActivity.class);
    }

    public void address_list() {
        Map<String, String> address = new HashMap<>();
        // Scoped by the consumerId stored at login, with -1 as the default handed to SpUtils.get.
        int consumerId = (int) SpUtils.get(mContext, "consumerId", -1);
        address.put("consumerId", consumerId + "");
        HttpAction.getInstance().address_list(address).subscribe(new BaseObserver<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean addressListBean) {
                // replaceData swaps in the server's list rather than appending to the current
                // rows.
                addressAdapter.replaceData(addressListBean.getData());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    public void address_delete(int addressId) {
        Map<String, String> delete = new HashMap<>();
        // Only addressId is sent for a delete.
        delete.put("addressId", addressId + "");
        HttpAction.getInstance().address_delete(delete).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success the list is fetched again instead of the row being removed locally.
                address_list();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    public void address_changeDefault(int addressId, int isoffDefault) {
        Map<String, String> add = new HashMap<>();
        int consumerId = (int) SpUtils.get(mContext, "consumerId", -1);
        add.put("consumerId", consumerId + "");
        add.put("addressId", addressId + "");
        add.put("isoffDefault", isoffDefault + "");
        HttpAction.getInstance().address_changeDefault(add).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Reloading after the change shows whatever default flags the server now holds for
                // every address.
                address_list();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }
}
