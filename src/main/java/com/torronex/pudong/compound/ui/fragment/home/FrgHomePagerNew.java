/*
 * Home screen showing a banner carousel, a card for the user's current study class with progress
 * rings, a short lesson list and a live list view, all reloaded together by pull-to-refresh.
 * onCreateView inflates and binds the layout, sets up adapters in initView and calls refresh().
 * beginRefreshing then makes the refresh layout call onBGARefreshLayoutBeginRefreshing, which runs
 * getData and fires three independent HTTP requests. Each callback first checks isDestroyed, then
 * writes into the shared lists or homeClassBean and redraws its own section. Every navigation away
 * sets isRefresh, and onResume uses that flag to reload once when the user comes back.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.bumptech.glide.Glide;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.DisplayUtil;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.view.recycler.LoopRecyclerViewPager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Live;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.SelectLessonGET;
import com.torronex.http.entity.loop.LoopGet;
import com.torronex.http.entity.loop.LoopInfo;
import com.torronex.http.entity.mClass.HomeClassBean;
import com.torronex.http.entity.mClass.HomeClassGET;
import com.torronex.http.project.HttpServiceClass;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.http.project.HttpServiceLoop;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.adapter.HomeLoopViewAdapter;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.adapter.LiveAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;
import com.torronex.pudong.compound.ui.view.RingProgress;
import com.torronex.pudong.compound.ui.view.RoundImageView;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the refresh layout's delegate. Only pull-down refresh does work; load-more
 * is always refused.
 */
public class FrgHomePagerNew extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.loop_view)
    LoopRecyclerViewPager loopView;
    @Bind(R.id.rg_content)
    RadioGroup rgContent;
    @Bind(R.id.ll_more_class)
    LinearLayout llMoreClass;
    @Bind(R.id.rv_icon)
    RoundImageView rvIcon;
    @Bind(R.id.tv_class_type)
    TextView tvClassType;
    @Bind(R.id.rl_class_icon)
    RelativeLayout rlClassIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    @Bind(R.id.tv_class_state)
    TextView tvClassState;
    @Bind(R.id.ll_class)
    LinearLayout llClass;
    @Bind(R.id.ll_more_lesson)
    LinearLayout llMoreLesson;
    @Bind(R.id.rv_lesson)
    RecyclerView rvLesson;
    @Bind(R.id.ll_lesson)
    LinearLayout llLesson;
    @Bind(R.id.ll_more_live)
    LinearLayout llMoreLive;
    @Bind(R.id.rv_live)
    RecyclerView rvLive;
    @Bind(R.id.ll_live)
    LinearLayout llLive;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;

    @Bind(R.id.view_search_bar)
    NavigationSearchBar viewSearchBar;
    @Bind(R.id.rl_class)
    RelativeLayout rlClass;
    /**
     * Named like a text view but bound as an ImageView. initLoop shows it when there are no banner
     * items and hides it otherwise.
     */
    @Bind(R.id.tv_default)
    ImageView tvDefault;
    /**
     * setProgressData fills rlProgress0 to rlProgress3 in that order, one ring per slot. It shows
     * or hides llProgressContainer1 and llProgressContainer2 according to how many rings it made.
     */
    @Bind(R.id.rl_progress0)
    RelativeLayout rlProgress0;
    @Bind(R.id.rl_progress1)
    RelativeLayout rlProgress1;
    @Bind(R.id.rl_progress2)
    RelativeLayout rlProgress2;
    @Bind(R.id.ll_progress_container1)
    LinearLayout llProgressContainer1;
    @Bind(R.id.rl_progress3)
    RelativeLayout rlProgress3;
    @Bind(R.id.rl_progress4)
    RelativeLayout rlProgress4;
    @Bind(R.id.rl_progress5)
    RelativeLayout rlProgress5;
    @Bind(R.id.ll_progress_container2)
    LinearLayout llProgressContainer2;


    /**
     * Root of the inflated layout. initView looks up rl_class through it.
     */
    private View mContentView;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;


    /**
     * getLesson refills lessons in place and then notifies this adapter.
     */
    private MultiItemAdapter multiItemAdapter;


    /**
     * Reassigned once in initView, just before the adapter is built from it; after that it is only
     * cleared and refilled.
     */
    private List<CourseInfo> lessons = new ArrayList<>();
    /**
     * Banner items. requestLoopData replaces the contents only when the server returns a non-empty
     * list, and initLoop then builds a new adapter over it.
     */
    private List<LoopInfo> loopData = new ArrayList<>();
    /**
     * Kept so initLoop can remove the previous listener before adding a new one. Without that
     * removal, each refresh would stack another listener on loopView.
     */
    private RecyclerView.OnScrollListener loopScrollListener;

    /**
     * Read from the "Period" argument in initView, 0 when absent, and passed to the search bar as
     * text; for example, 2 becomes "2.0" through double-to-string concatenation.
     */
    private double period;



    /**
     * True when the host activity's intent carries isvisitor=true. Banner taps are ignored while
     * it is set.
     */
    private boolean isVistor ;
    private Context context;
    /**
     * Holds the host activity when it implements OnFrgHomePagerOptions, otherwise null. The
     * more-lessons button calls options(0) on it.
     */
    private OnFrgHomePagerOptions frgHomePagerOptions;

    /**
     * Set whenever this screen opens another one. onResume consumes it to reload once on return
     * and then clears it.
     */
    private boolean isRefresh = false;

    private LiveAdapter liveAdapter;
    private List<Live> lives;
    private List<Live> lives2;
    /**
     * First entry of the class section from the last class response that contained one. It is null
     * until then, and startClassDetails and the join button do nothing while it is null.
     */
    private HomeClassBean homeClassBean;



    public interface OnFrgHomePagerOptions {
        void options(int index);
    }
    /**
     * Checks getActivity() rather than the context parameter. A host that does not implement the
     * interface leaves frgHomePagerOptions null, and the more-lessons button then does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null && getActivity() instanceof OnFrgHomePagerOptions) {
            frgHomePagerOptions = (OnFrgHomePagerOptions) getActivity();
        }
    }

    /**
     * The default of false keeps banner taps active when the intent has no visitor extra.
     */
    @Override
    public void initData() {
        if(getActivity().getIntent() != null) {
            isVistor = getActivity().getIntent().getBooleanExtra("isvisitor", false);
        }
    }
    /**
     * The view is built in onCreateView instead of here.
     */
    @Override
    public View initViews() {
        return null;
    }

    /**
     * Stores period in the arguments bundle under "Period", so it comes back with the fragment.
     * initView reads it with the same key.
     */
    public static FrgHomePagerNew getInstance(double period) {
        FrgHomePagerNew fhpn = new FrgHomePagerNew();
        Bundle b = new Bundle();
        b.putDouble("Period",period);
        fhpn.setArguments(b);
        return fhpn;
    }

    /**
     * The order matters. Binding must come before initView, which uses the bound fields, and
     * refresh() runs last so the first load starts only after initView has set the refresh
     * delegate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView  = View.inflate(getActivity(), R.layout.frg_home_pager_new, null);
        ButterKnife.bind(this,mContentView);
        initView();
        refresh();
        return mContentView;
    }




    /**
     * beginRefreshing shows the header and makes the layout call
     * onBGARefreshLayoutBeginRefreshing, which loads the data. The null check skips this while
     * views are unbound.
     */
    public void refresh() {
        if(viewRefresh!=null)
            viewRefresh.beginRefreshing();
    }

    /**
     * Does nothing while the search bar is not bound.
     */
    public void setStudyPeriod(String period){
        if(viewSearchBar != null){
            viewSearchBar.setPeriod(period);
        }
    }

    /**
     * Runs once per view creation. It reads the period and sets up the banner area; loopData is
     * still empty the first time, so only the placeholder image shows. It then attaches the
     * refresh delegate and header and creates the lesson and live adapters over new empty lists.
     */
    private void initView(){
        viewSearchBar.setType(0);
        if(getArguments() != null) {
            period = getArguments().getDouble("Period", 0);
        }
        setStudyPeriod(period+"");
        initLoop();
        viewRefresh.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getContext(), false, true);
        viewRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // This local refers to the same view as the bound rlClass field. A tap anywhere on the
        // class card opens class details on tab 0.
        RelativeLayout rlClass = mContentView.findViewById(R.id.rl_class);
        rlClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到我的学习班内
                startClassDetails(0);
            }
        });

        lessons = new ArrayList<>();
        multiItemAdapter = new MultiItemAdapter(getActivity(),lessons);
        // Handles lesson item taps and acts only on CourseInfo data. When Navigator reports
        // through idJump that it actually navigated, isRefresh is set so the page reloads on
        // return.
        XuankeKCDeletage ite = new XuankeKCDeletage(getActivity(), new BiItemClickListener() {
            @Override
            public void itemClick(Object data, View view) {
                if (data != null && data instanceof CourseInfo) {
                    CourseInfo course = (CourseInfo) data;
                    Navigator.startPlayByCheck(getActivity(), FrgHomePagerNew.this, course, new Navigator.HasJump() {
                        @Override
                        public void idJump() {
                            isRefresh = true;
                        }
                    });
                }
            }
        });
        ite.setTypeTrue(true);
        multiItemAdapter.addItemViewDelegate(ite);
        rvLesson.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rvLesson.setAdapter(multiItemAdapter);

        lives = new ArrayList<>();

        liveAdapter = new LiveAdapter(lives);


        rvLive.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        rvLive.setAdapter(liveAdapter);

    }

    /**
     * Shows the placeholder when loopData is empty. Otherwise it rebuilds the carousel from
     * scratch on each call: a new adapter, one indicator per item, a fresh scroll listener and a
     * click handler.
     */
    private void initLoop() {
        if (loopData == null || loopData.size() == 0) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
            tvDefault.setVisibility(View.GONE);
            loopView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            loopView.setLongClickable(true);
            loopView.setHasFixedSize(true);
            loopView.setFlingFactor(0.25f);
            loopView.setTriggerOffset(0.15f);
            final HomeLoopViewAdapter adapter = new HomeLoopViewAdapter(getContext(), loopData);
            adapter.setCurrentPage(0);
            loopView.setAdapter(adapter);
            // The indicators are cleared first so their count always matches loopData; for
            // example, 4 banners give exactly 4 radio buttons, with child i standing for page i.
            rgContent.removeAllViews();
            for (int i = 0; i < loopData.size(); i++) {
                rgContent.addView(createRadioButton());
            }
            if (loopScrollListener != null) {
                loopView.removeOnScrollListener(loopScrollListener);
            }
            // On every scroll step, the radio button at the carousel's current position is
            // checked, and the RadioGroup unchecks the others. The null check skips positions that
            // have no matching indicator.
            loopScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int curIndex = loopView.getSelectPosition();
                    if (rgContent.getChildAt(curIndex) != null) {
                        ((RadioButton) rgContent.getChildAt(curIndex)).setChecked(true);
                    }
                }
            };
            loopView.addOnScrollListener(loopScrollListener);
            // Ignores taps from visitors and taps whose data is not a LoopInfo. Category "0" opens
            // the course detail for the item's courseware id, and "1" opens its app link in a web
            // page titled with the courseware name. Any other category, or a blank id or link,
            // does nothing.
            adapter.setClickListener(new BiItemClickListener() {
                @Override
                public void itemClick(Object data, View view) {
                    if (isVistor) {
                        return;
                    }
                    if (data == null || !(data instanceof LoopInfo)) {
                        return;
                    }
                    LoopInfo info = (LoopInfo) data;
                    if ("0".equals(info.getCategory())) {
                        if (!StringUtils.isBlank(info.getCoursewareid())) {
                            CourseInfo i = new CourseInfo();
                            i.setCoursewareid(info.getCoursewareid());
                            Navigator.startPlayDetail(getActivity(), i);
                        }
                    } else if ("1".equals(info.getCategory())) {
                        if (!StringUtils.isBlank(info.getApplinkurl())) {
                            Navigator.startNormalWebActivity(getContext(), info.getApplinkurl(), true, info.getCoursewarename());
                        }
                    }

                }
            });
        }

    }

       /**
        * The margins are in pixels, 8 on each side. The button is not clickable, so only scrolling
        * changes which dot is checked.
        */
       private RadioButton createRadioButton(){
        RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        radioButton.setLayoutParams(params);
        radioButton.setClickable(false);
        radioButton.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.selector_point_checked));
        return radioButton;
    }

    /**
     * Returning false tells the layout there is nothing more to load, so pulling up never starts a
     * load.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    /**
     * Fires the lesson, banner and class requests without waiting for one another. Only the class
     * request's callbacks end the refresh animation, so the spinner stops when that request
     * returns, regardless of the other two.
     */
    private void getData() {
        getLesson();

        // 获取首页轮播图
        requestLoopData();
        // 首页获取我的学习班
        getMyClass();
    }

    /**
     * Searches the response sections for the one named getMyCurrentClassInfo and uses its first
     * entry as homeClassBean. A response whose code is not 1, or that has no data, hides the class
     * card. A successful response without that section, or with that section empty, leaves the
     * card and homeClassBean as they were.
     */
    private void getMyClass() {
        HttpServiceClass.getHomeMyClass(new HttpCallback<HomeClassGET>() {
            @Override
            public void success(HomeClassGET get) {
                // Returns early when isDestroyed() reports the fragment gone, before any bound
                // field is touched.
                if(isDestroyed()) {
                    return;
                }
                viewRefresh.endRefreshing();
                if(get.getCode() == 1 && get.getData() != null) {
                    List<HomeClassGET.HomeClassData> data = get.getData();
                    for(HomeClassGET.HomeClassData temp : data) {
                        if("getMyCurrentClassInfo".equals(temp.getName())) {
                           if(temp.getData() != null && temp.getData().size() > 0) {
                               // The section's entries are cast to HomeClassBean, and only entry 0
                               // is used.
                               homeClassBean = (HomeClassBean) temp.getData().get(0);
                               initMyClass(homeClassBean);
                           }
                        }
                    }
                } else {
                    initMyClass(null);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError e) {
                if(isDestroyed()) {
                    return;
                }
                viewRefresh.endRefreshing();
            }
        });
    }

    /**
     * Null hides the class card and both ring rows. Otherwise the card is shown and the class
     * image loads from the base image URL joined to its server file name, falling back to
     * img_default on error. The title gets "暂无" as its fallback, the days to graduation are shown,
     * and the status label appears only when graduatestatus is 1. setProgressData reads
     * homeClassBean rather than the parameter; the one non-null caller passes that same object.
     */
    private void initMyClass(HomeClassBean myClass) {
        if(myClass == null) {
            rlClass.setVisibility(View.GONE);
            llProgressContainer1.setVisibility(View.GONE);
            llProgressContainer2.setVisibility(View.GONE);
            return;
        }
        rlClass.setVisibility(View.VISIBLE);
        llProgressContainer1.setVisibility(View.VISIBLE);
        llProgressContainer2.setVisibility(View.VISIBLE);
        // 设置班级相关信息
        String url = MyApplication.getBaseImgUrl() + myClass.getImage_servername();
        Glide.with(getContext()).load(url).error(R.mipmap.img_default).into(rvIcon);
        tvTitle.setText(ContentUtils.getStringContent(myClass.getClassname(),"暂无"));
        tvTime.setText("距毕业" + myClass.getGraduatedays() + "天");
        if(myClass.getGraduatestatus() == 1){
            tvClassState.setVisibility(View.VISIBLE);
        }else{
            tvClassState.setVisibility(View.GONE);
        }
        // 设置学习班进度
        setProgressData();
    }

    /**
     * Builds up to four rings from homeClassBean, chosen by which keywords appear in the
     * assessment string. It places them in rlProgress0 to rlProgress3 in the fixed order required
     * (必修), elective (选修), 心得 and 学后感, skipping types that are not shown.
     */
    private void setProgressData() {
        float requiredscore = homeClassBean.getRequiredscore(); // 我的必修学时
        float requiredpassmark = homeClassBean.getRequiredpassmark(); // 总必修达标学时
        float electivescore = homeClassBean.getElectivescore(); // 我的选修学时
        float electivepassmark = homeClassBean.getElectivepassmark(); // 达标选修学时

        String assessment = homeClassBean.getAssessment();
        // A blank assessment returns before the slots are cleared, so any rings from an earlier
        // call stay in place.
        if(StringUtils.isBlank(assessment)) {
            return;
        }

        List<RelativeLayout> lls = new ArrayList<>();
        lls.add(rlProgress0);
        lls.add(rlProgress1);
        lls.add(rlProgress2);
        lls.add(rlProgress3);
        // Emptying the slots first matters because this runs on every class refresh; otherwise
        // rings would pile up.
        for(RelativeLayout ll : lls) {
            ll.removeAllViews();
        }
        int count = 0;
        RelativeLayout.LayoutParams layoutParams = null;
        View view1 = null;
        // A ring appears only when assessment contains its keyword and its pass mark is positive.
        // The label shows score and pass mark, each formatted with "0.0" and joined by a slash.
        // The ring receives the pass mark first and the earned score second.
        if(assessment.contains("必修") && requiredpassmark > 0) {
            count++;
            view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
            RingProgress rvProgressTotal1 = view1.findViewById(R.id.view_progress);
            TextView tvNum1 = view1.findViewById(R.id.tv_num_rp);
            TextView tvDesc1 = view1.findViewById(R.id.tv_desc_rp);
            // 设置数据
            String xuanxiusc = ContentUtils.getFormatValue(requiredscore, "0.0");
            String xuanxiudb = ContentUtils.getFormatValue(requiredpassmark, "0.0");
            tvNum1.setText(xuanxiusc + "/" + xuanxiudb);
            tvDesc1.setText("必修学时");
            rvProgressTotal1.setProgress(requiredpassmark, requiredscore);
            rvProgressTotal1.setProgressColor("#F24240");
            tvNum1.setTextColor(Color.parseColor("#F24240"));

            // Tapping the required ring opens class details on tab 0. The elective ring uses 1 and
            // the 心得 ring uses 2, matching startClassDetails' index comment, and the 学后感 ring also
            // uses 0.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassDetails(0);
                }
            });

        }
        View view2 = null;
        if(assessment.contains("选修") && electivepassmark > 0) {
            count++;
            view2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
            RingProgress rvProgressTotal2 = view2.findViewById(R.id.view_progress);
            TextView tvNum2 = view2.findViewById(R.id.tv_num_rp);
            TextView tvDesc2 = view2.findViewById(R.id.tv_desc_rp);
            String xuanxiusc1 = ContentUtils.getFormatValue(electivescore, "0.0");
            String xuanxiudb1 = ContentUtils.getFormatValue(electivepassmark, "0.0");
            tvNum2.setText(xuanxiusc1 + "/" + xuanxiudb1);
            tvDesc2.setText("选修学时");
            rvProgressTotal2.setProgress(electivepassmark, electivescore);
            rvProgressTotal2.setProgressColor("#FEA64D");
            tvNum2.setTextColor(Color.parseColor("#FEA64D"));

            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassDetails(1);
                }
            });

        }

        View view3 = null;
        // Shown when the keyword is present and studentcount is positive. The text comes from
        // senstatus and stays empty for any value outside 0 to 4. The ring receives studentcount
        // and sensecount in that order.
        if(assessment.contains("心得") && homeClassBean.getStudentcount() > 0) {
            count++;
            // 心得状态 0-未提交，1-已通过，2-未通过，3-待批阅，4-已驳回
            view3= LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
            RingProgress rvProgressTotal3 = view3.findViewById(R.id.view_progress);
            TextView tvNum3 = view3.findViewById(R.id.tv_num_rp);
            TextView tvDesc3 = view3.findViewById(R.id.tv_desc_rp);
            String xinde3 = "";
            if(homeClassBean.getSenstatus() == 0) {
                xinde3 = "未提交";
            } else if(homeClassBean.getSenstatus() == 1) {
                xinde3 = "已通过";
            } else if(homeClassBean.getSenstatus() == 2) {
                xinde3 = "未通过";
            } else if(homeClassBean.getSenstatus() == 3) {
                xinde3 = "待批阅";
            } else if(homeClassBean.getSenstatus() == 4) {
                xinde3 = "已驳回";
            }
            tvNum3.setText(xinde3);
            tvDesc3.setText("学习心得");
            rvProgressTotal3.setProgress(homeClassBean.getStudentcount(), homeClassBean.getSensecount());
            rvProgressTotal3.setProgressColor("#79CD51");
            tvNum3.setTextColor(Color.parseColor("#79CD51"));

            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassDetails(2);
                }
            });
        }

        View view7 = null;
        // Both counts are ints and are shown as mine/total, so 1 essay submitted out of 3 gives
        // "1/3".
        if(assessment.contains("学后感") && homeClassBean.getLearningsensecount() > 0) {
            count++;
            view7= LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
            RingProgress rvProgressTotal7 = view7.findViewById(R.id.view_progress);
            TextView tvNum7 = view7.findViewById(R.id.tv_num_rp);
            TextView tvDesc7 = view7.findViewById(R.id.tv_desc_rp);
            int xcount6 = homeClassBean.getLearningsensecount();
            int stacount6 = homeClassBean.getMylearningsensecount();
            tvNum7.setText(stacount6 + "/" + xcount6);
            tvDesc7.setText("学后感");
            rvProgressTotal7.setProgress(homeClassBean.getLearningsensecount(), homeClassBean.getMylearningsensecount());
            rvProgressTotal7.setProgressColor("#6699CC");
            tvNum7.setTextColor(Color.parseColor("#6699CC"));

            view7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassDetails(0);
                }
            });
        }

        // 依次放入进度位，后续视图共用第一个视图的布局参数
        int index = 0;
        // Each real ring goes into the next free slot, so index counts the filled slots. For
        // example, if only elective and 心得 are present, they land in slots 0 and 1 and index ends
        // at 2. Whichever ring is placed first gets CENTER_IN_PARENT added to its params.
        if(view1 != null) {
            RelativeLayout rl = lls.get(0);
            rl.addView(view1);
            layoutParams = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            view1.setLayoutParams(layoutParams);
            index++;
        }
        if(view2 != null) {
            RelativeLayout rl = lls.get(index);
            rl.addView(view2);
            if(layoutParams == null) {
                layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            view2.setLayoutParams(layoutParams);
            index++;
        }
        if(view3 != null) {
            RelativeLayout rl = lls.get(index);
            rl.addView(view3);
            if(layoutParams == null) {
                layoutParams = (RelativeLayout.LayoutParams) view3.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            view3.setLayoutParams(layoutParams);
            index++;
        }
        if(view7 != null) {
            RelativeLayout rl = lls.get(index);
            rl.addView(view7);
            if(layoutParams == null) {
                layoutParams = (RelativeLayout.LayoutParams) view7.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            view7.setLayoutParams(layoutParams);
            index++;
        }

        // count decides which rows show: 0 hides both, 1 to 3 shows only the first row and pads it
        // to three rings, and 4 shows both rows. In the middle branch count is at least 1, so
        // layoutParams was set above and the padding views can reuse it.
        if(count == 0) {
            llProgressContainer1.setVisibility(View.GONE);
            llProgressContainer2.setVisibility(View.GONE);

        } else if(count <= 3) {
            llProgressContainer1.setVisibility(View.VISIBLE);
            llProgressContainer2.setVisibility(View.GONE);

            // 不足三项时用空的进度补齐
            int sy = 3 - count;
            // Padding fills missing types in the fixed order required, elective, 心得, each taking
            // the next slot after the real rings. For example, with elective and 心得 present, count
            // is 2 and sy is 1, so a zero required ring goes into slot 2 and the later checks find
            // the view already present.
            if(view1 == null && sy > 0) {
                sy--;
                view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
                RingProgress rvProgressTotal6 = view1.findViewById(R.id.view_progress);
                TextView tvNum6 = view1.findViewById(R.id.tv_num_rp);
                TextView tvDesc6 = view1.findViewById(R.id.tv_desc_rp);
                // 设置数据
                String xuanxiusc1 = "0.0";
                String xuanxiudb1 = "0.0";
                tvNum6.setText(xuanxiusc1 + "/" + xuanxiudb1);
                tvDesc6.setText("必修学时");
                rvProgressTotal6.setProgress(0f, 0f);
                rvProgressTotal6.setProgressColor("#F24240");
                tvNum6.setTextColor(Color.parseColor("#F24240"));

                RelativeLayout rl = lls.get(index);
                rl.addView(view1);
                view1.setLayoutParams(layoutParams);
                ++index;
            }
            if(view2 == null && sy > 0) {
                sy--;
                view2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
                RingProgress rvProgressTotal6 = view2.findViewById(R.id.view_progress);
                TextView tvNum6 = view2.findViewById(R.id.tv_num_rp);
                TextView tvDesc6 = view2.findViewById(R.id.tv_desc_rp);
                // 设置数据
                String xuanxiusc1 = "0.0";
                String xuanxiudb1 = "0.0";
                tvNum6.setText(xuanxiusc1 + "/" + xuanxiudb1);
                tvDesc6.setText("选修学时");
                rvProgressTotal6.setProgress(0f, 0f);
                rvProgressTotal6.setProgressColor("#FEA64D");
                tvNum6.setTextColor(Color.parseColor("#FEA64D"));

                RelativeLayout rl = lls.get(index);
                rl.addView(view2);
                view2.setLayoutParams(layoutParams);
                index++;
            }
            // The padded 心得 ring shows "未提交" but takes its ring values from the class counts, like
            // the real 心得 ring.
            if(view3 == null && sy > 0) {
                view3 = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_progress, null);
                RingProgress rvProgressTotal6 = view3.findViewById(R.id.view_progress);
                TextView tvNum6 = view3.findViewById(R.id.tv_num_rp);
                TextView tvDesc6 = view3.findViewById(R.id.tv_desc_rp);
                // 设置数据
                tvNum6.setText("未提交");
                tvDesc6.setText("学习心得");
                rvProgressTotal6.setProgress(homeClassBean.getStudentcount(), homeClassBean.getSensecount());
                rvProgressTotal6.setProgressColor("#79CD51");
                tvNum6.setTextColor(Color.parseColor("#79CD51"));

                RelativeLayout rl = lls.get(index);
                rl.addView(view3);
                view3.setLayoutParams(layoutParams);
            }
        } else {
            llProgressContainer1.setVisibility(View.VISIBLE);
            llProgressContainer2.setVisibility(View.VISIBLE);
        }
    }


    private void requestLoopData() {
        HttpServiceLoop.getMainLoop(new HttpCallback<LoopGet>() {
            @Override
            public void success(LoopGet loopGet) {
                if(isDestroyed()) {
                    return;
                }

                // Both the outer and the inner response codes must be 1. An empty banner list
                // leaves the current banners and the carousel unchanged.
                if(loopGet != null && loopGet.getCode() == 1 && loopGet.getData() != null && loopGet.getData().getCode() == 1) {
                    if(loopGet.getData().getData().size() > 0) {
                        loopData.clear();
                        loopData.addAll(loopGet.getData().getData());
                        initLoop();
                    }

                }
            }

            @Override
            public void fail(HttpCallback.HttpError e) {
                if(isDestroyed()) {
                    return;
                }
            }
        });
    }


    private void getLesson() {
        // Requests only page 1 with 3 items and doctype "1".
        int pageNum  = 1,pageSize= 3;
        String selected = "";
        String doctype = "1";
        HttpServiceLesson.getLesson(doctype,"","",selected,pageNum+ "", pageSize + "",new HttpCallback<SelectLessonGET>() {
            @Override
            public void success(SelectLessonGET resp) {
                if (isDestroyed()) {
                    return;
                }
                // lessons is cleared and refilled in place, so the adapter built over it in
                // initView shows the new items after the notify.
                if(resp != null && resp.getCode() == 1 && resp.getData() != null && resp.getData() != null && resp.getData().getList() != null) {
                    lessons.clear();
                    lessons.addAll(resp.getData().getList());
                    multiItemAdapter.notifyDataSetChanged();
                    // The list gets an exact height of 105dp per item, converted to pixels. For
                    // example, 3 lessons at density 2.0 give about 3 × 210 = 630 px, and an empty
                    // result gives height 0.
                    int h = DisplayUtil.dip2px(getActivity(),105);
                    int totle = lessons.size()*h;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totle);
                    rvLesson.setLayoutParams(layoutParams);

                }
            }
            @Override
            public void fail(HttpCallback.HttpError e) {
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }


    /**
     * Handles the four views the binder wires up. More-lessons asks the host to switch to section
     * 0, while more-classes and more-lives open their list screens and queue a reload. Join opens
     * class details, or the personal-info screen when signstatus is not 1, both on tab 0, and does
     * nothing before class data has loaded.
     */
    @OnClick({R.id.ll_more_lesson, R.id.ll_more_class, R.id.ll_more_live,R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more_lesson:
                if(frgHomePagerOptions != null) {
                    frgHomePagerOptions.options(0);
                }
                break;
            case R.id.ll_more_class:
                // 我的学习班
                Navigator.startMyClassList(getContext());
                isRefresh = true;
                break;
            case R.id.ll_more_live:
                Navigator.startAtyLiveList(getContext());
                isRefresh = true;
                break;
            case R.id.tv_join:
                // 跳转到我的学习班内
                if(homeClassBean != null) {
                    String classId = homeClassBean.getId();
                    if(homeClassBean.getSignstatus() == 1) { // 1-信息已完善
                        Navigator.startAtyClassDetails(getContext(), classId, homeClassBean.getStudentid(), 0);
                    } else {
                        Navigator.startPerfectPersonInfo(getContext(), classId, homeClassBean.getStudentid(), null, 0);
                    }
                    isRefresh = true;
                }

                break;
        }
    }


    /**
     * @param index 0-必修，1-选修，2-心得
     */
    private void startClassDetails(int index) {
        // Without class data there is nothing to open. A student whose signstatus is 1 goes
        // straight to the details tab given by index; others are sent to complete personal info
        // first, carrying the same index. Either way, a reload is queued for onResume.
        if(homeClassBean == null) {
            return;
        }
        if(homeClassBean.getSignstatus() == 1) { // 1-信息已完善
            Navigator.startAtyClassDetails(getContext(), homeClassBean.getId(), homeClassBean.getStudentid(), index);
        } else {
            Navigator.startPerfectPersonInfo(getContext(), homeClassBean.getId(), homeClassBean.getStudentid(), null, index);
        }

        isRefresh = true;
    }

    /**
     * Called by the refresh layout after beginRefreshing or a user pull, and starts all three
     * requests.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads once after returning from a screen opened here. Clearing the flag keeps later
     * resumes from reloading again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isRefresh && viewRefresh != null) {
            refresh();
            isRefresh = false;
        }
    }
}
