/*
 * Form for creating or editing a delivery address. When the launching intent carries an
 * AddressListBean.Data under address_info, the fields are prefilled and saving sends put_address
 * with that record's addressId; otherwise saving sends post_address. The area field is filled by a
 * three-level province, city and district picker built from the province.json asset.
 * showPickerView parses the asset, loadData flattens it into three parallel lists indexed by
 * province, city and district, and getDefaultCity picks the starting wheel positions. Both
 * requests finish the screen on success and toast the message on failure.
 */
package com.solterix.dinghuobao.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;
import com.solterix.dinghuobao.base.BaseBean;
import com.solterix.dinghuobao.base.BaseObserver;
import com.solterix.dinghuobao.bean.AddressListBean;
import com.solterix.dinghuobao.bean.ProvinceInfo;
import com.solterix.dinghuobao.http.HttpAction;
import com.solterix.dinghuobao.util.SoftKeyboardUtil;
import com.solterix.dinghuobao.util.SpUtils;
import com.solterix.dinghuobao.util.ToastUtil;
import com.solterix.dinghuobao.util.VerificationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.iv_true)
    ImageView ivTrue;
    @BindView(R.id.s)
    Switch switchDefault;

    /**
     * Record being edited, or null when adding. This null test is what chooses between
     * post_address and put_address.
     */
    private AddressListBean.Data data;

    /**
     * 三个数据容器
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c)
     * holds the districts of city c in province p. The picker's three indices therefore address
     * all three lists together.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * 是否加载完成
     */
    private boolean mHasLoaded;

    @Override
    public int setLayout() {
        return R.layout.activity_add_address_layout;
    }

    @Override
    public void initView() {
        setTitle_back("添加收货地址");
    }


    @Override
    public void initData() {
        data = (AddressListBean.Data) getIntent().getSerializableExtra("address_info");
        if (data != null) {
            etName.setText(data.getName());
            etPhone.setText(data.getIphone());
            tvArea.setText(data.getCityname());
            etAddress.setText(data.getAddress());
            // An isoffDefault of 0 marks the default address, so the switch is on only for 0.
            // Saving maps the switch back the same way: on sends "0", off sends "1".
            switchDefault.setChecked(data.getIsoffDefault() == 0);
        }
    }


    @OnClick({R.id.tv_area, R.id.iv_true})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // false asks for the picker as a normal view rather than a dialog; the soft
                // keyboard is hidden as it opens.
                showPickerView(false);
                SoftKeyboardUtil.hideSoftKeyboard(this);
                break;
            case R.id.iv_true:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String area = tvArea.getText().toString();
                String address = etAddress.getText().toString();

                // Fields are checked top to bottom, and the first empty or invalid one toasts and
                // returns. Nothing is sent until name, phone (also format-checked), area and
                // street address are all filled.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort(mContext, "请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(mContext, "请输入手机号");
                    return;
                }
                if (!VerificationUtils.isChinaPhoneLegal(phone)) {
                    ToastUtil.showShort(mContext, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.showShort(mContext, "请选择省、市、区");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort(mContext, "请输入街道/小区楼栋");
                    return;
                }
                // A null data means a new address, so post_address is used. Editing goes through
                // put_address, which also needs data's addressId.
                if (data == null) {
                    post_address(phone, area, name, address, switchDefault.isChecked() ? "0" : "1");
                } else {
                    put_address(phone, area, name, address, switchDefault.isChecked() ? "0" : "1");
                }

                break;
        }
    }

    public void post_address(String iphone, String cityname, String name, String address, String isoffDefault) {
        Map<String, String> add = new HashMap<>();
        // consumerId comes from the value stored at login, with -1 as the default handed to
        // SpUtils.get. The cast to int requires an Integer to be stored under that key.
        int consumerId = (int) SpUtils.get(mContext, "consumerId", -1);
        add.put("consumerId", consumerId + "");
        add.put("iphone", iphone);
        add.put("cityname", cityname);
        add.put("name", name);
        add.put("address", address);
        add.put("isoffDefault", isoffDefault);
        HttpAction.getInstance().post_address(add).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    public void put_address(String iphone, String cityname, String name, String address, String isoffDefault) {
        Map<String, String> add = new HashMap<>();
        int consumerId = (int) SpUtils.get(mContext, "consumerId", -1);
        // Same body as post_address plus addressId, which names the record to update. data is
        // non-null here because onClick takes this branch only when it is.
        add.put("addressId", data.getAddressId() + "");
        add.put("consumerId", consumerId + "");
        add.put("iphone", iphone);
        add.put("cityname", cityname);
        add.put("name", name);
        add.put("address", address);
        add.put("isoffDefault", isoffDefault);
        HttpAction.getInstance().put_address(add).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShort(mContext, message);
            }
        });
    }

    /**
     * 显示选择器
     *
     * @param isDialog
     */
    private void showPickerView(boolean isDialog) {
        //加入三级数据
        Gson gson = new Gson();
        // The whole province.json asset is read and parsed each time the picker opens.
        // readStringFromAssert gives an empty string if the asset cannot be read.
        List<ProvinceInfo> provinceInfoList = gson.fromJson(readStringFromAssert("province.json", "utf-8"), new TypeToken<List<ProvinceInfo>>() {
        }.getType());
        loadData(provinceInfoList);
        if (!mHasLoaded) {
            ToastUtil.showShort(mContext,"数据加载中...");
            return;
        }
        // Starting wheel positions; any level whose name is not found stays at index 0.
        int[] cityPos = getDefaultCity();
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, (v, options1, option2, options3) -> {
            // Joins the three chosen names with no separator; for example 黑龙江省 + 哈尔滨市 + 南岗区 gives
            // 黑龙江省哈尔滨市南岗区. For a city without districts the third entry is "", so only the
            // province and city appear.
            String tx =
                        options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
            tvArea.setText(tx);
            return false;
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true) //设置上次选中的是否恢复
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .isDialog(isDialog)
                .setSelectOptions(cityPos[0], cityPos[1], cityPos[2])
                .build();

        // All three lists share one province and city ordering, because loadData builds them in a
        // single walk over the parsed list.
        pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
        pvNoLinkOptions.show();
    }



    /**
     * options1Items becomes the parsed list itself. For each province, a list of city names and a
     * matching list of district lists are appended to options2Items and options3Items.
     */
    private void loadData(List<ProvinceInfo> jsonBean) {
        this.options1Items = jsonBean;
        for (ProvinceInfo provinceInfo : jsonBean) {
            List<String> cityList = new ArrayList<>();
            List<List<String>> Province_AreaList = new ArrayList<>();
            for (ProvinceInfo.City city : provinceInfo.getCityList()) {
                cityList.add(city.getName());
                List<String> city_AreaList = new ArrayList<>();
                // A city with a null or empty area list gets one empty entry. This keeps the third
                // wheel from being empty and makes index 0 valid for that city.
                if (city.getArea() == null || city.getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(city.getArea());
                }
                Province_AreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(Province_AreaList);
        }
        mHasLoaded = true;
    }

    public String readStringFromAssert(String fileName, String encode) {
        InputStream is = null;
        try {
            is = getResources().getAssets().open(fileName);
            if (is == null) {
                return "";
            }
            // Sizes the buffer from available() and reads once, then decodes the bytes with the
            // given charset name.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer, encode);
        } catch (Exception e) {
            // Any exception, such as a missing asset or an unknown encoding, is logged and ends at
            // the empty-string return below. The finally block closes the stream on both the
            // success and the failure path.
            Log.e("", e.getMessage());
        } finally {
            closeIO(is);
        }
        return "";
    }

    public void closeIO(Closeable... closeables) {
        // Takes any number of closeables. Null entries are skipped, and an IOException from one is
        // printed without stopping the rest.
        if (null == closeables || closeables.length <= 0) return;

        for (Closeable cb : closeables) {
            try {
                if (null == cb) continue;
                cb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    ///////////默认选中地址/////////////////////////////////////////////////////

    private int[] getDefaultCity() {
        // Fixed names used to position the wheels when the picker opens.
        String pro_name = "黑龙江省";
        String city_name = "哈尔滨市";
        String area_name = "南岗区";


        int[] defaultSelect = new int[3];
        // Matches names exactly and stops at the first match on each level. Example: if the
        // province is found at index 7 but none of its cities is 哈尔滨市, the result is {7, 0, 0}.
        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);
            if (pro_name.equals(provinceInfo.getName())) {
                defaultSelect[0] = i;
                List<ProvinceInfo.City> cities = provinceInfo.getCityList();
                for (int y = 0; y < cities.size(); y++) {
                    ProvinceInfo.City city = cities.get(y);
                    if (city_name.equals(city.getName())) {
                        defaultSelect[1] = y;
                        List<String> q = city.getArea();
                        for (int a = 0; a < q.size(); a++) {
                            if (area_name.equals(q.get(a))) {
                                defaultSelect[2] = a;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        return defaultSelect;
    }
}
