// Stand-in for RxGalleryFinal's picker screen: lists the device's images (MediaStore, newest first), picks one (optionally cropped with uCrop) or several.
package cn.finalteam.rxgalleryfinal;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends ListActivity {
    static RxGalleryFinal config;
    private RxGalleryFinal cfg;
    private final List<MediaBean> images = new ArrayList<>();
    private MediaBean picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cfg = config;
        List<String> paths = new ArrayList<>();
        // Only the newest-first list of every image is read, with no folder choice and no camera
        // item, which RxGalleryFinal's picker offers.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                images.add(new MediaBean(cursor.getString(0)));
            }
            cursor.close();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (cfg.multiple) {
            Button ok = new Button(this);
            ok.setId(android.R.id.button1);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MediaBean> result = new ArrayList<>();
                    SparseBooleanArray checked = getListView().getCheckedItemPositions();
                    for (int i = 0; i < images.size(); i++) {
                        if (checked.get(i)) {
                            result.add(images.get(i));
                        }
                    }
                    RxBus.getDefault().post(new ImageMultipleResultEvent(result));
                    finish();
                }
            });
            layout.addView(ok);
        }
        setContentView(layout);
        // Each row shows the file path as plain text, where RxGalleryFinal's picker shows image
        // thumbnails in a grid.
        setListAdapter(new ArrayAdapter<>(this, cfg.multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, paths));
        if (cfg.multiple) {
            getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (MediaBean bean : cfg.selected) {
                int i = paths.indexOf(bean.getOriginalPath());
                if (i >= 0) {
                    getListView().setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (cfg.multiple) {
            if (l.getCheckedItemCount() > cfg.maxSize) {
                l.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + cfg.maxSize + "张图片", Toast.LENGTH_SHORT).show();
            }
        } else if (cfg.crop) {
            picked = images.get(position);
            UCrop.of(Uri.fromFile(new File(picked.getOriginalPath())),
                    Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg")))
                    .withAspectRatio(cfg.aspectRatio.getAspectRatioX(), cfg.aspectRatio.getAspectRatioY())
                    .start(this);
        } else {
            RxBus.getDefault().post(new ImageRadioResultEvent(images.get(position)));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            RxBus.getDefault().post(new ImageRadioResultEvent(picked));
            IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
            if (listener != null) {
                listener.cropAfter(new File(UCrop.getOutput(data).getPath()));
            }
            if (listener == null || listener.isActivityFinish()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            cfg.disposable.dispose();
        }
        super.onDestroy();
    }
}
