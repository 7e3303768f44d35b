/*
 * Keeps at most one RadioButton checked among all RadioButtons anywhere under this layout. When a
 * child is added, its subtree is searched, and every RadioButton gets the shared listener.
 * Checking a button sends its id to check, which unchecks the old id and then notifies the group
 * listener. Buttons are found again through findViewById, so their ids must be unique within the
 * group.
 */
package com.torritro.phonemall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may sit at any depth below it, for example inside payment rows.
 * Checking one unchecks the others.
 */
public class FlowRadioGroup extends LinearLayout {

    private int mCheckedId = -1;
    /**
     * Set while check changes buttons itself, so the listener calls this causes do not re-enter
     * check.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Unchecks are ignored, so only the newly checked button drives the group.
     */
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!mProtectFromCheckedChange && isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflation adds a child only after its own children, so the whole subtree is searched here.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A button already checked in the layout becomes the group's choice here, and any earlier
        // choice is unchecked.
        super.addView(child, index, params);
        watchRadioButtons(child);
    }

    private void watchRadioButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            if (((RadioButton) view).isChecked()) {
                check(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watchRadioButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void check(int id) {
        // Checking the current id does nothing and sends no event; -1 always passes, and clears
        // the choice.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        // For example, with button 1 checked, a tap on 2 unchecks 1, and its listener sees the
        // flag and returns; 2 stays checked, mCheckedId becomes 2, and the listener hears 2.
        mProtectFromCheckedChange = true;
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        mProtectFromCheckedChange = false;
        // mCheckedId is updated only after the buttons have changed, so a listener sees the final
        // state.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // An id not found under this group, or not a RadioButton, is skipped, but it is still
        // recorded as checked.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
