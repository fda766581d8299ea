/*
 * Opens a list page of one type. The "type" extra picks the fragment: ZHUANTI shows FrgNormalZT
 * and any other value shows FrgNormalKC. The "title" extra goes to the top bar. The activity is
 * its own bar listener, and back closes it.
 */
package com.torronex.pudong.compound.ui.activity.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.normal.FrgNormalKC;
import com.torronex.pudong.compound.ui.fragment.normal.FrgNormalZT;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/*
* 类描述：类型页面
*/
public class AtySearchPager extends BiBaseActivity implements NavigationTopBarNormal.NavigationTopNormalListener {

    //课程类型
    public static final String KECHENG = "kecheng";
    //专题类型
    public static final String ZHUANTI = "zhuanti";

    /**
     * Replaced by the intent extra in initParam. When the extra is missing the value becomes null,
     * which still selects the course fragment.
     */
    private String curType = KECHENG;
    public static String TYPE = "type";
    private String title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_pager);
        // initParam must run first, because initView reads title and initFragment reads curType.
        initParam();
        initView();
        initFragment();
    }

    private void initParam(){
        if (getIntent() == null){
            return;
        }
        curType = getIntent().getStringExtra(TYPE);
        title = getIntent().getStringExtra("title");
    }

    /**
     * Both fragments are built, but only one is committed into fl_home_content; replace leaves a
     * single fragment in the frame.
     */
    private void initFragment() {
        FrgNormalKC mFragmentKC = new FrgNormalKC();
        FrgNormalZT mFragmentZT = new FrgNormalZT();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(ZHUANTI.equals(curType)){
            transaction.replace(R.id.fl_home_content,mFragmentZT);
        }else {
            transaction.replace(R.id.fl_home_content,mFragmentKC);
        }
        transaction.commit();
    }

    private void initView() {
        NavigationTopBarNormal navBar = (NavigationTopBarNormal)findViewById(R.id.nav_main_top);
        // The activity itself handles back and right clicks; the right button does nothing.
        navBar.setNavigationTopListener(this);
        navBar.setTitleName(title);
    }

    @Override
    public void backClick() {
        this.finish();
    }

    @Override
    public void rightClick(View rightView) {

    }
}
