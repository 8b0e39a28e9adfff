/*
 * Hosts a five-tab bottom bar whose buttons swap among five fragments kept in one container, and
 * prompts for app upgrades. onCreate binds the tab views, then builds or restores the fragments
 * and adds them all at once, showing only the first. Tab clicks and EventBus events go through
 * OnTabSelected, which hides the current fragment and shows the chosen one; choosePosition keeps
 * the highlighted icon and label in step through the shared currentTabIndex. Each onResume posts a
 * version request whose reply arrives in handleMsg and may open an upgrade dialog, forced or
 * optional.
 */
package com.briretia.xf.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.model.VersionInfoBean;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.login.event.LoginEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.AppUpgradeDialogFragment;
import com.briretia.xf.ui.common.adapter.ExitEvent;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabsActivity extends BaseActivity {
    protected static final String TAG = "TabsActivity";

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    String[] locationList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    private ImageView[] mTabs;
    private TextView[] tTabs;
    /**
     * Last tab position chosen by a click or event; a click on a login-gated tab while logged out
     * leaves it unchanged.
     */
    private int index;
    /**
     * Position of the fragment now shown and of the highlighted tab views; starts at 0, matching
     * the home fragment shown by initFragment.
     */
    private int currentTabIndex;
    private HomeFragment homeFragment;
    private CateFragment cateFragment;
    private StrategyFragment strategyFragment;
    private ShopCartFragment shopCartFragment;
    private AccountFragment accountFragment;
    private ArrayList<Fragment> fragments;
    private AppUpgradeDialogFragment appUpgradeDialogFragment;
    /**
     * Cleared when the user cancels the optional upgrade dialog, so later version checks in this
     * activity instance offer only forced upgrades.
     */
    private boolean isGet = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.em_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The check runs only when "isPhone" is stored as false; with no stored value the default
        // true skips it, and a denial stores true, so it is not asked again.
        if(!PreferencesManager.getInstance().getBoolean("isPhone", true)){
            setPermissionCheck();
        }
        initView();
        // initView must run first, because setFragment ends with choosePosition, which indexes the
        // tab arrays that initView fills.
        setFragment(savedInstanceState);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002: // request finished
                // The response data is a string that is parsed as JSON below.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1388: // version info request
                        // Only the first entry of the list is used; a null or empty list shows no
                        // dialog.
                        List<VersionInfoBean> versions = GsonUtil.GsonToList(result.getData(), VersionInfoBean.class);
                        if (versions != null && versions.size() > 0) {
                            VersionInfoBean versionInfo = versions.get(0);
                            initVersion(versionInfo);
                        }
                        break;

                }
                break;
            case 4001: // request failed
                // Both outcomes hide the progress indicator; a failure shows its message only when
                // one was supplied.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for a new version each time the activity returns to the foreground;
        // getVersionInfo skips the request while an upgrade dialog is visible.
        getVersionInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断应用是否在后台运行
     */
    public static boolean isBackground(Context context) {
        // Scans the running processes for one named like this package: it returns true when that
        // process is found and not foreground, and false when it is foreground or not found.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private void initView() {
        // Array slots 0 to 4 follow the bottom-bar order and the order of the fragments list, so
        // one position picks the icon, the label and the fragment together.
        mTabs = new ImageView[5];
        tTabs = new TextView[5];
        tTabs[0] = tvOne;
        tTabs[1] = tvTwo;
        tTabs[2] = tvThree;
        tTabs[3] = tvFour;
        tTabs[4] = tvFive;
        mTabs[0] = ivOne;
        mTabs[1] = ivTwo;
        mTabs[2] = ivThree;
        mTabs[3] = ivFour;
        mTabs[4] = ivFive;
        mTabs[0].setSelected(true);
        tTabs[0].setSelected(true);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five})
    public void onViewClicked(View view) {
        // Tabs 2 and 3 need a login: when the user is logged out, the login flow starts and the
        // method returns before index or the shown fragment changes.
        switch (view.getId()) {
            case R.id.ll_one:
                index=0;
                break;
            case R.id.ll_two:
                index=1;
                break;
            case R.id.ll_three:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                index=2;
                break;
            case R.id.ll_four:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                index=3;
                break;
            case R.id.ll_five:
                index=4;
                break;
        }
        OnTabSelected(index);
        // The strategy fragment's onResume is called directly on each pick of tab 2, even when
        // that tab was already shown.
        if (index == 2&&strategyFragment!=null){
            strategyFragment.onResume();
        }
    }

    private void setFragment(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // The FragmentManager re-attaches fragments after the process is recreated; they are
        // looked up by the simple class-name keys that onSaveInstanceState writes, so none are
        // created twice.
        if (savedInstanceState != null) { // “内存重启”时调用
            //获取内存重启时保存的Fragment，避免重复创建
            homeFragment = (HomeFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, HomeFragment.class.getSimpleName());
            cateFragment = (CateFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, CateFragment.class.getSimpleName());
            strategyFragment = (StrategyFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, StrategyFragment.class.getSimpleName());
            shopCartFragment = (ShopCartFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, ShopCartFragment.class.getSimpleName());
            accountFragment = (AccountFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, AccountFragment.class.getSimpleName());
        }
        // Any fragment not restored is created fresh; after these checks all five are non-null.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();

        }
        if (cateFragment == null) {
            cateFragment = new CateFragment();

        }
        if (strategyFragment == null) {
            strategyFragment = new StrategyFragment();

        }
        if (shopCartFragment == null) {
            shopCartFragment = new ShopCartFragment();

        }
        if (accountFragment == null) {
            accountFragment = new AccountFragment();

        }

        // Insertion order defines tab positions 0 to 4 and must match the order of the tab view
        // arrays.
        fragments.add(homeFragment);
        fragments.add(cateFragment);
        fragments.add(strategyFragment);
        fragments.add(shopCartFragment);
        fragments.add(accountFragment);

        initFragment();
        choosePosition(0);
    }

    private void choosePosition(int pos) {
        // Clears the old highlight before setting the new one; when pos equals currentTabIndex,
        // the same views are cleared and then set again, so they end up selected.
        tTabs[currentTabIndex].setSelected(false);
        mTabs[currentTabIndex].setSelected(false);
        tTabs[pos].setSelected(true);
        mTabs[pos].setSelected(true);
        currentTabIndex = pos;
    }

    private void initFragment() {
        FragmentTransaction tranaction = getSupportFragmentManager().beginTransaction();
        // Restored fragments are already added, so add is skipped for them and only show or hide
        // applies; adding them again would fail.
        if (!homeFragment.isAdded()) {
            tranaction.add(R.id.fragment_container, homeFragment);
        }
        tranaction.show(homeFragment);
        if (!cateFragment.isAdded()) {
            tranaction.add(R.id.fragment_container, cateFragment);
        }
        tranaction.hide(cateFragment);
        if (!strategyFragment.isAdded()) {
            tranaction.add(R.id.fragment_container, strategyFragment);
        }
        tranaction.hide(strategyFragment);
        if (!shopCartFragment.isAdded()) {
            tranaction.add(R.id.fragment_container, shopCartFragment);
        }
        tranaction.hide(shopCartFragment);
        if (!accountFragment.isAdded()) {
            tranaction.add(R.id.fragment_container, accountFragment);
        }
        tranaction.hide(accountFragment);

        // The loss-allowing commit also lets this run after state has been saved.
        tranaction.commitAllowingStateLoss();
    }
    private void OnTabSelected(int pos) {
        // Positions past the list are ignored; negative values are not checked.
        if (pos >= fragments.size()) return;
        // Choosing the tab already shown makes no transaction and only refreshes the highlight.
        if (currentTabIndex != pos) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!fragments.get(pos).isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, fragments.get(pos));
            }

            fragmentTransaction.hide(fragments.get(currentTabIndex));
            fragmentTransaction.show(fragments.get(pos)).commitAllowingStateLoss();
        }
        choosePosition(pos);
    }

    private void initVersion(VersionInfoBean versionInfo) {
        String versionCurrentName = UserUtil.getAppVersionName(this);
        String versionServiceName = versionInfo.getVersion();
        String versionCoerceName = versionInfo.getCoerceVersion();
        // An upgrade dialog already on screen blocks a second one.
        if (appUpgradeDialogFragment != null && appUpgradeDialogFragment.isVisible()) {
            return;
        }

        // A -1 from compareVersion against the minimum version forces the upgrade: the dialog gets
        // "force" true and cannot be dismissed.
        if (StringUtil.compareVersion(versionCurrentName, versionCoerceName) == -1) {//强制更新
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionInfo", versionInfo);
            bundle.putSerializable("force", true);
            appUpgradeDialogFragment = new AppUpgradeDialogFragment();
            appUpgradeDialogFragment.setArguments(bundle);
            appUpgradeDialogFragment.show(getSupportFragmentManager(), "升级");
            appUpgradeDialogFragment.setCancelable(false);
        } else if (StringUtil.compareVersion(versionCurrentName, versionServiceName) == -1 && isGet) {//提示更新

            Bundle bundle = new Bundle();
            bundle.putSerializable("versionInfo", versionInfo);

            appUpgradeDialogFragment = new AppUpgradeDialogFragment();
            appUpgradeDialogFragment.setArguments(bundle);
            appUpgradeDialogFragment.show(getSupportFragmentManager(), "升级");
            appUpgradeDialogFragment.setOnCancelUpListen(new AppUpgradeDialogFragment.OnCancelUpListen() {
                @Override
                public void cancelUp() {
                    // After one cancel, onResume keeps requesting version data, but this branch no
                    // longer opens a dialog.
                    isGet = false;
                }
            });
        }
    }

    private void getVersionInfo() {
        if (appUpgradeDialogFragment != null && appUpgradeDialogFragment.isVisible()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appOsType", 1);
        map.put("pageIndex", 1);
        map.put("pageSize", 1);
        map.put("status", 2);
        // The 1388 passed here is the value handleMsg matches in arg1 to route the reply to
        // initVersion.
        UserApi.postMethod(handler, mContext, 1388, 1388,
                map, Urls.VERSION_INFO, this);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        FragmentManager fm = getSupportFragmentManager();
        // Saves only the fragments already added, keyed by simple class name, which setFragment
        // reads back; this runs before super saves the rest of the state.
        for (Fragment f : fragments) { //把所有的fragment全部存到内存重启时保存的Bundle中
            if (f.isAdded()) {
                fm.putFragment(outState, f.getClass().getSimpleName(), f);
            }
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the activity, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //需求：返回不销毁Activity
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent exitEvent) {
        // Event index 1 opens tab 1 and refreshes the category fragment; event index 3 opens tab
        // position 2; other values are ignored.
        if (exitEvent.index==1) {
            index=1;
            OnTabSelected(1);
            if(cateFragment!=null)cateFragment.updata();
        }else if (exitEvent.index==3){
            index=2;
            OnTabSelected(2);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // A login event calls the account fragment's onResume directly so it reloads while the tab
        // stays where it is.
        if (accountFragment != null) accountFragment.onResume();
    }
    private void setPermissionCheck() {
        // Requests only the phone-state permission at runtime; a grant does nothing more, while a
        // denial stores "isPhone" as true, so onCreate will not request it again.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(permissions -> {})
                .onDenied(permissions -> PreferencesManager.getInstance().putBoolean("isPhone",true))
                .start();
    }
}
