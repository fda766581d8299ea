/*
 * Lists a lesson's chapters; each row holds a nested, non-scrolling RecyclerView driven by a new
 * ChaperChildAdapter over that chapter's JiangBean list. The checkbox visibility and a download
 * flag are kept here and passed to each child adapter on bind. downloadSelected(true) builds a
 * temporary child adapter for each chapter to start downloads for checked beans, then rebinds the
 * rows. lession_name is read on every bind and download call, so its value must be set before then
 * for download titles to carry it.
 */
package com.easefun.polyvsdk.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.bean.LessionData;
import com.easefun.polyvsdk.database.PolyvRecordingHelper;
import com.easefun.polyvsdk.util.SetWidthUtils;

import java.util.List;

public class ChaperParentAdapter extends RecyclerView.Adapter<ChaperParentAdapter.ParentViewHolder> {

    private Context mContext;
    private List<LessionData.ChartpterBean> mList;
    private ChaperChildAdapter mChaperChildAdapter;
    private PolyvRecordingHelper mPolyvRecordingHelper;
    private int currentSelcetBitrate = 3;
    //标识是否点击了取消键
    private boolean cancelSideIcon = false;
    public String lession_name;

    public void setLession_name(String name) {
        this.lession_name = name;

    }

    /**
     * true 显示选中框
     * false 隐藏选中框
     */
    private boolean isVisible;
    private OnPalyListener mOnPalyListener;

    public ChaperParentAdapter(Context context, List<LessionData.ChartpterBean> list) {
        mContext = context;
        mList = list;
        mPolyvRecordingHelper = PolyvRecordingHelper.getInstance(mContext);
    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_chaper_parent, null);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParentViewHolder holder, final int position) {
        holder.title.setText(mList.get(position).getTitle());
        // Vertical scrolling is turned off for the inner list, leaving it to the outer one.
        holder.recyler_child.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter is made on every bind; the field keeps only the one bound last.
        mChaperChildAdapter = new ChaperChildAdapter(mContext, mList.get(position).getJiang(), lession_name + "-" + mList.get(position).getTitle());
        holder.recyler_child.setAdapter(mChaperChildAdapter);
        // Set right after setAdapter; the child reads the flag when its rows are bound.
        mChaperChildAdapter.setIsVisible(isVisible);
        // While downLoad stays true, each bind of a chapter runs the child's download pass again;
        // beans already added are skipped by its database check.
        if (downLoad) {
            mChaperChildAdapter.downloadSelected();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
        // A full rebind is needed because only new child adapters pick up the flag.
        notifyDataSetChanged();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RecyclerView recyler_child;
        private LinearLayout linearlayout;

        public ParentViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            recyler_child = (RecyclerView) itemView.findViewById(R.id.recyler_child);
            linearlayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            SetWidthUtils.setWidthLinear(mContext, linearlayout, 1, 1);
        }
    }

    public void setOnPalyListener(OnPalyListener onPalyListener) {
        mOnPalyListener = onPalyListener;
    }

    public interface OnPalyListener {
        public void palyVideo(int positon, int childPositon);
    }

    /**
     * Set only by downloadSelected and read on each bind.
     */
    public boolean downLoad = false;

    public void downloadSelected(boolean isDownload) {
        downLoad = isDownload;
        if (downLoad) {
            for (LessionData.ChartpterBean bean : mList) {
                // These child adapters are never attached to a view; they work because checked and
                // isDownLoad state live on the shared beans.
                ChaperChildAdapter childAdapter = new ChaperChildAdapter(mContext, bean.getJiang(), lession_name + "-" + bean.getTitle());
                childAdapter.setIsVisible(isVisible);
                childAdapter.downloadSelected();
            }
            // Rebinding runs the download pass again for bound rows; a false argument only clears
            // the flag, without a redraw.
            notifyDataSetChanged();
        }
    }
}
