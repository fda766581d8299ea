/*
 * Binds a course card: image, title, progress bar with percentage, the bixiu and xuanxiu score
 * pairs, the class time span and a graduated badge, and reports taps on the whole row to the
 * listener. isForViewType matches by otherType code, or matches every item after setType(0).
 * convert takes the progress from the first usable of several course fields and falls back to 0%
 * with the default style if anything in that step throws.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.DoubleUtil;

public class XuankeZTDeletage implements ItemViewDelegate<CourseInfo> {
    private Context mContext;
    private BiItemClickListener mListener;
    /**
     * Starts at -1; only the value 0 changes behaviour, in isForViewType.
     */
    private int type=-1;
    
    public XuankeZTDeletage(Context mContext, BiItemClickListener mListener){
        this.mContext=mContext;
        this.mListener=mListener;
    }

    public void setType(int type){
        this.type=type;
    }

    @Override
    public boolean isForViewType(CourseInfo item, int position) {
        // With type 0 every position matches, even a null item, because this runs before the null
        // guard.
        if(type==0){
            return true;
        }
        if(item==null||StringUtils.isEmpty(item.getOtherType())){
            return false;
        }
        // Codes "2", "4", "13", "14" and "15" match; any other code is refused unless type is 0.
        return (item.getOtherType().equals("2")||item.getOtherType().equals("4")||item.getOtherType().equals("13")||item.getOtherType().equals("14")||item.getOtherType().equals("15"));
    }

    @Override
    public void convert(ViewHolder holder, final CourseInfo courseInfo, int position) {
        RoundImageView image_icon= (RoundImageView) holder.getView(R.id.image_icon);
        TextView title_tv= (TextView) holder.getView(R.id.title_tv);
        ProgressBar pb_progress = (ProgressBar) holder.getView(R.id.pb_progress);
        TextView progress_tv = (TextView) holder.getView(R.id.progress_tv);
        TextView tv_bixiu_ok= (TextView) holder.getView(R.id.bixiu_ok);
        TextView tv_bixiu_all= (TextView) holder.getView(R.id.bixiu_all);
        TextView tv_xuanxiu_ok= (TextView) holder.getView(R.id.xuanxiu_ok);
        TextView tv_xuanxiu_all= (TextView) holder.getView(R.id.xuanxiu_all);
        TextView tv_class_time= (TextView) holder.getView(R.id.tv_class_time);
        TextView tv_yijieye= (TextView) holder.getView(R.id.tv_yijieye);
        
        // Both branches set visibility so a recycled row never keeps the badge from an earlier
        // item.
        if(courseInfo.getGraduatestatus()==1){//1 已经毕业
            tv_yijieye.setVisibility(View.VISIBLE);
        }else {
            tv_yijieye.setVisibility(View.GONE);
        }
        
        String photo_url = MyApplication.getBaseImgUrl() + courseInfo.getImage_servername();
        // If the load fails, Glide shows img_default instead.
        Glide.with(mContext).load(photo_url).error(R.mipmap.img_default).into(image_icon);

        try {
            int progress=0;
            String finishedpercent = courseInfo.getFinishedpercent();
            // A finishedpercent above 1 is replaced by schedulecomp as text: "0.5" is kept, while
            // "45" gives way to getSchedulecomp. A non-numeric value makes parseDouble throw here
            // and lands in the catch block.
            if (!StringUtils.isEmpty(finishedpercent)&&Double.parseDouble(finishedpercent) > 1) {
                finishedpercent = courseInfo.getSchedulecomp() + "";
            }
            // An empty value falls back to progress, then to playpercentage; if all are empty the
            // bar shows 0.
            if(StringUtils.isEmpty(finishedpercent)){
                finishedpercent = courseInfo.getProgress();
                if(StringUtils.isEmpty(finishedpercent)){
                    finishedpercent = courseInfo.getPlaypercentage();
                }
            }
            if (!StringUtils.isEmpty(finishedpercent)) {
                progress=DoubleUtil.getFloorPercent(Double.parseDouble(finishedpercent));
            }else {
                progress=0;
            }
            pb_progress.setProgress(progress);
            progress_tv.setText(progress + "%");
            // Reads the bar's stored value, which ProgressBar clamps to its range, not the local
            // int. Both branches set the drawable and the text colour so a recycled row never
            // keeps the completed style.
            if (pb_progress.getProgress() == 100) {
                progress_tv.setTextColor(Color.parseColor("#67AC68"));
                pb_progress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style_100));
            }else {
                pb_progress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
                progress_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
        }catch (Exception e){
            pb_progress.setProgress(0);
            progress_tv.setText(0 + "%");
            pb_progress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progressbar_style));
            progress_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
        }


        // Uses classname unless it is blank, otherwise name, with "暂无" as the fallback argument.
        title_tv.setText(ContentUtils.getStringContent(StringUtils.isBlank(courseInfo.getClassname())?courseInfo.getName():courseInfo.getClassname(),"暂无"));
        // The _ok views take the score fields and the _all views the passmark fields, each with
        // "0.0" as the fallback argument.
        tv_bixiu_ok.setText(ContentUtils.getFormatValue(courseInfo.getRequiredscore(),"0.0"));
        tv_bixiu_all.setText(ContentUtils.getFormatValue(courseInfo.getRequiredpassmark(),"0.0"));
        tv_xuanxiu_ok.setText(ContentUtils.getFormatValue(courseInfo.getElectivescore(),"0.0"));
        tv_xuanxiu_all.setText(ContentUtils.getFormatValue(courseInfo.getElectivepassmark(),"0.0"));


        // Start and end times are joined by a tab-padded 至, each with its own "暂无" fallback.
        tv_class_time.setText(ContentUtils.getStringContent(courseInfo.getStarttime(),"暂无")+"\t至\t"+ContentUtils.getStringContent(courseInfo.getEndtime(),"暂无"));
        
        // Attached to the whole row, unlike the title delegates, which use rl_content.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.itemClick(courseInfo,null);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.delegate_type_one;
    }
}
