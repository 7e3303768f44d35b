/*
 * A bottom-sheet dialog with a title and one text field. Tapping the right-hand header text passes
 * the field's current text to the listener and then closes the dialog. The title must be set with
 * setRecDialogInit before the views are initialised.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;

/**
 * 时间段的dialogFragment
 */
public class StoreTimeDialogFragment extends BaseBottomSheetDialogFragment {


    private String dialog_title;
    @BindView(R.id.dialog_title_txt)
    TextView dialog_title_txt;
    @BindView(R.id.dialog_right_txt)
    TextView dialog_right_txt;
    @BindView(R.id.vodeo_dialog_time)
    EditText time;

    /**
     * Optional; while it is null, the confirm tap is ignored and the dialog stays open.
     */
    VideoDialogOnClick recdialogOnClick;

    @Override
    protected int mainLayout() {
        return R.layout.dialog_store_time;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        dialog_title_txt.setText(dialog_title);
        dialog_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recdialogOnClick == null) return;
                // The text is passed as typed, with no check, so an empty field gives an empty
                // string.
                recdialogOnClick.OnVideoDialogOnClick(time.getText().toString());
                dismiss();
            }
        });
    }

    public StoreTimeDialogFragment setRecDialogInit(String dialog_title) {
        this.dialog_title = dialog_title;
        return this;
    }

    public interface VideoDialogOnClick {
        void OnVideoDialogOnClick(String time);
    }

    public StoreTimeDialogFragment setRecdialogOnClick(VideoDialogOnClick recdialogOnClick) {
        this.recdialogOnClick = recdialogOnClick;
        return this;
    }
}
