/*
 * Binds an Experience into the item_watch_feeling layout, showing its title and a status label
 * derived from its numeric status code.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.mClass.Experience;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

public class ExperienceDelegate implements ItemViewDelegate<Experience> {

    @Override
    public boolean isForViewType(Experience item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_watch_feeling;
    }

    @Override
    public void convert(ViewHolder holder, Experience t, int position) {
        final TextView title = holder.getView(R.id.tv_title);
        final TextView author = holder.getView(R.id.tv_author);
        final TextView date = holder.getView(R.id.tv_date);
        final RelativeLayout reBottom = holder.getView(R.id.rl_bottom);
        title.setText(ContentUtils.getStringContent(t.getTitle(), ""));
        String status = "";
        // Status codes 0 to 4 each map to one label, which is placed in the tv_date view. Any
        // other code leaves the empty string, so that view shows nothing.
        if (t.getStatus() == 0) status = "未提交";
        else if (t.getStatus() == 1) status = "已通过";
        else if (t.getStatus() == 2) status = "未通过";
        else if (t.getStatus() == 3) status = "待批阅";
        else if (t.getStatus() == 4) status="已驳回";
        date.setText(status);
    }

}
