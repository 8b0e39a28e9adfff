package com.briretia.xf.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.base.base.AbsBaseFragment;
import com.melladex.base.event.NetworkChangeEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.banner.DataBean;
import com.melladex.base.widget.banner.ImageNetAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.ui.account.sc.TJHSActivity;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.ui.common.WebviewUrlsActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment that reports resume and pause to Umeng analytics, is registered with EventBus only
 * while its view exists, and can fill a banner from LunBoBean rows.
 */
public class BaseFragment extends AbsBaseFragment {

    private PreferencesManager preferencesManager;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below; dropping either leaves the analytics page visit
        // unbalanced.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Only message 4005 is handled here, and it just hides the progress dialog; other codes
        // are ignored.
        switch (msg.what) {
            case 4005:
                hideProgress();
                break;
        }
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status bar dimension by name and returns 0 when no such resource is
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onInitView() {

    }

    /**
     * The field is created lazily; 0 is returned when nothing is stored under "userIdLogin".
     */
    public Long getUserId() {
        if (preferencesManager == null) {
            preferencesManager = PreferencesManager.getInstance();
        }
        return preferencesManager.getLong("userIdLogin", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView so a recreated view does not register
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
    }

    /**
     * Null or empty input does nothing, and the banner keeps whatever adapter it had.
     */
    public void setLunBoData(List<LunBoBean> lunbo, Banner banner) {
        if (lunbo != null && lunbo.size() > 0) {
            List<DataBean> adList = new ArrayList<>();
            for (int i = 0; i < lunbo.size(); i++) {
                adList.add(new DataBean(lunbo.get(i).getImage(), lunbo.get(i).getType()));
            }
            banner.setAdapter(new ImageNetAdapter(mContext, adList));
            banner.setIndicator(new CircleIndicator(getActivity()));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The position indexes the original lunbo list, which works only because
                    // adList is built one-to-one in the same order.
                    LunBoBean bean = lunbo.get(position);
                    // Type 2 opens HTML content, 3 opens a URL, 4 and 5 open a screen by item id,
                    // and 6 opens TJHSActivity; any other type does nothing.
                    switch (bean.getType()) {
                        case 2:
                            if (StringUtil.isNullOrEmpty(bean.getContent())) {
                                return;
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("title", "详情");
                            map.put("content", bean.getContent());
                            UiManager.switcher(mContext, map, WebviewContentActivity.class);
                            break;
                        case 3:
                            // Only values starting with "http" are opened, which covers "https" as
                            // well.
                            if (StringUtil.isNullOrEmpty(bean.getUrl()) || !bean.getUrl().startsWith("http")) {
                                return;
                            }
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("title", "详情");
                            map1.put("url", bean.getUrl());
                            UiManager.switcher(mContext, map1, WebviewUrlsActivity.class);
                            break;
                        case 4:
                            // Item ids of 0 or below are ignored, and the id is passed on as a
                            // string.
                            if (bean.getItemId() > 0) {
                                HashMap map2 = new HashMap<>();
                                map2.put("id", "" + bean.getItemId());
                                UiManager.switcher(mContext, map2, DPActivity.class);
                            }
                            break;
                        case 5:
                            if (bean.getItemId() > 0) {
                                HashMap map2 = new HashMap<>();
                                map2.put("id", "" + bean.getItemId());
                                UiManager.switcher(mContext, map2, GoodDetailActivity.class);
                            }
                            break;
                        case 6:
                            UiManager.switcher(mContext, TJHSActivity.class);
                            break;
                    }
                }
            });
        }
    }
}
