/*
 * Feeds the home page's special-sale goods to an AdapterView using the convertView recycling
 * pattern. getView inflates item_sale_layout only for a new view and caches its four child views
 * in a ViewHolder kept as the view's tag. On every call it then fills picture, name, unit and
 * price from the HotGoodsList at that position. The list passed in is stored as is, and
 * getSaleList hands back that same reference.
 */
package com.solterix.dinghuobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.bean.HomePageBean;
import com.solterix.dinghuobao.util.SpannableStringUtils;

import java.util.List;

/**
 * 特卖
 */
public class SaleAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomePageBean.HotGoodsList> list;

	public SaleAdapter(Context mContext, List<HomePageBean.HotGoodsList> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public List<HomePageBean.HotGoodsList> getSaleList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new view is inflated and searched for its children; a recycled view reuses the
		// holder from its tag and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_sale_layout, parent, false);
			holder.iv_product_1 = convertView.findViewById(R.id.iv_product_1);
			holder.tv_product_1 = convertView.findViewById(R.id.tv_product_1);
			holder.tv_price_1 = convertView.findViewById(R.id.tv_price_1);
			holder.tv_unit_1 = convertView.findViewById(R.id.tv_unit_1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomePageBean.HotGoodsList bean = list.get(position);
		Glide.with(mContext).load(bean.getGoodsPic()).error(R.drawable.ic_image_default).placeholder(R.drawable.ic_image_default).into(holder.iv_product_1);//展示商品图片
		holder.tv_product_1.setText(bean.getGoodsName());
		// The slash makes the unit read as price per unit, for example a unit of 箱 shows /箱.
		holder.tv_unit_1.setText("/" + bean.getUnit());
		// The price in cents goes to the span helper, which shows it in yuan with decimals sized 38.
		holder.tv_price_1.setText(SpannableStringUtils.setTextSize(bean.getSellPrice(), 38));
		return convertView;
	}

	/**
	 * One instance per inflated view; its fields are set once and reused each time that view is
	 * rebound.
	 */
	public class ViewHolder {
		ImageView iv_product_1;
		TextView tv_product_1, tv_price_1, tv_unit_1;
	}
}
