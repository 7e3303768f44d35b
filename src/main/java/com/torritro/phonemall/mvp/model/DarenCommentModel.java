/*
 * Fetches one page of comments for a note and feeds them to a comments list view. getMyList picks
 * one of three endpoints from a type code, subscribes on the IO scheduler, observes on the main
 * thread and registers the subscription in the view's composite disposable. On success it reports
 * praise and count through head, then the comments. It finishes with loadcomplete on either
 * status. getList is the generic refresh path and only requests video comments, passing the
 * response to the inherited setRefreshConsumer.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.bean.net.DarenCommentListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.view.CommentsIBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DarenCommentModel extends BaseRefreshModel {


    public void getMyList(int type,String noteid,final int p,final CommentsIBaseRefreshView view){
        Observable<ResponseData<DarenCommentListData<DarenCommentBean>>>observable;
        // The type codes are constants on DarenCommentsListActivity. VIDEOTYPECOMMENT selects
        // video comments and PRODUCTTYPECOMMENT selects goods comments. Any other value falls
        // through to shop service comments.
        switch (type){
            case DarenCommentsListActivity.VIDEOTYPECOMMENT:
                observable=RestApi.getInstance().torriTroService().getVideoComments(p,noteid);
                break;
            case DarenCommentsListActivity.PRODUCTTYPECOMMENT:
                observable=RestApi.getInstance().torriTroService().goodsComment(p,noteid);
                break;
            default:
                observable=RestApi.getInstance().torriTroService().getShopServiceComment(p,noteid);
                break;
        }
        view.getcomDisposable().add(observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<DarenCommentListData<DarenCommentBean>>>() {
                    @Override
                    public void accept(ResponseData<DarenCommentListData<DarenCommentBean>> homepageBeanResponseData) throws Exception {
                        if(homepageBeanResponseData.status == 1){
                            // head is called before the list check, so the praise and count header
                            // updates even when this page holds no comments.
                            view.head(homepageBeanResponseData.data.praise,homepageBeanResponseData.data.count);
                            if(homepageBeanResponseData.data.lists!=null&&!homepageBeanResponseData.data.lists.isEmpty()){
                                view.getList(homepageBeanResponseData.data.lists);
                            }
                        }else {
                            view.showToast(homepageBeanResponseData.info);
                            view.loadFail();
                        }
                        // Called after both branches so paging can finish; a null data gives 0
                        // total pages.
                        view.loadcomplete(homepageBeanResponseData.data!=null?homepageBeanResponseData.data.totalPages:0);
                    }
                },view.setThrowableConsumer("getVideoListModel")));
    }

    @Override
    public void getList(String keyword, String videoId, String lat, int p, IBaseRefreshView view) {
        // The videoId argument sits in the base signature's typeId slot and is sent as the note id
        // together with the page.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getVideoComments(p ,videoId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(setRefreshConsumer(p,view),view.setThrowableConsumer("getShopReportList")));
    }
}
