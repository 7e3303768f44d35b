/*
 * Supplies a list of image URLs to a list or grid view, one item_add_img cell per URL, with the
 * position used as the item id.
 */
package com.torritro.phonemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;

import java.util.List;

/**
 * Read-only image grid: the upload cell without its delete icon and add tile.
 */
public class ShowImgAdapter extends BaseAdapter {
    Context context;
    List<String> imageUrls;

    public ShowImgAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no visibility or
        // image state can carry over from another row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_img, parent, false);
        view.findViewById(R.id.pic_ry).setVisibility(View.VISIBLE);
        view.findViewById(R.id.pic_add_ly).setVisibility(View.GONE);
        view.findViewById(R.id.add_img_del).setVisibility(View.GONE);
        // Glide loads the URL for this position into the cell's image view, with the request tied
        // to the adapter's context.
        Glide.with(context).load(imageUrls.get(position)).into((ImageView) view.findViewById(R.id.add_img_img));
        return view;
    }
}
