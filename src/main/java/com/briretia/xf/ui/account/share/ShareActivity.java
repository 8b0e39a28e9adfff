/*
 * Invite-friends screen: shows the user's invite code and the share rules, and copies a share text
 * built from a prefix and the invite code when the invite button is tapped. The user profile
 * (1010) is requested once in onInitView and the app parameters (1133) on every resume. handleMsg
 * fills userBean from the first, and the rule text and sharePreContent from the second. onCreate
 * sets a default prefix before either reply arrives, so the button works once the profile is in,
 * even if the parameters bring no prefix. The title bar's right button opens the invite record
 * list.
 */
package com.briretia.xf.ui.account.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.user_invite_code)
    TextView userInviteCode;
    @BindView(R.id.share_link_btn)
    TextView shareLinkBtn;
    @BindView(R.id.share_rule_content)
    TextView shareRuleContent;
    /**
     * Null until a 1010 reply parses; the invite button does nothing while it is null.
     */
    private UserBean  userBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.share_activity;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> obj = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1010://用户信息
                        PreferencesManager.getInstance().setUserInfo(obj.getData());
                        userBean = JSON.parseObject(obj.getData(), UserBean.class);
                        if(userBean!=null){
                            userInviteCode.setText(!StringUtil.isNullOrEmpty(userBean.getInviteCode())?userBean.getInviteCode():"");
                        }
                        break;
                    case 1133://app参数
                        ParamsBean params = GsonUtil.getObject(obj.getData(), ParamsBean.class);
                        if (params != null) {
                            // The server text marks line breaks as the two characters backslash
                            // and n, and these are turned into real newlines. For example, "a\nb"
                            // shows on two lines.
                            shareRuleContent.setText(!StringUtil.isNullOrEmpty(params.getShareContent())?params.getShareContent().replace("\\n", "\n") : "");
                            // Overwrites the default set in onCreate. A null or empty value here
                            // keeps the current prefix.
                            if (!StringUtil.isNullOrEmpty(params.getSharePreContent())) {
                                sharePreContent=params.getSharePreContent();
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 用户信息
     */
    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010,
                           params, Urls.USERINFO, (BaseActivity) mContext);
    }

    /**
     * app参数
     */
    private void getAppParams() {
        UserApi.postMethod(handler, mContext, 1133, 1133,
                null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    /**
     * Share text prefix read by onViewClicked. It starts as a default set in onCreate and is
     * replaced by any non-empty 1133 value.
     */
    private String sharePreContent;
    @Override
    protected void onInitView() {
        super.onInitView();
        // Progress is hidden by whichever reply branch in handleMsg runs first.
        showProgress("");
        topTitle.setTitle("邀请好友");
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("邀请记录");
        topTitle.setRightSize(15);
        // The cast requires the title bar's right view to sit in a RelativeLayout. Setting it to
        // WRAP_CONTENT lets the right-hand text set above take its own size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        topTitle.iv_right.setLayoutParams(layoutParams);

        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();

            }
        });
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                UiManager.switcher(mContext, ShareListActivity.class);
            }
        });
        getUserInfo();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Default prefix built from the app version name: a version name V gives "欢迎使用VAPP".
        sharePreContent="欢迎使用"+UserUtil.getAppVersionName(mContext)+"APP";
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the rule text and prefix are fetched again whenever the
        // screen returns to the front.
        getAppParams();
    }


    @OnClick(R.id.share_link_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_link_btn://立即邀请
            if (userBean == null || StringUtil.isNullOrEmpty(sharePreContent )) {
                return;
            }
            // A missing invite code becomes empty text. With prefix P and code ABC the copied text
            // is "P【兑换VIP邀请码：ABC】".
            String shareConentCopy = sharePreContent + "【兑换VIP邀请码："+(!StringUtil.isNullOrEmpty(userBean.getInviteCode())?userBean.getInviteCode():"")+ "】";

            UserUtil.copyCode(mContext, shareConentCopy);
                break;
        }
    }


}
