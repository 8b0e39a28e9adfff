/*
 * Shows a grid of recharge amounts loaded from the server and lets the user either pick one or
 * type a custom amount. It then creates a recharge order and opens a payment sheet for it.
 * onInitView wires the list and the amount field and calls getData, and the reply reaches
 * handleMsg, which fills the adapter. Tapping confirm calls submit when price is non-empty, and
 * the order reply in handleMsg calls pay with the returned order code. The price field is shared
 * state: the item click and the text watcher write it, and submit and pay read it.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.CZAdapter;
import com.briretia.xf.ui.account.bean.CZLBBean;
import com.briretia.xf.ui.common.pop.PayZfbAndWxBottomPop;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CZActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    CZAdapter mAdapter;
    /**
     * Holds the amount options. handleMsg replaces the whole list, and the click and text
     * listeners read this field at call time, so they see the current list.
     */
    private List<CZLBBean> bean = new ArrayList<>();
    /**
     * Amount to charge, as text. An empty value means nothing is chosen, and onViewClicked rejects
     * it.
     */
    String price="";
    /**
     * Reply to the create-order request; pay reads its "code" entry.
     */
    JSONObject jsonObject;
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {

                    case 2141:
                        //充值列表
                        bean = JSON.parseArray(result.getData(), CZLBBean.class);
                        // A null parse result is replaced by an empty list, so the adapter and the
                        // click loop never iterate null.
                        if (bean == null) bean = new ArrayList<>();
                        mAdapter.setNewData(bean);
                        break;
                        case 2154:
                        //创建订单
                        jsonObject =JSON.parseObject(result.getData());
                            pay();

                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());

                }
                break;

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_cz;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("充值");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("充值记录");
        topTitle.setRightColor(R.color.black);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                openRechargeRecord();
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new CZAdapter(mContext, bean);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one option checked: the tapped one.
                for (int i = 0 ; i <bean.size() ; i++){
                    if (position==i){
                        bean.get(i).setChecked(true);
                    }else {
                        bean.get(i).setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Clearing the field fires onTextChanged with empty text, which resets price to
                // empty. price must therefore be set after this line, or the tapped amount would
                // be wiped.
                etPrice.setText("");
                price= bean.get(position).getMoney();

            }
        });
                etPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing any text unchecks every grid option, so the typed value wins.
                        // Emptying the field leaves the options as they are but clears price.
                        if (!s.toString().isEmpty()){
                            for (int i = 0 ; i <bean.size() ; i++){

                                    bean.get(i).setChecked(false);

                            }
                            mAdapter.notifyDataSetChanged();
                            price=s.toString();
                        }else {
                            price="";
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
        getData();
    }

    /**
     * Opens the shared paged list screen on the balance-detail endpoint, with list type 2148. This
     * screen sends sourceType "1", where the withdrawal record sends "2". The bean travels under
     * the key "baseAdpterDataBean".
     */
    private void openRechargeRecord() {
        BaseAdapterDataBean baseOne=new BaseAdapterDataBean();

        baseOne.setListType(2148);
        HashMap mapNext = new HashMap<>();
        baseOne.setMapNext(mapNext);//下一页的参数

        HashMap mapFrom = new HashMap<>();
        mapFrom.put("userId",UserUtil.getUserId());
        mapFrom.put("sourceType","1");
        mapFrom.put("balanceType", "1");
        mapFrom.put("userType","1");
        baseOne.setMapFrom(mapFrom);
        baseOne.setTitle("充值记录");

        baseOne.setNextStatus(0);
        baseOne.setUrls(Urls.BALANCEDETAIL);
        HashMap<String, Object> map = new HashMap<>();
        map.put("baseAdpterDataBean", baseOne );
        UiManager.switcher((Activity) mContext, map, BaseReclyListActivity.class, 2148);
    }

    /**
     * Requests the amount options with an empty body; the reply arrives in handleMsg under 2141.
     */
    private void getData() {
        showProgress("");
        Map map = new HashMap();
        UserApi.postMethod(handler, mContext, 2141, 2141, map, Urls.RECHARGE, (BaseActivity) mContext);
    }
    /**
     * Creates an order for the current price; the reply arrives under 2154 and triggers pay.
     */
    private void submit() {
        showProgress("");
        Map map = new HashMap();
        map.put("userId",UserUtil.getUserId());
        map.put("money", price);
        UserApi.postMethod(handler, mContext, 2154, 2154, map, Urls.RECHARGEORDER, (BaseActivity) mContext);
    }
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Blocks the order when price is null or empty, that is, when nothing was picked and
        // nothing was typed.
        if (StringUtil.isNullOrEmpty(price)){
            showMessage("请选择或者输入您要充值的金额");
            return;
        }
        submit();
    }

    /**
     * Builds the payment sheet's arguments: jump type 1, the order code from jsonObject, and price
     * converted to a double, so "100" becomes 100.0. The sheet's choose callback only dismisses
     * the sheet.
     */
    private void pay(){
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 1);
        bundle.putString("code",jsonObject.getString("code"));
        bundle.putDouble("payMoney", Double.parseDouble(price));
        PayZfbAndWxBottomPop payPop = new PayZfbAndWxBottomPop(
                mContext, bundle);
        payPop.setChooseListen(new PayZfbAndWxBottomPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                payPop.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(payPop).show();
    }
}
