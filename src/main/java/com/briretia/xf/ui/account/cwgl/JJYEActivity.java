/*
 * Shows the user's bonus balance, first from the cached user info when the view is built and then
 * from a fresh user-info request sent on every onResume. The 1010 reply is stored through
 * PreferencesManager and the balance is re-read from it. The title's right button opens MXActivity
 * with balanceType "2", and the tv_zz row opens ZZActivity with "zz" set to 2.
 */
package com.briretia.xf.ui.account.cwgl;

import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class JJYEActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_zz)
    LinearLayout tvZz;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Error path: hides the progress and shows the message text when one is given; the
            // balance text keeps its last value.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse res = (NewsResponse) msg.obj;
                // Only the user-info reply (arg1 1010, the code getUserInfo passes) is handled;
                // other codes are ignored.
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        // Stored first, so the balance read back through UserUtil is this reply's.
                        PreferencesManager.getInstance().setUserInfo((String) res.getData());
                        tvPrice.setText(UserUtil.getJsonString("bonusMoney"));
                        break;
                    default:
                        break;

                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_ye_jj;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("奖金余额");
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setRightText("查看明细");
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                HashMap<String, Object> mapParams = new HashMap<>();
                // MXActivity receives balanceType as the String "2", while the tv_zz handler
                // passes 2 to ZZActivity under "zz" as an Integer.
                mapParams.put("balanceType", "2");
                UiManager.switcher(mContext, mapParams,
                        MXActivity.class);
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(1, this);
        // Shows the stored value at once, before the refresh started in onResume replies.
        tvPrice.setText(UserUtil.getJsonString("bonusMoney"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onInitView refreshes the balance each time the screen
        // returns to the front, e.g. after coming back from ZZActivity.
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, mapParams,
                Urls.USERINFO, (BaseActivity) mContext);
    }


    @OnClick(R.id.tv_zz)
    public void onViewClicked() {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("zz", 2);
        UiManager.switcher(mContext, mapParams,
                ZZActivity.class);
    }
}
