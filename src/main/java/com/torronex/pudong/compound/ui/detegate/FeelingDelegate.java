/*
 * Binds a Feeling into the same item_watch_feeling layout that ExperienceDelegate uses, showing
 * its title, author line and creation date; it claims every item.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.Feeling;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

public class FeelingDelegate implements ItemViewDelegate<Feeling> {

    @Override
    public boolean isForViewType(Feeling item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_watch_feeling;
    }

    @Override
    public void convert(ViewHolder holder, Feeling t, int position) {
        final TextView title = holder.getView(R.id.tv_title);
        final TextView author = holder.getView(R.id.tv_author);
        final TextView date = holder.getView(R.id.tv_date);
        final RelativeLayout reBottom = holder.getView(R.id.rl_bottom);


        title.setText(ContentUtils.getStringContent(t.getFltitle(), ""));
        // The author goes after a fixed label. The title gets an empty default, while the author
        // and the date get a placeholder text.
        author.setText("作者：" + ContentUtils.getStringContent(t.getStudentname(), "暂无"));
        date.setText(ContentUtils.getStringContent(t.getCreatedtime(), "暂无"));
    }
}
