/*
 * Retrofit endpoints that each POST one multipart file part and return an RxJava Flowable wrapping
 * ResponseData.
 */
package com.torritro.phonemall.net;

import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.UploadVideo;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
    /**
     * The part name embeds a filename, so the multipart header reads name="file";
     * filename="image.jpeg" whatever the body's real source.
     */
    @Multipart
    @POST("Upload/uploadImage")
    Flowable<ResponseData<UploadBean>> uploadImage(@Part("file\"; filename=\"image.jpeg\"") RequestBody file);

    /**
     * Same header trick with file.mp4; the reply is parsed as UploadVideo instead of UploadBean.
     */
    @Multipart
    @POST("Upload/uploadVideo")
    Flowable<ResponseData<UploadVideo>> uploadVideo(@Part("file\"; filename=\"file.mp4\"") RequestBody file);
}
