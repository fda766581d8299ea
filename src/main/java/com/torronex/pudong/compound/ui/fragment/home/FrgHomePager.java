/*
 * Runs a home screen with pull-to-refresh, two course lists, a three-tab course pager and shortcut
 * entries. initViews inflates the layout and wires everything, and its last step starts a refresh.
 * The refresh delegate then fires two network requests and asks each tab fragment to reload. Each
 * response posts message 1 to mHandler, which ends the spinner. A visitor flag read from the host
 * activity's intent gates the shortcut, list and link click handlers: while it is set, they show a
 * login prompt instead of navigating.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.DisplayUtil;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.common_ui.view.recycler.LoopRecyclerViewPager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.OnlineModel;
import com.torronex.http.entity.course.xuankeZT.CourseXuanZTGet;
import com.torronex.http.entity.loop.LoopInfo;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.adapter.HomeLoopViewAdapter;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.listener.OnItemListener;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeMenuXK;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeXX;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeZT;
import com.torronex.pudong.compound.ui.adapter.ZTAdapter;
import com.torronex.pudong.compound.ui.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the shortcut and "more" views, and as the refresh delegate of
 * the pull-to-refresh layout.
 */
public class FrgHomePager extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Passed to Navigator.startHomeMoreBXZT by onClick to tell the "more" screen which list to
     * show; TYPE_ONLINE is the other value.
     */
    public static final String TYPE_BIXIU = "type_bixiu";
    public static final String TYPE_ONLINE = "type_online";
    private View mContentView;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private BGARefreshLayout bgaRl;
    private LoopRecyclerViewPager lvp_bg;
    private RelativeLayout loop_height;
    private HomeLoopViewAdapter loopViewAdapter;
    private List<LoopInfo> newsList = new ArrayList<>();
    private RadioGroup rgAd;

    private FrgHomeTabList homeTabList1, homeTabList2, homeTabList3;
    private List<Fragment> fragmentList;

    private String[] titles;
    private SlidingTabLayout slidingTabLayoutMain;
    private CustomViewPager viewPagerMain;
    private FragmentAdapter fragmentAdapter;
    private RecyclerView recyBixiu;
    private ZTAdapter gridAdapter;

    private AlertHelper alertHelper;

    /**
     * Backing lists shared with the two ZTAdapter instances. The request callbacks clear and
     * refill these same objects and then notify the adapter, so the references must never be
     * reassigned.
     */
    private List<CourseInfo> bixue_list = new ArrayList<>();
    private List<CourseInfo> online_list = new ArrayList<>();
    private ZTAdapter gridAdapter_online;
    private RecyclerView recy_online;

    /**
     * Index of the selected tab, kept up to date by the page listener in initEvent and read when
     * the "more courses" link is clicked.
     */
    private int curFrgPosition = 0;
    /**
     * True when the host activity was started with the "isvisitor" extra. It stays false if the
     * extra is missing.
     */
    private boolean isVistor;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Both list requests send what == 1, and the first response to arrive ends the
     * refresh animation.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bgaRl.endRefreshing();
                    break;
            }
        }
    };

    @Override
    public View initViews() {
        // The order of these steps matters. initView must find the views before the adapters and
        // pager use them, and initFragmentList must fill fragmentList before initViewPager builds
        // the pager adapter from it.
        mContentView = View.inflate(getActivity(), R.layout.frg_home_pager, null);
        initParam();
        initView();
        initAdapter();
        initFragmentList();
        initViewPager();
        initEvent();
        // The delegate is set before beginRefreshing below, so that call reaches
        // onBGARefreshLayoutBeginRefreshing and loads all data on first display.
        setBgaRefreshLayout();

        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
        return mContentView;
    }


    private void initParam() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // getBooleanExtra returns false when the extra is absent.
            isVistor = getActivity().getIntent().getBooleanExtra("isvisitor", false);
        }
    }

    private void setBgaRefreshLayout() {
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), false, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
    }

    /**
     * 列表初始化
     **/
    private void initFragmentList() {
        // Builds one tab fragment for each title in initViewPager, in the same order: latest,
        // recommended, hottest. Each fragment is told which list to load here and is told again on
        // every refresh.
        fragmentList = new ArrayList<>();
        homeTabList1 = new FrgHomeTabList();
        homeTabList2 = new FrgHomeTabList();
        homeTabList3 = new FrgHomeTabList();

        homeTabList1.getZuiXin();
        homeTabList2.getTuiJian();
        homeTabList3.getZuiRe();

        fragmentList.add(homeTabList1);
        fragmentList.add(homeTabList2);
        fragmentList.add(homeTabList3);
    }

    /**
     * 初使化viewpager(含滑块初使化)
     **/
    private void initViewPager() {
        // A limit of 2 with three pages keeps every tab fragment alive whichever tab is shown, so
        // switching tabs does not recreate them.
        viewPagerMain.setOffscreenPageLimit(2);

        //给viewPage设置FragmentPagerAdapter
        fragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewPagerMain.setAdapter(fragmentAdapter);

        // 标题
        titles = new String[]{"最新课程", "推荐课程", "最热课程"};

        //设置滑块
        slidingTabLayoutMain.setViewPager(viewPagerMain, titles);
        viewPagerMain.setCurrentItem(0);

        // The page height is given in dp and converted to pixels for the current screen. For
        // example, at a density of 2.0, 420 dp gives 840 px.
        int _420 = DisplayUtil.dip2px(getContext(), 420);

        viewPagerMain.addHeight(0, _420);//添加对应位置要设置的高度
        viewPagerMain.addHeight(1, _420);//添加对应位置要设置的高度
        viewPagerMain.addHeight(2, _420);//添加对应位置要设置的高度

        // All three pages register the same height, and the height for page 0, the initial page,
        // is applied.
        viewPagerMain.resetHeight(0);
    }

    /**
     * 适配器初使化 （含响应事件处理）
     **/
    private void initAdapter() {
        // Both lists use the same item logic. A visitor gets the login prompt. A course whose
        // getIfsignupclass() is "1" opens its detail page at once, and any other course goes
        // through sign first.
        gridAdapter = new ZTAdapter(getActivity(), bixue_list);
        gridAdapter_online = new ZTAdapter(getActivity(), online_list);

        recyBixiu.setAdapter(gridAdapter);
        recy_online.setAdapter(gridAdapter_online);

        gridAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void itemClicks(CourseInfo data) {
                if (isVistor) {
                    showLoginMsg();
                    return;
                }
                if ("1".equals(data.getIfsignupclass())) {
                    // 如果签过到 直接跳详情
                    Navigator.startZTDetail(getActivity(), null, data);
                } else {
                    //当前方法中进行签到 再判断是否进入详情页
                    sign(data);
                }
            }
        });
        gridAdapter_online.setOnItemListener(new OnItemListener() {
            @Override
            public void itemClicks(CourseInfo data) {
                if (isVistor) {
                    showLoginMsg();
                    return;
                }
                if ("1".equals(data.getIfsignupclass())) {
                    // 如果签过到 直接跳详情
                    Navigator.startZTDetail(getActivity(), null, data);
                } else {
                    //当前方法中进行签到 再判断是否进入详情页
                    sign(data);
                }
            }
        });
    }

    /**
     * Sends a sign-up request for the course and opens the detail page only when the server
     * reports success. The isDestroyed checks stop the callbacks from touching a fragment that is
     * gone.
     */
    private void sign(final CourseInfo data) {
        alertHelper = new AlertHelper(getContext());
        HttpServiceManagerSpecial.putSign(data.getId(), new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean resultBean) {
                if (isDestroyed()) return;
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                // There are three outcomes. If the code is true and the result is true, the detail
                // page opens. If the code is true and the result is false, the server's message is
                // shown as a toast. If the code is false, or the request fails, a generic failure
                // toast is shown.
                if (resultBean.isCode()) {
                    boolean result = resultBean.getData().isResult();
                    if (result) {
                        // 签到成功 再进入详情页
                        Navigator.startZTDetail(getActivity(), null, data);
                    } else {
                        ToastMng.toastShow(resultBean.getData().getMessage());
                    }
                } else {
                    ToastMng.toastShow("接口请求失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) return;
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    /**
     * Reloads the online list. The list is cleared only when the response code is true and the
     * data is not null, so a failed or empty-data response keeps the items already shown.
     */
    private void getOnline() {
        HttpServiceHomeCourse.getOnlineData(0, 1, new HttpCallback<OnlineModel>() {
            @Override
            public void success(OnlineModel onlineModel) {

                if (isDestroyed()) return;
                // The refresh is ended before the body is checked, so the spinner stops even when
                // the response is unusable.
                mHandler.sendEmptyMessage(1);
                if (onlineModel.isCode()) {
                    if (onlineModel.getData() != null) {
                        online_list.clear();
                        List<CourseInfo> list = onlineModel.getData();
                        if (list != null && list.size() > 0) {
                            online_list.addAll(onlineModel.getData());
                        }
                        gridAdapter_online.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) return;
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void requestBXZT() {
        final AlertHelper alertHelper = new AlertHelper(getActivity());
        String studentId = "";
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            studentId = UserSession.getInstance().getUser().getStudentId();
        }
        // Reloads the required-topic list. If the code is true but the data is null or empty, the
        // list is cleared and shows nothing. On failure, the old items stay.
        HttpServiceHomeCourse.getSiJuJi(0, 3, new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet courseXuanZTGet) {

                if (isDestroyed()) return;
                mHandler.sendEmptyMessage(1);
                alertHelper.dissmiss();
                if (courseXuanZTGet != null) {
                    if (courseXuanZTGet.isCode()) {
                        bixue_list.clear();
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().size() > 0) {
                            bixue_list.addAll(courseXuanZTGet.getData());
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(HttpError error) {

                if (isDestroyed()) return;
                mHandler.sendEmptyMessage(1);
                alertHelper.dissmiss();
            }
        });

    }

    private void requestLoopData() {

    }

    @Override
    public void initData() {
    }

    private void initLoop() {
        lvp_bg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        lvp_bg.setLongClickable(true);
        lvp_bg.setHasFixedSize(true);

        lvp_bg.setFlingFactor(0.25f);
        lvp_bg.setTriggerOffset(0.15f);
        loopViewAdapter = new HomeLoopViewAdapter(getContext(), newsList);
        lvp_bg.setAdapter(loopViewAdapter);
        rgAd = (RadioGroup) mContentView.findViewById(R.id.rg_content);
        rgAd.removeAllViews();
        for (int i = 0; i < newsList.size(); i++) {
            rgAd.addView(createRadioButton());
        }
        lvp_bg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int selectPosition = lvp_bg.getSelectPosition();
                if (rgAd.getChildAt(selectPosition) != null) {
                    ((RadioButton) rgAd.getChildAt(selectPosition)).setChecked(true);
                }
            }
        });

        loopViewAdapter.setClickListener(new BiItemClickListener() {
            @Override
            public void itemClick(Object t, View view) {
                if (isVistor) {
                    showLoginMsg();
                    return;
                }
            }
        });

    }

    /**
     * Opens a confirm dialog. Cancel does nothing. Confirm opens the login screen and finishes the
     * host activity, so the user leaves this screen for good.
     */
    private void showLoginMsg() {
        AlertHelper.confirm("提示", "请先登录", "取消", "确定", getActivity(), new AlertHelper.IAlertListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                Navigator.startAtyLogin(getActivity());
                getActivity().finish();
            }
        });
    }

    private RadioButton createRadioButton() {
        RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        radioButton.setLayoutParams(params);
        radioButton.setClickable(false);
        radioButton.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.selector_point_checked));
        return radioButton;
    }


    private void initView() {
        bgaRl = (BGARefreshLayout) mContentView.findViewById(R.id.bga_rl);
        lvp_bg = (LoopRecyclerViewPager) mContentView.findViewById(R.id.loop_view);
        rgAd = (RadioGroup) mContentView.findViewById(R.id.rg_content);
        LinearLayout llXuanxue = (LinearLayout) mContentView.findViewById(R.id.ll_xuanxue);
        LinearLayout llZhuanti = (LinearLayout) mContentView.findViewById(R.id.ll_zhuanti);
        LinearLayout llZhibo = (LinearLayout) mContentView.findViewById(R.id.ll_zhibo);
        LinearLayout llKaoshi = (LinearLayout) mContentView.findViewById(R.id.ll_kaoshi);
        llXuanxue.setOnClickListener(this);
        llZhuanti.setOnClickListener(this);
        llZhibo.setOnClickListener(this);
        llKaoshi.setOnClickListener(this);

        RelativeLayout rlMoreBx = (RelativeLayout) mContentView.findViewById(R.id.rl_more_bx);
        RelativeLayout rlMoreOnline = (RelativeLayout) mContentView.findViewById(R.id.rl_more_online);
        rlMoreBx.setOnClickListener(this);
        rlMoreOnline.setOnClickListener(this);

        TextView tvMoreKc = (TextView) mContentView.findViewById(R.id.tv_more_kc);
        ImageView ivMoreKc = (ImageView) mContentView.findViewById(R.id.iv_more_kc);
        tvMoreKc.setOnClickListener(this);
        ivMoreKc.setOnClickListener(this);

        recyBixiu = (RecyclerView) mContentView.findViewById(R.id.recy_bixiu);
        recy_online = (RecyclerView) mContentView.findViewById(R.id.recy_online);


        // The layout manager reports no vertical scrolling, so each list lays out all of its rows
        // and the outer page scrolls them.
        recyBixiu.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recycleview滑动，实现随scrollview滑动
                return false;
            }
        });
        recy_online.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recycleview滑动，实现随scrollview滑动
                return false;
            }
        });

        //绑定控件
        slidingTabLayoutMain = (SlidingTabLayout) mContentView.findViewById(R.id.slidingTabLayout_main);
        viewPagerMain = (CustomViewPager) mContentView.findViewById(R.id.viewPager_main);

    }

    @Override
    public void onClick(View v) {

        // The visitor check comes before the switch, so every view wired to this listener shows
        // the login prompt for a visitor, including the "more" links.
        if (isVistor) {
            showLoginMsg();
            return;
        }

        switch (v.getId()) {
            case R.id.rl_more_bx:
                Navigator.startHomeMoreBXZT(getActivity(), TYPE_BIXIU, "必修专题");
                break;
            case R.id.rl_more_online:
                Navigator.startHomeMoreBXZT(getActivity(), TYPE_ONLINE, "“线上+线下”专题");
                break;
            // The text and the arrow of the "more courses" link share one action. It opens the
            // list matching the tab currently selected.
            case R.id.tv_more_kc:
            case R.id.iv_more_kc:
                starMoreKc(curFrgPosition);
                break;
            case R.id.ll_xuanxue:
                Intent intent0 = new Intent(getActivity(), AtyHomeXX.class);
                getActivity().startActivity(intent0);

                break;
            case R.id.ll_zhuanti:
                Intent intent1 = new Intent(getActivity(), AtyHomeZT.class);
                getActivity().startActivity(intent1);

                break;
            case R.id.ll_zhibo:
                Intent intent2 = new Intent(getActivity(), AtyHomeMenuXK.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.ll_kaoshi:
                Navigator.startMyTest(getActivity());
                break;
        }
    }

    /**
     * Maps a tab index to the course type and title passed to Navigator.startNormalKC. Index 0
     * gives type 1, index 1 gives type 4 and index 2 gives type 2. Any other index leaves type 0
     * and an empty title, which are passed on unchanged.
     */
    public void starMoreKc(int position) {
        String choosTitle = "";
        int classType = 0;
        if (position == 0) {
            classType = 1;
            choosTitle = "最新课程";
        } else if (position == 1) {
            classType = 4;
            choosTitle = "推荐课程";
        } else if (position == 2) {
            classType = 2;
            choosTitle = "最热课程";
        }
        Navigator.startNormalKC(getActivity(), this, "", classType, "", "",choosTitle);

    }

    private void initEvent() {
        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected is the only callback used here. It records the index so that
                // starMoreKc knows which tab is active.
                curFrgPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Called by the refresh layout when a refresh starts. The null checks allow for a refresh
     * arriving before initFragmentList has created the tab fragments.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestLoopData();
        requestBXZT();
        getOnline();
        if (homeTabList1 != null) {
            homeTabList1.getZuiXin();
        }
        if (homeTabList2 != null) {
            homeTabList2.getTuiJian();
        }
        if (homeTabList3 != null) {
            homeTabList3.getZuiRe();
        }
    }

    /**
     * Public entry point for starting a refresh. It shows the refresh header and, through the
     * delegate, triggers the same reload as a manual pull.
     */
    public void refresh() {
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more is running, so pulling up at
        // the bottom loads nothing.
        return false;
    }

}
