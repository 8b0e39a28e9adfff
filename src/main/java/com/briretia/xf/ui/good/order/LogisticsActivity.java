/*
 * Shows tracking entries for one order. An id and a name arrive as intent extras; they are shown
 * in the header, and the id can be copied. onInitView sets up the title bar and the adapter, then
 * calls getProgress, which posts one request. handleMsg receives the reply as a Message, parses
 * the entries into list and refreshes the adapter.
 */
package com.briretia.xf.ui.good.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.order.adapter.LogisticsAdapter;
import com.briretia.xf.ui.good.order.bean.LogisticsBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//物流信息
public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LogisticsAdapter adapter;
    private String id;
    private String name;
    private List<LogisticsBean> list = new ArrayList<>();
    @BindView(R.id.copy_tv)
    TextView copyTv;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                // Only a reply whose arg1 is 1345, the code that getProgress passes to
                // UserApi.postMethod, is parsed. A null or empty list leaves the rows unchanged.
                switch (msg.arg1) {
                    case 1345:
                        List<LogisticsBean> proBeanList = GsonUtil.GsonToList(result.getData(), LogisticsBean.class);
                        if (proBeanList != null && proBeanList.size() > 0) {
                            // Entries are appended rather than replaced, so each reply adds to the
                            // existing list.
                            list.addAll(proBeanList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            // This branch hides the progress display and shows the attached text only when there
            // is one.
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
        return R.layout.activity_repair_logistics;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        topTitle.setTitle("物流信息");
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });
        // For example, name "A" and id "123" give "A:  123". A missing name leaves just "123", and
        // if both are missing the header is empty.
        numTv.setText((!StringUtil.isNullOrEmpty(name) ? name + ":  " : "") + (!StringUtil.isNullOrEmpty(id) ? id : ""));
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LogisticsAdapter(mContext, list);
        recycler.setAdapter(adapter);
        // The request is sent only after the adapter is set, because handleMsg notifies it.
        getProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the copy_tv click handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Asks for page 1 with up to 100 entries for the order id. The reply is handled in handleMsg
     * under 1345.
     */
    private void getProgress() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", id);
        map.put("pageIndex", 1);
        map.put("pageSize", 100);
        UserApi.postMethod(handler, mContext, 1345, 1345, map, Urls.GET_ORDER_MOVING, (BaseActivity) mContext);
    }

    @OnClick(R.id.copy_tv)
    public void onViewClicked() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        // A missing id copies an empty string rather than null.
        ClipData clip = ClipData.newPlainText("simple text", !StringUtil.isNullOrEmpty(id) ? id : "");
        clipboard.setPrimaryClip(clip);
        showMessage("已复制");
    }
}
