/*
 * Selected only when canExam is 2; it shows the item_test_question2 layout and binds nothing from
 * the item.
 */
package com.torronex.pudong.compound.ui.detegate;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.TestBean;
import com.torronex.pudong.compound.R;

public class TestQuestionDelegate2 implements ItemViewDelegate<TestBean> {

    /**
     * With the default of 0, this delegate matches no item until setCanExam(2) is called.
     */
    private int canExam = 0;

    public void setCanExam(int canExam){
        this.canExam = canExam;
    }

    @Override
    public boolean isForViewType(TestBean item, int position) {
        return (canExam == 2);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_test_question2;
    }

    @Override
    public void convert(ViewHolder holder, TestBean bean, int position) {
    }
}
