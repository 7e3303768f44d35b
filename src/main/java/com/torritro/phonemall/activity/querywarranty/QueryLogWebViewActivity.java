/*
 * Web page screen whose title-bar right text, when tapped, opens a second web page with a fixed
 * address under the same label.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.os.Bundle;
import android.view.View;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;

public class QueryLogWebViewActivity extends WebViewActivity  implements View.OnClickListener{

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        titleView.getRightText().setText(R.string.left_num);
        titleView.getRightText().setOnClickListener(this);
    }



    /**
     * Builds the url and title extras that WebViewActivity reads, then opens it on top of this
     * screen.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://www.shop.example/index.php/Service/Data3023/surplusNumber");
        bundle.putString("title",  getString(R.string.left_num));
        go(WebViewActivity.class, bundle);
    }
}
