/*
 * Binds a Feeling item into the item_actilce row layout, showing its title and a study-time line;
 * it accepts every item, so it matches any position it is registered for.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.widget.TextView;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.Feeling;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

public class ArticleDelegate implements ItemViewDelegate<Feeling> {

    @Override
    public boolean isForViewType(Feeling item, int position) {
        // Claims every item regardless of content or position.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_actilce;
    }

    @Override
    public void convert(ViewHolder holder, Feeling t, int position) {
        final TextView title = holder.getView(R.id.tv_title);
        final TextView author = holder.getView(R.id.tv_date);
        title.setText(ContentUtils.getStringContent(t.getTitle(), "暂无"));
        // The study date goes after a fixed label and gets the same default text as the title.
        author.setText("学习时间：" + ContentUtils.getStringContent(t.getStudydate(), "暂无"));
    }

}
