/*
 * Shows the detail screen for one item. It reads the item id from the launching intent, requests
 * the detail through UserApi.postMethod, and builds the page in handleMsg when the reply arrives
 * on the shared handler. The item's type picks an image banner, a video player, or an audio player
 * with a seek bar, and the item's HTML content goes into a web view. Like, unlike, comment and
 * share actions post further requests: like and unlike replies adjust the shown count locally,
 * while a comment reply re-fetches the whole detail. The MediaPlayer field is created at most once
 * per screen, polled by a repeating runnable, and released in onDestroy.
 */
package com.briretia.xf.ui.account.sxy;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.banner.DataBean;
import com.melladex.base.widget.banner.ImageNetAdapter;
import com.melladex.base.widget.webview.GoogleWebview;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.SXYXQBean;
import com.briretia.xf.ui.comment.fragment.CommentBottomPopup;
import com.briretia.xf.ui.comment.fragment.EditTextBottomPopup;
import com.briretia.xf.ui.common.pop.share.SharePopWindow;
import com.briretia.xf.ui.common.videoplay.Jzvd;
import com.briretia.xf.ui.common.videoplay.JzvdStd;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class XQActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.fl_send)
    FrameLayout flSend;
    @BindView(R.id.tv_xh)
    TextView tvXh;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yl)
    TextView tvYl;
    @BindView(R.id.iv_xh)
    ImageView ivXh;
    @BindView(R.id.ll_xh)
    LinearLayout llXh;
    @BindView(R.id.iv_pl)
    ImageView ivPl;
    @BindView(R.id.ll_pl)
    LinearLayout llPl;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.tv_fx)
    TextView tvFx;
    @BindView(R.id.ll_fx)
    LinearLayout llFx;
    /**
     * Item id read from the intent extra "id". It is sent under the key "id" for detail and
     * share-count requests, and under "itemId" for like, unlike and comment requests.
     */
    String id;
    @BindView(R.id.MusicTime)
    TextView MusicTime;
    @BindView(R.id.MusicSeekBar)
    SeekBar seekBar;

    /**
     * Formats a millisecond position as minutes and two-digit seconds; for example, 125000 ms
     * prints as 2:05.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");

    {
        // Formatting in UTC keeps the device's zone offset out of the shown time, which would
        // otherwise shift the minutes in zones whose offset is not a whole hour.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.fl_mp3)
    FrameLayout flMp3;
    @BindView(R.id.good_web_view)
    GoogleWebview goodWebView;

    /**
     * Null until MusicService succeeds for a type 3 item, and set back to null if preparing fails.
     * onResume, setData and playOrPause check it before use.
     */
    MediaPlayer mp;

    /**
     * Copies the player's position and duration into the label and seek bar, then reposts itself
     * every 100 ms until onDestroy removes it. It reads mp without a null check, and every place
     * that posts it first checks that mp is non-null.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MusicTime.setText(time.format(mp.getCurrentPosition()) + "/" + time.format(mp.getDuration()));
            seekBar.setProgress(mp.getCurrentPosition());

            // The seek bar's max is the duration in milliseconds, so a dragged progress value is
            // already a position and goes straight to seekTo. Progress set by the code above has
            // fromUser false and does not seek.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        mp.seekTo(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            handler.postDelayed(runnable, 100);
        }
    };

    /**
     * "0" means the current user has not liked the item; this value decides whether a tap on ll_xh
     * sends a like or an unlike request.
     */
    String isSupport = "0";
    /**
     * Local copy of the like count. It is parsed from the detail reply, then moved by one on each
     * like or unlike reply without re-fetching.
     */
    long supportNum = 0;
    SXYXQBean data;

    @Override
    protected int getLayoutResource() {
        return R.layout.xq_activity;
    }

    /**
     * When an audio player exists, re-syncs the seek bar and restarts the polling loop. The detail
     * is re-fetched here only after a first reply has filled data, so the counts refresh when the
     * user returns to the screen.
     */
    @Override
    protected void onResume() {
        if (mp != null) {
            seekBar.setProgress(mp.getCurrentPosition());
            seekBar.setMax(mp.getDuration());
            handler.post(runnable);
        }
        super.onResume();
        if (data != null) {
            getData();
        }
        Log.d("hint", "handler post runnable");
    }

    private void setLunBoData() {
        String s = data.getImages();

        // String.split drops trailing empty strings, so "a.jpg;b.jpg;" yields two banner entries.
        List<String> strings = Arrays.asList(s.split(";"));
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            list.add(new DataBean(strings.get(i), 1));
        }

        banner.setAdapter(new ImageNetAdapter(mContext, list));
        banner.setIndicator(new CircleIndicator(mContext));
    }

    /**
     * Both branches hide the progress indicator. In the 4002 branch, arg1 is matched against the
     * codes this class passes to UserApi.postMethod: 2125 for detail, 2127 for like, 2128 for
     * unlike and 1080 for comment. The 2158 code from share_number has no case here.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002: {
                NewsResponse<String> newsResponse = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 2125: {
                        // Parses the detail JSON into data and rebuilds the screen; each re-fetch
                        // runs this again.
                        data = JSON.parseObject(newsResponse.getData(), SXYXQBean.class);
                        setData();
                        break;
                    }

                    // A like was accepted. Flips the flag, raises the count by one (for example, 5
                    // becomes 6) and switches to the liked icon.
                    case 2127: {
                        isSupport = "1";
                        supportNum = supportNum + 1;
                        tvXh.setText(supportNum + "");
                        ivXh.setImageResource(R.mipmap.icon_sxy_xhs);
                        break;
                    }

                    case 2128: {
                        isSupport = "0";
                        supportNum = supportNum - 1;
                        tvXh.setText(supportNum + "");
                        ivXh.setImageResource(R.mipmap.icon_sxy_xh);
                        break;
                    }

                    // A comment from the keyboard popup was posted; re-fetches the detail so the
                    // comment count updates.
                    case 1080: {
                        showMessage("评价成功");
                        getData();
                        break;
                    }

                }
                break;
            }

            // Shows the text carried in msg.obj, if there is any.
            case 4001: {
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
            }
        }
    }

    /**
     * Fills the screen from data. Only the view for the item's type is made visible, and the
     * counts and like icon come from the reply.
     */
    private void setData() {
        // type is a numeric string: "1" shows the banner, "2" the video player and "3" the audio
        // player. Any other number shows none of them, and a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        switch (Integer.valueOf(data.getType())) {
            case 1: {
                banner.setVisibility(View.VISIBLE);
                setLunBoData();
                break;
            }

            case 2: {
                jzVideo.setVisibility(View.VISIBLE);
                jzVideo.setUp(data.getVideoUrl(), "", 0);
                Glides.getInstance().load(mContext, data.getFirstImage(), jzVideo.thumbImageView, R.color.white_F5);
                break;
            }

            case 3: {
                flMp3.setVisibility(View.VISIBLE);
                // MusicService returns early when mp already exists, so a re-fetch reuses the
                // player instead of preparing the audio again.
                MusicService();
                if (mp != null) {
                    seekBar.setMax(mp.getDuration());
                    // Removing the runnable first keeps a re-fetch from starting a second copy of
                    // the 100 ms loop.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
                break;
            }
        }

        // Resets the like state and count from the server's values, replacing any local
        // plus-or-minus-one changes.
        isSupport = data.getIsSupport();
        supportNum = Long.valueOf(data.getSupportNum());

        tvName.setText(data.getTitle());
        tvYl.setText(data.getViewNum() + "浏览");
        tvXh.setText(data.getSupportNum());
        tvPl.setText(data.getCommentNum());
        tvFx.setText(data.getShareNum());
        ivXh.setImageResource(data.getIsSupport().equals("0") ? R.mipmap.icon_sxy_xh : R.mipmap.icon_sxy_xhs);
        // Uses the same header as onInitView, now followed by the item's HTML. Null or empty
        // content leaves only the header. The styles force images and paragraphs to full width
        // with zero margin.
        goodWebView.loadDataWithBaseURL(null, "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-touch-fullscreen' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><meta name='format-detection' content='telephone=no'><meta name='format-detection' content='address=no'><style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style></head>" + (StringUtil.isNullOrEmpty(data.getContent()) ? "" : data.getContent()), "text/html", "utf-8", null);

    }

    /**
     * Binds the views and sets up the title bar, whose back button finishes the activity. Then it
     * shows an empty page in the web view and sends the first detail request.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        ButterKnife.bind(this);

        topTitle.setTitle("详情");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);//返回键图片
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        // Null if the launcher passed no "id"; it is still sent unchanged in every request.
        id = getIntent().getStringExtra("id");

        Bundle bundle = new Bundle();
        bundle.putString("itemId", id);

        // Loads only the viewport and style header, so the web view holds a blank page until the
        // detail reply arrives.
        goodWebView.loadDataWithBaseURL(null, "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-touch-fullscreen' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><meta name='format-detection' content='telephone=no'><meta name='format-detection' content='address=no'><style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style></head>", "text/html", "utf-8", null);
        getData();
    }

    /**
     * Opens the comment list popup for this item; a successful comment there re-fetches the detail
     * to refresh the counts.
     */
    private void comment() {
        CommentBottomPopup commentBottomPopup = new CommentBottomPopup(mContext, id, 1, false);
        commentBottomPopup.setCommentSuccessListen(new CommentBottomPopup.CommentSuccessListen() {
            @Override
            public void onCompletion() {
                getData();
            }
        });

        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(commentBottomPopup)
                .show();
        commentBottomPopup.show();
    }

    /**
     * prepare() blocks until the source is ready. A failure is logged, and the player field is
     * cleared. An existing player is kept.
     */
    public void MusicService() {
        if (mp != null) {
            return;
        }
        try {
            mp = new MediaPlayer();
            mp.setDataSource(data.getVoiceUrl());
            mp.prepare();
        } catch (Exception e) {
            Logger.d("找不到这首歌曲");
            e.printStackTrace();
            // Releases a player that was created but failed in setDataSource or prepare, then
            // clears the field so later null checks skip the audio code.
            if (mp != null) {
                mp.release();
            }
            mp = null;
        }
    }

    /**
     * Toggles playback and the play/pause icon; does nothing when no player was prepared.
     */
    public void playOrPause() {
        if (mp == null) {
            return;
        }
        if (mp.isPlaying()) {
            mp.pause();
            ivStart.setBackgroundResource(R.mipmap.icon_mp3_bf);
        } else {
            mp.start();
            ivStart.setBackgroundResource(R.mipmap.icon_mp3_zt);
        }
    }

    /**
     * 详情
     */
    private void getData() {
        HashMap<String, Object> param_body = new HashMap<>();
        // userId is added only when a user is logged in; the item id is always sent.
        if (UserUtil.isLogin())
            param_body.put("userId", UserUtil.getUserId());

        param_body.put("id", id);
        // 2125 is the code handleMsg checks to parse the detail reply.
        UserApi.postMethod(handler, mContext, 2125, 2125, param_body, Urls.SXY_XQ, (BaseActivity) mContext);
    }

    /**
     * 点赞
     */
    private void sxy_dz() {
        HashMap<String, Object> param_body = new HashMap<>();
        if (UserUtil.isLogin())
            param_body.put("userId", UserUtil.getUserId());

        // Sends the key itemId, whereas getData and share_number send id.
        param_body.put("itemId", id);
        UserApi.postMethod(handler, mContext, 2127, 2127, param_body, Urls.SXY_DZ, (BaseActivity) mContext);
    }

    /**
     * 取消点赞
     */
    private void sxy_dz_qx() {
        HashMap<String, Object> param_body = new HashMap<>();
        if (UserUtil.isLogin())
            param_body.put("userId", UserUtil.getUserId());

        param_body.put("itemId", id);
        // On reply, handleMsg case 2128 clears the flag and lowers the shown count by one.
        UserApi.postMethod(handler, mContext, 2128, 2128, param_body, Urls.SXY_DZ_QX, (BaseActivity) mContext);
    }

    /**
     * 分享次数
     */
    private void share_number() {
        HashMap<String, Object> param_body = new HashMap<>();
        if (UserUtil.isLogin())
            param_body.put("userId", UserUtil.getUserId());

        param_body.put("id", id);
        // Reports one share to the server. handleMsg has no case for 2158, so the shown share
        // count changes only on a later detail fetch.
        UserApi.postMethod(handler, mContext, 2158, 2158, param_body, Urls.SXY_DZ_FX_ADD, (BaseActivity) mContext);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle the back press first; the activity closes only when
        // Jzvd.backPress() returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any video when the screen leaves the foreground; the audio player is not
        // changed here.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.fl_send, R.id.ll_xh, R.id.ll_pl, R.id.ll_fx, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_send:
                openKeybord("", mContext);
                break;
            case R.id.ll_xh:
                // Chooses by the local flag: "0" sends a like and any other value sends an unlike.
                // The flag flips only when the reply arrives.
                if (isSupport.equals("0")) {
                    sxy_dz();
                } else {
                    sxy_dz_qx();
                }
                break;
            case R.id.ll_pl:
                comment();
                break;
            case R.id.ll_fx:
                sharePopBottom();
                break;
            case R.id.iv_start:
                playOrPause();
                break;

        }
    }

    /**
     * 发送评论
     */
    private void setPushCommon(String content) {
        HashMap<String, Object> param_body = new HashMap<>();

        // Unlike the other requests, this one always sends userId, along with level 1 and the
        // typed text.
        param_body.put("userId", UserUtil.getUserId());
        param_body.put("level", 1);
        param_body.put("itemId", id);
        param_body.put("content", content);
        UserApi.postMethod(handler, mContext, 1080, 1080, param_body, Urls.PUSHCOMMENT, (BaseActivity) mContext);
    }

    /**
     * Shows a bottom text input with the soft keyboard open. Sending shows a progress indicator,
     * which handleMsg hides when a 4002 or 4001 message arrives.
     */
    public void openKeybord(String hintStr, Context mContext) {
        EditTextBottomPopup editTextBottomPopup = new EditTextBottomPopup(mContext, hintStr);
        editTextBottomPopup.setOnEditSendClick(new EditTextBottomPopup.OnEditSendClick() {
            @Override
            public void send(String content) {
                showProgress("");
                setPushCommon(content);
            }

            @Override
            public void onDissmiss() {
                editTextBottomPopup.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .asCustom(editTextBottomPopup)
                .show();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the audio player, then removes the polling runnable before the base
        // class tears down the activity.
        if (mp != null) {
            mp.stop();
            mp.release();
        }

        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();

    }

    /**
     * The share text, image and link come from stored app parameters (apkContent, apkImg, apkUrl)
     * and the app name, not from this item. onResult reports the share through share_number.
     */
    private void sharePopBottom() {
        final SharePopWindow sharePopWindow = new SharePopWindow(mContext,
                UserUtil.getParamString("apkContent"), getString(R.string.app_name),
                UserUtil.getParamString("apkImg"), UserUtil.getParamString("apkUrl"));
        sharePopWindow.setOperateListen(new SharePopWindow.OnOperateListen() {
            @Override
            public void operate() {
                sharePopWindow.dismiss();
            }
        });

        // The reply to the share count request is not shown on screen; the new count appears after
        // the next detail fetch.
        sharePopWindow.setOnResultListen(new SharePopWindow.OnResultListen() {
            @Override
            public void onResult() {
                share_number();
            }
        });

        new XPopup.Builder(mContext).asCustom(sharePopWindow).show();
    }
}
