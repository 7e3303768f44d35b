/*
 * Shows the current shop's services in a two-column grid with pull-to-refresh and paged loading,
 * and lets the user open, add, edit or delete a service. A page request is built by
 * createNewObservable from mCurrentPage and then run by setupContent, which keeps only one page
 * request live through mDisposable. refresh resets to page 1 before those two steps, and load-more
 * runs the same two steps in the same order. Results replace or extend the adapter data and
 * advance mCurrentPage. The RxBus string "refresh_service_list" triggers refresh, and initVoid
 * posts that string itself so that the first page loads.
 */
package com.torritro.phonemall.activity.mystore;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.nearbyservice.ShopServiceDetailActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ServiceManageActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    private BaseQuickAdapter<ShopService, BaseViewHolder> mAdapter;
    private Observable<ListData<ShopService>> mObservable;
    private Disposable mDisposable;
    private int mCurrentPage;

    @Override
    protected int mainLayout() {
        return R.layout.activity_service_manage;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        TitleView titleView = new TitleView(this, R.string.service_management);
        // The title bar's right-hand text becomes an add button, which opens ServicePostActivity
        // with no extra; the edit action further down passes the item.
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText(R.string.add);
        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(ServicePostActivity.class);
            }
        });

        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast relies on the GridLayoutManager set below, and only single-column items
                // get spacing, so items that span both columns get no offset.
                if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
                    int top = SizeUtils.dp2px(4);
                    int horizontal = SizeUtils.dp2px(8);
                    // With top at 4dp and horizontal at 8dp, the left column gets 8dp on its left
                    // and 4dp on its right. The right column gets 4dp on its left and 8dp on its
                    // right, so the middle gap (4+4) matches the outer edges.
                    if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                        outRect.set(horizontal, top, top, top);
                    } else {
                        outRect.set(top, top, horizontal, top);
                    }
                }
            }
        });
        recycler_view.setLayoutManager(new GridLayoutManager(ServiceManageActivity.this, 2));

        // The adapter starts with no data; setupContent fills it in once the first page arrives.
        mAdapter = new BaseQuickAdapter<ShopService, BaseViewHolder>(R.layout.service_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ShopService item) {
                ImageView iv_service_image = helper.getView(R.id.iv_service_image);
                Glide.with(iv_service_image).load(item.image).into(iv_service_image);
                helper.setText(R.id.tv_service_title, item.title)
                        .setText(R.id.tv_service_price, item.price);

                helper.getView(R.id.tv_service_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit action sends the whole item under the key shop_service, whereas
                        // the add button sends nothing.
                        startActivity(new Intent(ServiceManageActivity.this, ServicePostActivity.class).putExtra("shop_service", item));
                    }
                });
                helper.getView(R.id.tv_service_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Deletion runs only from the positive button; cancel just closes the
                        // dialog.
                        new AlertDialog.Builder(v.getContext())
                                .setTitle("是否确定删除？")
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deleteShopService(item);
                                    }
                                })
                                .show();
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, and only the service id is
                // passed on, under service_id.
                bundle.putString("service_id", mAdapter.getData().get(position).id);
                go(ShopServiceDetailActivity.class, bundle);
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // By this point mCurrentPage has already been advanced past the last loaded page,
                // so the new request asks for the next page.
                createNewObservable();
                setupContent();
            }
        }, recycler_view);
        recycler_view.setAdapter(mAdapter);

        // publish() gives a stream that delivers nothing until connect(). The subscriber is
        // attached before connecting, and both disposables go into compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "refresh_service_list")) {
                    refresh();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());

        // Posting the refresh event here starts the first load through the subscriber above, which
        // is why the connect call has to come first.
        RxBus.getDefault().post("refresh_service_list");
    }

    @Override
    protected void onDestroy() {
        // mDisposable is not in compositeDisposable, so the in-flight page request has to be
        // cancelled here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void refresh() {
        mCurrentPage = 1;
        createNewObservable();
        setupContent();
    }

    private void createNewObservable() {
        // This needs a logged-in user whose info holds a shop, since its id is read without a
        // check. The map keeps only the data payload, the network call runs on an io thread, and
        // results arrive on the main thread, where the adapter can be touched.
        mObservable = RestApi.getInstance().torriTroService().getShopServices(AppHelper.getUserInfo().shopInfo.id, mCurrentPage)
                .map(new Function<ResponseData<ListData<ShopService>>, ListData<ShopService>>() {
                    @Override
                    public ListData<ShopService> apply(ResponseData<ListData<ShopService>> listDataResponseData) throws Exception {
                        return listDataResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Disposing the previous subscription means a late reply to an older page or refresh can
        // no longer change the list.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // The swipe spinner is used only for the first page; later pages use the adapter's
        // load-more footer instead.
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }

        mDisposable = mObservable
                .subscribe(new Consumer<ListData<ShopService>>() {
                    @Override
                    public void accept(ListData<ShopService> listData) throws Exception {
                        // whether the page just loaded is the last one, checked before the page counter advances
                        boolean lastPage = mCurrentPage == listData.totalPages;
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                        }
                        // Zero total pages clears the list.
                        if (listData.totalPages == 0) {
                            mAdapter.setNewData(new ArrayList<ShopService>());
                        } else if (mCurrentPage <= listData.totalPages) {
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(listData.lists);
                            } else {
                                mAdapter.addData(listData.lists);
                            }
                            // The counter stops at the last page, so it always holds the page a
                            // load-more would request next.
                            if (mCurrentPage < listData.totalPages) {
                                mCurrentPage++;
                            }
                        }
                        // lastPage was computed before the counter moved, so it reflects the page
                        // just shown. With totalPages 1, page 1 turns load-more off straight away.
                        if (lastPage) {
                            mAdapter.setEnableLoadMore(false);
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                            // After a failed first page the stored request is dropped; a later
                            // load-more builds a new one through createNewObservable before
                            // setupContent uses it.
                            mObservable = null;
                        }
                        // loadMoreFail marks the footer as failed after any error, first page
                        // included.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    protected void setRefreshing(final boolean refreshing) {
        // Posting to the layout's queue applies the change on the main thread after any pending
        // work for that view, instead of immediately.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

    private void deleteShopService(final ShopService shopService) {
        // The progress indicator stays up until the server replies or the request errors; both
        // paths hide it.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().deleteShopService(shopService.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        // Status 1 counts as success; any other status shows the server's info
                        // text and leaves the list unchanged.
                        if (objectResponseData.status == 1) {
                            // The item is looked up again with indexOf because the list may have
                            // changed, for example by a refresh, while the request was in flight;
                            // if it is gone, nothing is removed.
                            int index = mAdapter.getData().indexOf(shopService);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                        } else {
                            showToast(objectResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        // A network or parsing error shows a fixed failure toast, and the list
                        // stays as it was.
                        showToast("删除失败");
                    }
                }));
    }
}
