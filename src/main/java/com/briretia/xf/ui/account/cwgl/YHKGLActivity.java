/*
 * Lists the user's bound bank cards page by page and lets the user add a card or unbind one; when
 * started with jumpType 1, it also lets the user pick a card to return to the caller. Every list
 * load goes through getAddressList with the current pageIndex under request code 2117. handleMsg
 * replaces the list for page 1, appends for later pages, and turns load-more on or off from the
 * reply's page info. Refresh, resume and a successful unbind (2115) reset pageIndex to 1,
 * load-more increments it, and a failed load steps it back. mList is shared with the adapter, so
 * it is changed in place and then notifyDataSetChanged is called.
 */
package com.briretia.xf.ui.account.cwgl;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.YHKGLAdapter;
import com.briretia.xf.ui.account.bean.BankBean;
import com.briretia.xf.ui.good.address.AddressBean;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YHKGLActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view)
    RecyclerView mReclyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * This is the same list instance handed to YHKGLAdapter; it is never reassigned, only cleared
     * and refilled.
     */
    private List<BankBean> mList = new ArrayList<>();
    private YHKGLAdapter recyclerAdapter;
    /**
     * 1-based page number sent as pageIndex; it is set to 1 before every full reload.
     */
    private int pageIndex = 1;
    /**
     * Read from the itemId extra and stays 0 when that extra is absent.
     */
    private long itemId;//当前选中的id
    private int jumpType;//1 选中银行卡后返回结果
    private boolean isAlter = false;//是否是编辑过
    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_yhkgl;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {
            case 4002:
                // Unchecked cast; for 2117 the data is a JSON string that GsonUtil turns into
                // BankBean objects.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();

                switch (msg.arg1) {
                    case 2115://解绑
                        // After an unbind, the list is reloaded from page 1 so the removed card
                        // disappears.
                        pageIndex = 1;
                        getAddressList();
                        break;
                    case 2117://银行卡列表
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // beans may be null or empty. In that case page 1 ends as an empty list,
                        // and a later page adds nothing.
                        List<BankBean> beans = GsonUtil.GsonToList(result.getData(), BankBean.class);
                        // The list is cleared only once the reply arrives, so the old rows stay
                        // visible while a reload is in progress.
                        if (pageIndex == 1) {//刷新
                            mList.clear();
                        }

                        if (beans != null && beans.size() > 0) {
                            mList.addAll(beans);

                            if (isAlter) {//当前是否编辑过
                                if (itemId > 0) {
                                    AddressBean bean = new AddressBean();
                                    bean.setId(itemId);
                                    if (mList.contains(bean)) {//列表中是否有当前选中数据
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (itemId == mList.get(i).getId()) {
                                                EventBus.getDefault().post(new OperatorEvent(1104, mList.get(i)));
                                                break;
                                            }
                                        }
                                    } else {
                                        EventBus.getDefault().post(new OperatorEvent(1104, null));
                                    }
                                    isAlter = false;
                                }
                            }

                        }

                        recyclerAdapter.notifyDataSetChanged();
                        //有下一页就显示
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        hideProgress();
                        break;
                }
                break;

            case 4001:
                //操作失败

                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }

                // Only the list request is rolled back. If page 3 fails, pageIndex returns to 2,
                // so the next load-more asks for page 3 again; page 1 stays at 1.
                if (msg.arg1 == 2117) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        itemId = getIntent().getLongExtra("itemId",0);
        // Defaults to 0 when the extra is absent, and in that case tapping a card does nothing.
        jumpType = getIntent().getIntExtra("jumpType",0);


        topTitle.setTitle("银行卡管理");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });

        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAdapter = new YHKGLAdapter(mContext, mList);
        mReclyView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_jb:
                        DialogUtil.showDailog(mContext, "您确定要解绑？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The card id is turned into a String by concatenation and sent as
                                // userBankId only after the user confirms.
                                delAddress(""+mList.get(position).getId());
                            }
                        }, null);
                        break;
                    case R.id.fl:
                        if (jumpType == 1) {//选中后把银行卡返回给上一页
                            BankBean bankBean = mList.get(position);
                            Intent intent = getIntent();
                            // BankBean is put into the intent as the bean extra, so it must be
                            // Parcelable or Serializable.
                            intent.putExtra("bean", bankBean);
                            // The caller receives result code 1162 and the same intent that
                            // started this screen, now carrying the chosen card.
                            setResult(1162, intent);
                            finish();
                        }
                        break;
                }
            }
        });

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, so the reply replaces the list.
                pageIndex = 1;
                getAddressList();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; a failed 2117 reply undoes the increment
                // in handleMsg.
                pageIndex++;
                getAddressList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen returns, e.g. after adding a card in BDYHKActivity. It starts
        // again from page 1, so the list is replaced.
        pageIndex = 1;
        getAddressList();
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_add://新增
                UiManager.switcher(mContext, BDYHKActivity.class);
                break;

            default:
                break;
        }
    }




    private void getAddressList() {

        HashMap map = new HashMap<>();
        // userId is sent only when logged in; otherwise the request carries only the page.
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("pageIndex", pageIndex);
        // The reply reaches handleMsg with arg1 2117, either as 4002 with the page data or as 4001
        // with an error.
        UserApi.postMethod(handler, mContext, 2117, 2117, map, Urls.BANK_MY, (BaseActivity) mContext);
    }


    /**
     * 解绑银行卡
     *
     * @param id 银行卡id
     */
    private void delAddress(String id) {
        // Hidden in handleMsg by either branch, since the 4002 branch hides progress for every
        // request code.
        showProgress("");
        HashMap map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("userBankId", id);
        // On success handleMsg gets arg1 2115 and reloads page 1; on failure the 4001 branch only
        // shows the message.
        UserApi.postMethod(handler, mContext, 2115, 2115, map, Urls.BANK_JB, this);
    }
}
