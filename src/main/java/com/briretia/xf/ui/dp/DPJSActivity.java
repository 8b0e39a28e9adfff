/*
 * Shows one shop's introduction: onInitView reads the "id" extra and calls getData, which posts it
 * as shopId (plus userId when logged in) to Urls.DPXQ under request code 2132. The reply comes
 * back through handleMsg, where the 4002 branch with arg1 2132 parses the JSON into DPInfoBean and
 * fills the views through setData. The 4001 branch only hides progress and shows the message text.
 * Tapping ll_qyzz opens QYZZActivity with the same id.
 */
package com.briretia.xf.ui.dp;

import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class DPJSActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sp_sum)
    TextView tvSpSum;
    @BindView(R.id.tv_fs_sum)
    TextView tvFsSum;
    @BindView(R.id.tv_dpjj)
    TextView tvDpjj;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_jj)
    LinearLayout llJj;
    @BindView(R.id.ll_qyzz)
    LinearLayout llQyzz;

    /**
     * Shop id taken from the intent extra "id". It is sent as shopId and also forwarded to
     * QYZZActivity, and it is null if the extra was not supplied.
     */
    String id;
    /**
     * Stays null until the 2132 reply is parsed; setData reads it without a null check, so it must
     * only run after that parse.
     */
    DPInfoBean data;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dpjs;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {
            case 4001:

                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());

                break;
            case 4002:
                // Unchecked cast: this branch assumes msg.obj is a NewsResponse whose data is a
                // raw JSON string.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    // Matches the request code passed in getData, so only the shop-detail reply
                    // fills the screen.
                    case 2132:
                        data = JSON.parseObject(result.getData(), DPInfoBean.class);
                        setData();
                        break;
                }
                break;
        }

    }

    private void setData() {
        tvName.setText(data.getName());
        // The goods count is concatenated directly, e.g. 8 gives "共8件商品".
        tvSpSum.setText("共"+data.getGoodNum()+"件商品");
        // A null or empty fan count is shown as zero, e.g. "" gives "0粉丝" and "12" gives "12粉丝".
        tvFsSum.setText((StringUtil.isNullOrEmpty(data.getFansNum())?"0":data.getFansNum())+"粉丝");
        // Loads the logo with rounded corners of radius 5 and uses icon_mrtx as the placeholder.
        Glides.getInstance().loadCircularBead(mContext, data.getLogo(), ivImage, 5, R.mipmap.icon_mrtx);
        tvDpjj.setText(data.getIntroduce());
        tvAddress.setText(data.getAddress());
        tvPhone.setText(data.getPhone());
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // userId is added only for a logged-in user, so an anonymous request carries just shopId.
        if(UserUtil.isLogin()){
            map.put("userId", UserUtil.getUserId());
        }
        map.put("shopId", id);
        // Passes handler so the reply is delivered to handleMsg with arg1 2132; the cast requires
        // mContext to be a BaseActivity.
        UserApi.postMethod(handler, mContext, 2132, 2132, map, Urls.DPXQ, (BaseActivity) mContext);
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("店铺介绍");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, DPJSActivity.this);

        // Must be read before getData, otherwise the request would carry a null shopId.
        id = getIntent().getStringExtra("id");
        getData();
    }

    @OnClick(R.id.ll_qyzz)
    public void onViewClicked() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        UiManager.switcher(mContext, map, QYZZActivity.class);
    }
}
