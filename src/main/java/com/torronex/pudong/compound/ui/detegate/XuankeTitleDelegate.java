/*
 * Renders a course entry as a title-only row when its otherType code is "1", "3", "5", "7" or "9",
 * and reports taps on the row's content area to the listener given at construction. The hosting
 * adapter uses isForViewType to choose this delegate, takes the layout from getItemViewLayoutId,
 * then calls convert to bind the name and the click handler.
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

public class XuankeTitleDelegate implements ItemViewDelegate<CourseInfo> {
    private BiItemClickListener itemClickListener;
    
    public XuankeTitleDelegate(BiItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // A null item or an empty code is rejected first, so the equals checks below never run on
        // null.
        if(item==null||StringUtils.isEmpty(item.getOtherType())){
            return false;
        }
        return (item.getOtherType().equals("1")||item.getOtherType().equals("3")||item.getOtherType().equals("5")||item.getOtherType().equals("7")|| item.getOtherType().equals("9"));
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo course, int position) {
        TextView title= (TextView) holder.getView(R.id.title);
        RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);

        title.setText(course.getName());
        // A new listener is set on every bind because rows are recycled, and a stale one would
        // report the course shown earlier; it passes the course with a null view.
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
