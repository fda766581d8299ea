/*
 * Shows a training report row: a title, and a study period built from the item's start and end
 * times.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.TraningReportItem;
import com.torronex.pudong.compound.R;

public class TraningDelegate implements ItemViewDelegate<TraningReportItem> {

    @Override
    public boolean isForViewType(TraningReportItem item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_train_report;
    }

    @Override
    public void convert(ViewHolder holder, TraningReportItem o, int position) {
        TextView trinReportTitle=holder.getView(R.id.trin_report_title);
        TextView trinReportTime=holder.getView(R.id.trin_report_time);
        String title="";
        // Uses the class name when there is one; a class name that StringUtils.isBlank reports as
        // blank falls back to the item's name.
        if(StringUtils.isBlank(o.getClassname())){
            title=o.getName();
        }else{
            title=o.getClassname();
        }
        trinReportTitle.setText(title);
        // The start and end times are joined by a dash after a fixed label. For example, start A
        // and end B give "A—B".
        trinReportTime.setText("学习时间："+o.getStarttime()+"—"+o.getEndtime());
    }

}
