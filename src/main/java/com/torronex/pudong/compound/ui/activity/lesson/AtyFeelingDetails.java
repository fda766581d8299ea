/*
 * Shows one entry of either of two kinds. For type 0 it fetches the entry by id through
 * HttpServiceLesson and fills the date, content and title from the first record returned. For type
 * 1 it shows the title and content passed in the intent and hides the date. onCreate reads the
 * extras before initView sets a default title, then either starts the fetch or fills the views
 * directly; setViewData serves both paths.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Feeling;
import com.torronex.http.entity.FeelingGET;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.ContentUtils;

/**
 * 学后感或心得详情
 */
public class AtyFeelingDetails extends BiBaseActivity {
    /**
     * Picks the data source: 0 fetches by KEY_ID, and 1 displays KEY_TITLE and KEY_CONTENT as
     * passed.
     */
    public static final String KEY_TYPE = "pageType";//0-学后感  1-心得
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE  = "title";
    public static final String KEY_CONTENT  = "content";

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private int pageType =0; //0-学后感  1-心得
    private String id;
    /**
     * Stays null until a fetch returns at least one record; only type 0 uses it.
     */
    private Feeling feeling;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeling_details);
        ButterKnife.bind(this);
        initParams();
        initView();
        if(pageType==0){
            getData();
        }else {
            setViewData();
        }
    }
    private void initParams() {
        // With no intent every field keeps its default, so pageType stays 0 and the fetch runs
        // with a null id.
        if(getIntent()==null){
            return;
        }
        id = getIntent().getStringExtra(KEY_ID);
        pageType = getIntent().getIntExtra(KEY_TYPE, 0);
        title = getIntent().getStringExtra(KEY_TITLE);
        content = getIntent().getStringExtra(KEY_CONTENT);
    }
    private void initView() {
        // Placeholder title; for type 0 setViewData replaces it with the fetched entry's title.
        if(pageType==0){
            viewBar.setTitleName("学后感");
        }else {
            viewBar.setTitleName("心得");
        }
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                AtyFeelingDetails.this.finish();
            }

            @Override
            public void rightClick(View v) {}
        });
    }
    private void getData() {
        showLoading();
        HttpServiceLesson.getFeelingDetails(id,new HttpCallback<FeelingGET>() {
            @Override
            public void success(FeelingGET enty) {
                // The callback can arrive after the screen has closed; returning early avoids
                // touching a destroyed activity or its dialog.
                if(isActDestroyed())return;
                dismiss();
                if(enty.getCode()==1){
                    // Each level guards one step: outer code 1, a non-null payload, payload code
                    // 1, and a non-empty list. A miss at any step leaves the views as laid out,
                    // with no message.
                    if(enty.getData()!=null){
                        if(enty.getData().getCode()==1){
                            if(enty.getData().getData()!=null){
                                if(enty.getData().getData()!=null&&enty.getData().getData().size()>0){
                                    // Only the first record is shown, even when several come back.
                                    feeling = enty.getData().getData().get(0);
                                    setViewData();
                                }

                            }
                        }
                    }
                }
            }
            @Override
            public void fail(HttpError e) {
                if(isActDestroyed())return;
                // On failure the loading dialog closes and the views stay empty.
                dismiss();
            }
        });
    }
    private void setViewData() {
        if(pageType==0){
            // Guards against being called before a fetch has filled feeling.
            if(feeling==null){
                return;
            }
            tvDate.setText(feeling.getCreatedtime());
            // The four leading tabs indent the first line of the text.
            tvContent.setText("\t\t\t\t"+feeling.getContent());
            viewBar.setTitleName(feeling.getTitle());
        }else {
            // "心得" is passed as the fallback text for the title.
            viewBar.setTitleName(ContentUtils.getStringContent(title,"心得"));
            tvDate.setVisibility(View.GONE);
            tvContent.setText("\t\t\t\t"+content);
        }
    }
}
