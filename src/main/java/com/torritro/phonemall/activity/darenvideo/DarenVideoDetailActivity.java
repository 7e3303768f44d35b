/*
 * Shows one paid video and its reviews. On start it reads the video id from the launching intent,
 * builds a BDCloudVideoView inside the holder layout, then fetches the video detail and the first
 * page of comments. If the detail allows watching, tapping the start image plays the video;
 * otherwise it creates an order through postPay, opens PayDialog, and routes the chosen Alipay,
 * WeChat or wallet button back through onClick using the stored order_no. A wallet success or a
 * "paysuccess" bus event unlocks playback the same way. The controller bar moves between a normal
 * and a full-screen container when orientation is toggled, and lifecycle callbacks pause,
 * background and release the player.
 */
package com.torritro.phonemall.activity.darenvideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.adapter.ShowImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.DarenCommentListData;
import com.torritro.phonemall.bean.net.DarenDetailData;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.AdvBean;
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.FullScreenUtils;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.AdvancedMediaController;
import com.torritro.phonemall.view.BDCloudVideoView;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyRatingBar;
import com.torritro.phonemall.view.dialogfragment.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频详情
 */
public class DarenVideoDetailActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, BDCloudVideoView.OnPlayerStateListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.title_ly)
    RelativeLayout titlely;
    @BindView(R.id.video_start)
    ImageView video_start;
    @BindView(R.id.video_detail_price)
    TextView price;
    @BindView(R.id.video_pay)
    TextView pay;
    @BindView(R.id.video_ad)
    ImageView adv;
    @BindView(R.id.video_item_cover)
    ImageView videocover;
    @BindView(R.id.video_detail_head)
    ImageView userhead;
    @BindView(R.id.video_detail_title)
    TextView videoname;
    @BindView(R.id.video_detail_username)
    TextView username;
    @BindView(R.id.rating_bar1)
    MyRatingBar myRatingBar;
    @BindView(R.id.video_comment_nums)
    TextView comment_nums;
    @BindView(R.id.comments_ly)
    LinearLayout comments_ly;
    @BindView(R.id.video_comment_head)
    ImageView img;
    @BindView(R.id.video_comment_username)
    TextView name;
    @BindView(R.id.comments)
    TextView msg;
    @BindView(R.id.video_good)
    TextView comment_good;
    @BindView(R.id.pic_gv)
    CustomGridView picGv;
    @BindView(R.id.video_tomore)
    TextView tomore;
    @BindView(R.id.video_comment_edit)
    TextView video_comment_edit;
    @BindView(R.id.video_pay_ry)
    RelativeLayout pay_ry;
    @BindView(R.id.video_other_1)
    LinearLayout other1;
    @BindView(R.id.video_other_2)
    LinearLayout other2;
    @BindView(R.id.add_comment_ly)
    LinearLayout add_comment_ly;
    private VideoBean info;
    /**
     * Filled by getMyData. Payment callbacks and the comment buttons dereference it, so those
     * paths assume the detail request has already succeeded.
     */
    private VideoBean video;
    /**
     * Advert returned with the detail. It is read at click time by clickAdvertiseBean, so its link
     * is the one from the latest response.
     */
    private AdvBean video_adv;
    private static final String TAG = "DarenVideoDetail";
    private String ak = "YOUR_BAIDU_CLOUD_AK";
    /**
     * Created in code by initUI rather than bound from the layout, and added to mViewHolder there.
     * Every playback call in this class goes through it.
     */
    private BDCloudVideoView mVV = null;
    private AdvancedMediaController mediaController = null;
    private RelativeLayout fullControllerRl = null;
    private RelativeLayout normalControllerRl = null;
    private RelativeLayout mViewHolder = null;

    /**
     * Volatile because the TimerTask in hideOuterAfterFiveSeconds reads it on the timer thread,
     * while the UI thread flips it in the screen toggle.
     */
    private volatile boolean isFullScreen = false;
    /**
     * At most one pending auto-hide timer. Each new schedule cancels the previous one first, and
     * onDestroy cancels it too.
     */
    private Timer barTimer;
    private int mLastPos = 0;
    /**
     * Static, so it is shared by the class. Each initVoid overwrites it with the intent's "item"
     * extra, and every detail, comment and order request reads it.
     */
    public static String videoid;
    /**
     * Set only when onPause stops a playing video. This lets onResume restart playback paused by
     * the lifecycle without resuming a video the user paused.
     */
    boolean isPausedByOnPause = false;
    private PayDialog dialog;
    private ImageView dialog_close;
    private LinearLayout alipay_llt;
    private LinearLayout wechat_llt;
    private LinearLayout wallet_llt;
    /**
     * Screen width measured in portrait by initUI. In landscape it becomes the screen's shorter
     * side and is reused as the holder height.
     */
    private int windows_w;
    /**
     * Order number from the last successful postPay. The Alipay, WeChat and wallet requests in
     * onClick all send it.
     */
    private String order_no;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected int mainLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        // initUI must run before the listeners and requests below, because the callbacks use mVV
        // and normalControllerRl, which it creates.
        super.initVoid(savedInstanceState);
        videoid = getIntent().getStringExtra("item");
        //设置APP的一些参数
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initUI();

        back_img.setOnClickListener(this);
        pay.setOnClickListener(this);

        title_txt.setText("视频详情");
        tomore.setOnClickListener(this);
        video_comment_edit.setOnClickListener(this);
        // publish() makes the bus stream connectable, so the subscriber is attached before
        // connect() starts delivery. The connect disposable is kept in compositeDisposable so the
        // stream is torn down with the activity.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Unlocks playback the same way the wallet branch of onClick does: it marks the
                // video watched, hides the price bar, and swaps the start click to one that plays.
                // performClick then starts playback at once. This assumes video has already been
                // loaded.
                if (TextUtils.equals(s, "paysuccess")) {
                    video.is_watch = 1;
                    pay_ry.setVisibility(View.GONE);
                    video_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            video_start.setVisibility(View.GONE);
                            normalControllerRl.setVisibility(View.VISIBLE);
                            videocover.setVisibility(View.GONE);
                            add_comment_ly.setVisibility(View.VISIBLE);
                            mVV.start();
                        }
                    });
                    video_start.performClick();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
        // Both requests call showProgress; each hides it only from its success consumer.
        getMyData();
        getCommentData();
    }

    public void getMyData() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getVideoDetail(videoid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<DarenDetailData<VideoBean>>>() {
                               @Override
                               public void accept(ResponseData<DarenDetailData<VideoBean>> responseData) {
                                   hideProgress();
                                   // status 1 means success. Any other status only shows the
                                   // server's info text, and the player gets no path.
                                   if (responseData.status == 1) {
                                       video = responseData.data.info;
                                       video_adv = responseData.data.advInfo;
                                       // The start image's behaviour depends on is_watch. When it
                                       // is 1, a tap reveals the controller and comment bar and
                                       // starts playback. Any other value sends the tap to postPay
                                       // to create an order instead.
                                       if (video.is_watch == 1) {
                                           pay_ry.setVisibility(View.GONE);
                                           video_start.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   mVV.start();
                                                   video_start.setVisibility(View.GONE);
                                                   normalControllerRl.setVisibility(View.VISIBLE);
                                                   videocover.setVisibility(View.GONE);
                                                   add_comment_ly.setVisibility(View.VISIBLE);

                                               }
                                           });
                                       } else {
                                           price.setText(String.valueOf(video.price));
                                           video_start.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   postPay();
                                               }
                                           });
                                       }
                                       price.setText(String.valueOf(video.price));
                                       videoname.setText(video.title);
                                       username.setText(video.uesrName);
                                       Glide.with(DarenVideoDetailActivity.this).load(video.uesrHead).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userhead);
                                       Glide.with(DarenVideoDetailActivity.this).load(video_adv.image).into(adv);
                                       Glide.with(DarenVideoDetailActivity.this).load(video.coverurl).into(videocover);
                                       Log.d("video.fileUrl", video.fileUrl);
                                       // This only gives the player its source. Playback starts
                                       // later, from the start image's click or a payment unlock.
                                       mVV.setVideoPath(video.fileUrl);
                                       // The advert listener is attached only after video_adv is
                                       // set, so the click never runs before the data exists.
                                       adv.setOnClickListener(clickAdvertiseBean());
                                   } else
                                       showToast(responseData.info);
                               }
                           }, setThrowableConsumer("myvideoDetail"))
        );
    }

    /**
     * Returns a listener that opens WebViewActivity with the advert's link under the "url" key. It
     * reads video_adv when clicked, not when created.
     */
    public View.OnClickListener clickAdvertiseBean() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", video_adv.link);
                go(WebViewActivity.class, bundle);

            }
        };
    }


    /**
     * First step of buying. It asks the server to create an order for videoid, stores order_no on
     * success, and then opens the payment dialog.
     */
    public void postPay() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .addVideoOrder(videoid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<OrderBean>>() {
                               @Override
                               public void accept(ResponseData<OrderBean> responseData) {
                                   hideProgress();
                                   if (responseData.status == 1) {
                                       order_no = responseData.data.order_no;
                                       showPayDialog();
                                   } else
                                       showToast(responseData.info);
                               }
                           }, setThrowableConsumer("myvideoDetail"))
        );
    }

    /**
     * Loads page 1 of the comments. It fills the total count and praise count and shows only the
     * first comment in the inline preview. When the list is null or empty, the preview and the
     * "more" link are hidden.
     */
    public void getCommentData() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getVideoComments(1, videoid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<DarenCommentListData<DarenCommentBean>>>() {
                               @Override
                               public void accept(ResponseData<DarenCommentListData<DarenCommentBean>> responseData) {
                                   hideProgress();
                                   if (responseData.status == 1) {
                                       comment_nums.setText("全部评论(" + responseData.data.count + ")");
                                       comment_good.setText("(" + responseData.data.praise + ")");
                                       if (responseData.data.lists != null && responseData.data.lists.size() > 0) {
                                           DarenCommentBean commentBean = responseData.data.lists.get(0);
                                           Glide.with(DarenVideoDetailActivity.this).load(commentBean.member_headimgurl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                                           msg.setText(commentBean.content);
                                           // The score arrives as a string. A non-numeric value
                                           // makes Float.parseFloat throw NumberFormatException,
                                           // which RxJava hands to the error consumer instead of
                                           // this one.
                                           myRatingBar.setStar(Float.parseFloat(commentBean.score));
                                           name.setText(commentBean.member_nickname);
                                           if (commentBean.image_list != null && !TextUtils.isEmpty(commentBean.image_list.toString()))
                                               Log.d("图片列表", commentBean.image_list.toString());
                                           // The image grid is given an adapter only when the
                                           // first comment has an image list. Otherwise the grid
                                           // keeps whatever it had.
                                           if (commentBean.image_list != null) {
                                               ShowImgAdapter imgAdapter = new ShowImgAdapter(DarenVideoDetailActivity.this, commentBean.image_list);
                                               picGv.setAdapter(imgAdapter);
                                           }
                                       } else {
                                           comments_ly.setVisibility(View.GONE);
                                           tomore.setVisibility(View.GONE);

                                       }
                                   } else
                                       showToast(responseData.info);
                               }
                           }, setThrowableConsumer("myvideoComment"))
        );
    }

    /**
     * Builds the player in code, registers this activity for all its events, fills mViewHolder
     * with it centred, and binds the controller bar to it.
     */
    private void initUI() {
        mViewHolder = (RelativeLayout) findViewById(R.id.view_holder);

        mediaController = (AdvancedMediaController) findViewById(R.id.media_controller_bar);

        fullControllerRl = (RelativeLayout) findViewById(R.id.rl_fullscreen_controller);
        normalControllerRl = (RelativeLayout) findViewById(R.id.rl_normalscreen_controller);

        BDCloudVideoView.setAK(ak);

        mVV = new BDCloudVideoView(this);

        mVV.setOnPreparedListener(this);
        mVV.setOnCompletionListener(this);
        mVV.setOnErrorListener(this);
        mVV.setOnInfoListener(this);
        mVV.setOnBufferingUpdateListener(this);
        mVV.setOnPlayerStateListener(this);
        // 视频缩放模式
        mVV.setVideoScalingMode(1);

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        //通过WindowManager获取
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The width is captured here, while the activity is locked to portrait, so it can later
        // serve as the full-screen holder height.
        windows_w = wm.getDefaultDisplay().getWidth();
        mViewHolder.addView(mVV, rllp);
        mediaController.setMediaPlayerControl(mVV);
        mVV.setLogEnabled(false);
        // Must follow the controller lookup above, because initOtherUI finds the screen button
        // inside mediaController.
        initOtherUI();
    }

    /**
     * Wires the controller's full-screen button to toggle orientation. The toggle hides or shows
     * the page sections, moves mediaController between the two containers, resizes mViewHolder and
     * flips isFullScreen.
     */
    private void initOtherUI() {
        /**
         * 设置控制条中 横竖屏切换监听
         */
        ImageButton ibScreen = (ImageButton) mediaController.findViewById(R.id.ibtn_screen_control);
        ibScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) { // 全屏
                    // 变为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FullScreenUtils.toggleHideyBar(DarenVideoDetailActivity.this);
                    titlely.setVisibility(View.VISIBLE);
                    other1.setVisibility(View.VISIBLE);
                    other2.setVisibility(View.VISIBLE);
                    add_comment_ly.setVisibility(View.VISIBLE);
                    // A view can have only one parent, so the controller is removed from the
                    // full-screen container before being added back to the normal one. addView
                    // would throw otherwise.
                    fullControllerRl.removeAllViews();
                    normalControllerRl.addView(mediaController);
                    normalControllerRl.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    ibScreen.setBackgroundResource(R.mipmap.btn_to_fullscreen);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    RelativeLayout.LayoutParams holderlp = (RelativeLayout.LayoutParams) mViewHolder.getLayoutParams();
                    // Back in portrait the holder returns to 223dp. For example, density 3.0 gives
                    // 223 * 3 + 0.5 = 669.5, which becomes 669 px.
                    holderlp.height = dipToPx(223);
                    mViewHolder.setLayoutParams(holderlp);

                } else {
                    // 变为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    FullScreenUtils.toggleHideyBar(DarenVideoDetailActivity.this);
                    titlely.setVisibility(View.GONE);
                    other1.setVisibility(View.GONE);
                    other2.setVisibility(View.GONE);
                    normalControllerRl.removeAllViews();
                    add_comment_ly.setVisibility(View.GONE);
                    fullControllerRl.addView(mediaController);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    isFullScreen = true;
                    ibScreen.setBackgroundResource(R.mipmap.btn_to_mini);
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    RelativeLayout.LayoutParams holderlp = (RelativeLayout.LayoutParams) mViewHolder.getLayoutParams();
                    // In landscape the portrait width becomes the available height. A 1080 px
                    // portrait width gives a 1080 px tall holder.
                    holderlp.height = windows_w;
                    mViewHolder.setLayoutParams(holderlp);

                    // Starts the auto-hide timer right away, so the controller fades after
                    // entering full screen.
                    hideOuterAfterFiveSeconds();
                }
            }
        });
        //init not full screen top bar
        normalControllerRl.setVisibility(View.INVISIBLE);
    }


    /**
     * Converts dp to pixels, adding 0.5 so the cast rounds to the nearest pixel. For example,
     * 223dp at density 1.5 is 334.5 + 0.5 = 335.
     */
    public int dipToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void tryToPlayOther() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        // Pauses only when playing, and records that so onResume restarts just this case.
        if (mVV.isPlaying()) {
            isPausedByOnPause = true;
            mVV.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        if (isPausedByOnPause) {
            isPausedByOnPause = false;
            mVV.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(TAG, "onRestart");
        if (mVV != null) {
            // Tells the player the app is visible again, pairing with enterBackground in onStop.
            mVV.enterForeground();
        }
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");
        if (mVV != null) {
            // Called before super.onStop so the player is backgrounded while the activity is still
            // valid.
            mVV.enterBackground();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player and the controller, and cancels any pending hide timer.
        // This keeps the timer from posting to a destroyed controller.
        if (mVV != null) {
            mVV.stopPlayback();
            mVV.release();
        }
        if (mediaController != null) {
            mediaController.release();
        }
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
        Log.v(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Acts only in full screen. A tap hides a visible controller, or shows a hidden one and
     * restarts the auto-hide countdown. Any pending timer is cancelled first so an old one cannot
     * hide the newly shown bar.
     */
    public void onClickEmptyArea(View v) {
        if (isFullScreen) {
            if (barTimer != null) {
                barTimer.cancel();
                barTimer = null;
            }
            if (mediaController != null) {
                if (mediaController.getVisibility() == View.VISIBLE) {
                    mediaController.hide();
                } else {
                    mediaController.show();
                    hideOuterAfterFiveSeconds();
                }
            }
        }
    }

    /**
     * Schedules a single hide of the controller 2000 ms later. The task runs on the Timer thread,
     * so the hide is posted to the controller's main-thread handler. isFullScreen is checked again
     * because the user may have left full screen during the wait.
     */
    private void hideOuterAfterFiveSeconds() {
        // 全屏时延时隐藏控制条
        if (isFullScreen) {
            if (barTimer != null) {
                barTimer.cancel();
                barTimer = null;
            }
            barTimer = new Timer();
            barTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isFullScreen && mediaController != null) {
                        // 在UI线程中隐藏控制条
                        mediaController.getMainThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mediaController.hide();
                            }
                        });
                    }
                }
            }, 2000);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mediaController != null && mVV != null) {
            // Converts the buffered percentage into a position for the controller. For example, a
            // duration of 120000 with 25 percent buffered gives 120000 * 25 / 100 = 30000. The
            // multiplication happens before the division, so integer rounding only drops the final
            // fraction.
            mediaController.onTotalCacheUpdate(mVV.getDuration() * percent / 100);
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
        // Forwards every player state change so the controller can refresh its own display.
        if (mediaController != null) {
            mediaController.changeState();
        }
    }

    /**
     * Handles both the page's buttons and the payment dialog's buttons, which showPayDialog
     * registers to this same listener. The payment cases all send order_no, so they depend on
     * postPay having run first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.dialog_right_txt:
                dialog.dismiss();
                break;
            case R.id.alipay_llt:
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService().videoOrderAlipayPay(order_no).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) {
                                if (infoDataResponseData.status == 1) {
                                    // The returned disposable is kept so the Alipay flow is
                                    // disposed with the activity. This branch does not unlock
                                    // playback itself. Within this class that happens only in the
                                    // wallet branch or on the "paysuccess" bus event.
                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, DarenVideoDetailActivity.this, false));
                                } else
                                    showToast(infoDataResponseData.info);
                            }
                        }, setThrowableConsumer("orderAlipayPay")));

                break;
            case R.id.wechat_llt:
                dialog.dismiss();
                showProgress();
                compositeDisposable.add(RestApi.getInstance().torriTroService().videoOrderWechatPay(order_no).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) {
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    // Hands the signed order to WeChat. As with Alipay, unlocking
                                    // is left to the "paysuccess" event.
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                } else
                                    showToast(infoDataResponseData.info);

                            }
                        }, setThrowableConsumer("orderWechatPay")));
                break;
            case R.id.wallet_llt:
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService().videoOrderBalance(order_no).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) {
                                // The server's message is always shown, and on status 1 a success
                                // toast follows. The unlock then mirrors the "paysuccess" handler
                                // in initVoid, including an immediate performClick to start
                                // playback.
                                showToast(objectResponseData.info);
                                if (objectResponseData.status == 1) {
                                    showToast("支付成功");
                                    video.is_watch = 1;
                                    pay_ry.setVisibility(View.GONE);
                                    video_start.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            video_start.setVisibility(View.GONE);
                                            normalControllerRl.setVisibility(View.VISIBLE);
                                            videocover.setVisibility(View.GONE);
                                            add_comment_ly.setVisibility(View.VISIBLE);
                                            mVV.start();
                                        }
                                    });
                                    video_start.performClick();
                                }
                            }
                        }, setThrowableConsumer("orderBalance")));
                break;

            case R.id.video_pay:
                postPay();
                break;
            case R.id.video_tomore:
                Bundle bundle = new Bundle();
                // Guards against a tap before the detail has loaded. The Bundle is discarded in
                // that case.
                if (video == null)
                    break;
                bundle.putString("videoid", video.id);
                go(DarenCommentsListActivity.class, bundle);
                break;
            case R.id.video_comment_edit:
                // Reviewing requires login: without it the user goes to LoginActivity. Otherwise
                // the video id is passed as "video_no" to the evaluation screen.
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                } else {
                    bundle = new Bundle();
                    bundle.putString("video_no", video.id);
                    go(OrderEvaluateActivity.class, bundle);
                }
                break;
        }

    }

    /**
     * Builds a new PayDialog each time it is called, centred and full width with its height
     * wrapping its content. Its close, Alipay, WeChat and wallet views are rebound to onClick,
     * replacing the references from any earlier dialog.
     */
    public void showPayDialog() {

        dialog = new PayDialog(this, R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);
        dialog.setCancelable(true);
    }
}
