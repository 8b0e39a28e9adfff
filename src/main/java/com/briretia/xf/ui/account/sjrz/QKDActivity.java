/*
 * Entry screen where the user picks an individual (type 1) or enterprise (type 2) shop. Tapping
 * either option stores the type and asks the server for the user's application status with request
 * code 2138. The status in the reply decides the next screen: status 0 opens the matching form,
 * and statuses 1 to 3 open TJJGActivity with the status, type and fail reason.
 */
package com.briretia.xf.ui.account.sjrz;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class QKDActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_gr)
    FrameLayout llGr;
    @BindView(R.id.ll_qy)
    FrameLayout llQy;
    /**
     * Set by the tapped option and read again when the reply arrives, so it decides both the
     * request and the screen that follows.
     */
    int type = 1;
    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_qkd;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {
            case 4002:
                NewsResponse<String> userResponse = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 2138:
                        // The reply data is a JSON string whose "status" is text;
                        // `Integer.valueOf` throws on a non-numeric value, and statuses outside 0
                        // to 3 leave the user on this screen.
                        JSONObject object = JSON.parseObject(userResponse.getData());
                        int status = Integer.valueOf(object.getString("status"));
                        // 0 进入开店资料填写页，1/2/3 进入结果页
                        switch (status) {
                            case 0:
                                // Type 1 opens GRKDActivity; any other type opens QYKDActivity.
                                UiManager.switcher(mContext, type==1?GRKDActivity.class:QYKDActivity.class);

                                break;
                            case 1:
                            case 2:
                            case 3:
                                HashMap<String, Object> map = new HashMap<>();
                                // The raw status string and the fail reason are passed on
                                // unchanged for TJJGActivity to show.
                                map.put("status", object.getString("status"));
                                map.put("type", type);
                                map.put("failReason", object.getString("failReason"));
                                UiManager.switcher(mContext, map, TJJGActivity.class);
                                break;
                        }
                        break;
                    case 4001:
                        hideProgress();
                        if (msg.obj != null)
                            showMessage(msg.obj.toString());
                        break;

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
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(5, this);
    }

    /**
     * 是否认证
     */
    private void isrz() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtil.getUserId()));
        // Sent as text, "1" or "2".
        map.put("type", type+"");
        UserApi.postMethod(handler, mContext, 2138, 2138, map,
                Urls.SJRZ_CX, (BaseActivity) mContext);
    }

    @OnClick({R.id.ll_gr, R.id.ll_qy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
          case R.id.ll_gr:
              type=1;
              isrz();
              break;
            case R.id.ll_qy:
              type=2;
              isrz();
              break;
        }
    }
}
