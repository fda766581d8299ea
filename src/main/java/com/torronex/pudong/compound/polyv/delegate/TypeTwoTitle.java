/*
 * Header delegate for LessonData items whose type is "2". It binds nothing, so the row shows only
 * its layout's static content.
 */
package com.torronex.pudong.compound.polyv.delegate;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.model.LessonData;

/**
 * 二级列表标题(type 2)
 *
 */
public class TypeTwoTitle implements ItemViewDelegate<LessonData> {

    @Override
    public boolean isForViewType(LessonData item, int position) {
        // An empty type is rejected before equals, so only exactly "2" matches.
        return !StringUtils.isEmpty(item.getType()) && item.getType().equals("2") ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, final LessonData data, int position) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.deletage_two_title;
    }
}
