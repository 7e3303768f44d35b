/*
 * Identity verification form: a name, an ID number and photos of the front and back of the card.
 * Text changes and each picked photo rerun check, which enables the confirm button only when all
 * four inputs are present. Confirm uploads the front photo through UploadImgPresenter. The first
 * uploadSuccess stores the returned filename and starts the back upload, and the second passes
 * both filenames to identityAuthentication. Success finishes the screen with RESULT_OK, and a
 * rejection shows the server message under the card fields.
 */
package com.torritro.phonemall.activity.mine.myauthentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.presenter.UploadImgPresenter;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 身份证认证：填写姓名、身份证号，选身份证正反面照片，依次上传后提交认证
 */
public class MyAuthenticationIcCardActivity extends BaseActivity implements UploadImgView<UploadImgPresenter, MyAuthenticationIcCardActivity> {

    @BindView(R.id.authentication_iccard_name)
    EditText name;
    @BindView(R.id.authentication_iccard_num)
    EditText number;
    @BindView(R.id.card_error_txt)
    TextView card_error_txt;
    @BindView(R.id.authentication_addimg_01)
    ImageView addimg01;
    @BindView(R.id.authentication_addimg_02)
    ImageView addimg02;
    @BindView(R.id.authentication_addimg_tag01)
    TextView addimgtag01;
    @BindView(R.id.authentication_addimg_tag02)
    TextView addimgtag02;
    @BindView(R.id.authentication_img_01)
    ImageView cardimg01;
    @BindView(R.id.authentication_img_02)
    ImageView cardimg02;
    @BindView(R.id.authentication_lly_01)
    LinearLayout lly01;
    @BindView(R.id.authentication_lly_02)
    LinearLayout lly02;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    private UploadImgPresenter presenter;
    //正面、反面的本地路径
    String imgpath01 = "";
    String imgpath02 = "";
    //已上传的正面文件名
    private String identity_just;

    @Override
    protected int mainLayout() {
        return R.layout.activity_authentication_iccard;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.real_name_authentication);
        // One watcher serves both fields, because check reads every input anyway.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        name.addTextChangedListener(textWatcher);
        number.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.authentication_lly_01, R.id.authentication_lly_02, R.id.confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_lly_01:
                pickImage(addimg01, addimgtag01, cardimg01, true);
                break;
            case R.id.authentication_lly_02:
                pickImage(addimg02, addimgtag02, cardimg02, false);
                break;
            case R.id.confirm_btn:
                // 先传正面，uploadSuccess 里再传反面，两张都传完后提交
                identity_just = null;
                getPresenter().uploadHeadImg(imgpath01);
                break;
        }
    }

    /**
     * front chooses which path field the chosen image fills. The three views belong to the same
     * side of the card: the placeholder icon and label hide and the preview shows.
     */
    private void pickImage(final ImageView addimg, final TextView addimgtag, final ImageView cardimg, final boolean front) {
        // Single-image gallery picker with Picasso loading and no cropping; the chosen image
        // arrives in onEvent.
        RxGalleryFinal.with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .crop(false)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        addimg.setVisibility(View.GONE);
                        addimgtag.setVisibility(View.GONE);
                        cardimg.setVisibility(View.VISIBLE);
                        // The original file path of the pick, used both for the preview and for
                        // the later upload.
                        String path = imageRadioResultEvent.getResult().getOriginalPath();
                        if (front) {
                            imgpath01 = path;
                        } else {
                            imgpath02 = path;
                        }
                        Glide.with(mContext).load(path).into(cardimg);
                        // Rechecked because each photo is one of the four required inputs.
                        check();
                    }
                })
                .openGallery();
        // Registered on a shared singleton; onDestroy clears it so this listener does not outlive
        // the activity.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {

            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    //姓名、身份证号、两张照片都有才能提交
    private void check() {
        // For example, with name and number filled but only the front photo picked, imgpath02 is
        // still empty and the button stays disabled.
        confirm_btn.setEnabled(!TextUtils.isEmpty(name.getText().toString().trim())
                && !TextUtils.isEmpty(number.getText().toString().trim())
                && !TextUtils.isEmpty(imgpath01)
                && !TextUtils.isEmpty(imgpath02));
    }

    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        // The back upload starts only here, after the front result arrives, so the two uploads run
        // one after the other and the filenames cannot swap.
        if (identity_just == null) {
            identity_just = uploadBean.filename;
            getPresenter().uploadHeadImg(imgpath02);
        } else {
            identityAuthentication(uploadBean.filename);
        }
    }

    private void identityAuthentication(String identity_back) {
        showProgress();
        // Sends the trimmed name and number, the same values check validated, together with the
        // front and back filenames.
        compositeDisposable.add(RestApi.getInstance().torriTroService().identityAuthentication(name.getText().toString().trim(),
                number.getText().toString().trim(), identity_just, identity_back)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        if (objectResponseData.status == 1) {
                            // Returns RESULT_OK so the launching screen can tell a completed
                            // verification from a back press.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // 认证未通过的原因显示在证件信息下方
                            card_error_txt.setVisibility(View.VISIBLE);
                            card_error_txt.setText(objectResponseData.info);
                        }
                    }
                }, setThrowableConsumer("identityAuthentication")));
    }

    @Override
    public UploadImgPresenter getPresenter() {
        if (presenter == null) {
            presenter = new UploadImgPresenter(this);
        }
        return presenter;
    }

    @Override
    public MyAuthenticationIcCardActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the shared gallery listener stops referencing this
        // activity.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
        super.onDestroy();
    }
}
