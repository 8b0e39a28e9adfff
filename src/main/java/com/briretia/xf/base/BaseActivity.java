/*
 * Gives every screen the same lifecycle and shared helpers. onCreate reads the screen width, sets
 * the layout, binds views, registers with EventBus and only then calls onInitView; onDestroy
 * undoes those steps in reverse before super. The class also offers toasts, a progress dialog that
 * is built once, login state written to PreferencesManager, saving and downloading pictures, and a
 * carousel whose taps route by item type to other screens. Screens send work to the main thread
 * through handler, and RxJava requests are added to one container that dies with the screen.
 */
package com.briretia.xf.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.NetworkChangeEvent;
import com.melladex.base.widget.AlertProDialog;
import com.briretia.xf.login.event.FinishLoginMainEvent;
import com.briretia.xf.login.event.LoginEvent;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.ui.account.sc.TJHSActivity;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.ui.common.WebviewUrlsActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.banner.DataBean;
import com.melladex.base.widget.banner.ImageNetAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
    /** Screen width in px. */
    protected int displayWidth;
    /** What saving pictures needs. */
    protected String[] downloadList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /** What a share sends: title, picture, text and the page it links to. */
    protected String mShareTitle = "";
    protected String sharaImg = "";
    protected String mShareContent = "";
    /**
     * Shares link to the host page until a screen sets its own target.
     */
    protected String shareTargetUrl = Urls.HOST;
    /**
     * Only the end of a share raises a toast; starting one stays silent.
     */
    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showMessage("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMessage("分享已取消");
        }
    };
    /**
     * Bound to the main looper, so handleMsg runs on the UI thread whichever thread sends the
     * message. Messages that arrive while the screen is finishing are dropped, so late replies
     * never touch views that are being torn down.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                handleMsg(msg);
            }
        }
    };
    /**
     * onDestroy calls clear, which disposes every request added so far and leaves the container
     * usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private AlertProDialog progressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        // The layout must be set before ButterKnife binds, because binding looks views up in the
        // content, and onInitView comes last so subclasses can use the bound views.
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        // EventBus refuses to register a class that has no @Subscribe method, so the empty
        // onNetworkChangeEvent below keeps this call working for screens that subscribe to
        // nothing.
        EventBus.getDefault().register(this);
        onInitView();
    }

    protected void onInitView() {
    }

    /**
     * 4005: the server ended the session (UserApi has logged out already).
     */
    protected void handleMsg(Message msg) {
        // Subclasses that override handleMsg should call super so the dialog also closes on this
        // code.
        if (msg.what == 4005) {
            hideProgress();
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showProgress(String msg) {
        // Built on first use and then reused, so repeated calls show the same dialog.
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
     * The amount typed in the field, or null after showing the field's hint when the text is not a
     * number (a lone "." for example).
     */
    public Double amountOf(EditText field) {
        // Empty text throws as well: "" shows the hint and gives null, while "12.5" gives 12.5.
        // Callers must check for null before using the value.
        try {
            return Double.valueOf(field.getText().toString());
        } catch (NumberFormatException e) {
            showMessage(field.getHint().toString());
            return null;
        }
    }

    /**
     * After LOGIN, QUICKLOGIN or a bind stored the user JSON: keeps the token (the login state),
     * the id and chat id, tells the other screens, and closes the login screens.
     */
    public void loginTrue(UserBean user, Activity activity) {
        // Without a token the login flag stays unset, but the user id and chat id below are still
        // stored.
        if (!StringUtil.isNullOrEmpty(user.getToken())) {
            PreferencesManager.getInstance().putBoolean("isLogin", true);
            PreferencesManager.getInstance().putString("token", user.getToken());
        }
        PreferencesManager.getInstance().putLong("userIdLogin", user.getUserId());
        PreferencesManager.getInstance().setEasemobId(user.getEasemobId());
        // Both events go out before the given screen closes, so listeners refresh while it is
        // still on top.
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

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to use, so nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the system's status bar dimension and falls back to 0 when the resource is not
        // found.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Screens here close with back only, never with a swipe from the edge; the tabs screen asks for that. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void requestPermissionsBase(Action<List<String>> onGranted, String[] permissions) {
        // Any denial shows the storage message, whatever permissions were asked for.
        AndPermission.with(this).runtime().permission(permissions).onGranted(onGranted)
                .onDenied(denied -> showMessage("请在设置中允许存储权限")).start();
    }

    /** Draws the view into a JPEG in the pictures folder and says so. */
    public File saveBitmapFile(View view, String fileName) {
        return saveBitmapFile(view, fileName, true);
    }

    /** Draws the view into a JPEG in the pictures folder; tell = false saves it quietly (to share it). */
    public File saveBitmapFile(View view, String fileName, boolean tell) {
        // createBitmap rejects a zero size, so a view that is not laid out yet (0×0) becomes a
        // blank 1×1 picture instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The app's own external pictures folder. A file with the same name is overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        // try-with-resources closes the stream whether or not compression succeeds, and 90 is the
        // JPEG quality.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (tell) {
                showMessage("图片已保存至" + file.getParent());
            }
            return file;
        } catch (Exception e) {
            showMessage("保存失败");
            // Any failure is shown to the user and gives null, so callers must check for null
            // before sharing the file.
            return null;
        }
    }

    /** Downloads the pictures into the pictures folder. */
    public void downloadImgList(List<String> urls) {
        // One request goes out per URL, so each picture reports its own success or failure.
        // FileCallback picks the file names inside this folder.
        String dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        for (String url : urls) {
            OkGo.<File>get(url).execute(new FileCallback(dir) {
                @Override
                public void onSuccess(Response<File> response) {
                    // Runnables posted this way skip handleMessage, so these toasts still appear
                    // after the screen has started finishing.
                    handler.post(() -> showMessage("图片已保存至" + dir));
                }

                @Override
                public void onError(Response<File> response) {
                    handler.post(() -> showMessage("保存失败"));
                }
            });
        }
    }

    public void setLunBoData(List<LunBoBean> lunbo, Banner banner) {
        // A null or empty list leaves the banner as it was.
        if (lunbo != null && lunbo.size() > 0) {
            List<DataBean> adList = new ArrayList<>();
            for (int i = 0; i < lunbo.size(); i++) {
                adList.add(new DataBean(lunbo.get(i).getImage(), lunbo.get(i).getType()));
            }
            banner.setAdapter(new ImageNetAdapter(mContext, adList));
            banner.setIndicator(new CircleIndicator(this));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Carousel positions match lunbo because adList was built in the same order.
                    LunBoBean bean = lunbo.get(position);
                    // Routes by type: 2 opens HTML content, 3 opens a web page, 4 opens a shop and
                    // 5 opens a goods item by id, and 6 opens TJHSActivity. Any other type does
                    // nothing.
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
                            if (StringUtil.isNullOrEmpty(bean.getUrl()) || !bean.getUrl().startsWith("http")) {
                                return;
                            }
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("title", "详情");
                            map1.put("url", bean.getUrl());
                            UiManager.switcher(mContext, map1, WebviewUrlsActivity.class);
                            break;
                        case 4:
                            // Ids of 0 or below are skipped, and the id travels as text: 12
                            // becomes "12".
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

    /**
     * Takes a View so layouts can bind it through android:onClick.
     */
    public void back(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so its window is not left attached to a destroyed screen.
        hideProgress();
        disposables.clear();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
