/*
 * Shows a shop's certificate list. onInitView reads the shop id from the intent extra "id",
 * attaches an IMGAdapter to the RecyclerView, then calls getData, which posts a request tagged
 * 2132. The reply comes back through handleMsg, which splits the certificate string on semicolons
 * and hands the pieces to the adapter.
 */
package com.briretia.xf.ui.dp;

import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QYZZActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter can be built before any reply arrives; when certificates arrive
     * it is replaced, not appended to.
     */
    private List<String> mList=new ArrayList<>();

    IMGAdapter adapter;
    DPInfoBean data;
    String id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dp_qyzz;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Message 4001 stops the progress indicator and shows the text carried in obj, if
            // there is any.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1){
                    case 2132:
                        data = JSON.parseObject(result.getData(), DPInfoBean.class);
                        // An empty or missing certificate string leaves the list as it was; a
                        // string such as "x;y" splits into two entries, giving two rows.
                        if(!StringUtil.isNullOrEmpty(data.getCertificate())){
                            String[] split = data.getCertificate().split(";");
                            // Arrays.asList gives a fixed-size list backed by the array, so later
                            // code must not add to or remove from mList.
                            mList= Arrays.asList(split);
                            adapter.setNewData(mList);
                        }
                        break;
                }
                break;
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // userId is sent only for a logged-in user, while shopId is always sent, even when the
        // intent carried no id.
        if(UserUtil.isLogin()){
            map.put("userId", UserUtil.getUserId());
        }
        map.put("shopId", id);
        // handleMsg picks this reply by arg1 2132, the same value passed here.
        UserApi.postMethod(handler, mContext, 2132, 2132, map, Urls.DPXQ, (BaseActivity) mContext);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("企业资质");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // id must be read before getData below, because the request sends it as shopId.
        id=getIntent().getStringExtra("id");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created before the request so that handleMsg can call setNewData on it.
        adapter = new IMGAdapter(mContext,mList);
        recyclerView.setAdapter(adapter);
        getData();
    }
}
