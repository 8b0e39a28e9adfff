/*
 * Runs a chat screen that hosts an EaseChatFragment and connects its own input bar (text field,
 * send button and image picker) to the fragment's send methods. After each successful send it
 * builds a map of sender, receiver, type and content for that message. A text map is handed on at
 * once. For an image, the file is uploaded first and the map is completed with the remote URL when
 * the upload result reaches handleMsg. handleMsg also applies user-info and online-list responses
 * to the title, the user cache and the right title button. onNewIntent restarts the screen when
 * the intent carries a different peer id.
 */
package com.briretia.xf.push.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.push.cache.UserCacheManager;
import com.briretia.xf.push.ui.online.OnlineServiceBean;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.SoftKeyboardFixerForFullscreen;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.utils.Utils;
import com.briretia.xf.utils.runtimepermissions.PermissionsManager;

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

@SuppressLint("NewApi")
public class ChatActivity extends BaseActivity {
    /**
     * Set to each new instance in onCreate; onDestroy clears it only while it still refers to the
     * instance being destroyed.
     */
    public static ChatActivity activityInstance;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_sms_content)
    EditText etSmsContent;
    /**
     * Peer id taken from the userId extra; onNewIntent compares against it and sendMsgSuccess
     * sends it as reciveEasemobId.
     */
    String toChatUsername;
    private EaseChatFragment chatFragment;

    /**
     * Filled from the 1362 response; until then sendMsgSuccess finds it null and puts no reciveId
     * into the map.
     */
    private UserBean userFromBean;
    private String header;
    private String title;

    /**
     * Replaced as a whole on every 1363 response: cleared first, then refilled when the parsed
     * list is non-null.
     */
    List<OnlineServiceBean> list = new ArrayList<>();
    private CustomImgPickerPresenter presenter;
    /**
     * Holds the map of the most recently sent message; a later send replaces it, so an upload
     * result in handleMsg completes whichever map was built last.
     */
    private HashMap mapSend;

    @Override
    protected int getLayoutResource() {
        return R.layout.em_activity_chat;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        // get user id or group id
        getIntent().putExtra("chatType", 1);
        toChatUsername = getIntent().getStringExtra("userId");
        header = getIntent().getStringExtra("header");
        title = getIntent().getStringExtra("title");
        // Without a title extra, the title falls back to the nickname cached for the peer id.
        if (StringUtil.isNullOrEmpty(title)) {
            EaseUser easeUser = UserCacheManager.getEaseUser(toChatUsername);
            topTitle.setTitle(easeUser.getNickname());
        } else {
            topTitle.setTitle(title);
        }
        // Stores the values UserUtil gives for easemobId, nickName and header in UserCacheManager.
        UserCacheManager.save(UserUtil.getJsonString("easemobId"), UserUtil.getJsonString("nickName"),
                UserUtil.getJsonString("header"));
        // The fragment is created after chatType 1 was put into the intent, so the extras passed
        // in through setArguments carry that value along with userId.
        chatFragment = new ChatFragment();
        //set arguments
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setOnOperateOnclick(new EaseChatFragment.OnOperateOnclick() {


            @Override
            public void onAvatarClick(String username) {
            }

            @Override
            public void sendMsgSuccess(EMMessage message) {
                // A fresh map per sent message, so keys such as fileUrl or content from an earlier
                // message never carry over.
                mapSend = new HashMap();
                mapSend.put("sendId", UserUtil.getUserId());
                if (userFromBean != null && userFromBean.getKefuUserId() != null)
                    mapSend.put("reciveId", userFromBean.getKefuUserId());

                // When both ids are present, this put replaces the kefu id, so a user id above 0
                // takes precedence as reciveId.
                if (userFromBean != null && userFromBean.getUserId() > 0)
                    mapSend.put("reciveId", userFromBean.getUserId());
                mapSend.put("reciveEasemobId", toChatUsername);
                mapSend.put("sendEasemobId", UserUtil.getEasemobId());
                // Type codes in the map: 1 for text, 3 for image; handleMsg case 4006 also handles
                // 2 and 4.
                if (message.getType() == EMMessage.Type.TXT) {
                    mapSend.put("type", 1);
                    EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                    //sendId  reciveId sendEasemobId reciveEasemobId  type content
                    mapSend.put("content", textBody.getMessage());
                    sendMsgTo(mapSend);
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    mapSend.put("type", 3);
                    EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                    // Starts as the local path; once the upload reports back, case 4006 overwrites
                    // it with the first returned URL.
                    mapSend.put("fileUrl", imgBody.getLocalUrl());
                    ArrayList<File> files = new ArrayList<>();
                    files.add(new File(imgBody.getLocalUrl()));
                    // Upload endpoint with the current user id appended as the userId query
                    // parameter.
                    String saveUrl = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
                    // Passing handler lets the upload report back; case 4006 in handleMsg is where
                    // the returned URL is read into mapSend.
                    UserApi.uploadFile(mContext, saveUrl, files, handler, (BaseActivity) mContext);
                }

            }


        });
        // The fragment is added only after its arguments and listener are set, so it starts with
        // both in place.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // The full-screen keyboard fixer is applied only when StatusBarUtil reports that status
        // bar font change is supported.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            SoftKeyboardFixerForFullscreen.assistActivity((Activity) mContext);
        }
    }


    private void sendMsgTo(Map map) {
    }

    @SuppressLint("WrongConstant")
    private void getOnlineList() {
        UserApi.postMethod(handler, mContext, 1363, 1362, null, Urls.ONLINE_LIST, (BaseActivity) mContext);
    }

    @SuppressLint("WrongConstant")
    private void getDetail() {
        Map map = new HashMap();
        map.put("easemobId", toChatUsername);
        UserApi.postMethod(handler, mContext, 1362, 1362, map, Urls.GET_CHAT_INFO_BY_ID, (BaseActivity) mContext);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setRightButtonVisibility(View.GONE);
        // The keyboard's send action does the same as the send button, but also hides the soft
        // keyboard first.
        etSmsContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) etSmsContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!StringUtil.isNullOrEmpty(etSmsContent.getText().toString())) {
                        chatFragment.sendTextMessage(etSmsContent.getText().toString());
                        etSmsContent.setText("");
                    } else {
                        ToastUtil.show("请输入想要咨询的问题", mContext);
                    }
                    // Returning true consumes the send action; any other action returns false and
                    // is left to default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so the reference is
        // cleared only when it still points here.
        if (activityInstance == this)
            activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // A null or different userId fails this check, so the screen finishes and restarts with
        // the new intent instead of reusing this conversation.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        NewsResponse<String> result;
        // Response codes: 4001 and 4007 show the error text, 4002 carries a result selected by
        // arg1, and 4006 carries an upload result.
        switch (msg.what) {
            case 4001:
            case 4007:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;
            case 4002:
                result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1362://用户信息
                        hideProgress();
                        // The raw user-info JSON is saved to preferences before it is parsed into
                        // userFromBean.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userFromBean = JSON.parseObject(result.getData(), UserBean.class);
                        if (userFromBean != null && userFromBean.getNickName() != null) {
                            topTitle.setTitle(userFromBean.getNickName());
                            // Missing fields fall back: the easemob id becomes "c" plus the
                            // current user id, and a missing header becomes an empty string.
                            UserCacheManager.save(
                                    userFromBean.getEasemobId() != null ? userFromBean.getEasemobId() : "c" + UserUtil.getUserId(),
                                    userFromBean.getNickName() != null ? userFromBean.getNickName() : "享粉用户",
                                    userFromBean.getHeader() != null ? Utils.getStringArrFrtst(userFromBean.getHeader()) : "");
                        }
                        break;
                    case 1363:
                        List<OnlineServiceBean> listFrom = GsonUtil.GsonToList(result.getData(), OnlineServiceBean.class);
                        list.clear();
                        // The right button is hidden first and shown only when the list parses to
                        // non-null, even if that list is empty.
                        topTitle.setRightButtonVisibility(View.GONE);
                        if (listFrom != null) {
                            list.addAll(listFrom);
                            topTitle.setRightButtonVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;

            case 4006://上传文件成功
                // The upload result is rejected with a toast if it is empty, does not parse into
                // ImageUrl, has no URLs, or its first URL does not start with "http".
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if (imgbean == null) {
                    showMessage("上传失败");
                    return;
                }
                List<String> url = imgbean.getUrl();

                if (url == null || url.size() <= 0 || !url.get(0).startsWith("http")) {
                    showMessage("上传失败");
                    return;
                }

                if (mapSend != null) {
                    // Example: for an image map (type 3) the first URL becomes fileUrl; a video
                    // (type 4) needs exactly two URLs, the first stored as viderImage and the
                    // second as fileUrl, and any other count leaves the map unchanged.
                    switch ((int) mapSend.get("type")) {
                        case 1:

                            //文本
                            break;
                        case 2:
                            mapSend.put("fileUrl", url.get(0));
                            break;
                        case 3:
                            mapSend.put("fileUrl", url.get(0));
                            break;

                        case 4://视屏
                            if (url.size() == 2) {
                                mapSend.put("viderImage", url.get(0));
                                mapSend.put("fileUrl", url.get(1));
                            }
                            break;
                    }
                    sendMsgTo(mapSend);
                }

                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment handles back first, then the activity finishes.
        chatFragment.onBackPressed();
        finish();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PermissionsManager so it can update its state.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick({R.id.iv_picture, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_picture:
                // The picker presenter is created on first use and reused for later picks.
                if (presenter == null) {
                    presenter = new CustomImgPickerPresenter();
                }
                PictureUtil.chooseImage(presenter, 9, 1, 1, true, (BaseActivity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        if (images != null && images.size() > 0) {
                            List<String> photos = new ArrayList<>();
                            for (int i = 0; i < images.size(); i++) {
                                photos.add(images.get(i).getPath());
                            }

                            // Compression runs on the io scheduler and sending on the main thread;
                            // any error along the chain shows a single toast and sends nothing.
                            Flowable.just(photos).subscribeOn(Schedulers.io()).map(new Function<List<String>, List<File>>() {

                                @Override
                                public List<File> apply(List<String> photos) throws Exception {
                                    // Luban writes the compressed copies into
                                    // Contents.TEMP_FILE_PATH and returns them as files.
                                    List<File> list1 = Luban.with(mContext)
                                            .load(photos) // 传人要压缩的图片
                                            .setTargetDir(Contents.TEMP_FILE_PATH)
                                            .setFocusAlpha(true)
                                            .get();
                                    return list1;
                                }

                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {

                                @Override
                                public void accept(List<File> file) {//发送图片消息
                                    // Each compressed file is sent as its own image message, and
                                    // each successful send goes through sendMsgSuccess and starts
                                    // its own upload.
                                    for (int i = 0; i < file.size(); i++) {
                                        chatFragment.sendImageMessage(file.get(i).getAbsolutePath());
                                    }
                                }
                            }, new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable throwable) {
                                    showMessage("图片处理失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onPickFailed(PickerError error) {

                    }
                }, null);
                break;
            case R.id.tv_send:
                // An empty or null text only shows a prompt, and the field keeps its content.
                if (!StringUtil.isNullOrEmpty(etSmsContent.getText().toString())) {
                    chatFragment.sendTextMessage(etSmsContent.getText().toString());
                    etSmsContent.setText("");
                } else {
                    ToastUtil.show("请输入想要咨询的问题", mContext);
                }
                break;
        }
    }
}
