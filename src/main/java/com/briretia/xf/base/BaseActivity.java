package com.briretia.xf.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.NetworkChangeEvent;
import com.melladex.base.widget.AlertProDialog;
import com.briretia.xf.login.event.FinishLoginMainEvent;
import com.briretia.xf.login.event.LoginEvent;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds its views, then calls onInitView; replies of
 * UserApi arrive through handler in handleMsg; requests are disposed of with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                handleMsg(msg);
            }
        }
    };
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private AlertProDialog progressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        onInitView();
    }

    protected void onInitView() {
    }

    /**
     * 4005: the server ended the session (UserApi has logged out already).
     */
    protected void handleMsg(Message msg) {
        if (msg.what == 4005) {
            hideProgress();
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new AlertProDialog(this).builder();
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dissmiss();
        }
    }

    public void showMessage(String msg) {
        ToastUtil.show(msg, this);
    }

    /**
     * After LOGIN (or a bind) stored the user JSON and token: keeps the id and chat id, tells the
     * other screens, and closes the login screens.
     */
    public void loginTrue(UserBean user, Activity activity) {
        PreferencesManager.getInstance().putLong("userIdLogin", user.getUserId());
        PreferencesManager.getInstance().setEasemobId(user.getEasemobId());
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new FinishLoginMainEvent());
        activity.finish();
    }

    /**
     * Forgets the login and opens the login screen.
     */
    public void logOut() {
        PreferencesManager.getInstance().clearUserInfo();
        UserUtil.loginOperate(this);
    }

    public void back(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        disposables.clear();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
