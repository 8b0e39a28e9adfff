/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, phone, region and login
 * password, and builds a birthday picker. Every server call goes through UserApi with the
 * activity's handler, and handleMsg switches on msg.what and msg.arg1 to cache the user, refill
 * the views through setUserBean, or merge region lists. The profile is fetched in onCreate, on
 * every onResume and on RefreshUserEvent, while each edit posts a small map to UPDATE_INFO. The
 * region picker needs both the province and the city list; dataTo joins them into the nested lists
 * the picker reads, and isShowCity lets a tap made before the data arrived open the picker once it
 * does.
 */
package com.briretia.xf.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melladex.base.control.Glides;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.ShapeImageView;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.login.activity.BindPhoneActivity;
import com.briretia.xf.model.CityBean;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.set.PwdLoginAlterActivity;
import com.briretia.xf.ui.account.set.PwdSetAndFindActivity;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.ui.good.address.AddressListActivity;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UmengLoginUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_logo)
    ShapeImageView ivLogo;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_info_base)
    LinearLayout llInfoBase;
    @BindView(R.id.ll_info_info)
    LinearLayout llInfoInfo;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;


    /**
     * Birthday picker, built once in initLunarPicker; its own finish and cancel buttons drive it.
     */
    private TimePickerView pvCustomLunar;
    //保存选择日期
    private Calendar selectedDate;

    /**
     * Region picker, rebuilt on every showPickerView call.
     */
    private OptionsPickerView pvOptionsLocation;
    /**
     * Set by a tap on the address text. dataTo checks it, so when the second region list arrives
     * after that tap the picker opens by itself. It stays true once set, so any later dataTo call
     * also opens the picker.
     */
    private boolean isShowCity = false;
    /**
     * Picker data built by dataTo: cityList at index i holds the cities of provinceList at index
     * i.
     */
    private List<CityBean> provinceList = new ArrayList<>();
    private List<ArrayList<CityBean>> cityList = new ArrayList<>();
    /**
     * Raw lists filled by handleMsg. getCity skips a request while its list is non-empty, and
     * dataTo waits until both are non-empty.
     */
    List<CityBean> listProvinceAll = new ArrayList<>();
    List<CityBean> listCityAll = new ArrayList<>();

    /**
     * Last profile parsed from a reply. It stays null until the first one, and the password and
     * phone taps do nothing while it is null.
     */
    private UserBean userBean;

    /**
     * Labels for the avatar source popup, filled once in pictureClick.
     */
    private ArrayList<String> listPicture = new ArrayList<>();
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_nickName_top)
    TextView tvNickNameTop;

    private UMShareAPI mShareAPI;
    private ChooseListPop picturePop;

    private CustomImgPickerPresenter presenter;
    /**
     * Shared by the camera and album paths. It shows the first cropped image at once, compresses
     * every cropped path with Luban into Contents.TEMP_FILE_PATH, then uploads the files with the
     * user id in the query.
     */
    OnImagePickCompleteListener listener = new OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(ArrayList<ImageItem> images) {

            if (images != null && images.size() > 0) {
                if (images != null && images.size() > 0) {
                    Glides.getInstance().loadCircle(mContext, images.get(0).getCropUrl(), ivLogo, R.drawable.default_header, 200, 200);
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        photos.add(images.get(i).getCropUrl());
                    }
                    // The compression step runs on the io scheduler because Luban's get works
                    // synchronously. Any exception it throws reaches the error consumer, which
                    // shows the upload failure message.
                    Flowable.just(photos).subscribeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> strings) throws Exception {
                            return Luban.with(mContext).load(photos).setTargetDir(Contents.TEMP_FILE_PATH).setFocusAlpha(true).get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) {
                            // For example, a user id of 42 gives SAVE_IMG followed by ?userId=42.
                            String urls = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
                            // Runs on the main thread because of observeOn, so the upload starts
                            // from the UI thread.
                            UserApi.uploadFile(mContext, urls, files, handler, (BaseActivity) mContext);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            showMessage("上传失败");
                        }
                    });
                }
                return;
            }
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so edits made on the nickname, password or phone screens show
        // on return. Because onCreate also calls getUserinfo, the first launch sends two requests.
        getUserinfo();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // arg1 tells which request this reply answers.
            case 4002:
                switch (msg.arg1) {
                    // 1010 is the code getUserinfo posts with, and 1079 the code each profile edit
                    // uses. In both cases the data string is treated as the full user JSON, stored
                    // in preferences and then shown.
                    case 1010:
                    case 1079:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(), UserBean.class);
                        setUserBean();
                        break;

                    // 1015 is the code bindOrNoneBind posts with. The user parsed from its reply
                    // is shown but not stored, and a null parse returns from handleMsg with the
                    // screen unchanged.
                    case 1015:
                        NewsResponse<String> result1 = (NewsResponse<String>) msg.obj;
                        userBean = JSON.parseObject(result1.getData(), UserBean.class);
                        if (userBean == null) {
                            return;
                        }
                        setUserBean();
                        break;

                    // 1137 and 2136 are the codes getCity uses for levels 2 and 1. Each reply is
                    // appended to its own list before dataTo is tried. dataTo does nothing until
                    // the other list is also filled, so the two replies may arrive in either
                    // order.
                    case 1137:
                        List<CityBean> listCityAllFrom = GsonUtil.GsonToList(((NewsResponse<String>) msg.obj).getData(), CityBean.class);
                        if (listCityAllFrom != null && listCityAllFrom.size() > 0) {
                            listCityAll.addAll(listCityAllFrom);
                        }
                        dataTo();
                        break;

                    case 2136:
                        List<CityBean> listProvinceAllFrom = GsonUtil.GsonToList(((NewsResponse<String>) msg.obj).getData(), CityBean.class);
                        if (listProvinceAllFrom != null && listProvinceAllFrom.size() > 0) {
                            listProvinceAll.addAll(listProvinceAllFrom);
                        }
                        dataTo();
                        break;
                }
                break;

            // The upload text must parse to an ImageUrl whose first url starts with http. An empty
            // string, a failed parse, an empty list or, for example, a relative path all end in
            // the same failure message.
            case 4006:
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }

                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);

                if (imgbean == null) {
                    showMessage("上传失败");
                    return;
                }

                List<String> url = imgbean.getUrl();

                if (url == null || url.size() <= 0 || !url.get(0).startsWith("http")) {
                    showMessage("上传失败");
                    return;
                }

                // Saves the new header through UPDATE_INFO, using the current user id.
                Map map = new HashMap<>();
                map.put("userId", UserUtil.getUserId());
                map.put("header", url.get(0));
                UserApi.postMethod(handler, mContext, 1079, 1079, map, Urls.UPDATE_INFO, (BaseActivity) mContext);

                break;

            // Both codes hide the progress indicator and show any text carried in msg.obj.
            case 4001:
            case 4007:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

            // 1008 is the code given to UmengLoginUtil in thridLoginActivity. The map it delivers
            // gets type 1 and bindType 1, is posted through bindOrNoneBind, and then
            // deleteOauth(1) is called.
            case 1008:
                if (msg.obj != null) {
                    Map resultobj = (HashMap) msg.obj;
                    resultobj.put("type", 1);
                    resultobj.put("bindType", 1);
                    bindOrNoneBind(resultobj);
                    UmengLoginUtil thirdLogin = new UmengLoginUtil(mContext, mShareAPI, 1008, handler);
                    thirdLogin.deleteOauth(1);
                }
                break;
        }
    }


    /**
     * Null or empty fields become empty text, so values from an earlier user do not linger.
     * Province and city are joined with no separator, so A and B show as AB, and the phone is
     * passed through StringUtil.hidePhone.
     */
    private void setUserBean() {
        if (userBean == null) {
            return;
        }

        // Loaded at 400 by 400, while the preview right after a pick loads at 200 by 200.
        Glides.getInstance().loadCircle(mContext, userBean.getHeader(), ivLogo, R.drawable.default_header, 400, 400);

        tvNickNameTop.setText(!StringUtil.isNullOrEmpty(userBean.getNickName()) ? userBean.getNickName() : "");
        tvSex.setText(!StringUtil.isNullOrEmpty(userBean.getSex()) ? userBean.getSex() : "");
        tvNickName.setText(!StringUtil.isNullOrEmpty(userBean.getNickName()) ? userBean.getNickName() : "");
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtil.isNullOrEmpty(userBean.getProvinceName())) {
            stringBuffer.append(userBean.getProvinceName());
        }
        if (!StringUtil.isNullOrEmpty(userBean.getCityName())) {
            stringBuffer.append(userBean.getCityName());
        }
        tvAddr.setText(stringBuffer);
        tvPhone.setText(!StringUtil.isNullOrEmpty(userBean.getPhone()) ? StringUtil.hidePhone(userBean.getPhone()) : "");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before thridLoginActivity or the 1008 branch hand it to UmengLoginUtil.
        mShareAPI = UMShareAPI.get(mContext);


        llInfoInfo.setVisibility(View.VISIBLE);

        initLunarPicker();

        // Fetches before the first onResume, which fetches again.
        getUserinfo();

        // Fetches both region levels up front so the picker can open without waiting. The empty
        // fatherId means no fatherId key is sent, and level 3 sends nothing.
        getCity(1, "");
        getCity(2, "");
        getCity(3, "");
    }

    /**
     * Posts only the current user id under code 1010, whose reply handleMsg caches and shows.
     */
    private void getUserinfo() {
        HashMap map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) mContext);
    }

    /**
     * Shows progress and starts login with UmengLoginUtil for platform 1. The dismiss listener
     * hides the progress, and the helper carries code 1008 and the handler, matching handleMsg's
     * 1008 branch.
     */
    private void thridLoginActivity() {
        showProgress("");
        UmengLoginUtil thirdLogin = new UmengLoginUtil(mContext, mShareAPI, 1008, handler);
        thirdLogin.setDissmissLisner(new UmengLoginUtil.OnDissmissLisner() {
            @Override
            public void setOnDissmissLisner() {
                hideProgress();
            }
        });
        thirdLogin.umengLogin(1);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("个人资料");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);
    }


    /**
     * Builds the birthday picker once. The range runs from startDate to now, the setType flags
     * show only year, month and day, and a custom layout wires its own finish, cancel and lunar
     * toggle.
     */
    private void initLunarPicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January. The lenient Calendar turns day 0 into the last day of the previous
        // month, so the range starts one day before the year named here.
        startDate.set(1901, 0, 0);
        Calendar endDate = Calendar.getInstance();
        // Starts at today and is replaced by each accepted birthday. The builder reads it only
        // once, at build time.
        selectedDate = Calendar.getInstance();
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both dates are formatted with the same pattern and compared by DateUtil. A
                // result of -1 shows the message and leaves the picker open.
                if (DateUtil.compareOneDaTwoStr(new SimpleDateFormat(DateUtil.YYYY_MM_DD).format(date), DateUtil.getCurrentDate(), DateUtil.YYYY_MM_DD) == -1) {
                    showMessage("出生日期不能大于当前日期");
                    return;
                }
                selectedDate = DateUtil.dataToCalendar(date);
                String birthday = new SimpleDateFormat(DateUtil.YYYY_MM_DD).format(date);
                Map map = new HashMap<>();
                map.put("userId", userBean.getUserId());
                // The time is fixed at midnight: a day formatted with YYYY_MM_DD gains " 00:00:00"
                // before it is posted.
                map.put("birthday", birthday + " 00:00:00");
                UserApi.postMethod(handler, mContext, 1079, 1079, map, Urls.UPDATE_INFO, (BaseActivity) mContext);

                pvCustomLunar.dismiss();
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvTitleName = (TextView) v.findViewById(R.id.tv_title_name);
                tvTitleName.setText("设置出生日期");
                Button ivCancel = (Button) v.findViewById(R.id.btnCancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel values to onTimeSelect above, which
                        // dismisses the picker only when the date is accepted.
                        pvCustomLunar.returnData();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomLunar.dismiss();
                    }
                });
                final CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Flips the picker's own lunar flag, then resizes the wheels. When
                        // checked, the year wheel gets weight 0.8 and the others 1. When
                        // unchecked, the year gets 1 and the others 1.1.
                        pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());

                        setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, !isChecked ? 1.1f : 1f);
                    }
                });


            }

            // Child 0 of the timepicker row is taken as the year wheel and every later child as
            // another column. The casts need each child to have LinearLayout params.
            private void setTimePickerChildWeight(View v, float yearweight, float weight) {
                ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);
                //调整日期picker的大小
                View year = timePickerView.getChildAt(0);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                lp.weight = yearweight;
                year.setLayoutParams(lp);
                for (int i = 1; i < timePickerView.getChildCount(); i++) {
                    View childAt = timePickerView.getChildAt(i);
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    lp2.weight = weight;
                    childAt.setLayoutParams(lp2);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).setDividerColor(Color.parseColor("#F3286D"))
                .build();
    }


    /**
     * Only result code 1079 with both extras is handled; the nickname screen is started with
     * request code 1079. Type 1 saves content as nickName and type 2 as descr, and a missing type
     * counts as 1. Any other type posts just the userId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改昵称或签名后的返回
        if (resultCode == 1079 && data != null && data.hasExtra("type") && data.hasExtra("content")) {
            Map map = new HashMap<>();
            if (data.getIntExtra("type", 1) == 1) {
                String nickName = data.getStringExtra("content");
                map.put("nickName", nickName);
            }
            if (data.getIntExtra("type", 1) == 2) {
                String signature = data.getStringExtra("content");
                map.put("descr", signature);
            }
            map.put("userId", UserUtil.getUserId());
            UserApi.postMethod(handler, mContext, 1079, 1079, map, Urls.UPDATE_INFO, (BaseActivity) mContext);
        }

    }

    /**
     * Joins the flat lists. For each province, the cities whose fatherId equals its id are kept in
     * their original order. A province with none gets a placeholder city with id 0 and an empty
     * name, so every province index has at least one city. The work is provinces times cities
     * comparisons.
     */
    private void dataTo() {
        if (listProvinceAll == null || listProvinceAll.size() <= 0) {
            return;
        }
        if (listCityAll == null || listCityAll.size() <= 0) {
            return;
        }
        // Clearing first makes repeated calls rebuild the lists instead of appending duplicates.
        provinceList.clear();
        cityList.clear();

        provinceList.addAll(listProvinceAll);
        for (CityBean province : provinceList) {
            ArrayList<CityBean> cityListProvince = new ArrayList<>();
            for (CityBean cityBean : listCityAll) {
                if (cityBean.getFatherId() == province.getId()) {
                    cityListProvince.add(cityBean);
                }
            }
            if (cityListProvince.size() <= 0) {
                cityListProvince.add(new CityBean(0, "", province.getId()));
            }
            cityList.add(cityListProvince);
        }

        // Opens the picker here only after a tap on the address text has set isShowCity.
        if (isShowCity) {
            showPickerView();
        }
    }

    /**
     * Views of the custom options picker layout, bound through
     * MyInfoActivity$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.options1)
        WheelView options1;
        @BindView(R.id.options2)
        WheelView options2;
        @BindView(R.id.options3)
        WheelView options3;
        @BindView(R.id.optionspicker)
        LinearLayout optionspicker;
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.cb_lunar)
        CheckBox cbLunar;
        @BindView(R.id.tv_finish)
        TextView tvFinish;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }


    /**
     * 弹出选择器
     */
    private void showPickerView() {// 弹出条件选择器

        // Without data this shows progress and retries dataTo. If a list is still empty, the
        // method returns with the progress showing. Once both replies arrive, dataTo calls back in
        // through isShowCity and the progress is hidden below.
        if (provinceList.size() <= 0 || cityList.size() <= 0) {
            showProgress("");
            dataTo();
            return;
        }

        hideProgress();

        pvOptionsLocation = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                CityBean provinceBean = null;
                // options1 picks the province and options2 picks a city within cityList at the
                // same index.
                if (provinceList.size() > 0) {
                    provinceBean = provinceList.get(options1);
                }

                CityBean cityBean = null;
                if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                    cityBean = cityList.get(options1).get(options2);
                }

                Map map = new HashMap<>();
                StringBuffer stringBuffer = new StringBuffer();
                // Only ids above 0 are sent, so choosing a placeholder city leaves cityId and
                // cityName out and saves just the province and the userId.
                if (provinceBean != null && provinceBean.getId() > 0) {
                    map.put("provinceId", provinceBean.getId());
                    map.put("provinceName", provinceBean.getName());
                    stringBuffer.append(provinceBean.getName());
                }
                if (cityBean != null && cityBean.getId() > 0) {
                    map.put("cityId", cityBean.getId());
                    map.put("cityName", cityBean.getName());
                    stringBuffer.append(cityBean.getName());
                }
                map.put("userId", UserUtil.getUserId());
                UserApi.postMethod(handler, mContext, 1079, 1164, map, Urls.UPDATE_INFO, (BaseActivity) mContext);

                pvOptionsLocation.dismiss();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                final ViewHolder viewHolderselect = new ViewHolder(v);
                TextView tvTitleName = (TextView) v.findViewById(R.id.tv_title_name);
                tvTitleName.setText("选择所在地区");
                viewHolderselect.options2.setVisibility(View.VISIBLE);
                viewHolderselect.options3.setVisibility(View.VISIBLE);
                viewHolderselect.tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel indexes to onOptionsSelect above, which
                        // posts the choice and dismisses the picker.
                        pvOptionsLocation.returnData();
                    }
                });
                viewHolderselect.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptionsLocation.dismiss();
                    }
                });
            }
        }).setTitleText("城市选择").setDividerColor(Color.parseColor("#F3286D")).build();

        // Two levels only: provinces and, for each province, its cities.
        pvOptionsLocation.setPicker(provinceList, cityList);//添加数据源
        pvOptionsLocation.show();
    }

    /**
     * 获取城市数据
     */
    private void getCity(final int level, String fatherId) {
        Map map = new HashMap<>();
        map.put("level", level);
        if (!StringUtil.isNullOrEmpty(fatherId)) {
            map.put("fatherId", fatherId);
        }

        switch (level) {
            case 1:
                if (listProvinceAll != null && listProvinceAll.size() > 0) {
                    return;
                }
                UserApi.postMethod(handler, mContext, 2136, 1164, map, Urls.CITYLIST, this);
                break;
            case 2:
                if (listCityAll != null && listCityAll.size() > 0) {
                    return;
                }
                UserApi.postMethod(handler, mContext, 1137, 1164, map, Urls.CITYLIST, this);
                break;
            case 3:
                break;
        }
    }


    /**
     * The presenter is created on first use and reused. The picked result goes to listener, the
     * same as the camera path.
     */
    private void chooseImage() {
        if (presenter == null) {
            presenter = new CustomImgPickerPresenter();
        }
        PictureUtil.pickAndCrop(presenter, false, 1, 1, false, (BaseActivity) mContext, listener);
    }

    /**
     * The popup is built once and reused. Choices are matched by their displayed text, so the
     * labels added to listPicture and the switch cases must stay identical.
     */
    private void pictureClick() {
        if (picturePop == null) {
            listPicture.clear();
            listPicture.add("拍照");
            listPicture.add("相册");
            picturePop = new ChooseListPop(mContext, listPicture, "");
            picturePop.setChooseListen(new ChooseListPop.OnChooseListen() {
                @Override
                public void setOnChoose(String str) {
                    switch (str) {
                        case "拍照":
                            // Square crop, not circular, with a transparent gap background. A new
                            // presenter is made for each photo, and the shared listener handles
                            // the result.
                            CropConfig cropConfig = new CropConfig();
                            cropConfig.setCropRatio(1, 1);
                            cropConfig.setCircle(false);
                            cropConfig.setCropStyle(1);
                            cropConfig.setCropGapBackgroundColor(Color.TRANSPARENT);
                            ImagePicker.takePhotoAndCrop((Activity) mContext, new CustomImgPickerPresenter(), cropConfig, listener);
                            break;
                        case "相册":
                            MyInfoActivity.this.chooseImage();
                            break;

                    }
                }
            });
        }

        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(picturePop).show();
    }

    private ChooseListPop sexPop;

    private ArrayList<String> listSex = new ArrayList<>();

    /**
     * Built once. tvSex changes at once, before the request, and the next profile fetch replaces
     * it with the saved value.
     */
    private void showSex() {
        if (sexPop == null) {
            listSex.clear();
            listSex.add("男");
            listSex.add("女");
            sexPop = new ChooseListPop(mContext, listSex, "");
            sexPop.setChooseListen(new ChooseListPop.OnChooseListen() {
                @Override
                public void setOnChoose(String str) {
                    tvSex.setText(str);
                    Map map = new HashMap<>();
                    map.put("sex", str);
                    map.put("userId", UserUtil.getUserId());
                    UserApi.postMethod(handler, mContext, 1079, 1079, map, Urls.UPDATE_INFO, (BaseActivity) mContext);
                }
            });
        }

        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(sexPop).show();
    }

    @OnClick({R.id.iv_logo, R.id.ll_nickName, R.id.ll_sex, R.id.ll_login_pwd, R.id.ll_phone, R.id.ll_addr, R.id.tv_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Set before the call, so if the lists are not ready yet, dataTo opens the picker when
            // they arrive.
            case R.id.tv_addr:
                isShowCity = true;
                showPickerView();
                break;
            case R.id.iv_logo:
                pictureClick();
                break;
            case R.id.ll_nickName:
                // The type and content extras travel to the edit screen and come back to
                // onActivityResult, where type 1 means nickname.
                Map<String, Object> nameMap = new HashMap<>();
                nameMap.put("type", 1);
                nameMap.put("content", tvNickName.getText().toString());
                nameMap.put("title", "修改昵称");
                nameMap.put("hintStr", "请输入昵称");
                UiManager.switcher((Activity) mContext, nameMap, UpdateNameAndSignActivity.class, 1079);
                break;
            case R.id.ll_sex:
                showSex();
                break;
            case R.id.ll_login_pwd:
                // Needs userBean to choose a screen, so taps before the first profile reply do
                // nothing.
                if (userBean == null) {
                    return;
                }
                if (userBean.getIsHavePwd() == 1) {
                    //已设置
                    UiManager.switcher(mContext, PwdLoginAlterActivity.class);
                } else {
                    //未设置登录密码
                    UiManager.switcher(mContext, PwdSetAndFindActivity.class);
                }
                break;
            case R.id.ll_phone:
                // An empty phone opens phone binding; otherwise the verification screen opens.
                if (userBean == null) {
                    return;
                }
                if (StringUtil.isNullOrEmpty(userBean.getPhone())) {
                    UiManager.switcher(mContext, BindPhoneActivity.class);
                } else {
                    UiManager.switcher(mContext, VerificationCodeActivity.class);
                }
                break;

            case R.id.ll_addr:
                UiManager.switcher(mContext, AddressListActivity.class);
                break;
        }
    }

    /**
     * The caller's map is changed in place to add userId, then posted under code 1015, whose reply
     * handleMsg shows.
     */
    private void bindOrNoneBind(Map map) {
        showProgress("");
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1015, 1015, map, Urls.OPERTHIRD, (BaseActivity) mContext);
    }

    /**
     * Delivered on the main thread; reloads the profile so changes made on other screens show
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event) {
        getUserinfo();
    }

}
