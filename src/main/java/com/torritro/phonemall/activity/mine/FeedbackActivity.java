/*
 * Shows a feedback form. A text watcher keeps the trimmed text in contents and turns the submit
 * button on only when that text is non-empty. Submitting posts contents through RestApi, shows the
 * server's message, and closes the screen when the status is 1. The watcher must have run at least
 * once for contents to hold text when addFeedback reads it.
 */
package com.torritro.phonemall.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int mainLayout() {
        return R.layout.activity_feedback;
    }

    @BindView(R.id.add_feedback_edit)
    EditText add_feedback_edit;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Holds the trimmed text of the box, updated after each edit. It stays null until the first
     * change.
     */
    private String contents;
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, R.string.feedback);
        add_feedback_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of trimming, input made only of spaces, such as "   ", gives an empty
                // string and disables the button.
                contents = s.toString().trim();
                submit_btn.setEnabled(!TextUtils.isEmpty(contents));
            }
        });
    }

    @OnClick(R.id.submit_btn)
    public void onsubmit(){
        addFeedback();
    }

    //添加意见反馈
    public void addFeedback() {

        // The progress indicator appears before the request and is hidden in the success consumer.
        // Errors go to the consumer built by setThrowableConsumer.
        showProgress();
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // the toast and finish can touch the UI. Adding it to compositeDisposable tracks it with
        // the screen's other subscriptions.
        compositeDisposable.add(RestApi.getInstance().torriTroService().addFeedback(contents).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                // The server's info text is shown whatever the status is.
                showToast(objectResponseData.info);
                // Only status 1 closes the screen. Any other status keeps the text so the user can
                // try again.
                if (objectResponseData.status == 1)
                    finish();
            }
        },setThrowableConsumer("addFeedback")));
    }
}
