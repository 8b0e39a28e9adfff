/*
 * Shows the detail of one after-sale return or refund and lets the user act on it. The record
 * arrives either as a serialized bean in the launch intent or by id. It is fetched again by id on
 * every resume, and handleMsg routes each server reply by its request code. setData then turns the
 * bean's status into visible text and buttons, fills the goods list and fills a four-column image
 * grid. The cancel and delete actions post an operation type with the same id and close the screen
 * once the server answers.
 */
package com.briretia.xf.ui.good.order.returns;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.ImageBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.adapter.ImageViewGridViewAdapter;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.bean.ReturnDetailBean;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PictureShowUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGoodReturnDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    /**
     * Built in onInitView over listGood, so refreshing the goods means mutating listGood in place
     * and then notifying this adapter.
     */
    GoodMakeOrderAdapter adapterGood;
    @BindView(R.id.tv_time_pay)
    TextView tvTimePay;
    @BindView(R.id.ll_time_pay)
    LinearLayout llTimePay;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time_create)
    TextView tvTimeCreate;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.ll_return_money)
    LinearLayout llReturnMoney;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.ll_return_reason)
    LinearLayout llReturnReason;
    @BindView(R.id.tv_return_reason_descr)
    TextView tvReturnReasonDescr;
    @BindView(R.id.ll_return_reason_descr)
    LinearLayout llReturnReasonDescr;
    @BindView(R.id.tv_return_type)
    TextView tvReturnType;
    @BindView(R.id.tv_btn_kefu)
    TextView tvBtnKefu;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Shared by reference with adapterGood; setData clears and refills it rather than replacing
     * it.
     */
    List<OrderGoodBean> listGood = new ArrayList<>();
    @BindView(R.id.recly_view_good)
    RecyclerView reclyViewGood;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_status_detail)
    TextView tvStatusDetail;
    @BindView(R.id.tv_qxsh)
    TextView tvQxsh;
    @BindView(R.id.tv_qxsh_s)
    TextView tvQxshS;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recly_view_images)
    RecyclerView reclyViewImages;
    @BindView(R.id.tv_return_money_true)
    TextView tvReturnMoneyTrue;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_btn_copy)
    TextView tvBtnCopy;
    @BindView(R.id.tv_btn_express_input)
    TextView tvBtnExpressInput;

    /**
     * Replaced wholesale by each detail reply; every click handler except the dialog ones reads it
     * directly, so it must be non-null before those buttons are tapped.
     */
    private ReturnDetailBean bean;
    /**
     * Key for both the detail request and the status operations; taken from the intent extra, or
     * from the bean's id when a bean was passed.
     */
    private String id;
    private ImageViewGridViewAdapter adapter;
    /**
     * Backing list of the image grid adapter, rebuilt from listOnlyTrue by imagesData.
     */
    private List<ImageBean> list = new ArrayList<>();//当前图片
    /**
     * Kept in the same order as listOnlyTrue, so a tapped grid position indexes the matching URL
     * for the viewer.
     */
    private List<String> listImageUrl = new ArrayList<>();//当前图片地址
    private List<ImageBean> listOnlyTrue = new ArrayList<>();//只有是网络地址的图片
    private int count = 9;//图片张数
    public CustomImgPickerPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_order_detail_return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A passed bean lets the screen render at once, before the fetch in onResume returns, and
        // its id overrides the string extra.
        bean = (ReturnDetailBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");
        if (bean != null) {
            id = bean.getId() + "";
        }
        // setData uses adapterGood and the bound views, which are created in onInitView, so those
        // must already exist at this point.
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the status current after returning from another screen,
        // such as the express input screen opened from here.
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Any text carried in obj is shown as a toast-style message and nothing else changes.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                hideProgress();
                // arg1 carries the request code given to UserApi.postMethod: 1379 is the detail
                // load from getData and 1351 is a status operation from operaStatus.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1379:
                        // The reply's data string is parsed into a fresh ReturnDetailBean, and the
                        // screen is redrawn from it.
                        bean = GsonUtil.getObject(result.getData(), ReturnDetailBean.class);
                        setData();
                        break;
                    case 1351:
                        // A successful cancel or delete leaves the screen instead of redrawing it.
                        finish();
                        break;
                }
                break;
        }
    }


    private void getData() {
        showProgress("");
        Map map = new HashMap<>();
        map.put("id", id);
        UserApi.postMethod(handler, mContext, 1379, 1379, map, Urls.ORDER_DETAIL_GOOD_RETURN, (BaseActivity) mContext);
    }

    /**
     * Rebuilds the whole screen from bean, so it can be called repeatedly. With a null bean
     * nothing changes.
     */
    private void setData() {
        if (bean == null) return;
        listGood.clear();
        if (bean.getOrderGoodsList() != null && bean.getOrderGoodsList().size() > 0) {
            listGood.addAll(bean.getOrderGoodsList());
        }
        adapterGood.notifyDataSetChanged();
        // Every optional control is hidden first so that a status change between fetches never
        // leaves a stale button visible; the switch below then re-shows only what that status
        // allows.
        llBottom.setVisibility(View.GONE);
        ivShadow.setVisibility(View.GONE);
        tvBtnKefu.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvQxsh.setVisibility(View.GONE);
        tvQxshS.setVisibility(View.GONE);
        tvBtnExpressInput.setVisibility(View.GONE);
        llRefuseReason.setVisibility(View.GONE);
        topTitle.iv_right.setVisibility(View.GONE);
        // Status 1 and 2 show the title's contact button and a cancel button (tvQxshS or tvQxsh);
        // 2 also offers express input. Statuses 3 to 8 show no cancel, 5 and 7 reveal the refusal
        // reason, and 4 to 8 offer delete via tvCancel. For an unlisted status everything stays
        // hidden and the status texts keep their previous values.
        switch (bean.getStatus()) {
            case 1:
                topTitle.iv_right.setVisibility(View.VISIBLE);
                tvStatus.setText("等待商家同意");
                tvStatusDetail.setText("您的退款申请正在处理，请耐心等待~");
                llBottom.setVisibility(View.VISIBLE);
                tvBtnKefu.setVisibility(View.VISIBLE);
                tvQxshS.setVisibility(View.VISIBLE);
                break;
            case 2:
                topTitle.iv_right.setVisibility(View.VISIBLE);
                tvStatus.setText("商家同意退款");
                tvStatusDetail.setText("您的退款申请已通过，请尽快寄回~");
                llBottom.setVisibility(View.VISIBLE);
                tvBtnKefu.setVisibility(View.VISIBLE);
                tvQxsh.setVisibility(View.VISIBLE);
                tvBtnExpressInput.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText("待商家确认收货");
                tvStatusDetail.setText("您的退款申请已提交，请耐心等待~");
                tvBtnKefu.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvStatus.setText("退款成功");
                tvStatusDetail.setText("欢迎下次光临~");
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvStatus.setText("退款失败");
                tvStatusDetail.setText("欢迎下次光临~");
                llRefuseReason.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvStatus.setText("退款退货成功");
                tvStatusDetail.setText("欢迎下次光临~");
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvStatus.setText("退款退货失败");
                tvStatusDetail.setText("欢迎下次光临~");
                llRefuseReason.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvStatus.setText("取消退款");
                tvStatusDetail.setText("欢迎下次光临~");
                llBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
        }
        tvReturnMoneyTrue.setText("￥" + StringUtil.formatDouble(bean.getMoney()));
        // Only types 1 and 2 set a label; any other value leaves the text as it was.
        switch (bean.getType()) {
            case 1:
                tvReturnType.setText("退款");
                break;
            case 2:
                tvReturnType.setText("退货退款");
                break;
        }
        // Both image lists are cleared together and filled in one loop so their indexes stay
        // aligned.
        listOnlyTrue.clear();
        listImageUrl.clear();
        String[] listStr = Utils.getStringArr(bean.getImages());
        for (String str : listStr) {
            // This ImageBean shadows the field only inside the loop body; the lines after the loop
            // read the ReturnDetailBean again.
            ImageBean bean = new ImageBean();
            bean.setImage(str);
            bean.setPath(str);
            listImageUrl.add(str);
            listOnlyTrue.add(bean);
        }
        // Pushes the rebuilt listOnlyTrue into the grid adapter, which must already have been
        // created in onInitView.
        imagesData();
        tvCode.setText(bean.getCode() != null ? bean.getCode() : "");
        tvTimeCreate.setText(bean.getCreateTime() != null ? bean.getCreateTime() : "");
        tvReturnMoney.setText("￥" + StringUtil.formatDouble(bean.getMoney()));
        tvReturnReason.setText(bean.getReturnReason() != null ? bean.getReturnReason() : "");
        tvReturnReasonDescr.setText(bean.getDescr() != null ? bean.getDescr() : "");
        tvRefuseReason.setText(bean.getRefuseReason() != null ? bean.getRefuseReason() : "");
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("详情");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("联系客服");
        // The right icon is switched to wrap-content sizing so the text-style contact control
        // fits. It stays hidden until setData finds status 1 or 2.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(params);
        topTitle.iv_right.setVisibility(View.GONE);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // The title contact button opens the general support list without shop details,
                // unlike tvBtnKefu, which passes the shop's name, chat id and logo.
                UserUtil.onlineList(mContext);
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        // Nested scrolling is turned off so this list scrolls with the page rather than on its
        // own.
        reclyViewGood.setNestedScrollingEnabled(false);
        reclyViewGood.setLayoutManager(new LinearLayoutManager(mContext));
        adapterGood = new GoodMakeOrderAdapter(mContext, listGood, 4);
        reclyViewGood.setAdapter(adapterGood);


        // Each grid cell width is the screen width minus 60dp, split over four columns; for
        // example, a 1080px screen at density 3 gives (1080 - 180) / 4 = 225px.
        displayWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 60)) / 4;
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        reclyViewImages.setLayoutManager(manager);
        adapter = new ImageViewGridViewAdapter(mContext, list, displayWidth, 7);
        reclyViewImages.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        // The viewer receives the whole URL list and the tapped position, relying
                        // on list and listImageUrl sharing one order.
                        PictureShowUtil.imageShow(mContext, position, listImageUrl);
                        break;
                }
            }
        });
        // Gives the grid its initial, possibly empty, contents before any bean has been applied.
        imagesData();
    }

    //图片数据
    private void imagesData() {
        // Clears and refills the same list instance the adapter holds, and then also hands that
        // instance over through setDatas.
        list.clear();
        if (list == null) return;
        if (listOnlyTrue != null && listOnlyTrue.size() > 0)
            list.addAll(listOnlyTrue);
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_qxsh, R.id.tv_btn_kefu, R.id.tv_qxsh_s, R.id.tv_btn_express_input, R.id.tv_btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_copy:
                // Copies the return record's code and confirms with a message.
                UserUtil.copyCode(mContext, bean.getCode());
                showMessage("复制成功");
                break;
            case R.id.tv_btn_express_input:
                Map<String, Object> map = new HashMap<>();
                // The whole bean is handed to the express input screen through UiManager's
                // parameter map.
                map.put("bean", bean);
                UiManager.switcher(mContext, map, ReturnApplyInputExpressActivity.class);
                break;
            case R.id.tv_btn_kefu:
                // Requires bean and its shop to be non-null, since the shop's name, chat id and
                // logo are read without checks.
                UserUtil.onlineList(mContext, bean.getShop().getName(), bean.getShop().getEasemobId(), bean.getShop().getLogo());
                break;
            case R.id.tv_cancel:
                // Both destructive actions ask for confirmation first; only the confirm button
                // sends the request, and the null second listener makes cancel simply close the
                // dialog.
                DialogUtil.showDailog(mContext, "您确定要确删除该售后订单么？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Operation type 2 is sent for deleting a finished record.
                        operaStatus("2");
                    }
                }, null);
                break;
            case R.id.tv_qxsh:
            case R.id.tv_qxsh_s:
                DialogUtil.showDailog(mContext, "您确定要取消该售后么？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Operation type 1 is sent for cancelling a pending return, from either
                        // status 1 or status 2.
                        operaStatus("1");
                    }
                }, null);
                break;
        }
    }

    /**
     * Posts the user id, record id and operation type under request code 1351, so the reply lands
     * in handleMsg's 1351 branch, which closes the screen.
     */
    private void operaStatus(String operationType) {
        showProgress("");
        Map map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("id", id);
        map.put("operationType", operationType);
        UserApi.postMethod(handler, mContext, 1351, 1351, map, Urls.RETURN_SHIP_INPUT, (BaseActivity) mContext);
    }


}
