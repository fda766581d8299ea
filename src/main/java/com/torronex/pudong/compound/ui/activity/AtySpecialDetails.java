/*
 * Shows one topic's details: its title, cover image, a pager of guide, lesson and progress pages,
 * and a sign-up button. Loading is a chain: onCreate starts getData, whose callback posts message
 * 0, the handler then calls getSignInfo, and message 2 sets isSign and builds the pager in
 * initView. Network callbacks only store results in fields and post numbered messages, while the
 * handler does the screen work. Signing up comes either from the button (sign, then message 4) or
 * from a SIGN_SUCCESS broadcast, and both end in dealSignSuccess, which hides the button and tells
 * the lesson and progress pages.
 */
package com.torronex.pudong.compound.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.utils.util.ImageLoaderUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.entity.special.SpecialBean;
import com.torronex.http.entity.special.SpecialInfo;
import com.torronex.http.entity.special.SpecialSignInfo;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.special.FrgNull;
import com.torronex.pudong.compound.ui.fragment.special.FrgSpecialGuide;
import com.torronex.pudong.compound.ui.fragment.special.FrgSpecialLesson;
import com.torronex.pudong.compound.ui.fragment.special.FrgSpecialProgress;
import com.torronex.pudong.compound.ui.view.CustomTab;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * 文名：AtySpecialDetails
 * 描述：专题详情
 */
public class AtySpecialDetails extends BiBaseActivity{
    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.btn_sign)
    Button btnSign;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.view_tab)
    CustomTab viewTab;
    private int lastItem;
    /**
     * Pages given to the pager adapter, rebuilt on each initView call; their order fixes which
     * page each tab index selects.
     */
    private List<Fragment> fragments;
    private FrgNull frgNull;
    private FrgSpecialGuide frgSpecialGuide;
    private FrgSpecialLesson frgSpecialLesson;
    private FrgSpecialProgress frgSpecialProgress;
    /**
     * Set from the sign-info result, a successful sign request or the broadcast; it decides
     * whether the sign button shows and is passed to the lesson and progress pages.
     */
    private boolean isSign;//是否报名
    /**
     * Topic id from the launching intent's "classid" extra; every request and the rich-media URL
     * use it.
     */
    private String classid;

    /**
     * Created in onCreate and nulled in onDestroy; sendHandlerMessage checks for null so replies
     * arriving after that are dropped.
     */
    private Handler handler;
    /**
     * First entry of the guide response; initView returns early while it is null.
     */
    private SpecialInfo specialInfo;
    /**
     * Sign records for this topic; an empty list means not signed.
     */
    private List<SpecialSignInfo.DataBean> signInfo;
    /**
     * Text shown by message 5; it is written just before that message is posted, so it holds the
     * latest failure reason.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_details);
        ButterKnife.bind(this);
        classid = getIntent().getStringExtra("classid");

        //设置标题
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }
        });

        // The handler must exist before getData, since the request's callback posts to it and
        // sendHandlerMessage would otherwise drop the reply.
        initHandler();
        getData();

        // Listens for SIGN_SUCCESS so a sign-up completed elsewhere updates this screen; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("SIGN_SUCCESS");
        registerReceiver(broadcastReceiver,filter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the topic signed without any request and refreshes the button and pages.
            isSign = true;
            dealSignSuccess();
        }
    };

    /**
     * Message codes: 0 guide loaded, 1 guide failed, 2 sign info loaded, 3 sign info failed, 4
     * sign-up accepted, 5 sign-up refused with a message. The loading dialog stays up through code
     * 0 because getSignInfo follows directly, and each of codes 1 to 5 dismisses it.
     */
    private void initHandler() {
        // Built on the thread running onCreate, so messages posted from the HTTP callbacks are
        // handled on that thread's looper.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 0:
                    getSignInfo();

                    break;
                case 1:
                    dismiss();
                    ToastMng.toastShow("数据请求失败");

                    break;
                case 2:
                    dismiss();
                    // Example: an empty list gives isSign false and the button shows; a list with
                    // one record gives true and hides it.
                    if (signInfo.size() == 0) {
                        isSign = false;
                    } else {
                        isSign = true;
                    }

                    initView();

                    break;
                case 3:
                    dismiss();
                    ToastMng.toastShow("获取报名信息失败");

                    break;
                case 4:
                    isSign = true;
                    dismiss();
                    ToastMng.toastShow("报名成功");
                    dealSignSuccess();

                    break;
                case 5:
                    dismiss();
                    ToastMng.toastShow(message);

                    break;
            }
            // Returning false lets the handler's own handleMessage run after this callback, which
            // adds nothing for a plain Handler.
            return false;
        });
    }

    private void sendHandlerMessage(int what) {
        if(handler!=null) {
            handler.sendEmptyMessage(what);
        }
    }

    //获取数据
    private void getData() {
        // The dialog shown here is closed by the handler: at code 1 on failure, or after the
        // sign-info step at code 2 or 3.
        showLoading();
        HttpServiceManagerSpecial.getSpecialGuideInfo(classid, new HttpCallback<SpecialBean>() {
            @Override
            public void success(SpecialBean result) {
                // Replies that come once the screen is finishing are ignored, so no field is
                // written and no message is posted.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (result.getCode()) {
                    // Only the first topic is used; a null or empty list counts as failure, the
                    // same as a false code.
                    if (result.getSpecialInfos() != null && result.getSpecialInfos().size() != 0) {
                        specialInfo = result.getSpecialInfos().get(0);
                        sendHandlerMessage(0);
                    } else {
                        sendHandlerMessage(1);
                    }
                } else {
                    sendHandlerMessage(1);
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                sendHandlerMessage(1);
            }
        });
    }

    //获取报名信息
    private void getSignInfo() {
        HttpServiceManagerSpecial.getSpecialSignInfo(classid, new HttpCallback<SpecialSignInfo>() {
            @Override
            public void success(SpecialSignInfo result) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // A true code with null data counts as failure (3); an empty list is valid and
                // means not signed.
                if (result.isCode()) {
                    if (result.getData() == null) {
                        sendHandlerMessage(3);
                    } else {
                        signInfo = result.getData();
                        sendHandlerMessage(2);
                    }
                } else {
                    sendHandlerMessage(3);
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                sendHandlerMessage(3);
            }
        });
    }

    private void sign() {
        showLoading();
        // Outcomes: accepted posts 4; a refusal from the server posts 5 with its own message; a
        // false code or a network failure posts 5 with a fixed text.
        HttpServiceManagerSpecial.putSign(classid, new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean result) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (result.isCode()) {
                    if (result.getData().isResult()) {
                        sendHandlerMessage(4);
                    } else {
                        message = result.getData().getMessage();
                        sendHandlerMessage(5);
                    }
                } else {
                    message = "接口请求失败";
                    sendHandlerMessage(5);
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                message = "接口请求失败";
                sendHandlerMessage(5);
            }
        });
    }

    /**
     * Builds the pages from specialInfo and isSign, so it runs only after both requests have
     * answered. The fragment list is replaced on each call; with no specialInfo it returns with
     * the list empty and nothing else set.
     */
    private void initView() {
        fragments = new ArrayList<>();

        if(specialInfo==null) {
            return;
        }

        //设置标题
        viewBar.setTitleName(specialInfo.getName());

        //顶部图片
        ImageLoaderUtils.loadImageDefImg(MyApplication.getBaseImgUrl() + specialInfo.getImage_servername(),
                ivIcon, R.mipmap.img_de_top);

        //报名按钮
        if (!isSign) {
            btnSign.setVisibility(View.VISIBLE);
        } else {
            btnSign.setVisibility(View.GONE);
        }

        // New fragments receive their inputs as arguments: the guide gets the whole specialInfo,
        // while lesson and progress get classid and isSign as it is at this moment; later changes
        // reach them through setSign in dealSignSuccess.
        frgSpecialGuide = new FrgSpecialGuide();
        frgSpecialLesson = new FrgSpecialLesson();
        frgSpecialProgress = new FrgSpecialProgress();

        //指南
        Bundle bundle = new Bundle();
        bundle.putSerializable("specialInfo",specialInfo);
        frgSpecialGuide.setArguments(bundle);
        //课程
        Bundle bundleLesson = new Bundle();
        bundleLesson.putString("classid", classid);
        bundleLesson.putBoolean("isSign", isSign);
        frgSpecialLesson.setArguments(bundleLesson);
        //进度
        Bundle bundleProgress = new Bundle();
        bundleProgress.putString("classid", classid);
        bundleProgress.putBoolean("isSign", isSign);
        frgSpecialProgress.setArguments(bundleProgress);

        viewTab.setOnNavigatorClickListener(new CustomTab.OnNavigatorClickListener() {
            @Override
            public void onClick(int index) {
                ToastMng.toastShow(index + "");
            }
        });

        // When ifopenrichmedia is "1" there are four pages: guide, lesson, an FrgNull page at
        // index 2 and progress, so tab indexes equal page indexes.
        if ("1".equals(specialInfo.getIfopenrichmedia())) {
            frgNull = new FrgNull();

            fragments.add(frgSpecialGuide);
            fragments.add(frgSpecialLesson);
            fragments.add(frgNull);
            fragments.add(frgSpecialProgress);

            // A limit of 4 with four pages keeps every page created while the user swipes; the
            // other branch does the same with 3.
            vpContent.setOffscreenPageLimit(4);

            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            vpContent.setAdapter(adapter);
            vpContent.setCurrentItem(0);

            viewTab.setOnNavigatorClickListener(new CustomTab.OnNavigatorClickListener() {
                @Override
                public void onClick(int index) {
                    // Guide and progress show the sign button only while unsigned; the lesson tab
                    // always hides it.
                    switch (index) {
                        case 0:
                            vpContent.setCurrentItem(index);

                            if (isSign) {
                                btnSign.setVisibility(View.GONE);
                            } else {
                                btnSign.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            vpContent.setCurrentItem(index);

                            btnSign.setVisibility(View.GONE);
                            break;
                        case 2:
                            // Tab 2 does not change page: it opens a web screen whose URL is
                            // phonerichmediaurl with each {{classid}} replaced, e.g. a template
                            // ending in id={{classid}} with classid 12 gives id=12.
                            String url = specialInfo.getPhonerichmediaurl().replace("{{classid}}", classid);

                            Navigator.startTZWeb(AtySpecialDetails.this, url, specialInfo.getName());
                            break;
                        case 3:
                            vpContent.setCurrentItem(index);

                            if (isSign) {
                                btnSign.setVisibility(View.GONE);
                            } else {
                                btnSign.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Without rich media there are three pages and setGoneView is called on the tab bar;
            // tab indexes still run 0 to 3, so index 2 does nothing and index 3 selects page 2.
            fragments.add(frgSpecialGuide);
            fragments.add(frgSpecialLesson);
            fragments.add(frgSpecialProgress);

            vpContent.setOffscreenPageLimit(3);

            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            vpContent.setAdapter(adapter);
            vpContent.setCurrentItem(0);
            viewTab.setGoneView();

            viewTab.setOnNavigatorClickListener(new CustomTab.OnNavigatorClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            vpContent.setCurrentItem(index);

                            if (isSign) {
                                btnSign.setVisibility(View.GONE);
                            } else {
                                btnSign.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            vpContent.setCurrentItem(index);

                            btnSign.setVisibility(View.GONE);
                            break;
                        case 2:

                            break;
                        case 3:
                            // Example: tapping tab 3 shows fragments.get(2), the progress page,
                            // since this list has no page 3.
                            vpContent.setCurrentItem(2);

                            if (isSign) {
                                btnSign.setVisibility(View.GONE);
                            } else {
                                btnSign.setVisibility(View.VISIBLE);
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    //报名成功处理
    private void dealSignSuccess() {
        //报名成功，刷新页面
        if (isSign) {
            btnSign.setVisibility(View.GONE);

            // The pages are null until initView runs, so a broadcast arriving earlier only updates
            // the button.
            if (frgSpecialLesson != null) {
                frgSpecialLesson.setSign(isSign);
            }
            if (frgSpecialProgress != null) {
                frgSpecialProgress.setSign();
            }
        } else {
            btnSign.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view binder attaches this to the sign button through a debouncing listener.
     */
    @OnClick(R.id.btn_sign)
    public void onViewClicked() {
        //报名
        sign();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver from onCreate and clears pending messages; nulling handler
        // makes sendHandlerMessage drop any reply that arrives later.
        unregisterReceiver(broadcastReceiver);

        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public interface OnItemClick{
        void onClick();
    }
}
