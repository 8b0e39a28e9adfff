/*
 * Shows the user's cash balance, with rows that open the top-up, withdrawal, corporate withdrawal
 * and transfer screens, and a title button that opens a detail list. Each onResume posts the
 * user-info request under code 1010. handleMsg receives the reply as what 4002, saves the returned
 * data through PreferencesManager and shows its cashMoney field; what 4001 shows the error text
 * instead. The withdrawal row first opens a three-option popup, and the chosen option becomes the
 * type extra passed to TXActivity.
 */
package com.briretia.xf.ui.account.cwgl;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 现金余额
 */
public class XJYEActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;
    @BindView(R.id.ll_tx)
    LinearLayout llTx;
    @BindView(R.id.ll_dgtx)
    LinearLayout llDgtx;
    @BindView(R.id.tv_zz)
    LinearLayout tvZz;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_ye;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        topTitle.setTitle("现金余额");
        topTitle.setBgColor(5, this);
        topTitle.setLeftBackGround(R.drawable.back_white);
        //右边标题按钮点击
        topTitle.setRightText("查看明细");
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                HashMap<String, Object> extras = new HashMap<>();
                // balanceType is put into the extras as the string "1", not a number, and
                // UiManager.switcher hands it to MXActivity.
                extras.put("balanceType", "1");
                UiManager.switcher(mContext, extras, MXActivity.class);
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only at creation, so the balance is fetched again whenever
        // this screen returns to the foreground, for example after one of the screens opened below
        // is closed.
        getUserInfo();

    }

    private void getUserInfo() {

        // Hidden again in handleMsg, either in the 4002 branch for arg1 1010 or in the 4001
        // branch.
        showProgress("");
        HashMap map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        // handleMsg matches the reply by msg.what (4002 for success, 4001 for failure) and by arg1
        // 1010 for this request.
        UserApi.postMethod(handler, mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) mContext);
    }


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse entityResp = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        // Stored first, so the "cashMoney" read back through UserUtil is this reply's.
                        PreferencesManager.getInstance().setUserInfo((String) entityResp.getData());
                        tvPrice.setText(UserUtil.getJsonString("cashMoney"));
                        break;

                    // Replies with any other request code are ignored here.
                    default:
                        break;
                }
                break;

            case 4001:
                hideProgress();
                // When obj is null no text is shown, but the progress has already been hidden.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

        }
    }

    /**
     * One method serves all four bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_cz, R.id.ll_tx, R.id.ll_dgtx, R.id.tv_zz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cz:
                UiManager.switcher(mContext, CZActivity.class);
                break;
            case R.id.ll_tx:
                show();
                break;
            case R.id.ll_dgtx:
                UiManager.switcher(mContext, DGTXActivity.class);
                break;
            case R.id.tv_zz:
                HashMap<String, Object> extras = new HashMap<>();
                // zz is put into the extras as the integer 1 for ZZActivity.
                extras.put("zz", 1);
                UiManager.switcher(mContext, extras, ZZActivity.class);
                break;
        }
    }


    private void show() {
        // listSex holds the three withdrawal channels, in the order the popup lists them.
        ArrayList<String> listSex = new ArrayList<>();
        listSex.add("支付宝");
        listSex.add("微信");
        listSex.add("银行卡");
        ChooseListPop sexPop = new ChooseListPop(mContext, listSex, "");
        sexPop.setChooseListen(new ChooseListPop.OnChooseListen() {
            @Override
            public void setOnChoose(String choice) {
                Map<String, Object> map = new HashMap<>();

                // Choices map to type 支付宝 → 1, 微信 → 2 and 银行卡 → 3. Any other string leaves the map
                // empty, but TXActivity still opens.
                switch (choice) {
                    case "支付宝":
                        map.put("type", 1);
                        break;

                    case "微信":
                        map.put("type", 2);

                        break;
                    case "银行卡":
                        map.put("type", 3);
                        break;

                    default:
                        break;
                }

                UiManager.switcher(mContext,map, TXActivity.class);

            }
        });
        // moveUpToKeyboard(false) keeps the popup in place when a soft keyboard appears.
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(sexPop).show();
    }

}
