/*
 * Binds one playlist row per CourseInfo, showing image, title, speaker, play progress, view count,
 * grade, study time, duration, a course type badge and a media icon. Row taps and the delete
 * button both report through the BiItemClickListener. The listener tells them apart by the view
 * argument, which is null for a row tap and the button for a delete. The playing row comes from
 * videoid: on the first bind whose course id matches, the OnChoiceListener is told and the item is
 * flagged as playing. From then on, the row's underline follows that flag. Set videoid before rows
 * bind, because only that first match is reported.
 */
package com.torronex.pudong.compound.polyv.delegate;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.TimeUtil;
import com.torronex.pudong.compound.ui.view.EasySwipeMenuLayout;
import com.torronex.pudong.compound.ui.view.RoundImageView;
import com.torronex.pudong.compound.utils.DoubleUtil;

public class PlayTabListDeletage implements ItemViewDelegate<CourseInfo> {

    /**
     * Id of the video to mark as playing, compared with each row's course id.
     */
    private String videoid = "";
    /**
     * Cleared after the first match, so the choice listener fires once per delegate instead of on
     * every rebind.
     */
    private boolean isFirst = true;

    private Context mContext;
    private BiItemClickListener mListener;

    public PlayTabListDeletage(Context context, BiItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo courseInfo, int position) {
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.ll_parent);
        RelativeLayout contentLayout = holder.getView(R.id.ll_content);
        RoundImageView iconImage = holder.getView(R.id.image_icon);
        TextView titleTv = holder.getView(R.id.title_tv);
        ImageView timeIv = holder.getView(R.id.time_iv);
        View lineView = holder.getView(R.id.view_line);
        TextView teacherTv = holder.getView(R.id.teacher_tv);
        TextView typeTv = holder.getView(R.id.type_tv);
        TextView timeTv = holder.getView(R.id.time_tv);
        ImageView typeIv = holder.getView(R.id.type_iv);
        TextView progressTv = holder.getView(R.id.progress_tv);
        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        TextView lookNumTv = holder.getView(R.id.look_num);
        TextView gradeTv = holder.getView(R.id.grade_tv);
        TextView studytimeTv = holder.getView(R.id.studytime_tv);

        LinearLayout rowBg = holder.getView(R.id.rowBG);
        final Button btn_delete = holder.getView(R.id.btn_delete);
        rowBg.setVisibility(View.VISIBLE);
        // The delete button passes itself as the view, which lets the listener tell a delete from
        // a row tap.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(courseInfo, btn_delete);
                }
            }
        });

        // The image path is appended to the base image URL, and Glide shows the default image if
        // the load fails.
        final String imageUrl = MyApplication.getBaseImgUrl() + courseInfo.getImagephoto();
        Glide.with(mContext).load(imageUrl).error(R.mipmap.img_default).into(iconImage);
        String courseTitle = "";

        // The title falls back from name to coursewarename, then to empty text, so a recycled row
        // never keeps a stale title.
        if (!StringUtils.isEmpty(courseInfo.getName()))
            courseTitle = courseInfo.getName();
        if (StringUtils.isEmpty(courseTitle)) {
            if (!StringUtils.isEmpty(courseInfo.getCoursewarename())) {
                courseTitle = courseInfo.getCoursewarename();
            }
        }
        if (!StringUtils.isEmpty(courseTitle))
            titleTv.setText(courseTitle);
        else
            titleTv.setText("");

        // The description is added in parentheses only when it isn't blank, so speaker A with
        // description B shows 主讲人：A(B).
        teacherTv.setText("主讲人：" + courseInfo.getTeachersname() + (StringUtils.isBlank(courseInfo.getDescription()) ? "" : "(" + courseInfo.getDescription() + ")"));

        String playpercentage = courseInfo.getPlaypercentage();
        if (!StringUtils.isEmpty(playpercentage)) {
            //播放进度
            int progress = Integer.parseInt(playpercentage.substring(0, playpercentage.length() - 1));
            progressBar.setProgress(progress);
            progressTv.setText(courseInfo.getPlaypercentage());
            // A full bar switches to the green completed style, and anything lower restores the
            // orange style, which a recycled row needs.
            if (progressBar.getProgress() == 100) {
                progressTv.setTextColor(Color.parseColor("#67AC68"));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style_100));
            } else {
                progressTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
            }
        } else {
            // With no percentage, the row is reset to 0% in the orange style.
            progressBar.setProgress(0);
            progressTv.setText("0%");
            progressTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
        }

        String clickrate = courseInfo.getClickrate();
        String grade = courseInfo.getGrade();
        String studytime = courseInfo.getStudytime();

        // View count and grade show 0 when empty.
        if (!StringUtils.isEmpty(clickrate)) {
            lookNumTv.setText(clickrate);
        } else {
            lookNumTv.setText("0");
        }
        if (!StringUtils.isEmpty(grade)) {
            gradeTv.setText(grade);
        } else {
            gradeTv.setText("0");
        }

        //保留一位小数
        studytimeTv.setText(StringUtils.isEmpty(studytime) ? "0" : "" + DoubleUtil.getDouble(Double.parseDouble(studytime), 1));

        // Only the first bind whose course id equals videoid selects a row, and the time text view
        // is passed as the selected view.
        if (videoid.equals(courseInfo.getId()) && isFirst) {
            //首次绑定时选中当前播放的条目
            mOnChoiceListener.choiceItem(courseInfo, timeTv, position);
            // Flagging the item keeps the underline on this row through later rebinds and
            // recycling.
            courseInfo.setPlaying(true);
            isFirst = false;
        }

        //时间下面显示的那条线
        if (courseInfo.isPlaying()) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        int duration = courseInfo.getDuration();
        String realduration = courseInfo.getRealduration();

        // A positive duration wins over realduration and is multiplied by 60 before formatting, so
        // 90 becomes secToTime(5400). With neither value, 00:00:00 is shown.
        if (duration == 0 && StringUtils.isEmpty(realduration)) {
            timeTv.setText("00:00:00");
        } else {
            if (duration > 0) {
                timeTv.setText(TimeUtil.secToTime(duration * 60));
            } else if (!StringUtils.isEmpty(realduration)) {
                timeTv.setText(realduration);
            } else {
                timeTv.setText("00:00:00");
            }
        }

        // Visibility is reset on every bind because the last branch below hides the badge, and a
        // recycled row would otherwise stay hidden.
        typeTv.setVisibility(View.VISIBLE);

        // Isrequire codes 0 to 3 map to the badges 必, 选, 案 and 自. Only code 3 enables left swipe,
        // and any other value hides the badge.
        if ("0".equals(courseInfo.getIsrequire())) {
            typeTv.setText("必");
            swipeLayout.setCanLeftSwipe(false);
        } else if ("1".equals(courseInfo.getIsrequire())) {
            typeTv.setText("选");
            swipeLayout.setCanLeftSwipe(false);
        } else if ("2".equals(courseInfo.getIsrequire())) {
            typeTv.setText("案");
            swipeLayout.setCanLeftSwipe(false);
        } else if ("3".equals(courseInfo.getIsrequire())) {
            typeTv.setText("自");
            swipeLayout.setCanLeftSwipe(true);
        } else {
            swipeLayout.setCanLeftSwipe(false);
            typeTv.setVisibility(View.GONE);
        }

        //展示播放图标
        String teachervideo = courseInfo.getTeachervideo();
        String audio_url = courseInfo.getAudio_url();
        // The icon shows whether video, audio or both are available. When neither URL is present,
        // the icon is cleared.
        if (!StringUtils.isEmpty(teachervideo) && !StringUtils.isEmpty(audio_url)) {
            // Both URLs present picks the combined icon, while a single URL picks the video or
            // audio icon.
            typeIv.setImageResource(R.mipmap.list_li_pl);
        } else if (!StringUtils.isEmpty(teachervideo)) {
            typeIv.setImageResource(R.mipmap.list_play);
        } else if (!StringUtils.isEmpty(audio_url)) {
            typeIv.setImageResource(R.mipmap.list_lis);
        } else {
            typeIv.setImageDrawable(null);
        }

        // A row tap reports the item with a null view.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(courseInfo, null);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.delegate_type_two_for_delete;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // Claims every item regardless of position.
        return true;
    }

    /**
     * Told once, with the item, its time view and its position, when the row for videoid first
     * binds.
     */
    public interface OnChoiceListener {
        void choiceItem(CourseInfo info, View view, int position);
    }

    private OnChoiceListener mOnChoiceListener;

    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        mOnChoiceListener = onChoiceListener;
    }
}
