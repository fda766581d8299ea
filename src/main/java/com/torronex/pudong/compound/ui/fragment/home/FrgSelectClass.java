/*
 * Runs the course-selection tab: a search box, a ViewPager of three child fragments under the tabs
 * "推荐", "专题" and "课程", and a two-level catalog overlay. The first-level catalog is loaded once,
 * with parent id "0". Tapping a first-level item fills the second list from that item's sub-items
 * and remembers its id. Tapping a second-level item, searching, or pressing Enter in the box opens
 * the course list screen through Navigator.startNormalKC. refresh passes straight through to the
 * three child fragments.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.catalog.CatalogGet;
import com.torronex.http.entity.catalog.CatalogInfo;
import com.torronex.http.project.HttpServiceCatalog;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.adapter.FirstCatalogAdapter;
import com.torronex.pudong.compound.adapter.SecondCatalogAdapter;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.listener.BiItemClickListener;
import com.torronex.pudong.compound.ui.fragment.FrgCourseList;
import com.torronex.pudong.compound.ui.fragment.xuankeKC.FrgXKKC;
import com.torronex.pudong.compound.ui.fragment.xuankeTJ.FrgXKTJ;
import com.torronex.pudong.compound.ui.fragment.xuankeZT.FrgXKZT;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FrgSelectClass extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private FrgXKTJ frgXKTJ;
    private FrgXKZT frgXKZT;
    private FrgXKKC frgXKKC;
    List<Fragment> fragmentList;
    FragmentAdapter fragmentAdapter;
    String[] titles;

    private EditText etSearch;
    private ImageView ivSearch;

    private RecyclerView recyCalalog1;
    private RecyclerView recyCalalog2;
    private FirstCatalogAdapter firstCatalogAdapter;
    private SecondCatalogAdapter secondAdapter;
    /**
     * Both lists are handed to their adapters by reference and changed in place, followed by
     * notifyDataSetChanged.
     */
    List<CatalogInfo> firstCatalogList = new ArrayList<>();
    List<CatalogInfo> secondCatalogList = new ArrayList<>();
    /**
     * Set by a first-level tap and read when a second-level item is tapped, so the course list
     * always gets the most recent first-level id.
     */
    private String currFirstCatalogId;

    private View mContent;

    private LinearLayout llCatalogLayout;
    private LinearLayout ll_catalog;
    /**
     * Tracks whether the overlay is visible so that showCatalog and hideCatalog do nothing when it
     * is already in the wanted state.
     */
    private boolean isShowing = false;


    @Override
    public View initViews() {
        // initView must run first, because every later init step uses the views it finds.
        mContent = View.inflate(getActivity(), R.layout.frg_select_class, null);
        initView();
        initFragmentList();
        initViewPager();

        initCatalogLayout();
        initSearchView();

        return mContent;
    }

    private void initCatalogLayout() {
            // Sets the adapter before the request so that the success callback only has to append
            // rows and notify.
            firstCatalogAdapter = new FirstCatalogAdapter(getActivity(), firstCatalogList);
            recyCalalog1.setAdapter(firstCatalogAdapter);
            HttpServiceCatalog.getCatalogList("0", new HttpCallback<CatalogGet>() {
                @Override
                public void success(CatalogGet obj) {
                    // Rows are added only when the code is 1 and both data levels are non-null.
                    // They are appended without clearing; a failure leaves the first list empty.
                    if (obj != null && obj.getCode() == 1 && obj.getData() != null && obj.getData().getData() != null) {
                        firstCatalogList.addAll(obj.getData().getData());
                        firstCatalogAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void fail(HttpError error) {
                }
            });


            // Items with an empty id are ignored, so currFirstCatalogId never holds an empty id
            // from a tap.
            firstCatalogAdapter.setItemClickListener(new BiItemClickListener() {
                @Override
                public void itemClick(Object obj, View view) {
                    if (obj != null && obj instanceof CatalogInfo) {
                        CatalogInfo info = (CatalogInfo) obj;
                        if (info != null && !StringUtils.isEmpty(info.getId())) {
                            currFirstCatalogId = info.getId();
                            refreshSecondLayout(info);
                        }
                    }
                }
            });
    }
    public void refreshSecondLayout(CatalogInfo info) {
        info.getId();
            // The second adapter and its click listener are created on the first tap only; later
            // taps reuse them and just change secondCatalogList.
            if (secondAdapter == null) {
                secondAdapter = new SecondCatalogAdapter(getActivity(), secondCatalogList);
                secondAdapter.setItemClickListener(new BiItemClickListener() {
                    @Override
                    public void itemClick(Object obj, View view) {
                        if (obj != null && obj instanceof CatalogInfo) {
                            CatalogInfo info = (CatalogInfo) obj;
                            // Opens the course list filtered by the remembered first-level id and
                            // this item's id, with an empty search string.
                            Navigator.startNormalKC(getActivity(),null,"",1,currFirstCatalogId,info.getId(),"最新课程");

                        }
                    }
                });
                recyCalalog2.setAdapter(secondAdapter);
            }
            List <CatalogInfo> secondList = info.getCatalogList();
            // The second list is replaced by the tapped item's sub-items, and emptied when it has
            // none.
            secondCatalogList.clear();
            if(info!=null&&secondList!=null&&secondList.size()>0){
                secondCatalogList.addAll(secondList);
            }
            secondAdapter.notifyDataSetChanged();

    }

    /**
     * The order of fragmentList must match the titles set in initViewPager: recommended, topics,
     * then courses.
     */
    private void initFragmentList() {
        FrgCourseList frgZXCourse = new FrgCourseList();
        frgZXCourse.setKey("getHomepageSpecialClassList");
        frgXKTJ = new FrgXKTJ();
        frgXKZT = new FrgXKZT();
        frgXKKC = new FrgXKKC();

        fragmentList = new ArrayList<>();
        fragmentList.add(frgXKTJ);
        fragmentList.add(frgXKZT);
        fragmentList.add(frgXKKC);
    }

    /**
     * Each child that has been created refreshes itself; a child not yet created is skipped.
     */
    public void refresh() {
        if (frgXKTJ != null) {
            frgXKTJ.refresh();
        }
        if (frgXKZT != null) {
            frgXKZT.refresh();
        }
        if (frgXKKC != null) {
            frgXKKC.refresh();
        }

    }

    private void initViewPager() {
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not rebuild the children.
        viewPager.setOffscreenPageLimit(2);
        fragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
      titles = new String[]{"推荐", "专题", "课程"};
        // Binds the tab strip to the pager with one title per fragment; both arrays have three
        // entries.
        slidingTabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);

    }


    private void initView() {

        ll_catalog = (LinearLayout) mContent.findViewById(R.id.ll_catalog);
        ll_catalog.setOnClickListener(this);

        etSearch = (EditText) mContent.findViewById(R.id.et_search);
        ivSearch = (ImageView) mContent.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        slidingTabLayout = (SlidingTabLayout) mContent.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) mContent.findViewById(R.id.viewPager);

        llCatalogLayout = (LinearLayout) mContent.findViewById(R.id.ll_catalog_layout);
        llCatalogLayout.setOnClickListener(this);

        recyCalalog1 = (RecyclerView)mContent.findViewById(R.id.recy_calalog1);
        recyCalalog2 = (RecyclerView)mContent.findViewById(R.id.recy_calalog2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyCalalog1.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyCalalog2.setLayoutManager(linearLayoutManager1);

    }

    /**
     * Does nothing when the overlay is already shown.
     */
    private void showCatalog(){
        if(!isShowing){
            llCatalogLayout.setVisibility(View.VISIBLE);
            isShowing = true;
        }
    }

    private void hideCatalog(){
        if(isShowing){
            llCatalogLayout.setVisibility(View.GONE);
            isShowing = false;
        }

    }

    @Override
    public void onClick(View view) {
        // The catalog button toggles the overlay, and a tap on the overlay layout itself only
        // hides it.
        switch (view.getId()){
            case R.id.iv_search:
                search();
                break;

            case R.id.ll_catalog:
                if(isShowing){
                    hideCatalog();
                }else {
                    showCatalog();
                }

                break;
            case R.id.ll_catalog_layout:
                hideCatalog();
                break;
        }
    }

    private void initSearchView(){
        // Enter in the search box runs a search, as the icon does.
        etSearch.setOnKeyListener(new View.OnKeyListener() {         //设置软键盘回车的监听事件。
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one press of Enter runs one search; the keyboard is
                // hidden first.
                if((keyCode==KeyEvent.KEYCODE_ENTER)&&(event.getAction()==KeyEvent.ACTION_UP)){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                // Every Enter event, down and up, is consumed, so the box never receives the Enter
                // key itself.
                if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens the same course list screen as a second-level catalog tap, but with the trimmed text
     * and empty catalog ids; empty text becomes "".
     */
    private void search(){
        String searchStr = etSearch.getText().toString().trim();
        if(StringUtils.isEmpty(searchStr)){
            searchStr = "";
        }
        Navigator.startNormalKC(getActivity(),null,searchStr,1,"","","最新课程");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
