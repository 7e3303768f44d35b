/*
 * Runs the invitation sharing screen. On start it fetches the user's invite code and invite count,
 * shows them, and keeps the code to build the link sent in WeChat chat and Moments shares. The
 * user can also submit a friend's invite code. As the share SDK's listener, onComplete runs after
 * a share, and when the share came from one of the WeChat buttons it reports it through sharePoint
 * and then shows the full invite link. Every request runs on the io scheduler, is delivered on the
 * main thread, and is added to compositeDisposable.
 */
package com.torritro.phonemall.activity.mine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.InviteNumber;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.sharesdk.util.ShareSDKUtils;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 邀请分享
 */

public class ShareActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.myurl)
    TextView myurl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.frindcode)
    EditText frindcode;
    /**
     * Both stay null until getInviteNumber succeeds; after that they hold the server values as
     * strings.
     */
    private String code,codeCount;
    private String shareUrl="http://mobileshop.shop.example/Mobile/Index/index/code";
    private String shareTitle="淘机惠";
    private String shareContent="买手机，卖手机，就上淘机惠！免费开店学维修！";
    private String shareImage ="https://o1wh05aeh.qnssl.com/image/view/app_icons/67e9b25f350dba37c0bbf8995ed6737f/120";
    /**
     * Set by the share buttons and read in onComplete to decide whether to report the share.
     */
    private int SharesdkType;
    @Override
    protected int mainLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        AppHelper.getUserInfo();
        TitleView titlebar=new TitleView(this,getResources().getString(R.string.invite_to_share));
        // Requested at creation so the code is usually loaded before a share button is pressed.
        getInviteNumber();
    }

    @OnClick({R.id.wxchat,R.id.wxcircle,R.id.commit,R.id.sbmit})
    public void onClick(View view){
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        switch (view.getId()){
            case R.id.wxchat:
                SharesdkType = ShareSDKUtils.SHARETYPE ;
                // Before the code arrives the bare shareUrl is shared; afterwards "/" and the code
                // are appended, so code 123 gives shareUrl + "/123".
                ShareSDKUtils.shareWechat(shareTitle,shareContent,shareImage,code==null?shareUrl:shareUrl+"/"+code,this);
                break;
            case R.id.wxcircle:
                SharesdkType = ShareSDKUtils.SHARETYPE ;
                ShareSDKUtils.shareWechatCircle(shareTitle,shareContent,shareImage,code==null?shareUrl:shareUrl+"/"+code,this);
                break;
            case R.id.commit:
                // The text is trimmed first, so input of only spaces counts as empty and sends no
                // request.
                if(TextUtils.isEmpty(frindcode.getText().toString().trim())){
                    showToast("请输入邀请码");
                }else {
                    addshare();
                }
                break;
            default:
                break;
        }
    }

    public void addshare() {
        showProgress();
        // Sends the same trimmed code; the progress shown here is hidden in the success consumer,
        // and errors go to setThrowableConsumer with the "addInvite" tag.
        compositeDisposable.add(RestApi.getInstance().torriTroService().addInvite(frindcode.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                hideProgress();
                // Both branches show the server's info text, so the user sees the server's message
                // on success and on failure alike.
                if (listDataResponseData.status==1){
                    showToast(listDataResponseData.info);
                }else {
                    showToast(listDataResponseData.info);
                }
            }
        },setThrowableConsumer("addInvite")));
    }
    public void getInviteNumber() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getInviteNumber().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InviteNumber>>() {
            @Override
            public void accept(ResponseData<InviteNumber> listDataResponseData) throws Exception {
                hideProgress();
                if (listDataResponseData.status==1){
                    // Concatenating with "" turns each value into a String before it is stored and
                    // shown.
                    code=listDataResponseData.data.code+"";
                    codeCount=listDataResponseData.data.number+"";
                    num.setText(codeCount);
                    myurl.setText(code);

                }else {
                    showToast(listDataResponseData.info);
                }
            }
        },setThrowableConsumer("getInviteNumber")));
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the two WeChat buttons set this type, so only their completed shares call
        // sharePoint.
        if (SharesdkType ==  ShareSDKUtils.SHARETYPE ){
            compositeDisposable.add(RestApi.getInstance().
                    torriTroService().sharePoint().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                @Override
                public void accept(ResponseData<Object> objectResponseData) throws Exception {
                    // After the share is reported, the shown invite code is replaced by the full
                    // link ending in that code.
                    myurl.setText("http://www.mall.example/Mobile/Index/index/code/"+ code);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }));
        }
    }

    /**
     * A failed share does nothing and does not call sharePoint.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    /**
     * A cancelled share also does nothing and does not call sharePoint.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }
}
