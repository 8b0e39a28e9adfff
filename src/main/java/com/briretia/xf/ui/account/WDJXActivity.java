/*
 * Shows the signed-in user's titles as a list. onInitView sets up the title bar and posts request
 * 1010 with the user id. handleMsg parses the reply's data string into a UserBean and calls
 * setData, which turns the bean's role codes and flags into display labels in a fixed order and
 * hands them to a new AccountJXAdapter. Replies on msg.what 4001 hide the progress and show their
 * message instead.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.adapter.AccountJXAdapter;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的荣誉
 */
public class WDJXActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    /**
     * Label list shared with the adapter; it is cleared and refilled on each setData call.
     */
    List<String> list = new ArrayList<>();

    AccountJXAdapter adapter;

    /**
     * Set from each 1010 reply before setData reads it.
     */
    UserBean userBean;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse) msg.obj;
                // Only request 1010 is handled; its data string is JSON that fastjson parses into
                // UserBean.
                if (msg.arg1 == 1010) {
                    userBean = JSON.parseObject(result.getData(), UserBean.class);
                    setData();
                }
                break;
            case 4001:
                hideProgress();
                if(msg.obj != null){
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setData() {
        list.clear();

        // Role codes 1 to 3 each add one label; any other code adds none.
        switch (userBean.getVipRole()) {
            case 1:
                list.add("享粉会员");
                break;
            case 2:
                list.add("享粉vip");
                break;
            case 3:
                list.add("享粉钻卡");
                break;
        }

        // A count adds its label when above zero; for example, helpExclusivenessNum 3 adds 互帮互助,
        // while 0 adds nothing.
        if (userBean.getWinExclusivenessNum() > 0)
            list.add("共享共赢");
        if (userBean.getHelpExclusivenessNum() > 0)
            list.add("互帮互助");
        if (userBean.getReciprocalExclusivenessNum() > 0)
            list.add("互惠互利");

        switch (userBean.getMarketRole()) {
            case 1:
                list.add("区县合伙");
                break;
            case 2:
                list.add("市级合伙");
                break;
            case 3:
                list.add("省级合伙");
                break;
        }

        // Each flag adds its label only when exactly 1, so 0 and other values are treated alike.
        // For vipRole 2, marketRole 0, all counts 0 and only isCOO set to 1, the list ends up as
        // 享粉vip, 运营总监.
        if (userBean.getIsCountry() == 1)
            list.add("全国分红");
        if (userBean.getIsCommunity() == 1)
            list.add("享粉社区");
        if (userBean.getIsRun() == 1)
            list.add("享粉运营中心");
        if (userBean.getIsBranchCompany() == 1)
            list.add("享粉分公司");
        if (userBean.getIsFirmGrow() == 1)
            list.add("企业成长分红");
        if (userBean.getIsSystemManager() == 1)
            list.add("系统管理");
        if (userBean.getIsMerchants() == 1)
            list.add("招商总监");
        if (userBean.getIsShareHolder() == 1)
            list.add("股东");
        if (userBean.getIsChairman() == 1)
            list.add("董事长");
        if (userBean.getIsSupremo() == 1)
            list.add("总经理");
        if (userBean.getIsSupremo() == 1)
            list.add("总裁");
        if (userBean.getIsViceSupremo() == 1)
            list.add("副总裁");
        if (userBean.getIsCOO() == 1)
            list.add("运营总监");
        if (userBean.getIsBusiness() == 1)
            list.add("商学院");
        if (userBean.getIsGoldLecturer() == 1)
            list.add("金牌讲师");
        if (userBean.getIsGoodEmployee() == 1)
            list.add("优秀员工");
        if (userBean.getIsTechnology() == 1)
            list.add("技术");
        if (userBean.getIsConsultant() == 1)
            list.add("顾问");
        if (userBean.getIsPartner() == 1)
            list.add("战略伙伴");

        Logger.d(list.size());

        // A new layout manager and adapter are built on every call, so a repeated reply replaces
        // the previous adapter rather than updating it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new AccountJXAdapter(mContext, list);
        reclyViewRefresh.setLayoutManager(layoutManager, adapter);

        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.wdjx_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("我的奖衔");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        getUserInfo();
    }

    /**
     * Posts the stored user id to Urls.USERINFO as request 1010, the id that handleMsg checks for
     * in arg1.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010,
                map, Urls.USERINFO, (BaseActivity) mContext);
    }

}
