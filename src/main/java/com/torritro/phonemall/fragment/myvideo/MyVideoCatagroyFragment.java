/*
 * Shows one category of the user's own videos as a two-column pull-to-refresh grid. The category
 * id comes from the fragment arguments and is sent with every page request through a lazily
 * created DarenVideoListPresenter backed by DarenCatagroyModel. Tapping a cell opens the video's
 * detail screen. The cell's edit control opens AddMyVideoActivity for a result with the whole
 * bean. Its delete control calls the server and, on success, removes only that cell from the
 * adapter. An inner item decoration sets per-cell spacing that depends on the column.
 */
package com.torritro.phonemall.fragment.myvideo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.darenvideo.DarenVideoDetailActivity;
import com.torritro.phonemall.activity.mine.myvideo.AddMyVideoActivity;
import com.torritro.phonemall.adapter.MyVideoAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.model.DarenCatagroyModel;
import com.torritro.phonemall.mvp.presenter.DarenVideoListPresenter;
import com.torritro.phonemall.mvp.view.DarenIBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class MyVideoCatagroyFragment extends RxBasePullRefreshFragment<VideoBean, MyVideoAdapter>
        implements DarenIBaseRefreshView<VideoBean, DarenVideoListPresenter, MyVideoCatagroyFragment>
{
    public static MyVideoCatagroyFragment newInstance(String id) {
        MyVideoCatagroyFragment fragment = new MyVideoCatagroyFragment();

        Bundle args = new Bundle();
        // onCreate reads the id back under this same key, so the two key strings must match.
        args.putString("catagroyids", id);
        fragment.setArguments(args);

        return fragment;
    }

    public MyVideoCatagroyFragment() {}

    /**
     * The field stays an empty string when the fragment has no arguments. Otherwise it takes
     * whatever Bundle.getString returns for the key.
     */
    private String catagroyids = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            catagroyids = getArguments().getString("catagroyids");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The inherited isopenload flag is set only after the base lazy load has run.
        isopenload = true;
    }

    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();

        // The grid has two columns. SpaceItemDecoration depends on this count to tell left cells
        // from right cells by even and odd position.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        base_refresh_rec.setLayoutManager(mgr);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity.getApplicationContext(),
                        DarenVideoDetailActivity.class);

                // Only the video id travels under the item key here. The edit action puts the
                // whole bean under the same key.
                intent.putExtra("item", ((VideoBean)adapter.getItem(position)).id);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.video_item_edit:
                        Intent intent = new Intent(mActivity.getApplicationContext(), AddMyVideoActivity.class);
                        // The cast requires the adapter's items to be Serializable. The current
                        // category id travels with the item as type_id, and the screen is started
                        // for a result with request code 1.
                        intent.putExtra("item", (Serializable) adapter.getItem(position));
                        intent.putExtra("type_id", catagroyids);
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.video_item_del:
                        // The clicked item is captured now and its row is looked up again on removal.
                        DelMyVideo(((VideoBean)adapter.getItem(position)).id, position);
                        break;
                    default:
                        break;
                }
            }
        });

        base_refresh_rec.setAdapter(adapter);
        base_refresh_rec.addItemDecoration(new SpaceItemDecoration(13));
    }

    public void DelMyVideo(String videoid, final int position)
    {
        // The item is fetched before the request because, by the time the response arrives, the
        // position may point at a different row.
        final Object item = adapter.getItem(position);
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .delMyVideo(videoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> responseData) throws Exception {
                        // The progress indicator is hidden before the status is checked. A status
                        // other than 1 shows the server's info text instead of changing the list.
                        hideProgress();
                        if (responseData.status == 1)
                        {
                            showToast("删除成功");
                            // On success the row of the captured item is removed locally,
                            // without reloading the list.
                            int index = adapter.getData().indexOf(item);
                            // indexOf returns -1 when the captured item is no longer in the
                            // adapter's data, and in that case nothing is removed.
                            if (index >= 0)
                                adapter.remove(index);
                        }
                        else
                            showToast(responseData.info);
                    }
                }, setThrowableConsumer("myvideoDetail")));
    }

    @Override
    protected MyVideoAdapter getAdapter() {
        // The adapter starts with null data; rows are added to it later.
        return new MyVideoAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // catagroyids is passed as the second argument to getMyVideoList, so the list covers only this
        // category.
        getPresenter().getMyVideoList(null, catagroyids, null,page);
    }

    private DarenVideoListPresenter baseRefreshPresenter;
    @Override
    public DarenVideoListPresenter getPresenter() {
        if(baseRefreshPresenter == null)
        {
            // The presenter is built once with this fragment and a DarenCatagroyModel, then reused
            // by every refresh.
            baseRefreshPresenter = new DarenVideoListPresenter(MyVideoCatagroyFragment.this, new DarenCatagroyModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public MyVideoCatagroyFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void adv(List<AdvertisementBean> json) {
    }

    /**
     * Gives each grid cell its own outer offsets, in pixels, based on whether it sits in the left
     * or right column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.left = space;

            // Every cell gets a top offset of 20, including the cells in the first row.
            outRect.top = 20;

            // With two columns, even positions are left cells. For positions 0 and 1, cell 0 gets
            // left 20 and right 0, while cell 1 gets left 13 and right 14.
            if (parent.getChildPosition(view) % 2 == 0) {
                outRect.left = 20;
            } else {
                outRect.left = 13;
                outRect.right = 14;
            }
        }
    }
}
