/*
 * Lets the user add a new video or edit an existing one: pick one video through the media picker,
 * choose a category from a list loaded from the server, set a price, then submit. Submitting runs
 * a chain of callbacks. A frame of the picked video is saved and uploaded as the cover.
 * uploadImgSuccess then uploads the video itself, and uploadSuccess sends addMy or updataMy with
 * both returned file names. uploadVideoSuccess closes the screen with RESULT_OK. When an edited
 * item still has its file, the uploads are skipped and updataMy is called at once; the fields
 * video, item, selcategory and covername carry state between these steps.
 */
package com.torritro.phonemall.activity.mine.myvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.mvp.presenter.UploadMyvideoPresenter;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.mvp.view.UploadMyvideoView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.StringConstants;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;
import com.torritro.phonemall.view.dialogfragment.VideoPriceDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;
import vn.tungdx.mediapicker.utils.MediaUtils;

/**
 * 添加和编辑视频
 */

public class AddMyVideoActivity extends BaseActivity implements UploadImgView<UploadMyvideoPresenter, AddMyVideoActivity>,
        UploadMyvideoView<UploadMyvideoPresenter, AddMyVideoActivity> {

    @BindView(R.id.pic_add_ly)
    LinearLayout add;
    @BindView(R.id.myvideo_name)
    EditText myvideo_name;
    private List<MediaItem> mMediaSelectedList;
    @BindView(R.id.add_img_del)
    ImageView cancel;
    @BindView(R.id.add_img_img)
    ImageView img;
    @BindView(R.id.pic_ry)
    RelativeLayout imgry;
    @BindView(R.id.video_category)
    TextView category_txt;
    @BindView(R.id.video_category_ly)
    LinearLayout category_ly;
    @BindView(R.id.video_price_ly)
    LinearLayout price_ly;
    @BindView(R.id.video_price)
    TextView pricetext;
    /**
     * Request code passed to MediaPickerActivity.open and checked again in onActivityResult, so
     * only results from the picker are read.
     */
    private static final int REQUEST_MEDIA = 100;
    /**
     * Raw category list from the server; here only its size is used, to block the category dialog
     * until the list has arrived.
     */
    List<VideoCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Dialog rows built from the categories; each row's isselect flag is rewritten before the
     * dialog opens so that the row matching selcategory is the one marked.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    /**
     * Video picked in this session; null until a pick, and set back to null by the delete icon.
     */
    MediaItem video;
    /**
     * Path of the cover frame; saveMyBitmap writes to a path built from the same constant and file
     * name, so the two must change together.
     */
    String uploadImg = StringConstants.PHOTOCACHEPATH + "/vodeoupload.jpg";
    RecDialogFragment recDialogFragment;
    /**
     * In edit mode this starts as a bean holding only the id from type_id; getcategory swaps it
     * for the full row once the list arrives, which also gives it its display text.
     */
    private RecDialogBean selcategory;
    /**
     * The video being edited, taken from the "item" extra; null means add mode, and every later
     * branch between adding and updating tests it.
     */
    private VideoBean item;
    private String catagroyids;//type_id
    private UploadMyvideoPresenter updateMyPresenter;
    /**
     * Server file name of the uploaded cover, kept until uploadSuccess passes it to addMy or
     * updataMy.
     */
    String covername;//封面
    /**
     * Last choice from the price dialog; the value actually submitted is read back from pricetext,
     * not from these fields.
     */
    boolean myisfree;
    String myprice;
    @BindView(R.id.add_img_text)
    TextView add_img_text;

    @Override
    protected int mainLayout() {
        return R.layout.activity_add_myvideo;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // Edit mode is detected by the presence of the "item" extra; its title and price fill the
        // form, and type_id seeds selcategory so that the category can be matched once the list
        // loads.
        if (getIntent().getSerializableExtra("item") != null) {
            selcategory = new RecDialogBean();
            item = (VideoBean) getIntent().getSerializableExtra("item");
            catagroyids = getIntent().getStringExtra("type_id");
            myvideo_name.setText(item.title);
            pricetext.setText(item.price + "");
            selcategory.id = catagroyids;
        }

        new TitleView(this, getResources().getString(R.string.video_add_title));
        add_img_text.setText(getResources().getString(R.string.add_video));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaOptions.Builder builder = new MediaOptions.
                        Builder();
                MediaOptions options = builder.selectVideo()
                        .canSelectMultiVideo(false)
                        .build();
                MediaPickerActivity.open(AddMyVideoActivity.this, REQUEST_MEDIA, options);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both video and item.file makes confirm ask for a new pick in either
                // mode, because edit mode only skips the upload while item.file is non-empty.
                video = null;
                imgry.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                if (item != null) {
                    item.file = "";
                }
            }
        });
        //如果是编辑视频，将原有视频封面显示
        if (item != null) {
            imgry.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            Glide.with(this).load(item.coverurl).into(img);
        } else if (video == null) {//不是编辑视频，并且视频没有上传
            imgry.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }
        // Called after selcategory is seeded, so the matching row can be marked and its name shown
        // when the response comes in.
        getcategory();

    }

    //查询视频分类
    public void getcategory() {

        // The request runs on the io scheduler and its result is handled on the main thread so
        // that views can be touched; errors go to the shared throwable consumer.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getVideoCategory()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<VideoCategoryBean>>>() {
                               @Override
                               public void accept(ResponseData<ListData<VideoCategoryBean>> listDataResponseData) throws Exception {
                                   hideProgress();
                                   if (listDataResponseData.status == 1) {


                                       categoryBeans = listDataResponseData.data.lists;
                                       for (int l = 0; l < listDataResponseData.data.lists.size(); l++) {
                                           RecDialogBean recDialogBean = new RecDialogBean();
                                           recDialogBean.id = listDataResponseData.data.lists.get(l).id;
                                           recDialogBean.txt = listDataResponseData.data.lists.get(l).name;
                                           // Example: type_id "3" and server ids "1" and "3" give
                                           // row "3" marked, selcategory replaced by that row, and
                                           // its name shown in category_txt; row "1" is left
                                           // unmarked.
                                           if (selcategory != null && recDialogBean.id.equals(selcategory.id)) {
                                               selcategory = recDialogBean;
                                               recDialogBean.isselect = true;
                                               category_txt.setText(recDialogBean.txt);
                                           } else {
                                               recDialogBean.isselect = false;
                                           }

                                           // Rows are appended to whatever the list already holds;
                                           // it is not cleared first.
                                           recDialogBeanList.add(recDialogBean);
                                       }

                                   } else {
                                       showToast(listDataResponseData.info);

                                   }
                               }
                           }, setThrowableConsumer("myvideoDetail")
                )

        );
    }

    @OnClick({R.id.video_category_ly, R.id.video_price_ly, R.id.confirm_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // Checks run in the order name, category, price; the first one that fails shows a
                // toast and stops the submit.
                if (TextUtils.isEmpty(myvideo_name.getText().toString().trim())) {
                    showToast("请输入视频名称");
                    break;
                }
                if (selcategory == null) {
                    showToast("请选择视频类别");
                    break;
                }
                if (TextUtils.isEmpty(pricetext.getText().toString().trim())) {
                    showToast("请填写视频收费金额");
                    break;
                }
                // Add mode needs a picked video, and test must write the cover frame before the
                // chain starts with the cover upload.
                if (item == null) {//添加视频
                    if (video == null) {
                        showToast("请上传视频");
                        break;
                    }
                    if (!test(video)) {
                        showToast("获取视频封面失败");
                        break;
                    }
                    getPresenter().uploadImg(uploadImg);

                } else {//编辑视频
                    // In edit mode a non-empty item.file means the original video is kept, so
                    // updataMy is sent at once with the existing file and filename; otherwise a
                    // new pick goes through the same upload chain as add mode.
                    if (video == null && TextUtils.isEmpty(item.file)) {
                        showToast("请上传视频");
                        break;

                    }
                    if (!TextUtils.isEmpty(item.file)) {
                        getPresenter().updataMy(item.id, myvideo_name.getText().toString().trim()
                                , selcategory.id, pricetext.getText().toString()
                                , item.file, item.filename);

                    } else {
                        if (video != null) {
                            if (!test(video)) {
                                showToast("获取视频封面失败");
                                break;
                            }
                            getPresenter().uploadImg(uploadImg);
                        }

                    }
                }
                break;
            case R.id.video_category_ly:
                // The dialog stays closed until getcategory has filled the list.
                if (categoryBeans.size() <= 0) {
                    break;
                }
                // Re-marks the rows from selcategory so the dialog opens showing the current
                // choice.
                if (selcategory != null) {
                    for (RecDialogBean recDialogBean : recDialogBeanList) {
                        if (selcategory.id.equals(recDialogBean.id)) {
                            recDialogBean.isselect = true;
                        } else {
                            recDialogBean.isselect = false;
                        }
                    }
                }
                recDialogFragment = new RecDialogFragment()
                        .setTag(1)
                        .setRecDialogInit(getString(R.string.video_type), recDialogBeanList, RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                            @Override
                            public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
                                // The chosen row becomes selcategory, so the next opening of the
                                // dialog marks it and confirm submits its id.
                                selcategory = recDialogBean;
                                category_txt.setText(selcategory.txt);
                            }
                        });
                recDialogFragment.show(getSupportFragmentManager(), "AddMyVideoActivity");

                break;
            case R.id.video_price_ly:
                new VideoPriceDialogFragment().setRecDialogInit("收费金额")
                        .setRecdialogOnClick(new VideoPriceDialogFragment.VideoDialogOnClick() {
                            @Override
                            public void OnVideoDialogOnClick(Boolean isfree, String price) {
                                myisfree = isfree;
                                // Choosing free shows and submits the price "0"; otherwise the
                                // entered amount is shown as typed.
                                if (myisfree) {
                                    myprice = "0";
                                } else {
                                    myprice = price;
                                }
                                pricetext.setText(myprice);

                            }
                        }).show(getSupportFragmentManager(), "AddMyVideoActivity");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the media picker is handled; a cancelled pick leaves the
        // current video unchanged.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
            if (null != mMediaSelectedList) {
                // The picker is limited to a single video, but if several items came back, the
                // loop would leave the last one in video.
                for (MediaItem mediaItem : mMediaSelectedList) {
                    addImages(mediaItem);
                    video = mediaItem;

                }
            }
        }
    }

    private void addImages(MediaItem mediaItem) {
        // Shows a preview from the original uri and swaps the add button for the preview area.
        Glide.with(this).load(mediaItem.getUriOrigin()).into(img);
        imgry.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);

    }

    /**
     * 获取视频的缩略图（MINI_KIND）
     *
     * @param videoPath 视频的路径
     * @return 视频缩略图
     */
    public static Bitmap getVideoThumb(String videoPath) {
        // MINI_KIND asks for a reduced-size frame; the platform returns null when no frame can be
        // taken, which saveMyBitmap turns into false.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }


    /**
     * Resolves the content uri to a file path, takes a frame, shows it in img in place of the
     * preview, and returns whether the frame was written to the cover path.
     */
    public boolean test(MediaItem mediaItem) {

        if (mediaItem == null) {
            showToast("video 为空");
            return false;
        } else {
            String myurl = MediaUtils.getRealVideoPathFromURI(getContentResolver(), mediaItem.getUriOrigin());
            Bitmap bitmap = getVideoThumb(myurl);
            img.setImageBitmap(bitmap);
            return saveMyBitmap(bitmap);
        }
    }

    @Override
    public UploadMyvideoPresenter getPresenter() {
        // Created lazily once, so every step of the upload chain uses the same presenter and
        // disposable set.
        if (updateMyPresenter == null) {
            updateMyPresenter = new UploadMyvideoPresenter(this, this);
        }
        return updateMyPresenter;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void uploadVideoSuccess() {
        // RESULT_OK tells the calling screen that the add or update went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public AddMyVideoActivity getCurrentContext() {
        return this;
    }

    @Override
    public void uploadImgSuccess(UploadBean uploadBean) {
        Log.d("封面图片", uploadBean.filename);
        // Second step of the chain: the cover name is kept and the video file is uploaded next.
        covername = uploadBean.filename;
        // video is non-null here because the cover upload is only started after a non-null pick
        // has passed test.
        String myurl = MediaUtils.getRealVideoPathFromURI(getContentResolver(), video.getUriOrigin());
        getPresenter().uploadVideo(myurl);
    }

    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        // Last step: add mode calls addMy, and edit mode calls updataMy with the new video file
        // name and the cover name in place of the old ones.
        if (item == null) {
            getPresenter().addMy(myvideo_name.getText().toString().trim()
                    , selcategory.id, pricetext.getText().toString()
                    , uploadBean.filename, covername);
        } else {
            getPresenter().updataMy(item.id, myvideo_name.getText().toString().trim()
                    , selcategory.id, pricetext.getText().toString()
                    , uploadBean.filename, covername);

        }


    }


    /**
     * 保存bitmap图片到本地
     *
     * @param bmp 要保存的图片
     * @return 是否保存成功
     */
    public boolean saveMyBitmap(Bitmap bmp) {
        boolean result = false;
        // Without a frame (no cover could be made) or without mounted external storage nothing is
        // written and false is returned.
        if (bmp == null || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return result;
        }
        // Creates the cache folder on first use so that the file below can be created.
        File dirFile = new File(StringConstants.PHOTOCACHEPATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Same file as uploadImg, so each new cover overwrites the previous one.
        File f = new File(StringConstants.PHOTOCACHEPATH + "/vodeoupload.jpg");
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            // Written as PNG data despite the .jpg name; the quality value has no effect on PNG.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            result = true;
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
