/*
 * Shows an upgrade prompt for the VersionInfoBean passed under the "versionInfo" argument and
 * carries out the download and install. The upgrade button opens a non-.apk download URL in a
 * browser chooser. For a URL ending in .apk it asks for storage permission and starts
 * UserApi.downloadFile with this fragment's handler. handleMsg updates the dialog from messages
 * 4012 to 4015 and, on a finished file, stores it in fileDownLoad and hands it to isAPK. isAPK
 * opens the system installer. A coerceUpgrade of 1 hides the close icon and leaves the back key
 * unhandled, so neither closes the prompt.
 */
package com.briretia.xf.ui.common;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.base.base.BaseDialogFragment;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.model.VersionInfoBean;
import com.melladex.base.util.LogUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.yanzhenjie.permission.AndPermission;
import com.briretia.xf.AppApplication;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.widget.MaxHeightScrollView;

import java.io.File;

public class AppUpgradeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @BindView(R.id.upgrade_content)
    TextView upgradeContent;
    @BindView(R.id.upgrade_scroll_view)
    MaxHeightScrollView upgradeScrollView;
    @BindView(R.id.upgrade_btn)
    TextView upgradeBtn;
    @BindView(R.id.upgrade_dialog_close_icon)
    RelativeLayout upgradeDialogCloseIcon;
    @BindView(R.id.sign_dialog_btn)
    RelativeLayout signDialogBtn;
    private VersionInfoBean versionInfo;
    private OnCancelUpListen onCancelUpListen;

    /** 下载的安装包 */
    private File fileDownLoad ;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_app_upgrade;
    }

    @Override
    protected void handleMsg(Message msg) {
        // 4012 enters the downloading state, 4013 moves the bar, 4015 restores the button after a
        // failure, and 4014 stores the file and opens the installer.
        switch (msg.what) {
            case 4012:
                pbProgress.setVisibility(View.VISIBLE);
                upgradeBtn.setText("正在下载");
                upgradeBtn.setClickable(false);
                break;
            case 4013:
                Progress downloadProgress = (Progress) msg.obj;
                // The fraction is scaled to the bar's max of 10000 set in onInitView; for example,
                // 0.4237 becomes 4237, which keeps two decimals of a percent.
                pbProgress.setProgress((int) (downloadProgress.fraction * 10000));
                break;
            case 4015:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                upgradeBtn.setClickable(true);
                upgradeBtn.setText("下载失败");
                break;
            case 4014:
                hideProgress();
                // A message without a file returns early, leaving the button unclickable as it was
                // set when the download began.
                if(msg.obj == null){
                    return;
                }
                fileDownLoad = (File) msg.obj;
                // 开始安装
                isAPK(fileDownLoad.getAbsolutePath(), mContext);
                // Re-enabling the button with install text allows another tap, which, for an .apk
                // URL, takes the fileDownLoad branch of the permission check and reinstalls
                // without downloading.
                upgradeBtn.setClickable(true);
                upgradeBtn.setText("立即安装");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the view exists; a missing bundle or key leaves versionInfo
        // null, and then no notes are shown, the close icon stays visible and the upgrade button
        // does nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            versionInfo = (VersionInfoBean) bundle.getSerializable("versionInfo");
        }
    }

    @Override
    protected void onInitView() {
        int displayHeight = ScreenUtil.getScreenHeight(getActivity());
        // Caps the release notes at 40 percent of the screen height; a 2000 px screen gives 800
        // px.
        upgradeScrollView.setMaxHeight((int)(displayHeight/2.5));
        if (null != versionInfo) {
            upgradeContent.setText(!StringUtil.isNullOrEmpty(versionInfo.getIntro()) ?
                    versionInfo.getIntro() : "");
            if (versionInfo.getCoerceUpgrade() == 1) {
                upgradeDialogCloseIcon.setVisibility(View.GONE);
            } else {
                upgradeDialogCloseIcon.setVisibility(View.VISIBLE);
            }
        } else {
            upgradeDialogCloseIcon.setVisibility(View.VISIBLE);
        }
        pbProgress.setMax(10000);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //监听返回回调事件
                    if (versionInfo != null && versionInfo.getCoerceUpgrade() == 1) {
                        // Returning false does not consume the key, so for a forced upgrade this
                        // listener neither notifies the cancel listener nor dismisses.
                        return false;
                    }
                    if (null != onCancelUpListen) {
                        onCancelUpListen.cancelUp();
                    }
                    // Allowing state loss lets the dismissal run even after the activity has saved
                    // its state.
                    dismissAllowingStateLoss();
                    return true;
                }
                //其他keyCode返回false
                return false;
            }
        });
        return dialog;
    }

    @OnClick({R.id.upgrade_btn, R.id.upgrade_dialog_close_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upgrade_btn:
                if (versionInfo != null) {
                    // Disabled before any branch so further taps are ignored; each path that
                    // neither closes the dialog nor starts a download sets it clickable again.
                    upgradeBtn.setClickable(false);
                    // A URL ending in .apk is downloaded inside the app; any other non-empty URL
                    // goes to the browser chooser, and an empty one only shows a toast.
                    if (!StringUtil.isNullOrEmpty(versionInfo.getDownUrl()) && versionInfo.getDownUrl().endsWith(".apk")) {
                        showProgress("");
                        applyPermissionCheck();
                    } else if(!StringUtil.isNullOrEmpty(versionInfo.getDownUrl())){
                        /* 打开浏览器选择 */
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(versionInfo.getDownUrl());
                        intent.setData(content_url);
                        // resolveActivity returns null when no installed app handles the URL; in
                        // that case the dialog stays open with a toast.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
                            LogUtil.showLog("componentName", "componentName = " + componentName.getClassName());
                            getActivity().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            dismissAllowingStateLoss();
                        } else {
                            LogUtil.showToastMsg(getActivity(), "没有匹配的程序");
                            upgradeBtn.setClickable(true);
                        }
                    }else{
                        LogUtil.showToastMsg(getActivity(), "未获取到下载地址！");
                        upgradeBtn.setClickable(true);
                    }
                }
                break;
            case R.id.upgrade_dialog_close_icon:
                if (null != onCancelUpListen) {
                    onCancelUpListen.cancelUp();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void applyPermissionCheck() {
        // Granted either reuses the already-downloaded file or starts the download; denied
        // restores the button and hides the progress shown just before.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    if(null != fileDownLoad){
                        // 当前已经下载了，直接打开安装
                        hideProgress();
                        upgradeBtn.setClickable(true);
                        isAPK(fileDownLoad.getAbsolutePath(), mContext);
                    }else{
                        // The cast requires the fragment's context to be a BaseActivity, otherwise
                        // it throws ClassCastException.
                        UserApi.downloadFile(mContext, versionInfo.getDownUrl(), handler, (BaseActivity)mContext);
                    }
                })
                .onDenied(permissions -> {
                    upgradeBtn.setClickable(true);
                    hideProgress();
                    ToastUtil.show("请开启存储权限！", mContext);
                })
                .start();
    }

    public void setOnCancelUpListen(OnCancelUpListen onCancelUpListen) {
        this.onCancelUpListen = onCancelUpListen;
    }

    public interface OnCancelUpListen {
        void cancelUp();
    }

    /**
     * 安装下载的文件
     */
    private void isAPK(String filePath, Context context) {
        // Files whose name does not end in .apk are ignored. From Android N on, the file is
        // exposed through the FileProvider with authority packageName plus ".fileprovider" and
        // read permission is granted; older versions use a plain file uri.
        File outPutFile = new File(filePath);
        if (outPutFile.getName().endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    apkUri = FileProvider.getUriForFile(AppApplication.getInstance(), AppApplication
                            .getInstance().getPackageName() +
                            ".fileprovider", outPutFile); //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                            // From Android O on, without permission to install packages the user
                            // is sent to settings and no installer starts, so the re-enabled
                            // button must be tapped again afterwards.
                            if (!hasInstallPermission) {
                                startInstallPermissionSettingActivity();
                                return;
                            }
                        }
                    }
                } else {
                    apkUri = Uri.fromFile(outPutFile);
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the installer is started from the application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            } catch (Exception e) {
                // Any failure, such as the FileProvider rejecting a path outside its configured
                // roots, re-enables the button so the user can retry.
                upgradeBtn.setClickable(true);
                e.printStackTrace();
            }
        }
    }
    /**跳转到设置-允许安装外部应用*/
    private void startInstallPermissionSettingActivity() {
        // Points the settings screen at this app's own entry.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mContext.startActivity(intent);
    }
}
