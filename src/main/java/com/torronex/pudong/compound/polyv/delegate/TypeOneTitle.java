/*
 * Binds a section header row, one whose fileType is "0", showing only the item's name as the
 * title.
 */
package com.torronex.pudong.compound.polyv.delegate;

import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.R;

/**
 * 一级列表标题(fileType 0)
 *
 */

public class TypeOneTitle implements ItemViewDelegate<CourseInfo> {

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // An empty fileType is rejected before equals, so only exactly "0" matches.
        return !StringUtils.isEmpty(item.getFileType()) && item.getFileType().equals("0") ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo info, int position) {
        TextView titleTv = holder.getView(R.id.title);
        // The name is set on every bind, replacing any recycled text.
        titleTv.setText(info.getName());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.deletage_one_title;
    }
}
