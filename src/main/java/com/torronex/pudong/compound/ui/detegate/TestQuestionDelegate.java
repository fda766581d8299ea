/*
 * Shows an exam question title with its number. It is selected while canExam is 0 or 1, and
 * TestQuestionDelegate2 covers the value 2.
 */
package com.torronex.pudong.compound.ui.detegate;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.TestBean;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

public class TestQuestionDelegate implements ItemViewDelegate<TestBean> {

    private int canExam = 0;

    public void setCanExam(int canExam){
        this.canExam = canExam;
    }

    @Override
    public boolean isForViewType(TestBean item, int position) {
        // Depends only on canExam, not on the item, so either every row uses this delegate or none
        // does.
        return (canExam == 1 || canExam == 0);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_test_question1;
    }

    @Override
    public void convert(ViewHolder holder, TestBean bean, int position) {
        // Numbering starts at 1: position 0 shows as "1、" followed by the title.
        holder.setText( R.id.tv_question,(position+1) +  "、" +  ContentUtils.getStringContent(bean.getExamtitle(),""));
    }
}
