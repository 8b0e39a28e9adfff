/*
 * Shows a month-filtered, paged list of the current user's red packets, with a row of status tabs,
 * a banner and a rules link in the title bar. onInitView wires the views and then fires four
 * requests through UserApi.postMethod. Each request passes a numeric code that comes back in
 * message.arg1, and handleMsg dispatches on it: a what of 4002 carries a NewsResponse, and 4001
 * shows an optional message. The shared pageIndex, jumpType and the month text in tvTime make up
 * every list query, and changing any of them resets or bumps pageIndex before getDataList runs
 * again. A successful 2141 or 2144 reply reloads the first page.
 */
package com.briretia.xf.ui.account.red;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.ui.account.adapter.RedAdapter;
import com.briretia.xf.ui.account.bean.HBLBBean;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn)
    Button btn;

    /**
     * The refresh layout, the list and the empty-state view are pulled out of reclyViewRefresh in
     * onInitView rather than bound, so they stay null until that runs.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private View listNoDataLay;
    private MyBaseQuickAdapter recyclerAdapter;

    /**
     * Data shown by the adapter: a page 1 reply replaces it, later pages append, and handleMsg
     * uses its size to choose between the list and the empty-state view.
     */
    private List<HBLBBean> mList = new ArrayList<>();
    private ParamsBean paramsBean;
    /**
     * Page asked for by the next getDataList call. Refresh, a tab change, a month pick or a
     * successful packet reply reset it to 1, and load-more increments it. A failed 2143 request
     * rolls it back by one, so a failed load of page 3 leaves it at 2 and the next load-more asks
     * for 3 again.
     */
    private int pageIndex = 1;// 刷新 1  加载更多 +1
    /**
     * Sent as the status parameter; the tab listener sets it to "", "3" or "4" for rb_1, rb_2 and
     * rb_3.
     */
    private String jumpType = "";
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    @Override
    protected int getLayoutResource() {
        return R.layout.red_activity_tab;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        topTitle.setTitle("我的红包");
        topTitle.setRightText("红包规则");
        topTitle.setRightColor(R.color.black);
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }

        });

        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {

            @Override
            public void onRightBtnClick() {
                // paramsBean is filled only by the 1133 reply in handleMsg, so taps made before
                // that reply arrives are ignored.
                if ( paramsBean == null )
                    return;

                HashMap<String , Object> map = new HashMap<>();
                map.put("title" , "红包规则");
                map.put("content" , paramsBean.getRedEnvelopesTaskRule());
                UiManager.switcher(mContext, map, WebviewContentActivity.class);
            }

        });

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab switch starts again at the first page, so the 2143 handler clears the
                // previous filter's items instead of appending to them.
                pageIndex = 1;
                switch (checkedId) {
                    case R.id.rb_1:
                        jumpType = "";
                        getDataList();
                        break;
                    case R.id.rb_2:
                        jumpType = "3";
                        getDataList();
                        break;
                    case R.id.rb_3:
                        jumpType = "4";
                        getDataList();
                        break;

                }
            }
        });

        //refreshlayout
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        recyclerAdapter = new RedAdapter(mContext, this.mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, the list handed to the adapter; the packet id goes to
                // recharge, and a 2141 success reloads page 1.
                recharge( mList.get(position).getId()  );
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, which makes the 2143 handler clear mList
                // before adding the new items.
                pageIndex = 1;
                getDataList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request is sent; the 4001 branch undoes this if the list
                // request fails.
                pageIndex++;
                getDataList();
            }
        });

        // initLunarPicker must run before getDataList. It writes the current month into tvTime,
        // which getDataList sends as time, and it builds pvCustomLunar, which the tv_time click
        // shows.
        initLunarPicker();
        getParam();
        getLunbo();
        getDataList();

    }

    private void getParam(){
        // The reply returns with 1133 in message.arg1, and its success parses the ParamsBean used
        // by the rules link.
        UserApi.postMethod(handler, mContext, 1133, 1133, null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    private void getLunbo(){
        Map<String , Object> map = new HashMap<>();
        // The reply comes back under code 1174 and fills the banner through setLunBoData.
        map.put( "position" , 9);
        UserApi.postMethod(handler, mContext, 1174, 1174, map, Urls.LUNBO_LIST , (BaseActivity) mContext);
    }

    private void getDataList(){
        HashMap<String , Object> params = new HashMap<>();
        params.put("userId" , UserUtil.getUserId());
        params.put("status" , jumpType);
        // time is whatever month string tvTime shows, in DateUtil.YYYY_MM format, set either by
        // initLunarPicker or by the picker callback.
        params.put("time" , tvTime.getText().toString());
        params.put("pageIndex" , pageIndex);
        UserApi.postMethod(handler, mContext, 2143, 2143, params, Urls.REDPACKET_LIST , (BaseActivity) mContext);
    }

    private void recharge_get(){
        HashMap<String , Object> params = new HashMap<>();
        params.put("userId" , UserUtil.getUserId() );
        // Sends only the user id; a success under 2144 reloads the list from page 1.
        UserApi.postMethod(handler, mContext, 2144, 2144, params, Urls.RECHARGE_GET , (BaseActivity) mContext);
    }

    private void recharge( long id ){
        HashMap<String , Object>  params = new HashMap<>();
        params.put("userId" , UserUtil.getUserId() );
        // Uses the same endpoint as recharge_get, but adds packetId and uses code 2141; both codes
        // share the reload branch in handleMsg.
        params.put("packetId" , id );
        UserApi.postMethod(handler, mContext, 2141, 2141, params, Urls.RECHARGE_GET , (BaseActivity) mContext);
    }

    @Override
    protected void handleMsg(Message message) {
        super.handleMsg(message);
        switch (message.what) {
            case 4001://dissmiss_dialog
                hideProgress();
                if (message.obj != null)
                    showMessage(message.obj.toString());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                // Only the list request rolls back pageIndex, because the other requests never
                // change it. The > 1 guard keeps it at the first page or above.
                if ( message.arg1 == 2143 && pageIndex > 1 )
                    pageIndex -- ;

                // The list and the empty-state view are updated even on failure, so a failed first
                // load with an empty mList shows the empty view.
                recyclerAdapter.notifyDataSetChanged();

                if ( mList != null && mList.size() > 0) {
                    mReclyView.setVisibility(View.VISIBLE);
                    listNoDataLay.setVisibility( View.GONE );
                }else {
                    mReclyView.setVisibility(View.GONE);
                    listNoDataLay.setVisibility( View.VISIBLE );
                }


                break;
            case 4002://success
                // obj is cast to NewsResponse for every 4002 message, and its data string is
                // parsed by type according to arg1.
                NewsResponse<String> result = (NewsResponse) message.obj;
                hideProgress();
                switch ( message.arg1 ){
                    case 1133:
                        paramsBean = GsonUtil.getObject(result.getData() , ParamsBean.class );
                        hideProgress();
                        break;

                    case 2143:
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        List<HBLBBean> pageItems = GsonUtil.GsonToList(result.getData(), HBLBBean.class);
                        // Page 1 replaces the list and any later page is appended, so a refresh
                        // that returns no items leaves mList empty and shows the empty view.
                        if (pageIndex == 1) {
                            mList.clear();
                        }

                        if ( pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }
                        recyclerAdapter.notifyDataSetChanged();

                        // Load-more is switched off only when the reply has page info saying there
                        // is no next page; a missing page object leaves it enabled.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }else{
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        if ( mList != null && mList.size() > 0) {
                            reclyViewRefresh.isHasData(true);
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility( View.GONE );
                        }else{
                            reclyViewRefresh.isHasData(false);
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility( View.VISIBLE );
                        }

                        break;
                    case 1174:
                        List<LunBoBean> lunbo = GsonUtil.GsonToList(result.getData(), LunBoBean.class);
                        setLunBoData( lunbo , banner);
                        break;

                    case 2141:
                    case 2144:
                        // After either packet request succeeds, the list is reloaded from page 1
                        // with the current tab and month.
                        pageIndex = 1;
                        getDataList();
                        break;

                }
                break;
        }
    }



    @OnClick({R.id.tv_time, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // pvCustomLunar is created in initLunarPicker, which onInitView calls.
                pvCustomLunar.show();
                break;
            case R.id.btn:
                recharge_get();
                break;
        }
    }

    //自定义农历时间
    private TimePickerView pvCustomLunar;
    /**
     * Date the picker is built with; each pick reassigns it.
     */
    private Calendar selectedDate;
    /**
     * Last month string chosen in the picker, in DateUtil.YYYY_MM format; it stays empty until the
     * first pick.
     */
    String birthday = "";
    private void initLunarPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, and day 0 is lenient and rolls back to the last day of
        // the previous month, so the range starts one day before January of that year.
        startDate.set(2020, 0, 0);
        // The range ends at the current moment, so later months cannot be picked.
        Calendar endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        // Seeds tvTime with the current month, so the first getDataList already filters by it.
        tvTime.setText(new SimpleDateFormat(DateUtil.YYYY_MM).format(endDate.getTime()));
        //时间选择器
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = DateUtil.dataToCalendar(date);
                birthday = new SimpleDateFormat(DateUtil.YYYY_MM).format(date);
                tvTime.setText(birthday);
                pvCustomLunar.dismiss();
                // A new month restarts paging at page 1, so the old month's items are cleared by
                // the 2143 handler.
                pageIndex = 1;
                getDataList();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tv_title_name = (TextView) v.findViewById(R.id.tv_title_name);
                        tv_title_name.setText("请选择查看月份");
                        Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current date to onTimeSelect
                                // above, which dismisses the picker and reloads the list.
                                pvCustomLunar.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        final CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's lunar calendar mode to the opposite of its
                                // current state.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                // Checked gives the year column weight 0.8 and the other columns
                                // 1; unchecked gives the year 1 and the others 1.1.
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1, !isChecked ? 1.1f : 1);
                            }
                        });
                    }

                    // Sets the LinearLayout weight of the timepicker's first child to yearWeight
                    // and of every later child to weight; each child's layout params are cast to
                    // LinearLayout.LayoutParams.
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        ViewGroup timepicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timepicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                        lp.weight = yearWeight;
                        year.setLayoutParams(lp);
                        for (int i = 1; i < timepicker.getChildCount(); i++) {
                            View view = timepicker.getChildAt(i);
                            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                            lp.weight = weight;
                            view.setLayoutParams(lp);
                        }
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#F3286D"))
                .build();
    }
}
