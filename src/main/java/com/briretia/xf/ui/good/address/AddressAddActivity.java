/*
 * Screen for entering or editing a delivery address and for deleting one. On creation it fetches
 * three flat region lists (province, city and district) through UserApi. handleMsg stores each
 * response, and dataTo nests the lists into the three parallel lists the options picker needs,
 * opening the picker once the user has asked for it. The picked region fills the site text and the
 * province, city and district ids. checkInput validates the form, then upData or delAddress post
 * it, and handleMsg receives the outcome and finishes the screen on success.
 */
package com.briretia.xf.ui.good.address;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.CityBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @BindView(R.id.address_add_name_et)
    EditText addressAddNameEt;    //收货人名字


    @BindView(R.id.address_add_phone_et)
    EditText addressAddPhoneEt;

    @BindView(R.id.address_add_site_btn)
    LinearLayout addressAddSiteBtn;

    @BindView(R.id.address_add_site_tv)
    TextView addressAddSiteTv;

    @BindView(R.id.address_add_desr_et)
    EditText addressAddDesrEt;

    @BindView(R.id.address_add_default_btn)
    RelativeLayout addressAddDefaultBtn;

    @BindView(R.id.address_add_default_img)
    ImageView addressAddDefaultImg;

    @BindView(R.id.address_add_btn)
    TextView addressAddBtn;

    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;


    /**
     * Read from the intent extra "jumpType" in onInitView. The value 1 loads addressBean from
     * "itemBean", shows the delete button and makes upData send the address id.
     */
    private int jumpType = 0;  //0添加  1修改

    private OptionsPickerView pvOptionsLocation;
    /**
     * Set only when the user taps the region row. dataTo opens the picker only while it is true,
     * so the prefetch in onCreate builds the lists without showing anything. Nothing in this class
     * resets it, so after the first tap every completed dataTo call opens the picker.
     */
    private boolean isShowCity = false;

    /**
     * Parallel picker data built by dataTo. cityList.get(i) holds the cities of
     * provinceList.get(i), and areaList.get(i).get(j) holds the districts of
     * cityList.get(i).get(j). This lets the picker's three wheel indexes address all three lists
     * at once.
     */
    private List<CityBean> provinceList = new ArrayList<>();
    private List<ArrayList<CityBean>> cityList = new ArrayList<>();
    private List<ArrayList<ArrayList<CityBean>>> areaList = new ArrayList<ArrayList<ArrayList<CityBean>>>();

    /**
     * Flat lists as returned by the server for levels 1, 2 and 3. getCity skips any level whose
     * list already holds data.
     */
    List<CityBean> listProvinceAll = new ArrayList<>();
    List<CityBean> listCityAll = new ArrayList<>();
    List<CityBean> listAreaAll = new ArrayList<>();

    /**
     * Set in onOptionsSelect only for picked entries whose id is above 0, so a blank entry leaves
     * the earlier value in place. upData sends the three ids only when checkProvince is above 0.
     */
    private long checkProvince;   //0.未选择   省id
    private long checkCity;         //城市id
    private long checkArea;         //区县id
    /**
     * The address being edited, taken from the "itemBean" extra when jumpType is 1. upData reads
     * its id and isDef, and delAddress reads its id.
     */
    private AddressBean addressBean;

    @BindView(R.id.address_add_man_btn)
    RelativeLayout addressAddManBtn;

    @BindView(R.id.address_add_man_img)
    ImageView addressAddManImg;

    @BindView(R.id.address_add_man_tv)
    TextView addressAddManTv;

    @BindView(R.id.address_add_woman_btn)
    RelativeLayout addressAddWomanBtn;

    @BindView(R.id.address_add_woman_img)
    ImageView addressAddWomanImg;

    @BindView(R.id.address_add_woman_tv)
    TextView addressAddWomanTv;

    private String userSex;
    /*
    1.编辑地址
     */
    private int type = 0;


    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @Override
    protected int getLayoutResource() {
        return R.layout.address_add_activity;
    }

    /**
     * Dispatches request results. A what value of 4002 is the success path and 4001 the failure
     * path. arg1 is compared with the request codes that getCity, upData and delAddress pass to
     * UserApi.postMethod.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:  //请求成功
                NewsResponse<String> result = (NewsResponse) msg.obj;
                // Progress is hidden for every success code before the request-specific handling.
                hideProgress();
                switch (msg.arg1) {
                    case 1102:  //保存 修改地址
                        // Posts an OperatorEvent carrying the save code on EventBus, then closes
                        // the screen. addressAddBtn is made clickable again because the save path
                        // disabled it.
                        EventBus.getDefault().post(new OperatorEvent(1102));
                        addressAddBtn.setClickable(true);
                        finish();
                        break;
                    case 1103:  //删除地址
                        // Same sequence as a save, but with code 1103 for the reply to delAddress.
                        EventBus.getDefault().post(new OperatorEvent(1103));
                        addressAddBtn.setClickable(true);
                        finish();
                        break;
                    case 2136:
                        // Levels can answer in any order. Each response only replaces its own raw
                        // list, so a level asked for twice is not listed twice, and dataTo waits
                        // until all three are non-empty.
                        List<CityBean> listProvinceAllFrom = GsonUtil.GsonToList(result.getData(), CityBean.class);
                        // A null or empty parse keeps the earlier list, so an empty reply never
                        // wipes loaded data.
                        if (listProvinceAllFrom != null && listProvinceAllFrom.size() > 0) {
                            listProvinceAll.clear();
                            listProvinceAll.addAll(listProvinceAllFrom);
                        }

                        dataTo();
                        break;
                    case 1137:
                        List<CityBean> listCityAllFrom = GsonUtil.GsonToList(result.getData(), CityBean.class);
                        if (listCityAllFrom != null && listCityAllFrom.size() > 0) {
                            listCityAll.clear();
                            listCityAll.addAll(listCityAllFrom);
                        }
                        dataTo();
                        break;
                    case 1138:
                        List<CityBean> listAreaAllFrom = GsonUtil.GsonToList(result.getData(), CityBean.class);
                        if (listAreaAllFrom != null && listAreaAllFrom.size() > 0) {
                            listAreaAll.clear();
                            listAreaAll.addAll(listAreaAllFrom);
                        }
                        dataTo();
                        break;


                }
                break;
            // Failure path. Re-enables the button disabled before upData, drops the progress and
            // shows the text of msg.obj when it is not null.
            case 4001:
                addressAddBtn.setClickable(true);
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

        }
    }

    /**
     * Reads both intent extras, fills the form when editing, then sets up the title bar. The type
     * check runs after the jumpType branch, so a type of 1 hides the delete button even when a
     * jumpType of 1 made it visible.
     */
    @Override
    protected void onInitView() {
        super.onInitView();

        jumpType = getIntent().getIntExtra("jumpType", 0);
        type = getIntent().getIntExtra("type", 0);
        if (jumpType == 1) {
            addressAddBtn.setVisibility(View.VISIBLE);
            // If the extra is absent, setAddressView returns without filling anything.
            addressBean = (AddressBean) getIntent().getSerializableExtra("itemBean");
            setAddressView();
        }


        topTitle.setTitle("收货地址");
        if (type == 1) {
            addressAddBtn.setVisibility(View.GONE);
            topTitle.setTitle("编辑");
            tvNameHint.setText("发货人");
        }
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        // The back button hides the keyboard before finishing.
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });
        // The right-hand save action is configured but hidden. Its listener runs the same steps as
        // btnConfirm.
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setRightText("保存");
        topTitle.setRightColor(Color.parseColor("#7B5DFF"));
        topTitle.setRightSize(15);
        // Switches the right icon's width and height to WRAP_CONTENT so it sizes itself to its
        // content.
        ViewGroup.LayoutParams lp = topTitle.iv_right.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(lp);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                if (!checkInput()) {
                    return;
                }
                // addressAddBtn stays unclickable until handleMsg answers, which re-enables it on
                // success or failure. The keyboard is hidden and progress is shown before the
                // request is posted.
                addressAddBtn.setClickable(false);
                hintKbTwo();
                showProgress("");
                upData();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()) {
                    return;
                }
                // Same sequence as the hidden right title button.
                addressAddBtn.setClickable(false);
                hintKbTwo();
                showProgress("");
                upData();
            }
        });

    }

    /**
     * Copies the edited address into the form, turning null or empty values into empty text. The
     * site text then satisfies checkInput, but checkProvince, checkCity and checkArea stay 0 until
     * a region is picked, so upData leaves out the region ids.
     */
    private void setAddressView() {
        if (addressBean == null) {
            return;
        }

        addressAddNameEt.setText(!StringUtil.isNullOrEmpty(addressBean.getName()) ? addressBean.getName() : "");

        addressAddPhoneEt.setText(!StringUtil.isNullOrEmpty(addressBean.getPhone()) ? addressBean.getPhone() : "");

        addressAddSiteTv.setText(!StringUtil.isNullOrEmpty(addressBean.getAddress()) ? addressBean.getAddress() : "");

        addressAddDesrEt.setText(!StringUtil.isNullOrEmpty(addressBean.getDetailAddress()) ? addressBean.getDetailAddress() : "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three region levels are requested at creation so the picker can open at once on a
        // tap. getCity sends nothing for a level that is already loaded.
        getCity(1, "");
        getCity(2, "");
        getCity(3, "");
    }

    /**
     * Builds the nested picker lists from the three flat lists and does nothing until all three
     * hold data. A city belongs to a province when its fatherId equals the province id, and a
     * district belongs to a city the same way. Every district is scanned once per matched city.
     */
    private void dataTo() {
        if (listProvinceAll == null || listProvinceAll.size() <= 0) {
            return;
        }
        if (listCityAll == null || listCityAll.size() <= 0) {
            return;
        }
        if (listAreaAll == null || listAreaAll.size() <= 0) {
            return;
        }
        // Clearing first makes a rebuild replace the lists rather than append to them when dataTo
        // runs again after a later response.
        provinceList.clear();
        cityList.clear();
        areaList.clear();
        provinceList.addAll(listProvinceAll);
        for (CityBean province : provinceList) {
            ArrayList<CityBean> cityListProvince = new ArrayList<>();
            ArrayList<ArrayList<CityBean>> province_AreaList = new ArrayList<>();
            for (CityBean cityBean : listCityAll) {
                if (cityBean.getFatherId() == province.getId()) {
                    //城市
                    cityListProvince.add(cityBean);

                    ArrayList<CityBean> city_AreaList = new ArrayList<>();
                    //地区(区域)
                    for (CityBean areaBean : listAreaAll) {
                        if (areaBean.getFatherId() == cityBean.getId()) {
                            city_AreaList.add(areaBean);
                        }
                    }
                    // A city with no matching districts gets one blank entry, CityBean(0, "",
                    // province id). This gives the third wheel a row and keeps
                    // areaList.get(i).get(j) present for every city index j.
                    if (city_AreaList.size() <= 0) {
                        city_AreaList.add(new CityBean(0, "", province.getId()));
                    }

                    province_AreaList.add(city_AreaList);
                }
            }
            // A province with no cities still needs one entry in cityList and one inner list in
            // areaList. Without them its index would not line up with provinceList in the picker.
            if (cityListProvince.size() <= 0) {  //该省份没有城市
                cityListProvince.add(new CityBean(0, "", province.getId()));  //添加虚拟数据


                ArrayList<CityBean> city_AreaList = new ArrayList<>();
                if (city_AreaList.size() <= 0) {
                    city_AreaList.add(new CityBean(0, "", province.getId()));
                }
                province_AreaList.add(city_AreaList);
            }
            cityList.add(cityListProvince);

            areaList.add(province_AreaList);
        }
        // Opening the picker here lets a tap made before the data arrived show it as soon as the
        // last level is built.
        if (isShowCity) {
            showPickerView();
        }
    }

    /**
     * Opens the three-wheel region picker. If the nested lists are still empty, it shows progress
     * and asks dataTo to build them. dataTo calls back into this method once built, because both
     * callers run only after isShowCity is set to true.
     */
    private void showPickerView() {
        if (provinceList.size() <= 0 || cityList.size() <= 0 || areaList.size() <= 0) {
            showProgress("");
            dataTo();
            return;
        }

        hideProgress();
        // A new picker is built on every call, and the listeners below act on whichever picker
        // pvOptionsLocation holds.
        pvOptionsLocation = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1, options2 and options3 are the wheel positions. They index
                // provinceList, cityList.get(options1) and areaList.get(options1).get(options2).
                CityBean provinceBean = null;
                if (provinceList.size() > 0) {
                    provinceBean = provinceList.get(options1);
                }
                CityBean cityBean = null;
                if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                    cityBean = cityList.get(options1).get(options2);
                }
                CityBean areaBean = null;
                if (cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(options2).size() > 0) {
                    areaBean = areaList.get(options1).get(options2).get(options3);
                }
                // The names are joined with no separator, so picking a province, a city and a
                // district yields their three names run together. That text becomes the site field
                // that checkInput requires and upData sends as "address".
                StringBuffer stringBuffer = new StringBuffer();
                if (provinceBean != null && provinceBean.getId() > 0) {
                    checkProvince = provinceBean.getId();
                    stringBuffer.append(provinceBean.getName());
                }
                if (cityBean != null && cityBean.getId() > 0) {
                    checkCity = cityBean.getId();
                    stringBuffer.append(cityBean.getName());
                }
                if (areaBean != null && areaBean.getId() > 0) {
                    checkArea = areaBean.getId();
                    stringBuffer.append(areaBean.getName());
                }
                addressAddSiteTv.setText(stringBuffer.length() > 0 ? stringBuffer.toString() : "");
                pvOptionsLocation.dismiss();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Binds the custom picker layout through ViewHolder. The finish text calls
                // returnData, which hands the current wheel positions to onOptionsSelect above;
                // cancel only dismisses the picker.
                final ViewHolder viewHolderselect = new ViewHolder(v);
                ((TextView) v.findViewById(R.id.tv_title_name)).setText("选择所在地区");
                viewHolderselect.options2.setVisibility(View.VISIBLE);
                viewHolderselect.options3.setVisibility(View.VISIBLE);
                viewHolderselect.tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        })
                .setTitleText("城市选择")
                .setBgColor(mContext.getResources().getColor(R.color.bg))
                .setDividerColor(Color.parseColor("#F3286D"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#F3286D"))
                .build();

        // Given three linked lists, the picker makes the second and third wheels follow the
        // selections above them.
        pvOptionsLocation.setPicker(provinceList, cityList, areaList);
        pvOptionsLocation.show();
    }

    /**
     * Holds the views of the custom picker layout. The constructor binds them with ButterKnife,
     * which fails at construction if a required id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.cb_lunar)
        CheckBox cbLunar;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.options1)
        WheelView options1;
        @BindView(R.id.options2)
        WheelView options2;
        @BindView(R.id.options3)
        WheelView options3;
        @BindView(R.id.optionspicker)
        LinearLayout optionspicker;
        @BindView(R.id.tv_add)
        TextView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Requests one region level from Urls.CITYLIST. The three levels differ only in "level" and in
     * the code that handleMsg matches (2136, 1137 or 1138). A level whose flat list already holds
     * data is not requested again, and fatherId is sent only when it is non-empty, which no call
     * here uses.
     */
    private void getCity(int level, String fatherID) {
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        if (!StringUtil.isNullOrEmpty(fatherID)) {
            map.put("fatherId", fatherID);
        }
        switch (level) {
            case 1:
                if (listProvinceAll != null && listProvinceAll.size() > 0) {
                    return;
                }
                UserApi.postMethod(handler, mContext, 2136, 1164, map,
                        Urls.CITYLIST, this);
                break;
            case 2:
                if (listCityAll != null && listCityAll.size() > 0) {
                    return;
                }
                UserApi.postMethod(handler, mContext, 1137, 1164, map,
                        Urls.CITYLIST, this);
                break;
            case 3:
                if (listAreaAll != null && listAreaAll.size() > 0) {
                    return;
                }
                UserApi.postMethod(handler, mContext, 1138, 1164, map,
                        Urls.CITYLIST, this);
                break;
        }
    }

    @OnClick({R.id.address_add_site_btn, R.id.address_add_btn, R.id.address_add_man_btn
            , R.id.address_add_woman_btn, R.id.address_add_default_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_add_site_btn:
                hintKbTwo();
                // Marks that the picker is wanted, so if the lists are still loading, dataTo opens
                // it once the last response is built.
                isShowCity = true;
                if (listProvinceAll != null && listProvinceAll.size() > 0 && listCityAll != null && listCityAll.size() > 0
                        && listAreaAll != null && listAreaAll.size() > 0) {
                    showPickerView();
                } else {
                    // Re-requesting all three levels fetches only the missing ones, because
                    // getCity returns early for loaded levels.
                    showProgress("");
                    getCity(1, "");
                    getCity(2, "");
                    getCity(3, "");
                }
                break;

            case R.id.address_add_btn:
                hintKbTwo();
                // Deletion runs only after the user confirms in the dialog; the cancel button has
                // no listener.
                DialogUtil.showDailog(mContext, "您确定要删除该收货地址么？",
                        "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                delAddress();
                            }
                        }, null);

                break;
        }
    }

    /*
    验证填写是否正确
     */
    private boolean checkInput() {
        // The checks run in order and stop at the first failure with a toast: name, phone present,
        // phone exactly 11 characters after trimming, region text, then detail address. Only the
        // phone's length is checked.
        if (StringUtil.isNullOrEmpty(addressAddNameEt.getText().toString().trim())) {
            ToastUtil.show("请输入收货人姓名", mContext);
            return false;
        }
        if (StringUtil.isNullOrEmpty(addressAddPhoneEt.getText().toString().trim())) {
            ToastUtil.show("请输入收货人手机号", mContext);
            return false;
        }
        if (addressAddPhoneEt.getText().toString().trim().length() != 11) {
            ToastUtil.show("请输入正确的手机号码", mContext);
            return false;
        }

        if (StringUtil.isNullOrEmpty(addressAddSiteTv.getText().toString().trim())) {
            ToastUtil.show("请选择您的地址", mContext);
            return false;
        }
        if (StringUtil.isNullOrEmpty(addressAddDesrEt.getText().toString().trim())) {
            ToastUtil.show("请输入您的详细地址", mContext);
            return false;
        }
        return true;
    }

    /*
    提交选择结果
     */
    private void upData() {

        // Builds the save request. The id is added only when editing, so a new address goes to the
        // same Urls.ADDRESSUPDATA call without one. Text fields are sent untrimmed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        if (jumpType == 1) {
            if (addressBean != null) {
                map.put("id", addressBean.getId());
            }
        }

        map.put("name", addressAddNameEt.getText().toString());
        map.put("phone", addressAddPhoneEt.getText().toString());
        map.put("address", addressAddSiteTv.getText().toString());
        // The region picked (ids above 0) names the province, city and district.
        if (checkProvince > 0) {
            map.put("provinceId", checkProvince);
            map.put("cityId", checkCity);
            map.put("areaId", checkArea);
        }
        map.put("detailAddress", addressAddDesrEt.getText().toString());
        // isDef stays 1 only when the edited address already had it; otherwise it is sent as 0.
        if (addressBean != null && addressBean.getIsDef() == 1) {
            map.put("isDef", 1);
        } else {
            map.put("isDef", 0);
        }
        // Code 1102 routes the reply to the save case in handleMsg.
        UserApi.postMethod(handler, mContext, 1102, 1102, map,
                Urls.ADDRESSUPDATA, this);
    }

    /*
    删除地址
     */
    private void delAddress() {
        // Reads addressBean, which only the jumpType 1 path in onInitView loads; the delete button
        // is made visible only on that path. The reply arrives in handleMsg as 1103.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("id", addressBean.getId());
        UserApi.postMethod(handler, mContext, 1103, 1103, map,
                Urls.ADDRESSDEL, this);
    }


}
