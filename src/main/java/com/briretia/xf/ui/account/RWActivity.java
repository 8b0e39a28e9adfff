/*
 * Shows the user's two yearly tasks (an invite count out of 10 and a yes/no consumption task) with
 * progress bars and done/not-done labels. onInitView sets up the title bar, creates the shared
 * RWDialogFragment and calls getData, which posts the user id to Urls.MYTASK under request code
 * 2147. handleMsg stores the reply as jsonObject and fills the views from it. onViewClicked reads
 * the same jsonObject to decide whether a tapped task opens the dialog.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

/**
 * 我的任务
 */
public class RWActivity  extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fl_zc)
    FrameLayout flZc;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.fl_yj)
    FrameLayout flYj;
    @BindView(R.id.tv_zcbl)
    TextView tvZcbl;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_xfbl)
    TextView tvXfbl;
    @BindView(R.id.tv_xf)
    TextView tvXf;
    /**
     * One dialog instance is used for both tasks and is shown with the tag "yj" or "zc".
     */
    RWDialogFragment dialogFragment;
    /**
     * Null until the 2147 reply arrives; both handleMsg and onViewClicked read it.
     */
    JSONObject jsonObject;


    @Override
    protected void handleMsg(Message msg) {
        super .handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    // Fills the views from the task reply. For example, inviteNumberYear "4" gives
                    // "4/10" with the first bar at 4, and isFinishYearConsume "0" gives "0/1" with
                    // the second bar at 0.
                    case 2147:
                        jsonObject = JSON.parseObject(result.getData());
                        tvZcbl.setText(jsonObject.getString("inviteNumberYear")+"/"+"10");
                        progressBar.setProgress(Integer.parseInt(jsonObject.getString("inviteNumberYear")));
                        // Any value other than "0" is shown as "1/1".
                        tvXfbl.setText(jsonObject.getString("isFinishYearConsume").equals("0")?"0/1":"1/1");
                        progressBar2.setProgress(Integer.parseInt(jsonObject.getString("isFinishYearConsume")));

                        // Each label shows "未完成" on the gray background when its flag is "0", and
                        // "已完成" on the main background otherwise.
                        tvZc.setText(jsonObject.getString("isFinishYearInvite").equals("0")?"未完成":"已完成");
                        tvXf.setText(jsonObject.getString("isFinishYearConsume").equals("0")?"未完成":"已完成");

                        tvZc.setBackgroundResource(jsonObject.getString("isFinishYearInvite").equals("0")?R.drawable.shape_gray_bg:R.drawable.shape_main_bg);
                        tvXf.setBackgroundResource(jsonObject.getString("isFinishYearConsume").equals("0")?R.drawable.shape_gray_bg:R.drawable.shape_main_bg);
                        break;

                }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_ye_wdrw;
    }

    @Override
    protected void onInitView () {
        super .onInitView();
        topTitle.setTitle("我的任务");
        topTitle.setBgColor(1,this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish() ;
            }
        });

        // Created before getData, so it already exists by the time a task becomes tappable.
        dialogFragment=new RWDialogFragment();
        getData();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState) ;
    }


    /**
     * A tap opens the dialog only when the reply has arrived and the tapped task's flag is exactly
     * "1"; before the reply, taps do nothing.
     */
    @OnClick({R.id.fl_yj, R.id.fl_zc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_yj:
                if (jsonObject != null && jsonObject.getString("isFinishYearConsume").equals("1")){
                    dialogFragment.show(getSupportFragmentManager(), "yj");
                }

                break;
            case R.id.fl_zc:
                if (jsonObject != null && jsonObject.getString("isFinishYearInvite").equals("1")){
                    dialogFragment.show(getSupportFragmentManager(), "zc");
                }

                break;
        }
    }

    private void getData() {
        HashMap params = new HashMap<>() ;
        params.put("userId", UserUtil.getUserId());
        // The reply is delivered to handleMsg with arg1 2147.
        UserApi.postMethod(handler, mContext, 2147, 2147, params, Urls.MYTASK, (BaseActivity) mContext);

    }

}
