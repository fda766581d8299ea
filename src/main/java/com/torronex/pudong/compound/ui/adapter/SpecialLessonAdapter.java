/*
 * Shows one row per CourseInfo in a RecyclerView: title, presenter line, cover image,
 * play-progress bar, view count, grade, study time, media-type icon, duration and a one-character
 * category badge. onCreateViewHolder inflates delegate_type_two and keeps the parent's Context,
 * which onBindViewHolder later needs for Glide and for loading drawables and colours. Every bind
 * sets or resets each view in both branches, because holders are recycled and would otherwise keep
 * the previous row's state. A tap on a row is passed to the registered OnLessonClickListener as
 * the adapter position.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.TimeUtil;
import com.torronex.pudong.compound.ui.view.RoundImageView;
import com.torronex.pudong.compound.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialLessonAdapter extends RecyclerView.Adapter<SpecialLessonAdapter.LessonHolder> {
    private List<CourseInfo> data;
    /**
     * Set on each onCreateViewHolder call and read during binding, so it is non-null by the time
     * any row is bound.
     */
    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnLessonClickListener listener;

    public void setListener(OnLessonClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty ArrayList so getItemCount returns 0 instead of throwing; a
     * non-null list is kept by reference, so the caller's later changes show up after a notify
     * call.
     */
    public SpecialLessonAdapter(List<CourseInfo> list) {
        this.data = list == null ? new ArrayList<CourseInfo>() : list;
    }

    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached here because onBindViewHolder receives no Context and uses this one for Glide and
        // resources.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.delegate_type_two, parent, false);
        return new LessonHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, final int position) {
        CourseInfo lesson = data.get(position);
        //name
        if (StringUtils.isBlank(lesson.getCoursewarename())) {
            // A blank name clears the text so a recycled row doesn't keep an old title.
            holder.title_tv.setText("");
        } else {
            holder.title_tv.setText(lesson.getCoursewarename());
        }
        //teach
        holder.teacher_tv.setText("主讲人：" + (lesson.getTeachersname() == null ? "" : lesson.getTeachersname())
                + (StringUtils.isBlank(lesson.getDescription()) ? "" : "(" + lesson.getDescription() + ")"));
        //img
        String url = MyApplication.getBaseImgUrl() + lesson.getImagephoto();
        // The image URL is the application's base image URL joined with the lesson's image path;
        // on a load error img_default is shown.
        Glide.with(context).load(url).error(R.mipmap.img_default).into(holder.image_icon);
        //progress
        String percentage = lesson.getPlaypercentage();
        if (!StringUtils.isEmpty(percentage)) {
            // Drops the last character before parsing, e.g. "75%" becomes "75" and sets progress
            // 75, while the label shows the original "75%".
            String number = percentage.substring(0, percentage.length() - 1);
            holder.pb_progress.setProgress(Integer.parseInt(number));
            holder.progress_tv.setText(lesson.getPlaypercentage());
            // Reads the value back from the bar, so the colour follows what the ProgressBar
            // actually holds; exactly 100 switches the label to green and the bar to
            // progressbar_style_100.
            if (holder.pb_progress.getProgress() == 100) {// 更改进度条颜色
                holder.progress_tv.setTextColor(Color.parseColor("#67AC68"));
                holder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_style_100));
            } else {
                holder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_style));
                holder.progress_tv.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } else {
            // No percentage means no progress: the bar is reset to 0 with the default orange
            // styling.
            holder.pb_progress.setProgress(0);
            holder.progress_tv.setText("0%");
            holder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_style));
            holder.progress_tv.setTextColor(context.getResources().getColor(R.color.orange));
        }
        //studied time
        String clickNum = lesson.getClickrate();//学习次数
        String grade = lesson.getGrade();//学习分数
        String studied_time = lesson.getStudytime();//已学时间
        if (!StringUtils.isEmpty(clickNum)) {
            holder.look_num.setText(clickNum);
        } else {
            holder.look_num.setText("0");
        }
        if (!StringUtils.isEmpty(grade)) {
            holder.grade_tv.setText(grade);
        } else {
            holder.grade_tv.setText("0");
        }
        if (!StringUtils.isEmpty(studied_time)) {
            try {
                // A study time that fails to parse, e.g. "abc", lands in the catch and is shown as
                // "0".
                double studied_time1 = Double.parseDouble(studied_time);
                // The parsed value goes through DoubleUtil.getDouble with a second argument of 1
                // before it is shown.
                holder.studytime_tv.setText(DoubleUtil.getDouble(studied_time1, 1) + "");
            } catch (Exception e) {
                holder.studytime_tv.setText("0");
            }
        } else {
            holder.studytime_tv.setText("0");
        }
        //type
        String teachervideo = lesson.getTeachervideo();
        String audio_url = lesson.getAudio_url();
        // The icon depends on which media URLs are present: video plus audio, video only, or audio
        // only; with neither, the image is cleared so a recycled icon doesn't stay.
        if (!StringUtils.isEmpty(teachervideo) && !StringUtils.isEmpty(audio_url)) {//全都有
            holder.type_iv.setImageResource(R.mipmap.list_li_pl);
        } else if (!StringUtils.isEmpty(teachervideo)) {//有视频
            holder.type_iv.setImageResource(R.mipmap.list_play);
        } else if (!StringUtils.isEmpty(audio_url)) {//有音频
            holder.type_iv.setImageResource(R.mipmap.list_lis);
        } else {
            holder.type_iv.setImageDrawable(null);
        }
        //duration
        try {
            // A positive duration wins and is multiplied by 60 before secToTime, e.g. 45 becomes
            // 2700; otherwise a non-empty real duration string is shown as is, and a negative
            // duration with no real duration falls to the last branch.
            if (lesson.getDuration() == 0 && StringUtils.isEmpty(lesson.getRealduration())) {
                holder.time_tv.setText("00:00:00");
            } else if (lesson.getDuration() > 0) {
                holder.time_tv.setText(TimeUtil.secToTime(lesson.getDuration() * 60));
            } else if (!StringUtils.isEmpty(lesson.getRealduration())) {
                holder.time_tv.setText(lesson.getRealduration());
            } else {
                holder.time_tv.setText("00:00:00");
            }
        } catch (Exception e) {
            // Any exception while formatting the duration falls back to the zero time text.
            holder.time_tv.setText("00:00:00");
        }
        //click, category
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                if (listener != null) listener.onClick(position);
            }
        });
        // Made visible first because a recycled holder may still be GONE from an earlier row with
        // an unknown category.
        holder.type_tv.setVisibility(View.VISIBLE);
        if ("0".equals(lesson.getCategory())) {//必修
            holder.type_tv.setText("必");
        } else if ("1".equals(lesson.getCategory())) {//选修
            holder.type_tv.setText("选");
        } else if ("2".equals(lesson.getCategory())) {//案例库
            holder.type_tv.setText("案");
        } else if ("3".equals(lesson.getCategory())) {//自修
            holder.type_tv.setText("自");
        } else {
            // Any category other than "0" to "3", including null, hides the badge.
            holder.type_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated item so binding doesn't repeat findViewById.
     */
    class LessonHolder extends RecyclerView.ViewHolder {
        private final RoundImageView image_icon;
        private final TextView time_tv;
        private final ImageView type_iv;
        private final TextView title_tv;
        private final TextView teacher_tv;
        private final ProgressBar pb_progress;
        private final TextView progress_tv;
        private final TextView look_num;
        private final TextView grade_tv;
        private final TextView studytime_tv;
        private final LinearLayout ll_parent;
        private final TextView type_tv;

        public LessonHolder(View itemView) {
            super(itemView);
            image_icon = itemView.findViewById(R.id.image_icon);
            time_tv = itemView.findViewById(R.id.time_tv);
            type_iv = itemView.findViewById(R.id.type_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            teacher_tv = itemView.findViewById(R.id.teacher_tv);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            progress_tv = itemView.findViewById(R.id.progress_tv);
            look_num = itemView.findViewById(R.id.look_num);
            grade_tv = itemView.findViewById(R.id.grade_tv);
            studytime_tv = itemView.findViewById(R.id.studytime_tv);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            type_tv = itemView.findViewById(R.id.type_tv);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnLessonClickListener {
        void onClick(int position);
    }
}
