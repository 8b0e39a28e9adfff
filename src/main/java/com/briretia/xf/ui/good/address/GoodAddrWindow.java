/*
 * Bottom popup that loads the user's delivery addresses, lets one be chosen, and hands it back
 * through a listener. On creation initView binds the views and listeners, setReclyView builds the
 * adapter with a preselected id read from preferences, and getAddressList posts the request. The
 * reply reaches the handler, which refills the shared list and shows either the rows with the
 * confirm button or the empty view with the add-address link. Confirm passes the adapter's
 * recorded row to OnOperateListen, and each dismissal is reported through OnDissmissListen.
 */
package com.briretia.xf.ui.good.address;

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
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.address.adapter.AddressListPopAdapter;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodAddrWindow extends BottomPopupView {

    private RecyclerView reclyView;
    private TextView btnConfirm;
    private TextView tvAddAddr, tvTitle;
    private ImageView ivFinish;
    private Context context;
    private PreferencesManager pre; //公共数据存储工具类
    private OnDissmissListen dissmissListen;
    private OnOperateListen operateListen;
    private View llListNoData;

    /**
     * Bound to the looper of the thread that constructs the popup, so request replies run there
     * and may touch views. Only what codes 4001 and 4002 are handled; any other code is ignored.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求失败
                case 4001:
                    // An exception from closing the loading dialog is swallowed so the error toast
                    // below still shows.
                    try {
                        DailogShowUtil.dialogDissmiss();
                    } catch (Exception e) {

                    }
                    if (msg.obj != null) {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

                // 请求成功
                case 4002:
                    // Unchecked cast: a success message must carry a NewsResponse whose data is a
                    // JSON array string, and arg1 is matched against the code given to postMethod
                    // in getAddressList.
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    int methodCode = msg.arg1;

                    // 地址列表
                    if (methodCode == 1104) {
                        try {
                            DailogShowUtil.dialogDissmiss();
                        } catch (Exception e) {
                        }
                        // Clearing first makes each reply replace the rows instead of appending.
                        // If parsing yields null or an empty list, the list stays empty and the
                        // empty view is shown below.
                        list.clear();

                        List<AddressBean> listFrom = GsonUtil.GsonToList(result.getData(), AddressBean.class);
                        if (null != listFrom && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        adapter.notifyDataSetChanged();
                        if (list != null && list.size() > 0) {
                            llListNoData.setVisibility(View.GONE);
                            reclyView.setVisibility(View.VISIBLE);
                            btnConfirm.setVisibility(VISIBLE);
                            tvAddAddr.setVisibility(GONE);
                        } else {
                            llListNoData.setVisibility(View.VISIBLE);
                            reclyView.setVisibility(View.GONE);
                            btnConfirm.setVisibility(GONE);
                            tvAddAddr.setVisibility(VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * getAddressList casts this context to BaseActivity, so a popup built on any other kind of
     * context throws ClassCastException when it is created.
     */
    public GoodAddrWindow(Context context) {
        super(context);
        this.context = context;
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
        llListNoData = findViewById(R.id.ll_list_no_data);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        // Starting state before any reply: rows with the confirm button shown, and the add link
        // and empty view hidden.
        btnConfirm.setVisibility(VISIBLE);
        tvAddAddr.setVisibility(GONE);
        llListNoData.setVisibility(GONE);
        tvTitle.setText("配送至");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter records this position while binding rows, by matching its chosen id
                // against the data. The popup closes whether or not a row was passed back.
                int postion = adapter.getPostion();
                // 列表未加载时不回传地址
                if (operateListen != null && postion >= 0 && postion < list.size()) {
                    operateListen.setOnClick(list.get(postion));
                }
                dismiss();
            }
        });
        tvAddAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible only after an empty reply, because the handler shows this link only in
                // that case.
                UiManager.switcher(context, AddressAddActivity.class);
                //跳到添加地址
                dismiss();
            }
        });

        //配置reclyView属性及adapter
        setReclyView();
        getAddressList();


    }

    /**
     * Asks for page 1 with size 20 and order set to isDef. userId is added only when logged in, so
     * a logged-out request carries no user.
     */
    private void getAddressList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("order", "isDef");
        UserApi.postMethod(handler, context, 1104,
                1104,
                map, Urls.ADDRESSLIST, (BaseActivity) context);
    }

    /**
     * Shared with the adapter. The handler refills it in place, and confirm indexes into it with
     * the adapter's position, so it must not be swapped for another list.
     */
    List<AddressBean> list = new ArrayList<>();
    AddressListPopAdapter adapter;

    private void setReclyView() {
        reclyView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressListPopAdapter(context, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                // Storing the tapped row's id and redrawing makes binding recompute the position.
                // For example, tapping id 9 among ids [3, 7, 9] makes confirm return the third
                // row.
                adapter.setChooseId(list.get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });
        reclyView.setAdapter(adapter);
        if (pre == null) {
            pre = PreferencesManager.getInstance();
        }
        // Preselects the id stored under addrId, or 0 when nothing is stored. This runs before the
        // rows arrive, so the match happens on first binding.
        adapter.setChooseId(pre.getLong("addrId", 0L));
    }


    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public OnOperateListen getOperateListen() {
        return operateListen;
    }

    public void setOperateListen(OnOperateListen operateListen) {
        this.operateListen = operateListen;
    }

    @Override
    protected void onDismiss() {
        if (dissmissListen != null) {
            dissmissListen.dissmiss();
        }
    }

    public interface OnDissmissListen {
        void dissmiss();
    }

    public interface OnOperateListen {
        void setOnClick(AddressBean bean);
    }
}
