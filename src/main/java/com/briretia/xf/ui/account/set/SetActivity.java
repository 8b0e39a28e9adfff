/*
 * Runs the account settings screen. It loads the user's profile over the network and shows it. It
 * lets the user change the nickname, avatar and message-notification flag, start real-name
 * verification, bind or unbind WeChat and Alipay, and clear local caches. Every server request
 * goes through UserApi.postMethod or UserApi.uploadFile with the shared handler, and the replies
 * arrive in handleMsg. There, a 4002 message's arg1 is switched on the same codes passed to
 * postMethod, which picks the follow-up step. Replies that change the profile rebuild userBean,
 * the state that later clicks read, and redraw the screen.
 */
package com.briretia.xf.ui.account.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GlideCacheUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.pay.alipay.AuthResult;
import com.briretia.xf.ui.account.SMRZActivity;
import com.briretia.xf.ui.account.UpdateNameAndSignActivity;
import com.briretia.xf.ui.account.cwgl.DGZHXXActivity;
import com.briretia.xf.ui.common.DLXYActivity;
import com.briretia.xf.ui.common.PrivacyActivity;
import com.briretia.xf.ui.common.RegisterProtoclActivity;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UmengLoginUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class SetActivity extends BaseActivity {

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_nickName)
    LinearLayout llNickName;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_nickName2)
    TextView tvNickName2;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_rz)
    ImageView ivRz;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_yqm)
    TextView tvYqm;
    @BindView(R.id.ll_yqm)
    LinearLayout llYqm;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.ll_cache_set)
    LinearLayout llCacheSet;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_zhyaq)
    LinearLayout llZhyaq;
    @BindView(R.id.ll_register_protocal)
    LinearLayout llRegisterProtocal;
    /**
     * Latest profile parsed from a 1010 or 1079 reply. It stays null until the first reply
     * arrives, so click handlers that read it return early while it is null.
     */
    private UserBean userBean;
    /**
     * Share/login API instance handed to UmengLoginUtil for the WeChat authorization flow.
     */
    private UMShareAPI mShareAPI;
    /**
     * Photo-source popup built on first use in pictureClick and reused afterwards.
     */
    private ChooseListPop picturePop;
    /**
     * Option labels for picturePop, refilled only when the popup is first built.
     */
    private ArrayList<String> listPicture = new ArrayList<>();
    private GlideCacheUtil glideCacheUtil;
    /**
     * Temporary directories whose combined size is shown as the cache size and whose files the
     * clear-cache row deletes. file1 is also where compressed avatar images are written.
     */
    private File file1, file2;
    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_set;
    }

    /**
     * Message code for the Alipay authorization result posted by authV2's background thread. It is
     * kept apart from the server reply codes 4001 and 4002.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Failure reply: stop the progress indicator and show the server's message if there is
            // one.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                hideProgress();
                // Successful reply. Its data field is a JSON string, parsed further depending on
                // the request code in arg1.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                int type = msg.arg1;
                switch (type)
                {
                    case 1010://我的信息
                    case 1079://修改个人设置
                        // Both the initial fetch and every settings update return the full
                        // profile. It is cached in preferences and reparsed so the screen reflects
                        // the server's view.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(),UserBean.class);
                        setData();
                        break;
                    //绑定三方
                    case 20047:
                        // Reply to aliSign. Its data holds an authInfo string that authV2 passes
                        // to the Alipay SDK.
                        authV2(JSON.parseObject(result.getData()).getString("authInfo"));
                        break;
                    // Reply to exit(), the server-side logout request.
                    case 1161:
                        logOut();
                        break;
                    // Bind succeeded. Refetching the profile triggers setData, which flips the row
                    // label to unbind.
                    case 1015:
                        Logger.d("绑定三方信息成功");
                        getUserInfo();
                        break;
                    // Unbind succeeded. The refresh turns the label back to bind.
                    case 1016:
                        showMessage("解绑成功");
                        getUserInfo();
                        break;
                }
                break;
            case 300:
                // Size in bytes from getData, shown in megabytes with at most two decimals. For
                // example, 3,670,016 bytes / 1024 / 1024 = 3.5, which shows as "3.5M", and
                // 5,242,880 bytes shows as "5M".
                cacheTv.setText(new java.text.DecimalFormat("0.##").format((float) msg.obj / 1024 / 1024) + "M");
                break;
            // WeChat authorization result posted with code 1008 by UmengLoginUtil, as set up in
            // wxbd.
            case 1008: {
                hideProgress();
                if (msg.obj != null) {
                    Logger.d("微信授权成功");
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    // The ids are stored as strings before the map is sent. type "1" marks WeChat,
                    // matching bindOrNoneUnbind("1"), and bindType "1" means bind, as opposed to
                    // "2" in bindOrNoneUnbind.
                    map.put("unionId", "" + map.get("unionId"));
                    map.put("openId", "" + map.get("openId"));
                    map.put("type", "1");
                    map.put("bindType", "1");
                    bindOrNoneBind(map);
                }
                break;
            }
            //支付宝授权
            case SDK_AUTH_FLAG: {
                // msg.obj is the result map returned by AuthTask.authV2 on the background thread.
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Logger.d("支付宝授权成功" + authResult);
                    HashMap<String, Object> map = new HashMap<>();
                    // The auth code is what the server binds. type "2" marks Alipay, matching
                    // bindOrNoneUnbind("2").
                    map.put("aliCode", authResult.getAuthCode());
                    map.put("type", "2");
                    map.put("bindType", "1");
                    bindOrNoneBind(map);
                } else {
                    // 其他状态值则为授权失败
                    Logger.d("支付宝授权失败" + authResult);
                }
                break;
            }
            // Parses an upload reply. It is accepted only if it parses into an ImageUrl whose
            // first url starts with "http". Any earlier check that fails shows the failure toast
            // and stops.
            case 4006: {//上传头像
                if(StringUtil.isNullOrEmpty(msg.obj.toString()))
                {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if(imgbean == null)
                {
                    showMessage("上传失败");
                    return;
                }

                List<String> url = imgbean.getUrl();
                if(url == null || url.size() <=0 || !url.get(0).startsWith("http"))
                {
                    showMessage("上传失败");
                    return;
                }

                // The uploaded address becomes the new header value. The 1079 reply then refreshes
                // userBean and the avatar through setData.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", UserUtil.getUserId());
                map.put("header",url.get(0));

                UserApi.postMethod(handler, mContext, 1079, 1079, map
                        , Urls.UPDATE_INFO, (BaseActivity) mContext);
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取微信授权实例
        mShareAPI = UMShareAPI.get(mContext);
        // The directory objects are created once here. getData, the clear-cache row and the size
        // recount all reuse them.
        file1 = new File(Contents.TEMP_FILE_PATH);
        file2 = new File(Contents.TEMP_PIC_PATH);
        // Measures the cache folders off the main thread. The result arrives later as message 300.
        getData(2);
        glideCacheUtil = GlideCacheUtil.getInstance();
        // Long-pressing the invite-code row copies the code. It does nothing until userBean has
        // loaded. Returning false does not consume the long press.
        llYqm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (userBean != null) {
                    UserUtil.copyCode(mContext,userBean.getInviteCode());
                }
                return false;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the profile every time the screen returns to the foreground. This picks up
        // changes made in screens opened from here, such as verification.
        getUserInfo();
    }
    /**
     * Draws userBean onto the views. It returns early while userBean is null.
     */
    private void setData() {
        if(userBean==null){
            return;
        }
        Glides.getInstance().loadCircle(mContext,userBean.getHeader(),ivHeader,R.drawable.default_header,200,200);
        // An empty nickname falls back to the phone number. Both nickname views show the same
        // text.
        tvNickName.setText(StringUtil.isNullOrEmpty(userBean.getNickName())?userBean.getPhone():userBean.getNickName());
        tvNickName2.setText(StringUtil.isNullOrEmpty(userBean.getNickName())?userBean.getPhone():userBean.getNickName());
        tvId.setText(userBean.getAccountNumber());
        tvYqm.setText(userBean.getInviteCode());

        // A null or empty flag, or "0", shows the switch as closed. Any other value shows it as
        // open.
        if (StringUtil.isNullOrEmpty(userBean.getIsReceiveMsg())) {
            ivMsg.setImageResource(R.drawable.switch_close);
        } else {
            ivMsg.setImageResource(userBean.getIsReceiveMsg().equals("0") ? R.drawable.switch_close : R.drawable.switch_open);
        }

        // Only "1" counts as verified: the marker icon is hidden and the real name shown. Every
        // other value, including 2 and 3, shows the unverified label.
        if (!StringUtil.isNullOrEmpty(userBean.getIsAutonym()) && userBean.getIsAutonym().equals("1")) {
            ivRz.setVisibility(View.GONE);
            tvName.setText(StringUtil.isNullOrEmpty(userBean.getRealName()) ? "" : userBean.getRealName());
        } else {
            ivRz.setVisibility(View.VISIBLE);
            tvName.setText("未认证");
        }

        // Binding state is read through UserUtil.getJsonString rather than userBean. An empty
        // aliCode or openId offers binding, and any value offers unbinding.
        tvZfb.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliCode")) ? "去绑定" : "解绑");
        tvWx.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId")) ? "去绑定" : "解绑");
    }
    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("设置");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, SetActivity.this);

    }
    /**
     * Requests the full profile with code 1010. The reply is handled in the 4002 branch of
     * handleMsg.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, map
                , Urls.USERINFO, (BaseActivity) mContext);
    }
    /**
     * Server-side logout with code 1161. Its success reply calls logOut().
     */
    private void exit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1161, 1161, map,
                Urls.LOGIN_EXIT, (BaseActivity) mContext);
    }

    /**
     * Sums both temp directories on a new thread and posts the total as a boxed float in message
     * 300. type is copied into arg1.
     */
    private void getData(final int type) {
        new Thread() {
            public void run() {
                float size1 = getFolderSize(file1);
                float size2 = getFolderSize(file2);
                float size = size1 + size2;
                Message msg = handler.obtainMessage();
                msg.obj = size;
                msg.arg1 = type;
                msg.what = 300;
                handler.sendMessage(msg);
            }

            ;
        }.start();

    }

    /**
     * Recursively adds up the lengths of all regular files under file. If file is missing or is
     * not a directory, listFiles returns null and the resulting exception is caught. In that case
     * the size gathered so far, 0, is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList.length != 0)
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Deletes only the direct children of directory. File.delete does not remove a non-empty
     * subdirectory, so nested folders with content stay. Passing type 1 recounts the cache size
     * afterwards.
     */
    private void deleteFilesByDirectory(File directory, int type) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            if (directory.listFiles() != null && directory.listFiles().length > 0)
                for (File item : directory.listFiles()) {
                    item.delete();
                }
        }
        if (type == 1)
            getData(1);
    }



    @OnClick({R.id.iv_header, R.id.ll_about_us, R.id.ll_cache_set, R.id.ll_msg, R.id.ll_name, R.id.ll_nickName, R.id.ll_privacy, R.id.ll_register_protocal, R.id.ll_wx, R.id.ll_zfb, R.id.ll_zhyaq, R.id.tv_exit,R.id.ll_dlxy,R.id.ll_dgzhxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name: //认证
                if (userBean == null) {
                    break;
                }
                // A null or empty verification status counts as 0. Statuses outside 0 to 3 do
                // nothing.
                switch (StringUtil.isNullOrEmpty(userBean.getIsAutonym()) ? 0 : Integer.valueOf(userBean.getIsAutonym())) {
                    case 0://未认证
                        UiManager.switcher(mContext, SMRZActivity.class);
                        break;
                    case 1://已认证
                        showMessage("您已实名认证");
                        break;
                    case 2://审核中
                        showMessage("审核中，请耐心等待");
                        break;
                    case 3://认证失败
                        // Failed verification asks for confirmation before reopening the
                        // verification screen.
                        DialogUtil.showDailog(mContext, "审核失败请重新提交", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                UiManager.switcher(mContext, SMRZActivity.class);
                            }
                        }, null);
                        break;
                }
                break;
            case R.id.ll_nickName:
                // Opens the editor with the current nickname prefilled and request code 1079. The
                // edited text comes back through onActivityResult.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", 1);
                hashMap.put("content", tvNickName.getText().toString());
                hashMap.put("title", "昵称");
                hashMap.put("hintStr", "请输入昵称");
                UiManager.switcher((Activity) mContext, hashMap, UpdateNameAndSignActivity.class, 1079);
                break;
            case R.id.ll_privacy:
                UiManager.switcher(mContext, PrivacyActivity.class);
                break;
            case R.id.ll_register_protocal:
                UiManager.switcher(mContext, RegisterProtoclActivity.class);
                break;
            case R.id.ll_msg: //是否接收消息提示
                if (userBean == null) {
                    break;
                }
                HashMap<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("userId", userBean.getUserId());
                // Sends the opposite of the current flag: "0", null or empty becomes 1, anything else becomes 0.
                if (StringUtil.isNullOrEmpty(userBean.getIsReceiveMsg()) || userBean.getIsReceiveMsg().equals("0")) {
                    hashMap2.put("isReceiveMsg", 1);
                } else {
                    hashMap2.put("isReceiveMsg", 0);
                }
                UserApi.postMethod(handler, mContext, 1079, 1079, hashMap2, Urls.UPDATE_INFO, (BaseActivity) mContext);
                break;
            case R.id.ll_zfb:
                // With no aliCode stored, binding starts the chain aliSign, then 20047, then
                // authV2, then SDK_AUTH_FLAG, then bindOrNoneBind, then 1015. Otherwise the user
                // confirms an unbind.
                if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliCode"))) {//绑定
                    aliSign();
                } else {
                    DialogUtil.showDailog(mContext, "您确定要解绑么？", "取消", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            bindOrNoneUnbind("2");
                        }
                    }, null);
                }
                break;
            case R.id.ll_wx:
                // With no openId stored, binding goes through wxbd and message 1008. Otherwise the
                // user confirms an unbind.
                if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId"))) {//绑定
                    wxbd();
                } else {
                    DialogUtil.showDailog(mContext, "您确定要解绑么？", "取消", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            bindOrNoneUnbind("1");
                        }
                    }, null);
                }

                break;
            case R.id.ll_cache_set:
                // Clears the image cache and both temp folders. Only the second deletion passes 1,
                // so the size is recounted once, after both folders are emptied. "0M" is shown at
                // once and then replaced by the recounted size when message 300 arrives.
                glideCacheUtil.clearImageAllCache(mContext);
                deleteFilesByDirectory(file1, 0);
                deleteFilesByDirectory(file2, 1);
                cacheTv.setText("0M");
                break;
        case R.id.ll_zhyaq:
            UiManager.switcher(mContext, ZHYAQActivity.class);
            break;
        case R.id.tv_exit:
            // Logging out here is done on the device only. It clears stored preferences, logs out
            // of the chat client, opens the login screen and finishes this screen.
            DialogUtil.showDailog(mContext, "您确定要退出登录么？", "取消", "确认", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    PreferencesManager.getInstance().clearAll(mContext);
                    EMClient.getInstance().logout(true);
                    UiManager.switcher(mContext, LoginActivity.class);
                    finish();
                }
            }, null);
            break;
            case R.id.ll_about_us:
                UiManager.switcher(mContext, AboutActivity.class);
                break;
            case R.id.iv_header:
                pictureClick();
                break;
            case R.id.ll_dgzhxx:
                UiManager.switcher(mContext, DGZHXXActivity.class);
                break;
            case R.id.ll_dlxy:
                UiManager.switcher(mContext, DLXYActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1079 && data != null && data.hasExtra("type") && data.hasExtra("content")) {

            HashMap<String, Object> hashMap = new HashMap<>();
            // Only type 1 adds a nickname. For any other type, only userId is sent, and the 1079
            // reply still refreshes the profile.
            if (data.getIntExtra("type", 1) == 1) {//修改昵称
                String nickName = data.getStringExtra("content");
                hashMap.put("nickName", nickName);
            }
            hashMap.put("userId", UserUtil.getUserId());
            UserApi.postMethod(handler, mContext, 1079, 1079, hashMap, Urls.UPDATE_INFO, (BaseActivity) mContext);

        }
    }

    private CustomImgPickerPresenter presenter;

    /**
     * Album branch of the avatar picker. The presenter is created on first use and kept. Results
     * go to the shared listener, like the camera branch.
     */
    private void chooseImage() {
        if (presenter == null) {
            presenter = new CustomImgPickerPresenter();
        }
        PictureUtil.pickAndCrop(presenter, false, 1, 1, false, (BaseActivity) mContext, listener);
    }

    /**
     * Receives the cropped images from either picker branch. It previews the first one in the
     * header view immediately, then compresses and uploads.
     */
    OnImagePickCompleteListener listener = new OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(ArrayList<ImageItem> images) {
            Logger.d(images.get(0).getCropUrl());
            if (images != null && images.size() > 0) {
                if (images != null && images.size() > 0) {
                    Glides.getInstance().loadCircle(mContext, images.get(0).getCropUrl(), ivHeader, R.drawable.default_header, 200, 200);
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        photos.add(images.get(i).getCropUrl());
                    }
                    // Compression with Luban runs on an io thread and writes into TEMP_FILE_PATH,
                    // so these files count toward the cache size. The upload is started back on
                    // the main thread.
                    Flowable.just(photos)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> list) throws Exception {
                                    return Luban.with(mContext)
                                            .load(photos)
                                            .setTargetDir(Contents.TEMP_FILE_PATH)
                                            .setFocusAlpha(true)
                                            .get();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<File>>() {
                                @Override
                                public void accept(List<File> files) {
                                    // userId goes in the query string. The handler passed to
                                    // uploadFile is the one whose 4006 branch parses an upload
                                    // reply.
                                    String urls = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
                                    Logger.d(urls);

                                    UserApi.uploadFile(mContext, urls, files, handler, (BaseActivity) mContext);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Any compression error ends the flow with the failure toast.
                                    // No upload is attempted.
                                    showMessage("上传失败");
                                }
                            });
                }
            }
        }
    };

    /**
     * Shows the photo-source popup. It is built only once, so its listener and options are reused
     * on later taps.
     */
    private void pictureClick() {

        if (picturePop == null) {
            listPicture.clear();
            listPicture.add("拍照");
            listPicture.add("相册");
            picturePop = new ChooseListPop(mContext, listPicture, "");
            picturePop.setChooseListen(new ChooseListPop.OnChooseListen() {
                @Override
                public void setOnChoose(String str) {
                    switch (str) {
                        case "拍照":
                            // The camera branch crops to a 1:1 square without a circle mask,
                            // matching the album branch's 1, 1 arguments to pickAndCrop.
                            CropConfig cropConfig = new CropConfig();
                            cropConfig.setCropRatio(1, 1);
                            cropConfig.setCircle(false);
                            cropConfig.setCropStyle(1);
                            cropConfig.setCropGapBackgroundColor(0);
                            ImagePicker.takePhotoAndCrop((Activity) mContext, new CustomImgPickerPresenter(), cropConfig, listener);
                            break;
                        case "相册":
                            chooseImage();
                            break;
                    }

                }
            });
        }

        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(picturePop)
                .show();
    }

    /**
     * Starts WeChat authorization through UmengLoginUtil. The result comes back as message 1008,
     * and the progress indicator is hidden when the login dialog is dismissed.
     */
    private void wxbd() {
        showProgress("");
        UmengLoginUtil umengLoginUtil = new UmengLoginUtil(mContext, mShareAPI, 1008, handler);
        umengLoginUtil.setDissmissLisner(new UmengLoginUtil.OnDissmissLisner() {
            @Override
            public void setOnDissmissLisner() {
                hideProgress();
            }
        });
        umengLoginUtil.umengLogin(1);
    }

    /**
     * Asks the server for Alipay auth parameters. The 20047 reply passes its authInfo to authV2.
     */
    private void aliSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "4");
        UserApi.postMethod(handler, mContext, 20047, 20047, map, Urls.ALIPAYSIGN, (BaseActivity) mContext);
    }


    /**
     * AuthTask.authV2 returns only when authorization finishes, so it runs on a new thread. The
     * result map is posted to the handler as SDK_AUTH_FLAG for handling on the main thread.
     */
    public void authV2(final String authInfo) {

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(SetActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //修改绑定
    private void bindOrNoneBind(Map<String, Object> map) {
        showProgress("");
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1015, 1015, map, Urls.OPERTHIRD, (BaseActivity) mContext);
    }

    //修改绑定
    private void bindOrNoneUnbind(String type) {
        showProgress("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("type", type);
        map.put("bindType", "2");
        UserApi.postMethod(handler, mContext, 1016, 1016, map, Urls.OPERTHIRD, (BaseActivity) mContext);
    }
}
