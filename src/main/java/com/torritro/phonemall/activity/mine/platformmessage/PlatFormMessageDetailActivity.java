/*
 * Loads one platform message by the id from the launching bundle and shows its title, time and
 * content. getBundleExtras stores the id, and initVoid sets up the WebView and then starts the
 * fetch. The request runs on the io scheduler. Its result is applied on the main thread, so the
 * views can be touched directly in the callback.
 */
package com.torritro.phonemall.activity.mine.platformmessage;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.PlatFromMessageBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlatFormMessageDetailActivity extends BaseActivity {
	@BindView(R.id.message_content_webview)
	WebView message_content_webview;

	@BindView(R.id.message_title_txt)
	TextView message_title_txt;
	@BindView(R.id.message_time_txt)
	TextView message_time_txt;


	private String id;

	@Override
	protected int mainLayout() {
		return R.layout.activity_platformmessage_detail;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		super.getBundleExtras(extras);
		// Uses the same "id" key that the list screen writes; Bundle.getString returns null when
		// the key is absent, and that null is then sent to getMessageInfo.
		id = extras.getString("id");
	}

	@Override
	protected void initVoid(Bundle savedInstanceState) {
		super.initVoid(savedInstanceState);
		new TitleView(this, R.string.message_detail);
		// The WebView is configured before getMessageInfo runs, so the content loaded later uses
		// these settings.
		AppHelper.webSetting(message_content_webview);
		getMessageInfo();
	}

	public void getMessageInfo() {
		showProgress();
		// Added to the activity's composite so this request is held together with its other
		// subscriptions.
		compositeDisposable.add(RestApi.getInstance().torriTroService().getMessageInfo(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseData<InfoData<PlatFromMessageBean>>>() {
					@Override
					public void accept(ResponseData<InfoData<PlatFromMessageBean>> infoDataResponseData)
							throws Exception {
						// The progress indicator is hidden on every response before the status
						// check; failures go to setThrowableConsumer, tagged "getMessageInfo".
						hideProgress();
						// Status 1 fills the three views from data.info; any other status shows
						// the response's info text as a toast and leaves them unchanged.
						if (infoDataResponseData.status == 1) {
							AppHelper.setWebData(message_content_webview, infoDataResponseData.data.info.content);
							message_title_txt.setText(infoDataResponseData.data.info.title);
							message_time_txt.setText(infoDataResponseData.data.info.time);
						} else {
							showToast(infoDataResponseData.info);
						}
					}
				}, setThrowableConsumer("getMessageInfo")));
	}


}
