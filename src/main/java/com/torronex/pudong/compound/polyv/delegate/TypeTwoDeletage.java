/*
 * Binds a second-level lesson row, the one whose fileType is "2", showing image, title, speaker
 * with description, and play progress. The percentage text is shown as stored, while the bar gets
 * a parsed whole number. At 100 the row switches to the completed style, and defaults saved as
 * view tags on first bind restore the other rows. Taps go to the BiItemClickListener with a null
 * view.
 */
package com.torronex.pudong.compound.polyv.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.RoundImageView;

/**
 * 二级列表(fileType 2)
 */

public class TypeTwoDeletage implements ItemViewDelegate<CourseInfo> {


    private Context mContext;
    private BiItemClickListener mListener;

    public TypeTwoDeletage(Context context, BiItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // An empty fileType is rejected before equals, so only exactly "2" matches.
        return !StringUtils.isEmpty(item.getFileType()) && item.getFileType().equals("2") ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo lessonData, int position) {
        RoundImageView iconImage = holder.getView(R.id.image_icon);
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView teacherTv = holder.getView(R.id.teacher_tv);
        TextView lookNumTv = holder.getView(R.id.look_num);
        TextView progressTv = holder.getView(R.id.progress_tv);
        ProgressBar progressBar = holder.getView(R.id.pb_progress);

        final String imageUrl = MyApplication.getBaseImgUrl() + lessonData.getImagephoto();
        Glide.with(mContext).load(imageUrl).error(R.drawable.icon).into(iconImage);

        titleTv.setText(lessonData.getName());
        teacherTv.setText("主讲人：" + lessonData.getTeachersname() + "(" + lessonData.getDescription() + ")");

        String playpercentage = lessonData.getPlaypercentage();
        //播放进度
        int progress = 0;
        if (!StringUtils.isEmpty(playpercentage)) {
            try {
                // Strips the % sign and spaces, parses the rest as a double and truncates it, so
                // "87.6%" gives 87. Unparseable text leaves the bar at 0.
                progress = (int) Double.parseDouble(playpercentage.replace("%", "").trim());
            } catch (NumberFormatException e) {
                progress = 0;
            }
        }
        progressBar.setProgress(progress);
        // The text shows the stored percentage string, not the parsed number.
        progressTv.setText(lessonData.getPlaypercentage());

        // The default colors and drawable are captured once per view, before any 100% styling, so
        // the else branch can restore them.
        if (progressTv.getTag(R.id.progress_tv) == null) {
            progressTv.setTag(R.id.progress_tv, progressTv.getTextColors());
            progressBar.setTag(R.id.pb_progress, progressBar.getProgressDrawable());
        }
        if (progressBar.getProgress() == 100) {
            progressTv.setTextColor(Color.parseColor("#67AC68"));
            // Below API 21 only the text color changes at 100%.
            if (Build.VERSION.SDK_INT >= 21) {
                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_style_100));
            }
        } else {
            progressTv.setTextColor((ColorStateList) progressTv.getTag(R.id.progress_tv));
            progressBar.setProgressDrawable((Drawable) progressBar.getTag(R.id.pb_progress));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row passes the lesson with a null view.
                mListener.itemClick(lessonData, null);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.delegate_type_two;
    }

}
