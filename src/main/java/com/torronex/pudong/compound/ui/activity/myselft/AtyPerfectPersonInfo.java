/*
 * Profile-completion screen: loads the user's personal record from the server, lets the user edit
 * it, and submits it back. `getData` fills `userInfo` and the views, and every editor writes both
 * its `TextView` and `userInfo`: list pickers, free-text popups from `showInput`, and the sex
 * radio group. The avatar is picked through TakePhoto (camera or gallery), compressed,
 * Base64-encoded and uploaded, and the returned server file name is kept in `resultImg` for the
 * submit. Submitting posts `userInfo` plus `resultImg`, then opens either the course player or the
 * class details depending on whether a `CourseInfo` came in the intent. Editors other than the
 * avatar do nothing until `getData` has succeeded.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import Decoder.BASE64Encoder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.torronex.UserSession;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.ImageInfo;
import com.torronex.http.entity.PerfectHandInfo;
import com.torronex.http.entity.PerfectUserInfoGET;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.login.UserInfo;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.pickerview.PickerView;
import com.torronex.pudong.compound.ui.view.pickerview.impl.StringSelection;
import com.torronex.pudong.compound.utils.CircleImageView;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.ReadAssetsUtils;
import com.easefun.polyvsdk.util.JsonUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AtyPerfectPersonInfo extends BiBaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.perfect_titlename)
    NavigationTopBarNormal mTitleNavi;
    @Bind(R.id.perfect_rg)
    RadioGroup mRg;
    @Bind(R.id.perfect_ra_man)
    RadioButton mRbMan;
    @Bind(R.id.perfect_ra_woman)
    RadioButton mRbWoman;
    @Bind(R.id.perfect_nation_tx)
    TextView mNation;
    @Bind(R.id.perfect_political_tx)
    TextView mpolitical;
    @Bind(R.id.perfect_rank_tx)
    TextView mRank;
    @Bind(R.id.perfect_position_tx)
    TextView mPosition;
    @Bind(R.id.perfect_company_tx)
    TextView mCompany;
    @Bind(R.id.perfect_region_tx)
    TextView mRegion;
    @Bind(R.id.perfect_address_tx)
    TextView mAddress;
    @Bind(R.id.perfect_unitlevel_tx)
    TextView mUnitLevel;
    @Bind(R.id.perfect_phone_tx)
    TextView mPhone;
    @Bind(R.id.perfect_select_img)
    CircleImageView mHeadImg;
    /**
     * JSON text read from assets in `onCreate`; the nation, political, rank and unit-level pickers
     * each pull their list out of it by key.
     */
    private String dataSource;
    // 数据
    private String dataCity;
    /**
     * Stays null until `getData` succeeds; from then on it is the single record all editors mutate
     * and the submit sends.
     */
    private UserInfo userInfo;
    /**
     * Set only when the intent carries a `CourseInfo`; its presence decides where the screen
     * navigates after a successful submit.
     */
    private CourseInfo courseInfo;
    // 用户所选择的图片地址
    private String resultImg;


    /**
     * Created lazily by `getTakePhoto` and reused for the activity's lifetime.
     */
    private TakePhoto takePhoto;
    /**
     * Remembered by `invoke` when a permission request is pending, so `onRequestPermissionsResult`
     * can resume that call.
     */
    private InvokeParam invokeParam;
    /**
     * Passed to `doGallery` when the user chooses the gallery in the action sheet.
     */
    private int limitSelect = 1;
    private String classId;
    private String studentId;
    private int classPageIndex;

    /**
     * Reads the class and student ids from plain extras. A `CourseInfo` extra, if present,
     * overrides both ids with values taken from the course.
     */
    private void initParams() {
        if (getIntent() == null) {
            return;
        }
        classId = getIntent().getStringExtra("classId");
        studentId = getIntent().getStringExtra("studentId");
        if (getIntent().getSerializableExtra("CourseInfo") != null && getIntent().getSerializableExtra("CourseInfo") instanceof CourseInfo) {
            courseInfo = (CourseInfo) getIntent().getSerializableExtra("CourseInfo");
            classId = ContentUtils.getStringContent(courseInfo.getId(), courseInfo.getCoursewareid());
            studentId = courseInfo.getStudentid();
        }
        // Defaults to 0 when absent; it is only forwarded to the class-details screen after
        // submit.
        classPageIndex = getIntent().getIntExtra("classPageIndex", 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto gets the saved bundle first so any capture in progress before the activity was
        // recreated can be restored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_personinfo);
        // Must come before any field access; `mTitleNavi` is used on the next lines.
        ButterKnife.bind(this);

        initParams();
        mTitleNavi.setTitleName("完善信息");
        // Both asset files are read once here and reused on every picker open instead of being
        // reread per tap.
        dataSource = ReadAssetsUtils.getJsonData(this, "dataSource.json");
        dataCity = ReadAssetsUtils.getJsonData(this, "usercentercity.json");
        mTitleNavi.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        // The radio listener is registered before `getData` so that its `setChecked` calls also
        // flow through it.
        setClick();
        getData();
    }

    /**
     * 获取数据
     */

    public void getData() {
        showLoading();

        // The request uses the logged-in session user's class id, not the `classId` read from the
        // intent.
        HttpServiceSelf.getPerfectPersoninfo(UserSession.getInstance().getUser().getClassId(), new HttpCallback<PerfectUserInfoGET>() {
            @Override
            public void success(PerfectUserInfoGET perfectUserInfo) {
                // The callback can arrive after the screen closed; returning early avoids touching
                // destroyed views.
                if (isActDestroyed()) {
                    return;
                }
                dismiss();
                // Requires both the outer and inner codes to be 1 and a non-empty list; only the
                // first record is used.
                if (perfectUserInfo.getCode() == 1 && perfectUserInfo.getData().getCode() == 1 && perfectUserInfo.getData().getData() != null && perfectUserInfo.getData().getData().size() > 0) {
                    userInfo = (UserInfo) perfectUserInfo.getData().getData().get(0);

                    // 1 checks man and 0 checks woman; any other value leaves both unchecked.
                    // `setChecked` fires the group listener, which writes the same value back into
                    // `userInfo`.
                    if (userInfo.getSex() == 1) {
                        mRbMan.setChecked(true);
                    } else if (userInfo.getSex() == 0) {
                        mRbWoman.setChecked(true);
                    }
                    mNation.setText(userInfo.getNation());
                    mpolitical.setText(userInfo.getPolitical());
                    mRank.setText(userInfo.getRank());
                    mPosition.setText(userInfo.getPositions());
                    mCompany.setText(userInfo.getCompany());
                    // Concatenating null fields yields the text "null". For example,
                    // "Shanghai"+null+null gives "Shanghainullnull", which becomes "Shanghai" once
                    // "null" is stripped; if all three are null the region view is left unchanged.
                    if (!TextUtils.isEmpty((userInfo.getProvice() + userInfo.getCity() + userInfo.getArea()).replace("null", ""))) {
                        mRegion.setText((userInfo.getProvice() + userInfo.getCity() + userInfo.getArea()).replace("null", ""));
                    }
                    mAddress.setText(userInfo.getCompanyaddress());
                    mUnitLevel.setText(userInfo.getUnitlevel());
                    mPhone.setText(userInfo.getOfficetel());
                    // The photo URL is the app's image base plus the stored file name, and the
                    // camera icon shows if loading fails.
                    Glide.with(AtyPerfectPersonInfo.this).load(MyApplication.getBaseImgUrl() + userInfo.getIdphoto())
                            .error(R.mipmap.camera)
                            .into(mHeadImg);
                } else {
                    ToastMng.toastShow("用户数据获取是失败");
                }
            }

            @Override
            public void fail(HttpError exception) {
                // This callback dismisses the loader before the destroyed check.
                dismiss();
                if (isActDestroyed()) {
                    return;
                }
                ToastMng.toastShow("用户数据获取是失败");
            }
        });
    }

    /**
     * 设置点击事件
     */
    public void setClick() {
        // Keeps `userInfo.sex` in step with the radio buttons (man 1, woman 0). Changes made
        // before the data arrives are ignored because there is no record yet.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (userInfo == null) {
                    return;
                }
                if (checkedId == R.id.perfect_ra_man) {
                    userInfo.setSex(1);
                } else if (checkedId == R.id.perfect_ra_woman) {
                    userInfo.setSex(0);
                }
            }
        });
    }

    @OnClick({R.id.perfect_nation_linear, R.id.perfect_political_linear, R.id.perfect_position_linear, R.id
            .perfect_rank_linear, R.id
            .perfect_company_linear, R.id.perfect_region_linear, R.id.perfect_address_linear, R.id
            .perfect_level_linear, R.id
            .perfect_phone_linear, R.id.perfect_select_img, R.id.perfect_hand})
    public void setOnClick(View view) {
        // Without a loaded record only the avatar picker is allowed, since every other case writes
        // into `userInfo`.
        if (userInfo == null && view.getId() != R.id.perfect_select_img) {
            return;
        }
        switch (view.getId()) {
            case R.id.perfect_nation_linear:
                List<JSONObject> list;
                list = JsonUtil.getListFromJSONObject(dataSource, "nations");
                // The level argument 1 shows a single-column list; the chosen name updates both
                // the view and the record.
                PickerView.getInstance(this).showPopSelect(mNation, list, 1, new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mNation.setText(name);
                        userInfo.setNation(name);
                    }
                }, "民族");
                break;
            case R.id.perfect_political_linear:
                list = JsonUtil.getListFromJSONObject(dataSource, "politicalArr");
                PickerView.getInstance(this).showPopSelect(mNation, list, 1, new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mpolitical.setText(name);
                        userInfo.setPolitical(name);
                    }
                }, "政治面貌");
                break;
            case R.id.perfect_position_linear:
                mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                showInput(mPosition, 0, "职务", new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mPosition.setText(name);
                        userInfo.setPositions(name);
                    }
                });
                break;
            case R.id.perfect_rank_linear:
                list = JsonUtil.getListFromJSONObject(dataSource, "levelArr");
                PickerView.getInstance(this).showPopSelect(mNation, list, 1, new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mRank.setText(name);
                        userInfo.setRank(name);
                    }
                }, "职级");
                break;
            case R.id.perfect_region_linear:
                list = JSON.parseArray(dataCity, JSONObject.class);
                // Level 2 is used for the nested region data, and the callback receives
                // "province&city&area". For example "A&B&C" splits at the first and last '&' into
                // A, B and C.
                PickerView.getInstance(this).showPopSelect(mNation, list, 2, new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        String province = name.substring(0, name.indexOf("&"));
                        String city = name.substring(name.indexOf("&") + 1, name.lastIndexOf("&"));
                        String area = name.substring(name.lastIndexOf("&") + 1, name.length());
                        StringBuffer stringBuffer = new StringBuffer();
                        // Empty parts are skipped: the record keeps its previous value for that
                        // part and the view shows only the non-empty ones.
                        if (!TextUtils.isEmpty(province)) {
                            userInfo.setProvice(province);
                            stringBuffer.append(province);
                        }
                        if (!TextUtils.isEmpty(city)) {
                            userInfo.setCity(city);
                            stringBuffer.append(city);
                        }
                        if (!TextUtils.isEmpty(area)) {
                            userInfo.setArea(area);
                            stringBuffer.append(area);
                        }
                        mRegion.setText(stringBuffer.toString());
                    }
                }, "选择区域");
                break;
            case R.id.perfect_address_linear:
                showInput(mAddress, 0, "详细地址", new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mAddress.setText(name);
                        userInfo.setCompanyaddress(name);
                    }
                });
                break;
            case R.id.perfect_level_linear:
                list = JsonUtil.getListFromJSONObject(dataSource, "unitLevelArr");
                PickerView.getInstance(this).showPopSelect(mNation, list, 1, new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mUnitLevel.setText(name);
                        userInfo.setUnitlevel(name);
                    }
                }, "单位级别");
                break;
            case R.id.perfect_phone_linear:
                // Mode 1 makes `showInput` use a phone keypad for the office number.
                showInput(mPhone, 1, "单位电话", new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mPhone.setText(name);
                        userInfo.setOfficetel(name);
                    }
                });
                break;

            case R.id.perfect_select_img:
                showPhoto();
                break;
            case R.id.perfect_company_linear:
                mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                showInput(mCompany, 0, "单位名称", new StringSelection() {
                    @Override
                    public void stringSelection(String name) {
                        mCompany.setText(name);
                        userInfo.setCompany(name);
                    }
                });
                break;
            case R.id.perfect_hand:
                if (userInfo != null) {
                    showLoading();
                    // Sends every editable field of the record. `resultImg` is null unless a photo
                    // was uploaded during this visit.
                    HttpServiceSelf.handPerfectInfo(classId, studentId, userInfo.getSex(), userInfo.getNation(), userInfo
                            .getPositions(), userInfo.getPolitical(), userInfo.getRank(), userInfo.getEmail(), userInfo
                            .getCompany(), userInfo
                            .getCompanyaddress(), userInfo.getProvice(), userInfo.getCity(), userInfo.getArea(), userInfo
                            .getUnitlevel(), userInfo
                            .getOfficetel(), resultImg, new HttpCallback<PerfectHandInfo>() {
                        @Override
                        public void success(PerfectHandInfo perfectHandInfo) {
                            if (isActDestroyed()) {
                                return;
                            }
                            ToastMng.toastShow("提交成功");
                            dismiss();
                            // Success needs both the outer and the inner code to be 1; each
                            // failure level shows its own server message, or a default failure
                            // text.
                            if (perfectHandInfo.getCode() == 1) {
                                if (perfectHandInfo.getData().getCode() == 1) {
                                    ToastMng.toastShow("报到成功");
                                    // When a course started this flow, the player opens with that
                                    // course and request code 10000; otherwise the class details
                                    // open with the intent's ids. Either way this screen then
                                    // closes.
                                    if (courseInfo != null) {
                                        Intent intent = new Intent(AtyPerfectPersonInfo.this, PolyvPlayTabActivity
                                                .class);
                                        intent.putExtra("CourseInfo", courseInfo);
                                        intent.putExtra("home_list", "home_list");
                                        startActivityForResult(intent, 10000);
                                    } else {
                                        Navigator.startAtyClassDetails(AtyPerfectPersonInfo.this, classId, studentId,
                                                classPageIndex);
                                    }
                                    finish();
                                } else {
                                    ToastMng.toastShow(ContentUtils.getStringContent(perfectHandInfo.getData()
                                            .getMessage(), "报到失败"));
                                }
                            } else {
                                ToastMng.toastShow(ContentUtils.getStringContent(perfectHandInfo.getMessage(), "报到失败"));
                            }
                        }

                        @Override
                        public void fail(HttpError exception) {
                            // Unlike `success`, this does not check whether the activity was
                            // destroyed.
                            ToastMng.toastShow("修改失败");
                            dismiss();
                        }
                    });
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }


    /**
     * Opens a full-screen input popup titled and hinted with `s`. `i` equal to 1 selects a phone
     * keypad. Confirming with non-empty trimmed text calls the callback and sets `textView`;
     * cancelling closes it with no change.
     */
    public void showInput(TextView textView, int i, String s, StringSelection mStringSelection) {
        View pop = View.inflate(this, R.layout.pop_perfect_input, null);
        // -1 is `MATCH_PARENT`, so the popup covers the whole window.
        PopupWindow popupWindow = new PopupWindow(pop, -1, -1);
        popupWindow.update();
        popupWindow.setTouchable(true);
        // The popup must be focusable for its `EditText` to take focus and bring up the keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        // 控件
        TextView mTitle = (TextView) pop.findViewById(R.id.pop_input_title);
        TextView cancel = (TextView) pop.findViewById(R.id.pop_input_cancel);
        TextView sure = (TextView) pop.findViewById(R.id.pop_input_sure);
        final EditText content = (EditText) pop.findViewById(R.id.pop_input_content);
        if (i == 1) {
            content.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            mPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        mTitle.setText(s);
        content.setHint("请输入" + s);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = content.getText().toString().trim();
                // Blank or whitespace-only input keeps the popup open and shows a prompt instead
                // of clearing the field.
                if (TextUtils.isEmpty(input)) {
                    ToastMng.toastShow("请输入" + s);
                    return;
                }
                mStringSelection.stringSelection(input);
                textView.setText(input);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Wrapping through `TakePhotoInvocationHandler` routes TakePhoto calls through `invoke`,
        // so permissions are checked before a camera or gallery call runs.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // The options are rebuilt on every call, always with TakePhoto's own gallery enabled.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }

    /**
     * 保存TakePhoto状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending-capture state alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Reads the compressed image from disk, Base64-encodes it and uploads it. The server's
        // name for the file becomes `resultImg`, which the next submit sends.
        String imageStr = getImageStr(result.getImage().getCompressPath());
        HttpServiceSelf.handImg(new HttpCallback<ImageInfo>() {
            @Override
            public void success(ImageInfo imag) {
                if (isActDestroyed()) {
                    return;
                }
                // An empty server name leaves any earlier `resultImg` and the shown avatar
                // unchanged.
                if (!TextUtils.isEmpty(imag.getData().getServername())) {
                    resultImg = imag.getData().getServername();
                    Glide.with(AtyPerfectPersonInfo.this).load(MyApplication.getBaseImgUrl() + resultImg).into
                            (mHeadImg);
                }
                dismiss();
            }

            @Override
            public void fail(HttpError exception) {
                ToastMng.toastShow("图片上传失败");
                dismiss();
            }
        }, imageStr);
    }

    /**
     * Failed or cancelled picks are ignored, so the current avatar stays.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理动态权限申请结果
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        // Hands the stored `invokeParam` back to TakePhoto so a call parked on WAIT can proceed
        // once permission is granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 页面回调接受
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to TakePhoto first is what delivers camera and gallery results to
        // `takeSuccess`.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提示弹出选择拍照还是从相册获取
     */
    public void showPhoto() {
        // Action sheet: position 0 takes a photo and 1 opens the gallery; any other position does
        // nothing.
        new AlertView("选择操作", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style
                .ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        doCapture();
                        break;
                    case 1:
                        doGallery(limitSelect);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * 从摄像头获取照片
     */
    public void doCapture() {
        // The capture target is a new file in external storage root named "dsf_" plus the current
        // milliseconds and ".png".
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/dsf_" + System.currentTimeMillis
                () + getSuffix());
        // Capture results are limited to about 200 KB, while gallery picks use 100 KB.
        configCompress(true, true, 200);
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    /**
     * 从相册获取
     *
     * @param limitSelect
     */
    public void doGallery(int limitSelect) {
        // One gallery picker opens for a single photo (limitSelect is 1 here), and it is compressed
        // to about 100 KB.
        configCompress(true, true, 100);
        getTakePhoto().onPickFromGallery();
    }

    /**
     * Converts `maxSize` from KB to bytes (200 → 204800). The `showProgressBar` flag chooses
     * between TakePhoto's own compressor and Luban, both capped at 800 px and keeping the raw
     * file. Both callers pass true, true, so the first branch is the one used.
     */
    private void configCompress(boolean enableCompress, boolean showProgressBar, int maxSize) {
        if (!enableCompress) {
            // Turning compression off passes no config.
            getTakePhoto().onEnableCompress(null, false);
            return;
        }
        maxSize *= 1024;
        CompressConfig config;
        if (showProgressBar) {
            int maxPixel = 800;
            config = new CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(maxPixel)
                    .enableReserveRaw(true)
                    .create();
        } else {
            int maxPixel1 = 800;
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(maxPixel1)
                    .setMaxWidth(maxPixel1)
                    .setMaxSize(maxSize)
                    .create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(true);
        }
        getTakePhoto().onEnableCompress(config, true);

    }

    /**
     * Reads the whole file into an array sized by `available()` and Base64-encodes it. An
     * `IOException` is only printed.
     */
    public static String getImageStr(String imgPath) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(imgPath);
            data = new byte[is.available()];
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BASE64Encoder().encode(data);
    }

    /**
     * Always returns ".png" for capture file names.
     */
    private String getSuffix() {
        String suffix = "png";
        return "." + suffix;
    }


}
