/*
 * Base fragment that reports resume and pause to Umeng analytics and keeps the fragment registered
 * on the default EventBus for as long as its view exists. onCreateView registers and onDestroyView
 * unregisters, so each created view gets one registration. The message handler reacts only to code
 * 4005, by hiding the progress indicator. The logged-in user id is read from preferences through a
 * manager that is looked up on first use and then cached.
 */
package com.briretia.xf.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.base.base.AbsBaseFragment;
import com.melladex.base.event.NetworkChangeEvent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.utils.PreferencesManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends AbsBaseFragment {

    /**
     * Fetched on the first getUserId call and reused after that.
     */
    private PreferencesManager preferencesManager;

    @Override
    public void onResume() {
        super.onResume();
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
        // Every code other than 4005 is ignored here.
        switch (msg.what) {
            case 4005:
                hideProgress();
                break;
        }
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means it
        // was not found, and the method then returns 0.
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

    public Long getUserId() {
        if (preferencesManager == null) {
            preferencesManager = PreferencesManager.getInstance();
        }
        // 0L is passed as the default when "userIdLogin" has no stored value.
        return preferencesManager.getLong("userIdLogin", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is paired with unregister in onDestroyView. A fragment on the back stack can
        // recreate its view, and registering the same subscriber twice makes EventBus throw.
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
     * The host activity must be a BaseActivity, since the cast is not checked.
     */
    public void setLunBoData(List<LunBoBean> lunbo, Banner banner) {
        ((BaseActivity) getActivity()).setLunBoData(lunbo, banner);
    }
}
