/*
 * Binds a first-level course row, the one whose fileType is "1", showing title, image, a
 * completion percentage with its bar, and required and elective study time done against needed.
 * Completion comes from the first non-empty value of finishprogress, progress and playpercentage,
 * floored to a whole percent. The row's default text colors and progress drawable are saved as
 * view tags on first bind, so a recycled row can leave the 100% style. Taps go to the
 * BiItemClickListener with a null view.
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
import com.torronex.pudong.compound.utils.DoubleUtil;

/**
 * 一级列表(fileType 1)
 */

public class TypeOneDeletage implements ItemViewDelegate<CourseInfo> {

    private Context mContext;
    private BiItemClickListener mListener;

    public TypeOneDeletage(Context context, BiItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // An empty fileType fails the check before equals runs, so only exactly "1" matches.
        return !StringUtils.isEmpty(item.getFileType()) && item.getFileType().equals("1") ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo course, int position) {
        RoundImageView iconImage = holder.getView(R.id.image_icon);
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView progressTv = holder.getView(R.id.progress_tv);
        TextView bixiuOkTv = holder.getView(R.id.bixiu_ok);  // 必修 已完成
        TextView bixiuAllTv = holder.getView(R.id.bixiu_all);     // 必修 所需
        TextView xuanxiuOkTv = holder.getView(R.id.xuanxiu_ok);     // 选修 已完成
        TextView xuanxiuAllTv = holder.getView(R.id.xuanxiu_all);    // 选修 所需
        ProgressBar progressBar = holder.getView(R.id.pb_progress);

        titleTv.setText(course.getName());
        //图片
        String imageUrl = MyApplication.getBaseImgUrl() + course.getImage_servername();
        // Uses image_servername, unlike the playlist and second-level rows, which use imagephoto;
        // a failed load shows the app icon.
        Glide.with(mContext).load(imageUrl).error(R.drawable.icon).into(iconImage);

        String progress;
        Integer completePro;   //finishprogress为空，取progress，或者playpercentage

        // A fractional progress such as "0.456" is floored to 45%. finishprogress comes first, then
        // progress, then playpercentage; when all three are empty, the row shows 0%.
        if (StringUtils.isEmpty(course.getFinishprogress())) {
            progress = course.getProgress();
            if (StringUtils.isEmpty(progress)) {
                progress = course.getPlaypercentage();
            }

            if (!StringUtils.isEmpty(progress)) {
                completePro = DoubleUtil.getFloorPercent(Double.parseDouble(progress));
            } else {
                completePro = 0;
            }
        } else {
            completePro = DoubleUtil.getFloorPercent(Double.parseDouble(course.getFinishprogress()));
        }

        progressBar.setProgress(completePro);
        progressTv.setText(completePro + "%");

        // Tags keyed by the view ids hold the layout's own text colors and drawable. They are
        // captured once, before any 100% styling, so later binds can restore them.
        if (progressTv.getTag(R.id.progress_tv) == null) {
            progressTv.setTag(R.id.progress_tv, progressTv.getTextColors());
            progressBar.setTag(R.id.pb_progress, progressBar.getProgressDrawable());
        }
        // At 100% the text turns green and, on API 21 and above, the bar takes the completed
        // drawable. Otherwise the saved defaults come back, so a recycled row doesn't stay green.
        if (progressBar.getProgress() == 100) {
            progressTv.setTextColor(Color.parseColor("#67AC68"));
            if (Build.VERSION.SDK_INT >= 21) {
                progressBar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_style_100));
            }
        } else {
            progressTv.setTextColor((ColorStateList) progressTv.getTag(R.id.progress_tv));
            progressBar.setProgressDrawable((Drawable) progressBar.getTag(R.id.pb_progress));
        }

        // Each study time value falls back to 0 when its string form is empty.
        if (!StringUtils.isEmpty(String.valueOf(course.getRequiredfinishedstudytime()))) {
            bixiuOkTv.setText("" + course.getRequiredfinishedstudytime());
        } else {
            bixiuOkTv.setText("0");
        }

        if (!StringUtils.isEmpty(String.valueOf(course.getRequiredstudytime()))) {
            bixiuAllTv.setText("" + course.getRequiredstudytime());
        } else {
            bixiuAllTv.setText("0");
        }

        if (!StringUtils.isEmpty(String.valueOf(course.getElectivefinishedstudytime()))) {
            xuanxiuOkTv.setText("" + course.getElectivefinishedstudytime());
        } else {
            xuanxiuOkTv.setText("0");
        }

        if (!StringUtils.isEmpty(String.valueOf(course.getElectivestudytime()))) {
            xuanxiuAllTv.setText("" + course.getElectivestudytime());
        } else {
            xuanxiuAllTv.setText("0");
        }

        // A tap anywhere on the row passes the item with a null view.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(course, null);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.delegate_type_one;
    }
}
