/*
 * Shows a paged, pull-to-refresh list of comments for a video, a shop service or a product,
 * depending on which id arrived with the launch. The id and a numeric type are taken from the
 * bundle extras and the intent, then refreshvoid passes both with the current page to a lazily
 * created presenter. The presenter reports back through this class as its view, using
 * getCurrentContext, getcomDisposable and head to fill the header counts.
 */
package com.torritro.phonemall.activity.darenvideo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.DarenCommentListAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.mvp.model.DarenCommentModel;
import com.torritro.phonemall.mvp.presenter.DarenCommentsListPresenter;
import com.torritro.phonemall.mvp.view.CommentsIBaseRefreshView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class DarenCommentsListActivity extends RxBasePullRefreshActivity<DarenCommentBean, DarenCommentListAdapter>
        implements BaseQuickAdapter.OnItemClickListener, CommentsIBaseRefreshView<DarenCommentBean, DarenCommentsListPresenter, DarenCommentsListActivity> {

    @BindView(R.id.video_comment_nums)
    TextView comment_nums;
    @BindView(R.id.video_good)
    TextView comment_good;
    private DarenCommentsListPresenter baseRefreshPresenter;
    private String videoid;
    private int type; //type = 1 视频 ；type = 2 商户服务；type = 3 商品的评论列表 ；
    public static final int VIDEOTYPECOMMENT = 1;
    public static final int SHOPSERVICETYPECOMMENT = 2;
    public static final int PRODUCTTYPECOMMENT = 3;
    /**
     * id holds whichever source id last set type, because every place that sets type also sets id;
     * with no id at all, type stays 0 and id stays null.
     */
    private String serviceid,productId, id;

    @Override
    protected int mainLayout() {
        return R.layout.activity_darencomments_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // When both serviceId and productId are present, the product check runs second and wins.
        serviceid = extras.getString("serviceId");
        if (!TextUtils.isEmpty(serviceid)){
            type = SHOPSERVICETYPECOMMENT;
            id = serviceid;
        }
        productId = extras.getString("productId");
        if (!TextUtils.isEmpty(productId)){
            type = PRODUCTTYPECOMMENT;
            id = productId;
        }
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.title_all_comment);
        videoid = getIntent().getStringExtra("videoid");
        // A non-empty videoid sets type 1 and replaces id, overriding any service or product
        // values already stored.
        if (!TextUtils.isEmpty(videoid)){
            type = VIDEOTYPECOMMENT;
            id =  videoid;
        }
        /**
         * 设置 RecycleView 的布局和分割线
         */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.ver_divider));
        base_refresh_rec.setLayoutManager(new LinearLayoutManager(this));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected DarenCommentListAdapter getAdapter() {
        // Created with null initial data, so the list is empty until results arrive.
        return  new DarenCommentListAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Sends the current type, id and page number to the presenter, for example type 3 with a
        // product id to load a product's comments.
        getPresenter().getList(type, id, page);
    }

    @OnClick(R.id.back_img)
    public void OnClick(){
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public DarenCommentsListPresenter getPresenter() {
        // Created on first use and then reused, so every refresh goes through the same presenter
        // and model.
        if (baseRefreshPresenter == null) {
            baseRefreshPresenter = new DarenCommentsListPresenter(this, new DarenCommentModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public DarenCommentsListActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Gives the presenter this activity's disposable container, so its subscriptions belong to
        // this screen.
        return compositeDisposable;
    }

    @Override
    public void head(String praise, String count) {
        // Fills the header: for example, count "12" shows 全部评论(12), and praise is shown as given.
        comment_nums.setText("全部评论("+ count +")");
        comment_good.setText(""+praise);
    }

}
