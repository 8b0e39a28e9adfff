/*
 * Collects courier details for an after-sale return and submits them. onCreate reads a
 * ReturnDetailBean extra and shows the shop's address and the order's goods from it. It also
 * prepares a popup for picking the courier company. Tapping next checks that both courier fields
 * are filled, then posts them with the bean's id. Replies come back through handleMsg, keyed by
 * the request code in msg.arg1: success shows a toast and closes the screen, and failure shows the
 * server's message.
 */
package com.briretia.xf.ui.good.order.returns;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.bean.ReturnDetailBean;
import com.briretia.xf.ui.good.order.company.MovingCompanyBean;
import com.briretia.xf.ui.good.order.company.SelCompanyPop;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 申请售后-快递填写
 */
public class ReturnApplyInputExpressActivity extends BaseActivity   {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_addr_name_phone)
    TextView tvAddrNamePhone;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.recly_view_good)
    RecyclerView reclyViewGood;//商品列表
    @BindView(R.id.ll_express_company)
    LinearLayout llExpressCompany;//快递公司
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_express_company)
    TextView etExpressCompany;
    @BindView(R.id.et_express_code)
    EditText etExpressCode;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;

    /**
     * The adapter holds this same list instance, so setData refills it in place and notifies;
     * assigning a new list would leave the adapter showing the old one.
     */
    GoodMakeOrderAdapter adapterGood;
    List<OrderGoodBean> listGood=new ArrayList<>();
    /**
     * Set only by the 1133 reply; when that reply parses to a non-null object, its return-address
     * fields replace the shop address shown by setData.
     */
    private ParamsBean paramsBean;
    /**
     * Read once from the intent; null means no shop or goods are shown, and the next button does
     * nothing after its field checks.
     */
    private ReturnDetailBean bean;
    SelCompanyPop companyPop;

    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_order_apply_return_input_express;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what){
            case 4002://成功
                // The reply's payload is a JSON string that each case parses itself.
                NewsResponse<String> data= (NewsResponse<String>) msg.obj;
                hideProgress();
                // arg1 carries the request code passed to UserApi.postMethod, so each case must
                // match a code used when posting.
                switch (msg.arg1){
                    case 1133://获取系统参数列表
                        paramsBean= GsonUtil.getObject(data.getData(), ParamsBean.class);
                        //获取退货地址
                        if(paramsBean!=null){
                            // Name and phone are joined with two spaces only when a name exists.
                            // For example, name "A" with empty phone gives "A  ", and empty name
                            // with phone "123" gives "123".
                            tvAddrNamePhone.setText((StringUtil.isNullOrEmpty(paramsBean.getReturnReceiveName())?"":(paramsBean.getReturnReceiveName()+"  "))+(StringUtil.isNullOrEmpty(paramsBean.getReturnReceivePhone())?"":paramsBean.getReturnReceivePhone()));
                            tvAddrDetail.setText(StringUtil.isNullOrEmpty(paramsBean.getReturnReceiveAddress())?"":paramsBean.getReturnReceiveAddress());
                        }

                        break;



                    case 1351:
                        ToastUtil.show("提交成功！",mContext );
                        finish();
                        break;
                }
                break;
            case 4001://失败
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the caller sent no "bean" extra; setData and the submit path both check
        // for that.
        bean= (ReturnDetailBean) getIntent().getSerializableExtra("bean");

        // One popup is created per screen and reused; choosing a company writes its name into the
        // company field and closes the popup.
        companyPop=new SelCompanyPop(mContext);
        companyPop.setChooseListen(new SelCompanyPop.OnChooseListen() {
            @Override
            public void setOnChoose(MovingCompanyBean company) {
                etExpressCompany.setText(company.getName());
                companyPop.dismiss();
            }
        });

        // Applies the builder's options to companyPop, including not moving up for the keyboard.
        // The returned view is not kept because companyPop.show() is called directly on tap.
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(companyPop);



        // Relies on adapterGood already existing, which onInitView creates; if setData ran first,
        // notifyDataSetChanged would hit a null adapter.
        setData();
    }

    /**
     * Requests system parameters under code 1133; the reply's case in handleMsg fills the address
     * lines from them.
     */
    private void getAppParams(){
        UserApi.postMethod(handler, mContext, 1133,1133, null, Urls.APP_PARAM, ((BaseActivity)mContext));

    }



    private void setData() {
        if(bean==null){
            return;
        }
        // Name and phone are separated by four spaces; the shop data comes from the intent bean,
        // not from the 1133 parameters.
        tvAddrNamePhone.setText(bean.getShop().getName()+"    "+bean.getShop().getPhone());
        tvAddrDetail.setText(bean.getShop().getAddress());
        listGood.clear();
        // A null or empty goods list leaves the list cleared, so the adapter shows nothing.
        if(bean.getOrderGoods()!=null&&bean.getOrderGoods().size()>0){
            listGood.addAll(bean.getOrderGoods());
        }
        adapterGood.notifyDataSetChanged();
    }


    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("申请售后");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        reclyViewGood.setNestedScrollingEnabled(false);
        reclyViewGood.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives listGood itself, which is why setData mutates that list rather than
        // replacing it.
        adapterGood=new GoodMakeOrderAdapter(mContext , listGood, 4);
        reclyViewGood.setAdapter(adapterGood);


    }


    @OnClick({R.id.ll_express_company, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_express_company://快递公司
                companyPop.show();
                break;
            case R.id.ll_next://下一步
                // The company field is filled only by the popup, while the tracking number is
                // typed by the user.
                String com=etExpressCompany.getText().toString();
                String num=etExpressCode.getText().toString();
                // Checks run in order (company, then tracking number, then bean). The first
                // failure returns before any progress dialog or request.
                if(StringUtil.isNullOrEmpty(com)){showMessage("请填写快递公司");return;}
                if(StringUtil.isNullOrEmpty(num)){showMessage("请填写快递单号");return;}
                if(bean==null){return;}
                showProgress("");
                operaStatus();
                break;
        }

    }

    private void operaStatus() {
        showProgress("");
        // Carries the user's ID, the return's id from bean, a fixed operationType and the two
        // courier fields; both text fields are read again here at send time.
        Map maps=new HashMap<>();
        maps.put("userId", UserUtil.getUserId());
        maps.put("id",bean.getId());
        maps.put("operationType","3");
        maps.put("logisticsCompany",etExpressCompany.getText().toString());
        maps.put("logisticsCode",etExpressCode.getText().toString());
        // Code 1351 must match the case in handleMsg that shows the toast and closes the screen;
        // the progress dialog is hidden on both success and failure replies.
        UserApi.postMethod(handler, mContext, 1351,1351, maps, Urls.RETURN_SHIP_INPUT, ((BaseActivity)mContext));
    }

}
