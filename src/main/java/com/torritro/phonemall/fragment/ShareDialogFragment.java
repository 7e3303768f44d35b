/*
 * Shows a bottom sheet of share targets for one product. newInstance packs the product id, title
 * and image into arguments, and onCreate copies them into fields. Each target button calls the
 * matching ShareSDKUtils method with this fragment as the result listener, and then the sheet
 * closes. When a share completes, onComplete checks the recorded share type and, if it matches
 * ShareSDKUtils.SHARETYPE, asks the server for share points through RestApi. Errors and cancels
 * from the platform are ignored.
 */
package com.torritro.phonemall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.sharesdk.util.ShareSDKUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShareDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener, PlatformActionListener {
    @BindView(R.id.tv_share_with_qq)
    TextView tv_share_with_qq;
    @BindView(R.id.tv_share_with_qq_zone)
    TextView tv_share_with_qq_zone;
    @BindView(R.id.tv_share_with_wei_bo)
    TextView tv_share_with_wei_bo;
    @BindView(R.id.tv_share_with_we_chat)
    TextView tv_share_with_we_chat;
    @BindView(R.id.tv_share_with_we_chat_circle)
    TextView tv_share_with_we_chat_circle;
    @BindView(R.id.tv_share_with_we_chat_collection)
    TextView tv_share_with_we_chat_collection;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * 商品id
     */
    private String mProductId;
    private String shareTitle;
    private String shareContent;
    /**
     * Fixed landing link sent to every target except Weibo; it is not taken from the arguments.
     */
    private String shareUrl = "http://www.store.example/index.php/home/index/share?from=singlemessage&isappinstalled=0";
    private String shareImage;
    /**
     * Starts at 0 and is set by each share button; onComplete acts only when it equals
     * ShareSDKUtils.SHARETYPE.
     */
    private int SharesdkType;



    /**
     * Arguments go through setArguments so they survive fragment re-creation and are read back in
     * onCreate.
     */
    public static ShareDialogFragment newInstance(String productId, String shareTitle, String shareImage) {

        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putString("share_title", shareTitle);
        args.putString("share_image", shareImage);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every share field except shareUrl stays null, and the share calls
        // receive a null title, text and image.
        if (getArguments() != null) {
            mProductId = getArguments().getString("product_id");
            shareTitle = getArguments().getString("share_title");
            // The content is read from the same share_title key, so the title and the body of each
            // share are identical.
            shareContent = getArguments().getString("share_title");
            shareImage = getArguments().getString("share_image");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_share_dialog;
    }

    @Override
    protected void initVoid() {
        // All seven buttons route to onClick, which tells them apart by view id.
        tv_share_with_qq.setOnClickListener(this);
        tv_share_with_qq_zone.setOnClickListener(this);
        tv_share_with_wei_bo.setOnClickListener(this);
        tv_share_with_we_chat.setOnClickListener(this);
        tv_share_with_we_chat_circle.setOnClickListener(this);
        tv_share_with_we_chat_collection.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_with_qq:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                ShareSDKUtils.shareQQ(shareTitle, shareContent, shareImage, shareUrl,this);
                break;
            case R.id.tv_share_with_qq_zone:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                ShareSDKUtils.shareQzone(shareTitle, shareContent, shareImage, shareUrl,this);
                break;
            case R.id.tv_share_with_we_chat:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                ShareSDKUtils.shareWechat(shareTitle, shareContent, shareImage, shareUrl,this);
                break;
            case R.id.tv_share_with_we_chat_circle:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                ShareSDKUtils.shareWechatCircle(shareTitle, shareContent, shareImage, shareUrl,this);
                break;
            case R.id.tv_share_with_we_chat_collection:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                ShareSDKUtils.shareWechatCollection(shareTitle, shareContent, shareImage, shareUrl,this);
                break;
            case R.id.tv_share_with_wei_bo:
                SharesdkType = ShareSDKUtils.SHARETYPE;
                // Weibo receives only the title and a null second argument; the content, image and
                // link are not passed.
                ShareSDKUtils.shareSina(shareTitle, null,this);
                break;
            default:
                break;
        }
        // Runs after every click, including close, so the sheet is dismissed right after a share
        // starts; any result still goes to the callbacks below because this fragment is the
        // listener.
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The network call runs on an io thread and is observed on the main thread; both the
        // success and the error consumers are empty, so the outcome is dropped.
        if (SharesdkType==ShareSDKUtils.SHARETYPE){
            RestApi.getInstance().torriTroService().sharePoint()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Object>>() {
                        @Override
                        public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
