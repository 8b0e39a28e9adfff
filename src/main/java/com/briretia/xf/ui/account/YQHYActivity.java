/*
 * Runs an invite-friends screen whose work happens as a chain of server replies. onInitView asks
 * for the user's info. The reply, told apart by msg.arg1 matching the 1010 code passed to
 * UserApi.postMethod, is stored and parsed, and only then is the carousel list (1174) requested.
 * That second reply fills urlList and builds a horizontal, scaling DiscreteScrollView. Its
 * item-changed listener records the centred card's index and view in position and saveview. The
 * three buttons read those fields to save the card as an image, share that image file, or share a
 * download link.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.adapter.GalleryAdapter;
import com.briretia.xf.ui.common.pop.share.SharePopWindow;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YQHYActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.item_picker)
    DiscreteScrollView itemPicker;
    @BindView(R.id.tv_bctp)
    TextView tvBctp;
    @BindView(R.id.tv_fshb)
    TextView tvFshb;
    @BindView(R.id.tv_fslj)
    TextView tvFslj;
    private InfiniteScrollAdapter<?> infiniteAdapter;
    /**
     * Set by the 1010 reply and read by the 1174 reply for the invite code and nickname, so the
     * carousel must not be requested before user info arrives.
     */
    private UserBean userBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.yqhy_activity;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                // Both replies carry their payload as a JSON string in getData().
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        // The raw JSON is kept in preferences before it is parsed into userBean.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(), UserBean.class);
                        // The carousel is requested only here, which keeps the two requests in
                        // order.
                        getLunbo();
                        break;
                    case 1174:
                        urlList = GsonUtil.GsonToList(result.getData(), LunBoBean.class);
                        // Each card gets its own index and the same user fields, so three cards
                        // carry positions 0, 1 and 2 and identical invite text.
                        for (int i = 0; i < urlList.size(); i++) {
                            urlList.get(i).setPosition(i);
                            urlList.get(i).setUrl(StringUtil.isEmpty(UserUtil.getJsonString("ecode")));
                            urlList.get(i).setContent(StringUtil.isEmpty(userBean.getInviteCode()));
                            urlList.get(i).setItemName(StringUtil.isEmpty(userBean.getNickName()));
                        }
                        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
                        itemPicker.setAdapter(new  GalleryAdapter(urlList));
                        itemPicker.setItemTransitionTimeMillis(300);
                        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                                .setMinScale(0.8f)
                                .build());
                        // Lays out up to 40 cards beyond the visible ones.
                        itemPicker.setOffscreenItems(40);

                        // position and saveview change only when this fires, so the buttons act on
                        // whichever card is centred.
                        itemPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                            @Override
                            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                                position =i;
                                saveview =viewHolder.itemView;
                            }
                        });

                        break;

                }
                break;

            // Any failed request lands here with an optional message, and the chain stops.
            case 4001:
                //有异常，提示用户
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("邀请好友");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Created before any request so sharePopBottom can test isEmpty() even if no carousel
        // reply ever arrives.
        urlList = new ArrayList<>();
        getUserInfo();
    }



    private void getUserInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(UserUtil.getUserId()));
        UserApi.postMethod(handler, mContext,
                1010, 1010, map, Urls.USERINFO, (
                        BaseActivity) mContext);
    }


    private void getLunbo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("position", 8);
        UserApi.postMethod(handler, mContext,
                1174, 1174, map, Urls.LUNBO_LIST, (
                        BaseActivity) mContext);
    }

    /**
     * urlList, saveview and position are shared by the reply handler, the scroll listener and the
     * click handlers. position starts at 0.
     */
    List<LunBoBean> urlList;
    View saveview;
    int position = 0;

    /**
     * Both image buttons need the downloadList permissions. When those are missing, only a
     * permission request is made with an empty callback, so nothing is saved until the user taps
     * again.
     */
    @OnClick({R.id.tv_bctp, R.id.tv_fslj, R.id.tv_fshb})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_bctp:

                if (AndPermission.hasPermissions(mContext, downloadList)) {
                    // The name is built from the user id, so user 42 gives "userId42.jpg".
                    String name = "userId" + UserUtil.getUserId() + ".jpg";
                    file = saveBitmapFile(saveview, name);
                } else {
                    requestPermissionsBase(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {

                        }
                    }, downloadList);
                }


                break;
            case R.id.tv_fshb:
                if (AndPermission.hasPermissions(mContext, downloadList)) {
                    String name = "userId" + UserUtil.getUserId() + ".jpg";
                    // Uses the three-argument overload and then shares the resulting file at once.
                    file = saveBitmapFile(saveview, name,false);
                    shareBottom();
                } else {
                    requestPermissionsBase(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {

                        }
                    }, downloadList);
                }

                break;
            case R.id.tv_fslj:
                sharePopBottom();
                break;

        }
    }

    /**
     * The last image written by an image button; shareBottom reads it.
     */
    File file;


    /**
     * A logged-in user gets the link with their code appended, for example apkUrl + "?inviteCode="
     * + code. Otherwise the plain apkUrl is used.
     */
    private void sharePopBottom() {
        String url = "";
        if (!UserUtil.isLogin()) {
            url = UserUtil.getParamString("apkUrl");
        } else
            url = UserUtil.getParamString("apkUrl") + "?inviteCode=" + UserUtil.getJsonString("inviteCode");

        // Before the cards load, or with none, the app image stands as the link's thumbnail.
        String img = urlList.isEmpty() ? UserUtil.getParamString("apkImg") : urlList.get(position).getImage();
        SharePopWindow sharePopWindow = new SharePopWindow(mContext,
                UserUtil.getParamString("apkContent"), getString(R.string.app_name), img, url);
        // The popup's operate callback just closes it.
        sharePopWindow.setOperateListen(new SharePopWindow.OnOperateListen() {
            @Override
            public void operate() {
                sharePopWindow.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(sharePopWindow)
                .show();
    }
    /**
     * Shares the file saved just before by the tv_fshb branch.
     */
    private void shareBottom() {
        SharePopWindow sharePopWindow = new SharePopWindow(mContext, file);
        sharePopWindow.setOperateListen(new SharePopWindow.OnOperateListen() {
            @Override
            public void operate() {
                sharePopWindow.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(sharePopWindow)
                .show();
    }
}
