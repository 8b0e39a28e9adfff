/*
 * Builds three fixed menu lists in onInitView, shows them in four-column grids, and routes every
 * tap either to toOrderList or to open by the tapped entry's label. refresh is the single reload
 * path, reached from onResume, onHiddenChanged, loginRefresh and RefreshUserEvent. When logged in
 * it first redraws from the stored profile, then posts two requests whose replies come back
 * through handleMsg. One reply saves the user JSON and redraws, the other fills the order badges;
 * when logged out the badges are cleared instead. setCounts changes listOrder in place, so the
 * lists and adapters must exist, which means onInitView has run, before any reply or refresh
 * arrives.
 */
package com.briretia.xf.ui;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.melladex.base.control.Glides;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.ui.account.help.HelpDetailActivity;
import com.briretia.xf.login.activity.LoginHintPop;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.CouponActivity;
import com.briretia.xf.ui.account.MyInfoActivity;
import com.briretia.xf.ui.account.RWActivity;
import com.briretia.xf.ui.account.WDJXActivity;
import com.briretia.xf.ui.account.YQHYActivity;
import com.briretia.xf.ui.account.ZJActivity;
import com.briretia.xf.ui.account.adapter.FinanceAdapter;
import com.briretia.xf.ui.account.adapter.FunctionAdapter;
import com.briretia.xf.ui.account.adapter.FunctionBean;
import com.briretia.xf.ui.account.adapter.OrderNumberAdapter;
import com.briretia.xf.ui.account.bean.UserCountBean;
import com.briretia.xf.ui.account.collect.CollectActivity;
import com.briretia.xf.ui.account.cwgl.CWGLActivity;
import com.briretia.xf.ui.account.fs.FSActivity;
import com.briretia.xf.ui.account.hy.HYActivity;
import com.briretia.xf.ui.account.hy.HYDDActivity;
import com.briretia.xf.ui.account.red.RedActivity;
import com.briretia.xf.ui.account.set.SetActivity;
import com.briretia.xf.ui.account.share.ShareActivity;
import com.briretia.xf.ui.account.sjrz.QKDActivity;
import com.briretia.xf.ui.account.sxy.SXYActivity;
import com.briretia.xf.ui.account.vip.VipDetailActivity;
import com.briretia.xf.ui.good.address.AddressListActivity;
import com.briretia.xf.ui.good.order.OrderListActivity;
import com.briretia.xf.utils.HandlerCode;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: the user's card (or a login prompt), the order row with the counts of
 * USERINFO_COUNT, and the finance and function grids that open the account screens. Every entry
 * asks for a login first.
 */
public class AccountFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.recly_view_order)
    RecyclerView reclyViewOrder;
    @BindView(R.id.recly_view_finance)
    RecyclerView reclyViewFinance;
    @BindView(R.id.recly_view_function)
    RecyclerView reclyViewFunction;

    /**
     * Order row: index i opens OrderListActivity on tab i + 1 (待支付, 待发货, 待收货, 待评价).
     */
    private List<FunctionBean> listOrder = new ArrayList<>();
    private List<FunctionBean> listFinance = new ArrayList<>();
    private List<FunctionBean> listFunction = new ArrayList<>();
    private OrderNumberAdapter orderNumberAdapter;
    private FinanceAdapter financeAdapter;
    private FunctionAdapter functionAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_account;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The order of these four entries matters: setCounts fills the badges by index 0 to 3, and
        // a tap at index i opens order tab i + 1.
        listOrder.add(new FunctionBean(R.drawable.shape_account_icon_order, "待付款", 0));
        listOrder.add(new FunctionBean(R.drawable.shape_account_icon_order, "待发货", 0));
        listOrder.add(new FunctionBean(R.drawable.shape_account_icon_order, "待收货", 0));
        listOrder.add(new FunctionBean(R.drawable.shape_account_icon_order, "待评价", 0));

        listFinance.add(new FunctionBean(R.drawable.shape_account_icon_finance, "财务管理", 0));
        listFinance.add(new FunctionBean(R.drawable.shape_account_icon_finance, "优惠券", 0));
        listFinance.add(new FunctionBean(R.drawable.shape_account_icon_finance, "红包", 0));
        listFinance.add(new FunctionBean(R.drawable.shape_account_icon_finance, "会员中心", 0));

        // open picks a screen by matching these labels exactly, so renaming one here without
        // renaming its case leaves the entry doing nothing. With sixteen labels and four columns,
        // the grid has four rows.
        String[] functions = {"我的资料", "收货地址", "我的收藏", "我的粉丝", "我的足迹", "会议报名", "我的报名",
                "商学院", "商家入驻", "邀请好友", "推广海报", "我的任务", "我的奖衔", "申请店补", "联系客服", "帮助中心"};
        for (String name : functions) {
            listFunction.add(new FunctionBean(R.drawable.shape_account_icon_function, name, 0));
        }

        // With nested scrolling off, each grid scrolls along with the page inside the refresh
        // layout instead of scrolling on its own.
        reclyViewOrder.setNestedScrollingEnabled(false);
        reclyViewOrder.setLayoutManager(new GridLayoutManager(mContext, 4));
        orderNumberAdapter = new OrderNumberAdapter(mContext, listOrder);
        reclyViewOrder.setAdapter(orderNumberAdapter);
        orderNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adding 1 skips tab 0 ("all"), which tv_order_all opens instead.
                toOrderList(position + 1);
            }
        });

        reclyViewFinance.setNestedScrollingEnabled(false);
        reclyViewFinance.setLayoutManager(new GridLayoutManager(mContext, 4));
        financeAdapter = new FinanceAdapter(mContext, listFinance);
        reclyViewFinance.setAdapter(financeAdapter);
        financeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                open(listFinance.get(position).getName());
            }
        });

        reclyViewFunction.setNestedScrollingEnabled(false);
        reclyViewFunction.setLayoutManager(new GridLayoutManager(mContext, 4));
        functionAdapter = new FunctionAdapter(mContext, listFunction);
        reclyViewFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                open(listFunction.get(position).getName());
            }
        });

        // The page only supports pull to refresh; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // What is stored from the last login shows at once; the replies then bring it up to date.
        showUser();
    }

    /**
     * Also called by TabsActivity after a login, while this tab may be hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The tabs are shown and hidden, not resumed, so coming back to this tab reloads it here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void loginRefresh() {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event) {
        refresh();
    }

    private void refresh() {
        // Returns until the views are bound, because showUser and refreshLayout need them;
        // onResume or a login callback can arrive before onInitView has run.
        if (tvName == null) {
            return;
        }
        showUser();
        if (UserUtil.isLogin()) {
            getUserInfo();
            getUserCount();
        } else {
            // No request is sent in this branch, so the pull-to-refresh spinner has to be stopped
            // here.
            refreshLayout.finishRefresh();
            setCounts(null);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // The replies are told apart by arg1: 1010 is the code getUserInfo passes to
        // UserApi.postMethod, and USERINFO_COUNT is the one getUserCount passes.
        switch (msg.what) {
            case 4001:
                // Every path through this handler stops the refresh spinner, so a failed request
                // does not leave it spinning.
                hideProgress();
                refreshLayout.finishRefresh();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                refreshLayout.finishRefresh();
                switch (msg.arg1) {
                    case 1010:
                        // The user JSON is stored before showUser runs, because showUser reads
                        // only from preferences.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        showUser();
                        break;
                    case HandlerCode.USERINFO_COUNT:
                        setCounts(GsonUtil.getObject(result.getData(), UserCountBean.class));
                        break;
                }
                break;
            case 4005:
                // The server ended the session: show the login prompt.
                refreshLayout.finishRefresh();
                showUser();
                setCounts(null);
                break;
        }
    }

    /**
     * Shows the stored user, or the login prompt when nobody is logged in.
     */
    private void showUser() {
        String json = PreferencesManager.getInstance().getUserInfo();
        UserBean userBean = null;
        // The stored JSON is used only while UserUtil reports a login, so data left from a
        // previous session is never shown to a logged-out user.
        if (UserUtil.isLogin() && !StringUtil.isNullOrEmpty(json)) {
            userBean = JSON.parseObject(json, UserBean.class);
        }
        if (userBean == null) {
            tvName.setText("登录/注册");
            tvAccount.setText("登录后查看订单、钱包和更多服务");
            tvVip.setVisibility(View.GONE);
            ivHeader.setImageResource(R.drawable.placeholder_gray);
            return;
        }
        tvName.setText(!StringUtil.isNullOrEmpty(userBean.getNickName()) ? userBean.getNickName() : StringUtil.isEmpty(userBean.getAccountNumber()));
        tvAccount.setText("账号：" + StringUtil.isEmpty(userBean.getAccountNumber())
                + (StringUtil.isNullOrEmpty(userBean.getInviteCode()) ? "" : "　邀请码：" + userBean.getInviteCode()));
        String role = "";
        // vipRole 1, 2 or 3 picks a badge label; any other value leaves role empty, which hides
        // tvVip.
        switch (userBean.getVipRole()) {
            case 1:
                role = "享粉会员";
                break;
            case 2:
                role = "享粉vip";
                break;
            case 3:
                role = "享粉钻卡";
                break;
        }
        tvVip.setText(role);
        tvVip.setVisibility(StringUtil.isNullOrEmpty(role) ? View.GONE : View.VISIBLE);
        Glides.getInstance().loadCircle(mContext, userBean.getHeader(), ivHeader, R.drawable.placeholder_gray);
    }

    /**
     * A null bean (logged out, or no reply) clears the badges.
     */
    private void setCounts(UserCountBean bean) {
        // The order of the bean's counts here must match the labels added in onInitView: to pay,
        // to ship, to receive, to comment.
        listOrder.get(0).setNumber(bean != null ? bean.getUnpayOrderCount() : 0);
        listOrder.get(1).setNumber(bean != null ? bean.getUnshipOrderCount() : 0);
        listOrder.get(2).setNumber(bean != null ? bean.getUnreciveOrderCount() : 0);
        listOrder.get(3).setNumber(bean != null ? bean.getUncommentOrderCount() : 0);
        // The beans are changed in place, so the adapter has to be told before the badges redraw.
        orderNumberAdapter.notifyDataSetChanged();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Both the viewer and the viewed user are the current user, so the reply is the user's own
        // profile.
        map.put("userId", UserUtil.getUserId());
        map.put("toUserId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) mContext);
    }

    private void getUserCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, HandlerCode.USERINFO_COUNT, HandlerCode.USERINFO_COUNT,
                map, Urls.USERINFO_COUNT, (BaseActivity) mContext);
    }

    @OnClick({R.id.ll_user, R.id.tv_set, R.id.tv_order_all})
    public void onViewClicked(View view) {
        // A logged-out tap on the user card opens the login choice popup; any other logged-out tap
        // goes through UserUtil.loginOperate.
        if (!UserUtil.isLogin() && view.getId() == R.id.ll_user) {
            // The login card offers the choice of sign-in: SMS code (QuickLoginActivity) or password.
            new XPopup.Builder(mContext).asCustom(new LoginHintPop(mContext)).show();
            return;
        }
        if (!UserUtil.isLogin()) {
            UserUtil.loginOperate(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user:
                UiManager.switcher(mContext, MyInfoActivity.class);
                break;
            case R.id.tv_set:
                UiManager.switcher(mContext, SetActivity.class);
                break;
            case R.id.tv_order_all:
                toOrderList(0);
                break;
        }
    }

    /**
     * My goods orders (type "1") on the given tab: 0 all, 1 to pay, 2 to ship, 3 to receive,
     * 4 to comment.
     */
    private void toOrderList(int position) {
        // This check is needed here because grid taps reach this method directly, without passing
        // through onViewClicked.
        if (!UserUtil.isLogin()) {
            UserUtil.loginOperate(mContext);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("position", position);
        UiManager.switcher(mContext, map, OrderListActivity.class);
    }

    private void open(String name) {
        if (!UserUtil.isLogin()) {
            UserUtil.loginOperate(mContext);
            return;
        }
        // A fresh map is made for each tap; only the cases that pass extras fill it, and the
        // others open their screen with no extras.
        Map<String, Object> map = new HashMap<>();
        switch (name) {
            case "财务管理":
                UiManager.switcher(mContext, CWGLActivity.class);
                break;
            case "优惠券":
                UiManager.switcher(mContext, CouponActivity.class);
                break;
            case "红包":
                UiManager.switcher(mContext, RedActivity.class);
                break;
            case "会员中心":
                UiManager.switcher(mContext, VipDetailActivity.class);
                break;
            case "我的资料":
                UiManager.switcher(mContext, MyInfoActivity.class);
                break;
            case "收货地址":
                UiManager.switcher(mContext, AddressListActivity.class);
                break;
            case "我的收藏":
                UiManager.switcher(mContext, CollectActivity.class);
                break;
            case "我的粉丝":
                map.put("type", 0);
                UiManager.switcher(mContext, map, FSActivity.class);
                break;
            case "我的足迹":
                UiManager.switcher(mContext, ZJActivity.class);
                break;
            case "会议报名":
                UiManager.switcher(mContext, HYActivity.class);
                break;
            case "我的报名":
                map.put("position", 0);
                UiManager.switcher(mContext, map, HYDDActivity.class);
                break;
            case "商学院":
                UiManager.switcher(mContext, SXYActivity.class);
                break;
            case "商家入驻":
                UiManager.switcher(mContext, QKDActivity.class);
                break;
            case "邀请好友":
                UiManager.switcher(mContext, ShareActivity.class);
                break;
            case "推广海报":
                UiManager.switcher(mContext, YQHYActivity.class);
                break;
            case "我的任务":
                UiManager.switcher(mContext, RWActivity.class);
                break;
            case "我的奖衔":
                UiManager.switcher(mContext, WDJXActivity.class);
                break;
            case "申请店补":
                UiManager.switcher(mContext, SQJXActivity.class);
                break;
            case "联系客服":
                UserUtil.onlineList(mContext);
                break;
            case "帮助中心":
                // The list screen's help rows (HelpAdapter); a tap opens the article's HelpBean in HelpDetailActivity.
                BaseAdapterDataBean help = new BaseAdapterDataBean();
                help.setListType(1381);
                help.setTitle("帮助中心");
                help.setUrls(Urls.HELP_LIST);
                help.setMapFrom(new HashMap<>());
                help.setNextStatus(1);
                help.setClsNext(HelpDetailActivity.class);
                map.put("baseAdpterDataBean", help);
                UiManager.switcher(mContext, map, BaseReclyListActivity.class);
                break;
        }
    }
}
