/*
 * Grid adapter for picked images that adds an "add" tile after the images while fewer than four
 * are held. getCount returns size+1 below four and size from four upward. getView shows the add
 * tile at index dataList.size() and a Glide-loaded image at every other index. A delete tap
 * removes that item from the list and redraws.
 */
package com.torritro.phonemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;

import java.util.List;

/**
 * 删除上传图片
 */

public class UploadImgAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's list itself, so removals made here change it for the caller too.
     */
    List<MediaBean> dataList;

    public UploadImgAdapter(Context context, List<MediaBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // For example, 2 images give 3 cells with the third as the add tile, 4 images give 4 cells
        // and no tile, and null gives 0.
        return dataList == null ? 0 : dataList.size() >= 4 ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.item_add_img, null);
            ImageView cancel = view.findViewById(R.id.add_img_del);
            ImageView img = view.findViewById(R.id.add_img_img);
            LinearLayout add = view.findViewById(R.id.pic_add_ly);
            RelativeLayout imgry = view.findViewById(R.id.pic_ry);

            // An index equal to the list size exists only while fewer than four images are held.
            if (position ==  dataList.size()) {
                imgry.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
            } else {
                imgry.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                String url = dataList.get(position).getOriginalPath();
                Glide.with(context).load(url).into(img);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured at bind time; notifyDataSetChanged rebuilds every
                    // cell, so later taps use the new indices.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
    }
}
