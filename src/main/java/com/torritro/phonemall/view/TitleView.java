/*
 * Wires up a title bar that already sits in an Activity's layout. It finds the bar's views by id,
 * sets the title text and makes the back icon finish the activity. Each constructor only resolves
 * the title string before calling initView, so the activity's content view must be set before a
 * TitleView is built. The getters hand out the found views so callers can customise the bar.
 */
package com.torritro.phonemall.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritro.phonemall.R;

public class TitleView {

    private Activity activity;
    private String title;
    private View head_layout;
    private TextView title_text;
    private ImageView back_img;
    private ImageView right_img;
    private TextView close_txt;
    private View right_text_view;
    private TextView right_text;

    public TitleView(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initView();
    }

    /**
     * Here title is a string resource id, resolved through the activity's resources.
     */
    public TitleView(Activity activity, int title) {
        this.activity = activity;
        this.title = activity.getResources().getString(title);
        initView();
    }

    private void initView() {
        // findViewById returns null for an id the layout lacks. title_text and back_img are used
        // at once, so those two ids must exist; the other views may come back null.
        head_layout = activity.findViewById(R.id.layout_title);
        //标题
        title_text = (TextView) activity.findViewById(R.id.title_txt);
        title_text.setText(title);
        //返回
        back_img = (ImageView) activity.findViewById(R.id.back_img);
        //关闭
        close_txt = (TextView) activity.findViewById(R.id.close_txt);
        //右侧图片
        right_img = (ImageView) activity.findViewById(R.id.right_img);
        //右侧文字
        right_text_view = activity.findViewById(R.id.right_text_view);
        right_text = (TextView) activity.findViewById(R.id.right_text);
        // Back only finishes the activity; no result is set.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }

    public ImageView getBackImg() {
        return back_img;
    }

    public TextView getTitleText() {
        return title_text;
    }

    public ImageView getRightImg() {
        return right_img;
    }

    public View getContentView() {
        return head_layout;
    }

    public View getRightView() {
        return right_text_view;
    }

    public TextView getRightText() {
        return right_text;
    }

    public TextView getCloseText() {
        return close_txt;
    }

}
