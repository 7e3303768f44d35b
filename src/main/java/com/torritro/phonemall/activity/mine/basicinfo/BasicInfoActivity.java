/*
 * Shows the signed-in user's profile summary and sends each row tap to an editing step. On every
 * resume it fills the avatar, name, nickname, phone and address-status views from
 * AppHelper.getUserInfo. Tapping the avatar row opens a single-image picker with cropping. The
 * cropped result reaches a listener on the shared RxGalleryListener, which hands it to the
 * presenter for upload; uploadSuccess then asks the presenter to save the new file name and shows
 * the picture. The text rows open BasicInfoInputActivity with a type code, and the exit button
 * asks for confirmation before logging out.
 */
package com.torritro.phonemall.activity.mine.basicinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.mvp.presenter.UpdateMyPresenter;
import com.torritro.phonemall.mvp.view.UpdateMyView;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;
import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.RongIM;

/**
 * 基本信息
 */
public class BasicInfoActivity extends BaseActivity implements UploadImgView<UpdateMyPresenter,BasicInfoActivity>, UpdateMyView<UpdateMyPresenter,BasicInfoActivity> {
    @BindView(R.id.basic_info_head_img)
    ImageView basic_info_head_img;
    @BindView(R.id.name_text)
    TextView name_text;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.harvest_address_text)
    TextView harvest_address_text;
    /**
     * Created lazily by getPresenter and used for both the upload and the profile update;
     * uploadSuccess and setInfosuccess are the callbacks it reports back to.
     */
    private UpdateMyPresenter updateMyPresenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_basic_info;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.basic_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once at start, so the rows show whatever is stored when
        // the user comes back from an edit screen; if nothing is stored, the views keep their
        // earlier content.
        UserInfoBean userInfoBean = AppHelper.getUserInfo();
        if (userInfoBean != null) {
            Glide.with(mContext).load(userInfoBean.headimgurl).into(basic_info_head_img);
            name_text.setText(userInfoBean.realName);
            nickname_text.setText(userInfoBean.nickname);
            phone_text.setText(userInfoBean.tel);
            // Only a yes/no is shown for the address, choosing between the already-set and not-set
            // strings by isAddress.
            harvest_address_text.setText(userInfoBean.isAddress?R.string.already_set:R.string.no_set);
        }
    }

    @OnClick({R.id.basic_info_head_llt, R.id.basic_info_name_llt, R.id.basic_info_nickname_llt, R.id.basic_info_phone_llt, R.id.basic_info_harvest_address_llt, R.id.btn_exit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.basic_info_head_llt: // 头像
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .crop()
                        .cropAspectRatioOptions(0, new AspectRatio("3:3", 30, 30))
                        .crop()
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                            }
                        })
                        .openGallery();
                // Registered on a process-wide singleton right after the gallery opens. cropAfter
                // passes the string form of the cropped result to uploadHeadImg, and a successful
                // upload arrives in uploadSuccess. onDestroy clears this listener so the singleton
                // stops holding this activity.
                RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        getPresenter().uploadHeadImg(t.toString());
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
                break;

            case R.id.basic_info_name_llt: //真实姓名
                // Each text row opens the same input screen; the int under "type" picks which
                // field it edits, and that screen falls back to EDITNAME if the key is missing.
                Bundle bundle_name = new Bundle();
                bundle_name.putInt("type", BasicInfoInputActivity.EDITNAME);
                go(BasicInfoInputActivity.class, bundle_name);
                break;

            case R.id.basic_info_nickname_llt: //昵称
                Bundle bundle_nickname = new Bundle();
                bundle_nickname.putInt("type", BasicInfoInputActivity.EDITNICKNAME);
                go(BasicInfoInputActivity.class, bundle_nickname);
                break;

            case R.id.basic_info_phone_llt: //更换绑定手机号
                Bundle bundle_phone = new Bundle();
                bundle_phone.putInt("type", BasicInfoInputActivity.EDITPHONE);
                go(BasicInfoInputActivity.class, bundle_phone);
                break;

            case R.id.basic_info_harvest_address_llt: //收货地址
                go(AddressManageActivity.class);
                break;

            case R.id.btn_exit: //退出登录
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
                // A custom layout is inflated so its title and two buttons can be wired by id;
                // both buttons close the dialog before doing anything else.
                final Dialog dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                        .setView(view).create();
                ((TextView) view.findViewById(R.id.tv_alert_title)).setText(R.string.sure_to_exit);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Ends the RongIM session first, then removes the stored user and WeChat
                        // info, and only then closes this screen.
                        RongIM.getInstance().logout();
                        AppHelper.removeUserInfo();
                        AppHelper.removeWxUserInfo();
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }
    @Override
    public UpdateMyPresenter getPresenter() {
        // Created on first use and then reused, so every request from this screen goes through one
        // presenter bound to this view.
        if (updateMyPresenter==null){
            updateMyPresenter = new UpdateMyPresenter(this,this);
        }
        return updateMyPresenter;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public BasicInfoActivity getCurrentContext() {
        return this;
    }

    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        // The first argument carries the uploaded file name as the new head image, and the other
        // four stay null so only the avatar changes. The picture is loaded from the returned url
        // at once, before the update call reports back.
        getPresenter().updateMy(uploadBean.filename,null,null,null,null);
        Glide.with(mContext).load(uploadBean.url).into(basic_info_head_img);
    }

    @Override
    public void setInfosuccess() {
        // Within this screen updateMy is only called after an avatar upload, which is why the
        // message speaks of the head image.
        showToast("头像更新成功");
    }

    @Override
    public void wxbindsuccess() {

    }

    @Override
    protected void onDestroy() {
        // Removes the listener that the avatar tap set on the shared RxGalleryListener.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
        super.onDestroy();
    }

}
