/*
 * Renders course entries whose otherType code is "1" or "3" as a title-only row with the course
 * name, and reports taps on the content area to the listener given at construction. The adapter
 * uses isForViewType to choose this delegate; convert then binds the name and the click handler.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.R;

public class XuankeZTTitleDeletage implements ItemViewDelegate<CourseInfo> {
    private BiItemClickListener itemClickListener;
    
    public XuankeZTTitleDeletage(BiItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // Rejecting a null item or an empty code first keeps the equals checks from running on
        // null.
        if(item==null||StringUtils.isEmpty(item.getOtherType())){
            return false;
        }
        return (item.getOtherType().equals("1")||item.getOtherType().equals("3"));
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo course, int position) {
        TextView title= (TextView) holder.getView(R.id.title);
        RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);

        title.setText(course.getName());
        // Set again on each bind, because a recycled row would otherwise report its previous
        // course; the view argument passed is null.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.itemClick(course,null);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.deletage_one_title;
    }
}
