/*
 * Shows a bottom sheet that lists coupons, drawn by CouponAdapter from the list field. The
 * constructor gives the starting coupons and a type, and onCreate builds the views and copies
 * those coupons into list. What a tap does depends on type. With 1, an untaken coupon is claimed
 * through a UserApi post whose reply reaches handler and marks that row taken. With 2, the tapped
 * coupon goes to operateListen and the sheet closes. operatePosition carries the tapped row from
 * the tap to the reply.
 */
package com.briretia.xf.ui.good.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.util.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.CouponAdapter;
import com.briretia.xf.ui.account.bean.CouponBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodCouponWindow extends BottomPopupView {
    private Context context;
    private OnDissmissListen dissmissListen;
    //操作控制接口
    private OnOperateListen operateListen;
    private TextView tvTitle;
    private ImageView ivFinish;
    private RecyclerView reclyView;
    private TextView btnConfirm;
    private TextView tvAddAddr;
    private View llListNoData;
    /**
     * Chooses what a tap does in setReclyView and is also passed to CouponAdapter: 1 claims
     * coupons, 2 hands the coupon out, and any other value (including 0 from the one-argument
     * constructor) makes taps do nothing.
     */
    private int type;
    CouponAdapter adapter;
    /**
     * Starting coupons, read once in initView and copied into list, so changing this list after
     * onCreate does not change what is shown.
     */
    private List<CouponBean> couponBeanList;

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the popup,
     * so UserApi replies run there and may touch views; every branch closes the loading dialog and
     * ignores any error from doing so.
     */
    protected Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;

            switch (action) {
                // 4001 carries an optional message in obj, shown as a short toast.
                case 4001:
                    try {
                        DailogShowUtil.dialogDissmiss();
                    }catch (Exception e){ }
                    if (msg.obj != null)
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 4002:
                    // For 4002, obj is cast unchecked to NewsResponse<String>, and arg1 tells
                    // which request answered.
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    switch (msg.arg1) {
                        case 1377:
                            try {
                                DailogShowUtil.dialogDissmiss();
                            }catch (Exception e){ }
                            list.clear();
                            // Replaces the whole list with the coupons parsed from the response
                            // data; a null or empty parse leaves the list empty.
                            List<CouponBean> couponList = GsonUtil.GsonToList(result.getData(), CouponBean.class);
                            if (couponList != null && couponList.size() > 0) {
                                list.addAll(couponList);
                            }
                            adapter.notifyDataSetChanged();
                            // Data that parses to zero coupons hides the RecyclerView and shows
                            // llListNoData; one or more coupons does the reverse.
                            if (list != null && list.size() > 0) {
                                llListNoData.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                llListNoData.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }
                            break;
                        // Reply to the claim posted in setReclyView with code 1397: the remembered
                        // row is marked taken (isTake 1) and only that row is redrawn.
                        case 1397:
                            try {
                                DailogShowUtil.dialogDissmiss();
                            }catch (Exception e){ }
                            // The bound check skips the update if the list became shorter after
                            // the claim was sent, for example through a 1377 refresh.
                            if(operatePosition<list.size()){
                                list.get(operatePosition).setIsTake(1);
                                adapter.notifyItemChanged(operatePosition);
                            }
                            // -1 means no claim is waiting.
                            operatePosition=-1;

                            break;
                    }
                    break;
            }
        }
    };
    /**
     * The list handed to CouponAdapter is cleared and refilled in place, never reassigned, so the
     * adapter keeps the same instance.
     */
    List<CouponBean> list=new ArrayList<>();
    /**
     * With this constructor type stays 0 and the list is empty, so the sheet opens with no coupons
     * and taps do nothing.
     */
    public GoodCouponWindow(Context context) {
        super(context);
        this.context = context;
        this.couponBeanList = new ArrayList<>();
    }

    /**
     * couponBeanList must not be null, because initView passes it to addAll.
     */
    public GoodCouponWindow(Context context, int type,List<CouponBean> couponBeanList) {
        super(context);
        this.context = context;
        this.type = type;
        this.couponBeanList=couponBeanList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.good_pop_coupon_and_addr;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run here, after the layout from getImplLayoutId is inflated, because it
        // looks up views by id.
        initView();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivFinish = findViewById(R.id.iv_finish);
        reclyView = findViewById(R.id.recly_view);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvAddAddr = findViewById(R.id.tv_add_addr);
        llListNoData =findViewById(R.id.ll_list_no_data);
        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The confirm button and add-address text in this layout are hidden. The no-data view also
        // starts hidden, even when couponBeanList is empty, and only a 1377 reply can show it.
        btnConfirm.setVisibility(GONE);
        tvAddAddr.setVisibility(GONE);
        llListNoData.setVisibility(GONE);
        tvTitle.setText("优惠");
        // The adapter must exist before list is filled and notified below, or the notify call
        // would hit a null adapter.
        setReclyView();
        list.clear();
        list.addAll(couponBeanList);
        adapter.notifyDataSetChanged();
    }

    private void setReclyView() {
        reclyView.setLayoutManager(new LinearLayoutManager(context));
       adapter = new CouponAdapter(context, list,type);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type){
                    case 1:
                        // Only coupons with isTake 0 are claimed; tapping a taken coupon does
                        // nothing.
                        if(list.get(position).getIsTake()==0){
                            try {
                                DailogShowUtil.dialogShow(context);
                            }catch (Exception e){ }
                            // Remembered so the 1397 reply on handler knows which row to mark.
                            operatePosition=position;
                            HashMap paramsMap = new HashMap<>();
                            paramsMap.put("cardId", list.get(position).getId());
                            paramsMap.put("userId", UserUtil.getUserId());
                            // context must be a BaseActivity or this cast throws; the reply is
                            // matched in handler by arg1 1397.
                            UserApi.postMethod(handler, context, 1397, 1397, paramsMap, Urls.COUPON_GET, (BaseActivity) context);
                        }
                        break;
                    case 2:
                        if(operateListen!=null){
                            operateListen.setOnClick(list.get(position));
                        }
                      // The coupon is handed over before the dismiss, and the sheet closes even
                      // when no listener is set.
                      dismiss();
                        break;
                }
            }
        });

        reclyView.setAdapter(adapter);
    }

    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public interface OnDissmissListen {
        void dissmiss();
    }

    public GoodCouponWindow.OnOperateListen getOperateListen() {
        return operateListen;
    }

    public void setOperateListen(GoodCouponWindow.OnOperateListen operateListen) {
        this.operateListen = operateListen;
    }

    public interface OnOperateListen {
        void setOnClick(CouponBean couponBean);
    }
    @Override
    protected void onDismiss() {
        // Runs on every close, whether it comes from the close icon or a type-2 tap.
        if (null != dissmissListen) {
            dissmissListen.dissmiss();
        }
    }
    int operatePosition=-1;
}
