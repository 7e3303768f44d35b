/*
 * Full-screen image viewer. The launcher passes a list of image addresses and a starting index,
 * and a ViewPager shows one ImageView per address, loaded with Glide. Tapping any image closes the
 * screen. The pager creates and removes pages on demand through instantiateItem and destroyItem,
 * so only the current page and its neighbours hold views.
 */
package com.torritro.phonemall.activity.dragPhotoView;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;

import java.util.List;

/**
 * 图片浏览：extras "paths" 为图片地址，"num" 为先显示的一张，点击图片关闭。
 */
public class DragPhotoActivity extends BaseActivity {

    private List<String> paths;
    private int num;

    @Override
    protected int mainLayout() {
        return R.layout.activity_drag_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The list must have been put into the extras as a Serializable, such as an ArrayList. num
        // is 0 when the key is absent.
        paths = (List<String>) extras.getSerializable("paths");
        num = extras.getInt("num");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        ViewPager drag_photo_vp = findViewById(R.id.drag_photo_vp);
        drag_photo_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // The load is tied to the ImageView, so Glide can cancel it when that view is
                // detached.
                Glide.with(imageView).load(paths.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem; without it, pages the pager discards
                // would stay in the container.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index can be checked against getCount; for example, num 2
        // with five paths opens on the third image.
        drag_photo_vp.setCurrentItem(num);
    }
}
