/*
 * Bottom popup that lists PropertyBean items for a goods page under the title "服务", or "活动" when
 * type is 2. The constructor stores the initial items. onCreate then binds the views, builds the
 * adapter over the shared list field, copies the initial items into it and refreshes. The handler
 * can later replace the list with items parsed from a 4002 response whose arg1 is 1377, or close
 * the loading dialog and toast a text on 4001. The close icon and the title both dismiss the
 * popup, and onDismiss forwards to an optional listener.
 */
package com.briretia.xf.ui.good.pop.property;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.util.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.model.NewsResponse;

import java.util.ArrayList;
import java.util.List;

public class AcitivityAndServiceWindow extends BottomPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.recly_view)
    RecyclerView reclyView;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private OnDissmissListen dissmissListen;
    private OnOperateListen operateListen;
    PropertyListAdapter adapter;
    private Context context;
    /**
     * Both branches swallow exceptions from closing the loading dialog, so a failure there does
     * not stop the toast or the list update that follows.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4001:
                    try {
                        DailogShowUtil.dialogDissmiss();
                    } catch (Exception e) {
                    }
                    if (msg.obj != null) {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4002:
                    // The cast is unchecked; the payload is only read when arg1 is 1377, and its
                    // data is expected to be a JSON array string.
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    if (msg.arg1 == 1377) {
                        try {
                            DailogShowUtil.dialogDissmiss();
                        } catch (Exception e) {
                        }

                        // Clearing first makes a response replace the shown items rather than
                        // append to them; a null or empty parsed list leaves the popup empty.
                        list.clear();
                        List<PropertyBean> listFrom = GsonUtil.GsonToList(result.getData(), PropertyBean.class);
                        if (listFrom != null && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        // The adapter holds this same list object, so a notify is enough to redraw
                        // the new contents.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private int type;
    /**
     * Shared by reference with the adapter; every change must be made on this object and followed
     * by a notify.
     */
    List<PropertyBean> list = new ArrayList<>();
    private List<PropertyBean> listFrom;

    public AcitivityAndServiceWindow(Context context, int type, List<PropertyBean> listProperty) {
        super(context);
        this.context = context;
        this.type = type;
        listFrom = listProperty;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.good_pop_activity_and_service;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Runs after initView, so it overrides the "优惠" title set there.
        tvTitle.setText("服务");
        if (type == 2) {
            tvTitle.setText("活动");
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        reclyView = (RecyclerView) findViewById(R.id.recly_view);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);

        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Always replaced by onCreate right after initView returns.
        tvTitle.setText("优惠");

        // Must run before the notify below, because the adapter is only created here.
        setReclyView();
        if (listFrom != null && listFrom.size() > 0) {
            list.addAll(listFrom);
        }
        adapter.notifyDataSetChanged();
    }

    private void setReclyView() {
        reclyView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PropertyListAdapter(context, list, type);
        reclyView.setAdapter(adapter);
    }

    public void setDissmissListen(AcitivityAndServiceWindow.OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public AcitivityAndServiceWindow.OnOperateListen getOperateListen() {
        return operateListen;
    }

    public void setOperateListen(AcitivityAndServiceWindow.OnOperateListen operateListen) {
        this.operateListen = operateListen;
    }

    public interface OnDissmissListen {
        public void dissmiss();
    }

    public interface OnOperateListen {
        void setOnClick(PropertyBean productBean);
    }

    @Override
    protected void onDismiss() {
        if (dissmissListen != null) {
            dissmissListen.dissmiss();
        }
    }
}
