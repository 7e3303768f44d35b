/*
 * A bottom-sheet dialog for setting a price, with a free radio button and a price field. Checking
 * free empties and disables the price field. Confirming through the right-hand header text passes
 * the free state and the price text to the listener and then closes the dialog. The title must be
 * set with setRecDialogInit before the views are initialised.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;

/**
 * 设置视频价格的dialogFragment
 */

public class VideoPriceDialogFragment extends BaseBottomSheetDialogFragment {


    private String dialog_title;
    @BindView(R.id.dialog_title_txt)
    TextView dialog_title_txt;
    @BindView(R.id.dialog_right_txt)
    TextView dialog_right_txt;
    @BindView(R.id.video_dialog_free)
    RadioButton free;
    @BindView(R.id.vodeo_dialog_price)
    EditText price;

    /**
     * Optional; while it is null, confirming does nothing and the dialog stays open.
     */
    VideoDialogOnClick recdialogOnClick;

    @Override
    protected int mainLayout() {
        return R.layout.dialog_video_edittext;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        dialog_title_txt.setText(dialog_title);
        dialog_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recdialogOnClick == null) return;
                // isChecked is boxed to Boolean here. Once free has been checked, the price
                // arrives as an empty string, because the change listener cleared it.
                recdialogOnClick.OnVideoDialogOnClick(free.isChecked(), price.getText().toString());
                dismiss();
            }
        });
        free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads free's state rather than b; both hold the new checked state here.
                if (free.isChecked()) {
                    // Clearing the field before disabling it keeps a price typed earlier from
                    // being sent with isFree true.
                    price.setText("");
                    price.setEnabled(false);
                } else {
                    // Unchecking free enables the field again but leaves it empty.
                    price.setEnabled(true);
                }

            }
        });
    }

    public VideoPriceDialogFragment setRecDialogInit(String dialog_title) {
        this.dialog_title = dialog_title;
        return this;
    }

    public interface VideoDialogOnClick {
        void OnVideoDialogOnClick(Boolean isFree, String price);
    }

    public VideoPriceDialogFragment setRecdialogOnClick(VideoDialogOnClick recdialogOnClick) {
        this.recdialogOnClick = recdialogOnClick;
        return this;
    }
}
