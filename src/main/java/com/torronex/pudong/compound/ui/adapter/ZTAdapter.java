/*
 * Shows one CourseInfo per RecyclerView row with cover image, name, completion bar and
 * required/elective study times, plus a graduation badge. The progress section is shown only when
 * the current UserSession user has a non-empty student id. The completion value is taken from the
 * first usable of several CourseInfo fields and drives both the bar and its percent label. A row
 * tap sends the bound CourseInfo to the OnItemListener set through setOnItemListener.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnItemListener;
import com.torronex.pudong.compound.ui.view.RoundImageView;
import com.torronex.pudong.compound.utils.DoubleUtil;

import java.util.List;

public class ZTAdapter extends RecyclerView.Adapter<ZTAdapter.ZTViewHolder> {
    private Context mContext;
    private List<CourseInfo> bixue_list;
    private OnItemListener mListener;

    public ZTAdapter(Context mContext, List<CourseInfo> bixue_list) {
        this.mContext = mContext;
        this.bixue_list = bixue_list;
    }

    @Override
    public ZTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the stored Context with no parent view.
        View view = View.inflate(mContext, R.layout.delegate_type_one, null);
        return new ZTViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ZTViewHolder holder, int position) {
        final CourseInfo courseInfo = bixue_list.get(position);
        int graduatestatus = courseInfo.getGraduatestatus();
        // The graduation badge is set only when otherType is "13", and shown only when
        // graduatestatus is 1. For other types it is hidden.
        if (!StringUtils.isEmpty(courseInfo.getOtherType()) && courseInfo.getOtherType().equals("13")) {
            if (graduatestatus == 1) {
                holder.tv_yijieye.setVisibility(View.VISIBLE);
            } else {
                holder.tv_yijieye.setVisibility(View.GONE);
            }
        } else {
            holder.tv_yijieye.setVisibility(View.GONE);
        }
        // The progress section's visibility depends on the logged-in user, not on the course.
        if(StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())){
            holder.progress_lin.setVisibility(View.GONE);
        }else{
            holder.progress_lin.setVisibility(View.VISIBLE);
        }
        String name = courseInfo.getName();//课程名
        String image_servername = courseInfo.getImage_servername();
        String baseImgUrl = MyApplication.getBaseImgUrl();
        String img = baseImgUrl + image_servername;//图片路径
        Glide.with(mContext).load(img).error(R.mipmap.img_default).into(holder.image_icon);
        // Fallback chain: finishprogress is used if it is non-empty and at most 1, e.g. "0.35"; a
        // value above 1, e.g. "1.5", is replaced by schedulecomp; if still empty, progress and
        // then playpercentage are tried.
        String progress = courseInfo.getFinishprogress();//完成进度
        if (!StringUtils.isEmpty(progress) && Double.parseDouble(progress) > 1) {
            progress = "" + courseInfo.getSchedulecomp();
        }
        if (StringUtils.isEmpty(progress)) {
            progress = courseInfo.getProgress();
            if (StringUtils.isEmpty(progress)) {
                progress = courseInfo.getPlaypercentage();
            }
        }
        // An empty result gives 0; otherwise the parsed double goes through
        // DoubleUtil.getFloorPercent to get the integer shown on the bar and label.
        int ftitle_int = StringUtils.isEmpty(progress) ? 0 : DoubleUtil.getFloorPercent(Double.parseDouble(progress));
        holder.pb_progress.setProgress(ftitle_int);
        holder.progress_tv.setText(ftitle_int + "%");
        //更改进度条颜色
        if (holder.pb_progress.getProgress() == 100) {
            // A bar reading of exactly 100 switches to the green label and the
            // progressbar_style_100 drawable; any other value resets both to the orange defaults.
            holder.progress_tv.setTextColor(Color.parseColor("#67AC68"));
            holder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style_100));
        } else {
            holder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
            holder.progress_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
        }
        if (!StringUtils.isEmpty(name)) {
            holder.title_tv.setText(name);
        } else {
            holder.title_tv.setText("");
        }
        // Each time value is turned into a string and shown; the "0" branch runs only when that
        // string is empty.
        if (!StringUtils.isEmpty(String.valueOf(courseInfo.getRequiredfinishedstudytime()))) {//必修已完成
            holder.bixiu_ok.setText(courseInfo.getRequiredfinishedstudytime() + "");
        } else {
            holder.bixiu_ok.setText("0");
        }
        if (!StringUtils.isEmpty(String.valueOf(courseInfo.getRequiredstudytime()))) {//必修总时长
            holder.bixiu_all.setText(courseInfo.getRequiredstudytime() + "");
        } else {
            holder.bixiu_all.setText("0");
        }
        if (!StringUtils.isEmpty(String.valueOf(courseInfo.getElectivefinishedstudytime()))) {//选修已学习
            holder.xuanxiu_ok.setText(courseInfo.getElectivefinishedstudytime() + "");
        } else {
            holder.xuanxiu_ok.setText("0");
        }
        if (!StringUtils.isEmpty(String.valueOf(courseInfo.getElectivestudytime()))) {//选修总时长
            holder.xuanxiu_all.setText(courseInfo.getElectivestudytime() + "");
        } else {
            holder.xuanxiu_all.setText("0");
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the CourseInfo captured at bind time, not a position.
                if (mListener != null) {
                    mListener.itemClicks(courseInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bixue_list.size();
    }

    /**
     * Holds the views of delegate_type_one, each looked up once in the constructor.
     */
    public class ZTViewHolder extends RecyclerView.ViewHolder {
        LinearLayout progress_lin;
        RoundImageView image_icon;//图片
        TextView title_tv;//课程名
        ProgressBar pb_progress;//完成进度
        TextView progress_tv;//百分比
        TextView bixiu_ok;//必修已完成
        TextView bixiu_all;//必修总时长
        TextView xuanxiu_ok;//选修已完成
        TextView xuanxiu_all;//选修总时长
        TextView tv_yijieye;//已结业标志

        public ZTViewHolder(View itemView) {
            super(itemView);
            progress_lin = itemView.findViewById(R.id.progress_lin);
            //初始化控件
            image_icon = (RoundImageView) itemView.findViewById(R.id.image_icon);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            progress_tv = (TextView) itemView.findViewById(R.id.progress_tv);
            bixiu_ok = (TextView) itemView.findViewById(R.id.bixiu_ok);
            bixiu_all = (TextView) itemView.findViewById(R.id.bixiu_all);
            xuanxiu_ok = (TextView) itemView.findViewById(R.id.xuanxiu_ok);
            xuanxiu_all = (TextView) itemView.findViewById(R.id.xuanxiu_all);
            tv_yijieye = (TextView) itemView.findViewById(R.id.tv_yijieye);
        }
    }

    /**
     * With no listener set, row taps do nothing.
     */
    public void setOnItemListener(OnItemListener listener) {
        this.mListener = listener;
    }
}
