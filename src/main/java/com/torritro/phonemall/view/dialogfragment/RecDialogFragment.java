/*
 * A bottom-sheet dialog that lists RecDialogBean items in a RecyclerView under a title and reports
 * the tapped item to a listener before closing. Callers set it up through chained setters.
 * setRecDialogInit must run before initVoid, since initVoid attaches the adapter that
 * setRecDialogInit creates. The tag set with setTag comes back with each click, so one listener
 * can serve several dialogs.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;
import com.torritro.phonemall.bean.RecDialogBean;

import java.util.List;

public class RecDialogFragment extends BaseBottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private String dialog_title;
    private RecDialogAdapter adapter;
    private RecDialogOnClick recdialogOnClick;
    @BindView(R.id.dialog_title_txt)
    TextView dialog_title_txt;
    @BindView(R.id.dialog_right_txt)
    TextView dialog_right_txt;
    @BindView(R.id.base_dialog_rec)
    RecyclerView base_dialog_rec;
    /**
     * Passed back unchanged to the listener; it stays 0 unless setTag is called.
     */
    private int tag;

    @Override
    protected int mainLayout() {
        return R.layout.dialog_base_rec;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        dialog_title_txt.setText(dialog_title);
        // This dialog does not use the right-hand header text, so it is hidden.
        dialog_right_txt.setVisibility(View.GONE);
        base_dialog_rec.setLayoutManager(new LinearLayoutManager(mActivity));
        base_dialog_rec.setAdapter(adapter);
        // Registering the fragment itself sends item taps to onItemClick below.
        adapter.setOnItemClickListener(this);

    }

    public RecDialogFragment setRecDialogInit(String dialog_title, List<RecDialogBean> recDialogBeanList, int recDialogType) {
        this.dialog_title = dialog_title;
        adapter = new RecDialogAdapter(recDialogBeanList, recDialogType);
        return this;
    }

    /**
     * Before setRecDialogInit there is no adapter, and this call does nothing; after it, the shown
     * list is replaced.
     */
    public void notifybeans(List<RecDialogBean> recDialogBeanList) {
        if (adapter == null) return;
        adapter.setNewData(recDialogBeanList);
    }


    public RecDialogFragment setTag(int tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter passed in, so it reflects any data replaced by
        // notifybeans.
        RecDialogBean recDialogBean= (RecDialogBean) adapter.getData().get(position);
        if (recdialogOnClick != null) {
            recdialogOnClick.OnRecDialogClick(recDialogBean,position, tag);
        }
        // Any tap closes the dialog, even when no listener is set.
        dismiss();
    }


    public interface RecDialogOnClick {
        void OnRecDialogClick(RecDialogBean recDialogBean,int position, int tag);
    }

    public RecDialogFragment setRecdialogOnClick(RecDialogOnClick recdialogOnClick) {
        this.recdialogOnClick = recdialogOnClick;
        return this;
    }


}
