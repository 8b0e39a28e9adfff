/*
 * Shop details screen for the shop id passed in the intent extra "id". onInitView posts a detail
 * request with code 2132. When handleMsg receives message 4002 with that code, the JSON is parsed
 * into DPInfoBean, the header is filled and two tabs are built with goods and review fragments.
 * The collect button posts a collect (2133) or cancel (2134) request, chosen by isCollect, and
 * those replies update the label and the flag. Message 4001 hides the progress and shows the error
 * text.
 */
package com.briretia.xf.ui.dp;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.NoScrollViewPager;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DPActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sp_sum)
    TextView tvSpSum;
    @BindView(R.id.tv_fs_sum)
    TextView tvFsSum;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.fl_gg)
    FrameLayout flGg;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.fl_ss)
    FrameLayout flSs;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * "0" means not collected. It is set from the details reply, flipped by the collect and cancel
     * replies, and read on each tap of tv_sc to choose which request to send.
     */
    String isCollect = "0";

    /**
     * Shop id from the intent, sent as shopId, focus or focusIds depending on the request and
     * passed to both tab fragments.
     */
    String id;

    private PagerAdapter pageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    boolean flog = false;


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // what separates failure (4001) from success (4002); on success arg1 carries the
        // 2132/2133/2134 code that was passed when posting.
        switch (msg.what) {
            case 4001:// 系统错误的信息
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;

            case 4002:
                // The payload is a JSON string; only the details reply parses it.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 2132://店铺详情
                        data = JSON.parseObject(result.getData(), DPInfoBean.class);
                        setData();
                        break;
                    case 2133://收藏
                        // The label and flag change only when the server reply arrives, not when
                        // the button is tapped.
                        tvSc.setText("已收藏");
                        isCollect = "1";
                        break;
                    case 2134://取消收藏
                        tvSc.setText("收藏");
                        isCollect = "0";
                        break;
                }
                break;
        }
    }

    DPInfoBean data;

    private void setData() {
        // The next line calls equals on this value, so a null isCollect in the reply throws there;
        // any value other than "0" reads as collected.
        isCollect = data.getIsCollect();
        tvSc.setText(data.getIsCollect().equals("0") ? "收藏" : "已收藏");

        tvName.setText(data.getName());
        tvSpSum.setText("共" + data.getGoodNum() + "件商品");
        etv.setContent("公告：" + StringUtil.isEmpty(data.getNotice()));
        // The notice area is shown only when the notice has text.
        flGg.setVisibility(StringUtil.isNullOrEmpty(data.getNotice()) ? View.GONE : View.VISIBLE);
        // A missing or empty fan count shows as 0.
        String FansNum = !StringUtil.isNullOrEmpty(data.getFansNum()) ? data.getFansNum() : "0";
        tvFsSum.setText(FansNum + "粉丝");
        Glides.getInstance().loadCircularBead(mContext, data.getLogo(), ivImage, 5, R.mipmap.icon_mrtx);

        // Tabs are built only here because both fragments need the business type from the parsed
        // data.
        setTabList();

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dp;
    }

    @Override
    protected void onInitView() {
        // Read before getData, which sends it as shopId.
        id = getIntent().getStringExtra("id");
        getData();

    }

    private void setTabList() {
        // Titles and fragments are appended, not cleared, and line up with each other by index.
        mTitle.add("全部商品");
        mTitle.add("用户评价");
        mFragments.add(DPSPFragment.newInstance(id, data.getBusinessType()));
        mFragments.add(DPPJFragment.newInstance(id, data.getBusinessType()));
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_name, R.id.tv_sc, R.id.fl_ss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_name:
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                // Opens DPJSActivity with the shop id under the key "id".
                UiManager.switcher(mContext, map, DPJSActivity.class);
                break;
            case R.id.tv_sc:
                // Any value other than "0" counts as collected and sends the cancel request.
                if (isCollect.equals("0")) {//未收藏
                    sc();
                } else {
                    sc_qx();
                }
                break;
            case R.id.fl_ss: //jumpType  5全部b店商品6全部v店商品
                // Before the details reply arrives there is no business type, so the tap does
                // nothing.
                if (data == null)
                    break;
                HashMap<String, Object> map1 = new HashMap<>();
                // Business type "1" maps to jumpType 5 and any other value maps to 6.
                map1.put("jumpType", data.getBusinessType().equals("1") ? 5 : 6);
                map1.put("shopId", id);
                UiManager.switcher(mContext, map1, SearchActivity.class);
                break;

        }
    }


    private void getData() {
        HashMap map = new HashMap();
        // userId is added only when logged in; shopId is sent either way.
        if (UserUtil.isLogin())
            map.put("userId", UserUtil.getUserId());
        map.put("shopId", id);
        UserApi.postMethod(handler, mContext, 2132, 2132, map, Urls.DPXQ, (BaseActivity) mContext);
    }

    private void sc() {
        HashMap map = new HashMap();
        if (UserUtil.isLogin())
            map.put("userId", UserUtil.getUserId());
        map.put("focus", id);
        map.put("type", "2");//1：商品 2：店铺
        // Code 2133 sends the reply to the collected branch of handleMsg.
        UserApi.postMethod(handler, mContext, 2133, 2133, map, Urls.SC, (BaseActivity) mContext);
    }

    private void sc_qx() {
        HashMap map = new HashMap();
        if (UserUtil.isLogin())
            map.put("userId", UserUtil.getUserId());
        // Cancelling uses the key focusIds, whereas collecting uses focus.
        map.put("focusIds", id);
        map.put("type", "2");//1：商品 2：店铺
        UserApi.postMethod(handler, mContext, 2134, 2134, map, Urls.SC_QX, (BaseActivity) mContext);
    }

}
