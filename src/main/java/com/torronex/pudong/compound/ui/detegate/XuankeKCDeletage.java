/*
 * Binds a CourseInfo course row: cover image loaded with Glide, title, presenter, duration,
 * media-type icon, progress bar, and counts for clicks, grade and study time. It is chosen for
 * every item when isType is set, and otherwise only for items whose otherType is one of seven
 * fixed codes. Only otherType "16" shows a delete row, whose button reports the item and the
 * button to the BiItemClickListener; a tap on the content area reports the item with a null view.
 * The progress row is hidden when the session user has no student id.
 */
package com.torronex.pudong.compound.ui.detegate;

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
import com.torronex.UserSession;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.TimeUtil;
import com.torronex.pudong.compound.ui.view.RoundImageView;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.DoubleUtil;

public class XuankeKCDeletage implements ItemViewDelegate<CourseInfo> {
    private Context mContext;
    /**
     * When true, isForViewType accepts every item whatever its otherType; the default is false.
     */
    private boolean isType;
    public XuankeKCDeletage(Context mContext,BiItemClickListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
    }

    /**
     * Receives delete taps with the button as the second argument and row taps with null; if it is
     * null, taps do nothing.
     */
    private BiItemClickListener mListener;

    public void setTypeTrue(boolean isType){
        this.isType = isType;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        if(isType) return true;
        // otherType is compared as a string. For example, "16" matches, while "7", an empty string
        // or a null item falls through to false.
        if(item!=null && !StringUtils.isEmpty(item.getOtherType())
                &&(item.getOtherType().equals("6")
                ||item.getOtherType().equals("8")
                ||item.getOtherType().equals("10")
                ||item.getOtherType().equals("12")
                ||item.getOtherType().equals("16")
                ||item.getOtherType().equals("18")
                ||item.getOtherType().equals("20"))){
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.delegate_type_two_for_delete;
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo courseInfo, int position) {

        RelativeLayout bottomLayout = holder.getView(R.id.ll_content);
        LinearLayout lin = holder.getView(R.id.progress_lin);
        RoundImageView mImageView = holder.getView(R.id.image_icon);
        TextView mName = holder.getView(R.id.title_tv);
        TextView mAddress = holder.getView(R.id.time_tv);
        TextView mTeacher = holder.getView(R.id.teacher_tv);
        ImageView typeView = holder.getView(R.id.type_iv);
        TextView mProgress = holder.getView(R.id.progress_tv);
        ProgressBar mProgressBar = holder.getView(R.id.pb_progress);
        TextView studentNum = holder.getView(R.id.look_num);
        TextView grade = holder.getView(R.id.grade_tv);
        TextView studentTime = holder.getView(R.id.studytime_tv);
        // The session is read on every bind, so the progress row follows the current user's
        // student id.
        if(StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())){
            lin.setVisibility(View.GONE);
        }else {
            lin.setVisibility(View.VISIBLE);
        }

        LinearLayout rowBG = holder.getView(R.id.rowBG);
        final Button btn_delete = holder.getView(R.id.btn_delete);
        // Rows are recycled, so the else branch both hides the delete row and clears the old
        // listener; a reused view therefore cannot send a delete for a different item.
        if(!StringUtils.isEmpty(courseInfo.getOtherType()) && courseInfo.getOtherType().equals("16")){
            rowBG.setVisibility(View.VISIBLE);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.itemClick(courseInfo,btn_delete);
                    }
                }
            });
        }else{
            rowBG.setVisibility(View.GONE);
            btn_delete.setOnClickListener(null);
        }


        int duration = courseInfo.getDuration();
        String realDuration = courseInfo.getRealduration();

        // A positive duration comes first and is treated as minutes, being multiplied by 60 before
        // TimeUtil.secToTime; for example, 90 becomes 5400 seconds. Otherwise the realduration
        // text is shown, and if there is none, "00:00:00". A negative duration with no
        // realduration also ends at "00:00:00".
        if(0 == duration && StringUtils.isEmpty(realDuration)){
            mAddress.setText("00:00:00");
        }
        else if(duration > 0){
            mAddress.setText(TimeUtil.secToTime(duration * 60));
        }else if(!StringUtils.isEmpty(realDuration)){
            mAddress.setText(realDuration);
        }else{
            mAddress.setText("00:00:00");
        }
        String videoUrl = courseInfo.getTeachervideo();
        String voiceUrl = courseInfo.getAudio_url();
        // The icon depends on which media URLs are present. With neither URL set, the icon is
        // cleared.
        if(!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(voiceUrl)){ //视频和音频
            typeView.setImageResource(R.mipmap.list_li_pl);

        }else if(!StringUtils.isEmpty(videoUrl)&&StringUtils.isEmpty(voiceUrl)){ //视频
            typeView.setImageResource(R.mipmap.list_play);

        }else if(StringUtils.isEmpty(videoUrl)&&!StringUtils.isEmpty(voiceUrl)){ //音频
            typeView.setImageResource(R.mipmap.list_lis);

        }else{
            typeView.setImageDrawable(null);
        }
        // The image path is appended to the base URL from MyApplication; if loading fails, Glide
        // shows img_default.
        String iconUrl = MyApplication.getBaseImgUrl()+courseInfo.getImagephoto();
        Glide.with(mContext).load(iconUrl).error(R.mipmap.img_default).into(mImageView);
        String name = "";
        if(StringUtils.isEmpty(courseInfo.getName())){
            name ="";
        }else{
            name =courseInfo.getName();
        }
        if(StringUtils.isEmpty(name)){
            if(StringUtils.isEmpty(courseInfo.getCoursewarename())){
                name ="";
            }else{
                name =courseInfo.getCoursewarename();
            }
        }
        if(!StringUtils.isEmpty(name)){
            mName.setText(name);
        }else{
            mName.setText("");
        }

        // Sets the title that is finally shown by nesting getStringContent calls: name first, then
        // coursewarename, then title, then empty text as the successive defaults.
        mName.setText(ContentUtils.getStringContent(courseInfo.getName(),ContentUtils.getStringContent(courseInfo.getCoursewarename(),ContentUtils.getStringContent(courseInfo.getTitle(),""))));
        String teacherName;
        // A description that is not blank goes after the presenter's name in parentheses, for
        // example "X(Y)".
        if(StringUtils.isBlank(courseInfo.getDescription()))
            teacherName=courseInfo.getTeachersname();
        else
            teacherName=courseInfo.getTeachersname()+"("+courseInfo.getDescription()+")";
        mTeacher.setText("主讲人："+ContentUtils.getStringContent(teacherName,""));

        try{
            // playpercentage is preferred, with progress as its default. The last character is
            // dropped before parsing, so "75%" gives 75.
            String playPercentage = ContentUtils.getStringContent(courseInfo.getPlaypercentage(),courseInfo.getProgress());
            if(!StringUtils.isEmpty(playPercentage)) {
                // the value ends with "%", which is cut off before parsing
                mProgressBar.setProgress(Integer.parseInt(playPercentage.substring(0, playPercentage.length() - 1)));
                mProgress.setText(playPercentage);
                // At exactly 100 the text turns green and the full-style drawable is used; below
                // that, the text is orange and the normal drawable is used. Both branches set the
                // drawable and the colour because recycled rows keep the old ones.
                if (mProgressBar.getProgress() == 100) {
                    mProgress.setTextColor(Color.parseColor("#67AC68"));
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style_100));
                }else {
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
                    mProgress.setTextColor(mContext.getResources().getColor(R.color.orange));
                }
            }else{
                mProgressBar.setProgress(0);
                mProgress.setText("0%");
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
                mProgress.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
        }catch (Exception e){
            mProgressBar.setProgress(0);
            mProgress.setText("0%");
            mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
            mProgress.setTextColor(mContext.getResources().getColor(R.color.orange));
        }

        String clickNum = courseInfo.getClickrate();
        String gradeNum = courseInfo.getGrade();
        String useTime = courseInfo.getStudytime();
        // A missing click count, grade or study time is shown as "0"; a study time that is present
        // is parsed as a double and passed through DoubleUtil.getDouble with 1 before it is shown.
        if(!StringUtils.isEmpty(clickNum)){
            studentNum.setText(clickNum);
        }else{
            studentNum.setText("0");
        }
        if(!StringUtils.isEmpty(gradeNum)){
            grade.setText(gradeNum);
        }else{
            grade.setText("0");
        }
        if(!StringUtils.isEmpty(useTime)){

            studentTime.setText((DoubleUtil.getDouble(Double.parseDouble(useTime),1))+"");
        }else{
            studentTime.setText("0");
        }

        // A row tap passes a null view, which lets the listener tell it apart from a delete tap,
        // which passes the button.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.itemClick(courseInfo,null);
                }
            }
        });

    }

}
