/*
 * Drives a photo grid of picked media followed by one add cell while fewer than mSelectMax items
 * are chosen. Tapping the add cell calls the add listener, tapping a picture calls the item
 * listener, and the delete view removes that picture from the list and redraws the grid.
 */
package com.solterix.dinghuobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.solterix.dinghuobao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择九宫格：已选图片（可删除）和一个添加格
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * setSelectList stores the caller's list itself, so deletions made here change that same list.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Defaults to 0; until setSelectMax is called, getItemCount equals the list size, so no add
     * cell appears.
     */
    private int mSelectMax;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectList(List<LocalMedia> list) {
        mList = list;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a maximum of 9, three pictures give 4 cells, the last being the add cell; nine
        // pictures give 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_select_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell is the single slot after the last picture, so position equals the list size
        // only for it.
        boolean isAdd = position == mList.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.ivPic.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.tvDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            // The add listener is passed in the constructor and is expected to be non-null.
            holder.tvAdd.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        Glide.with(mContext).load(mList.get(position).getPath()).centerCrop().into(holder.ivPic);
        // getAdapterPosition is read at tap time so the position stays correct after earlier
        // deletions. An item listener has to be set before any picture is tapped.
        holder.ivPic.setOnClickListener(v -> mItemClickListener.onItemClick(holder.getAdapterPosition(), v));
        holder.tvDel.setOnClickListener(v -> {
            // Removing an item and redrawing everything also brings the add cell back once the
            // count drops below the maximum.
            mList.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        View tvAdd;
        View tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
