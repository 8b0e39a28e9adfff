/*
 * Shows a banner and message counters on a tab, reloading both on every resume and on
 * pull-to-refresh. getLunbo and messag_count post requests through UserApi with the fragment's
 * handler. handleMsg receives the replies: msg.what picks the outcome, and msg.arg1 (2126 or 1364,
 * the values passed with each request) picks which view to update. ButterKnife fills the annotated
 * fields in onCreateView and clears them in onDestroyView, so the views are only usable between
 * those two calls. Taps on the three frames open message screens.
 */
package com.briretia.xf.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.manager.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.xx.MessageActivity;
import com.briretia.xf.ui.xx.MessageMainActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_sum1)
    TextView tvSum1;
    @BindView(R.id.tv_sum2)
    TextView tvSum2;
    @BindView(R.id.tv_sum3)
    TextView tvSum3;
    @BindView(R.id.fl_1)
    FrameLayout fl1;
    @BindView(R.id.fl_2)
    FrameLayout fl2;
    @BindView(R.id.fl_3)
    FrameLayout fl3;
    @BindView(R.id.refreshLayoutOut)
    SmartRefreshLayout refreshLayoutOut;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // For 4001, the text in msg.obj is shown when present; apart from the progress and
            // refresh indicators, no view changes.
            case 4001:
                hideProgress();
                refreshLayoutOut.finishRefresh();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            // Both cases stop the progress display and the refresh animation, so a refresh that
            // fires two requests stops on whichever reply comes first.
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                refreshLayoutOut.finishRefresh();
                switch (msg.arg1) {
                    case 2126:
                        // The data string is parsed as a JSON array of banner entries and handed,
                        // together with the banner view, to setLunBoData.
                        List<LunBoBean> mList = JSON.parseArray(result.getData(), LunBoBean.class);
                        setLunBoData(mList, banner);
                        break;
                    case 1364:
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        tvSum1.setText(jsonObject.getString("systemNum"));
                        tvSum3.setText(jsonObject.getString("orderNum"));
                        // A count equal to "0" hides its badge. For example, systemNum "3" shows 3
                        // on tvSum1, while "0" sets the text but leaves the view gone.
                        tvSum1.setVisibility(jsonObject.getString("systemNum").equals("0") ? View.GONE : View.VISIBLE);
                        tvSum3.setVisibility(jsonObject.getString("orderNum").equals("0") ? View.GONE : View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.tab_strategy;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Pull-to-refresh fires the same two requests as onResume. Load-more is switched off
        // below, so only pull-down refresh is offered.
        refreshLayoutOut.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getLunbo();
                messag_count();
            }
        });
        refreshLayoutOut.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLunbo();
        messag_count();
    }

    private void getLunbo() {
        Map<String, Object> map = new HashMap<>();
        // userId is added only for a logged-in user, so a guest's request carries just the
        // position.
        if (UserUtil.isLogin()) {//已经登录
            map.put("userId", UserUtil.getUserId());
        }
        map.put("position", "4");
        // The cast requires the host context to be a BaseActivity. 2126 is the same value
        // handleMsg matches in msg.arg1 for the banner reply.
        UserApi.postMethod(handler, mContext, 2126, 2126, map, Urls.LUNBO, (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the click handler to the freshly inflated root, keeping
        // the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields stay null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    private void messag_count() {//消息数统计
        Map<String, Object> map = new HashMap<>();
        // Unlike getLunbo, userId is sent whether or not the user is logged in; 1364 is the value
        // handleMsg matches for this reply.
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1364, 1364, map, Urls.MESSAG_COUNT, (BaseActivity) mContext);
    }

    @OnClick({R.id.fl_1, R.id.fl_2, R.id.fl_3})
    public void onViewClicked(View view) {
        Map<String, Object> map;
        // fl_1 and fl_3 open the same MessageActivity and differ only in the jumpType extra, 1 or
        // 2. fl_2 opens MessageMainActivity with no extras.
        switch (view.getId()) {
            case R.id.fl_1:
                map = new HashMap<String, Object>();
                map.put("jumpType", 1);
                UiManager.switcher(mContext, map, MessageActivity.class);
                break;
            case R.id.fl_2:
                UiManager.switcher(mContext, MessageMainActivity.class);
                break;
            case R.id.fl_3:
                map = new HashMap<String, Object>();
                map.put("jumpType", 2);
                UiManager.switcher(mContext, map, MessageActivity.class);
                break;
        }
    }
}
