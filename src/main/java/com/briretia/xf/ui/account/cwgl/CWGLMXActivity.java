/*
 * Shows a paged list of entries for one of three totals, along with the summary amount for that
 * total, filtered by a month picked in a year-and-month picker. onInitView reads type, builds the
 * picker, and wires the pull-to-refresh and load-more listeners to getData. It then starts the
 * first list load, and onResume requests the summary. Replies come back through handleMsg. There,
 * json merges list pages into the list shared with the adapter, and the summary reply fills
 * tvPrice. pageIndex is shared across refresh, load-more, month selection and failure handling.
 */
package com.briretia.xf.ui.account.cwgl;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.adapter.YJMXAdapter;
import com.briretia.xf.ui.account.bean.YJMXLBBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CWGLMXActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    private SmartRefreshLayout mRefreshLayout;
    private View listNoDataLay;
    private RecyclerView mReclyView;
    private MyBaseQuickAdapter adapter;
    /**
     * json changes this instance in place and never replaces it, since this is the instance given
     * to the adapter.
     */
    private List list = new ArrayList<>();
    /**
     * Page number sent with each list request, counting from 1. Refresh and month selection reset
     * it to 1, load-more increments it, and a failed list request steps it back.
     */
    private int pageIndex = 1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Read from the intent, defaulting to 1. Values 1 to 3 choose the title, the label and which
     * summary key is shown. It is also sent with list requests and passed to the adapter.
     */
    int type;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Starting selection for the picker, replaced with each confirmed pick.
     */
    private Calendar selectedDate;
    private TimePickerView pvCustomLunar;
    /**
     * Holds the last confirmed month in DateUtil.YYYY_MM format, the same text written to tvTime.
     */
    String birthday = "";

    /**
     * arg1 is compared with the numbers getinfo (2150) and getData (2151) pass to postMethod, so
     * each reply reaches its own branch.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:

                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        UserBean userBean = JSON.parseObject(result.getData(), UserBean.class);
                        break;
                    case 2151:
                        json(result, YJMXLBBean.class);
                        break;
                    // The key read depends on type, and a type outside 1 to 3 leaves tvPrice
                    // unchanged.
                    case 2150:
                        hideProgress();
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        switch (type) {
                            case 1:
                                tvPrice.setText(StringUtil.formatDouble(jsonObject.getString("totalPerformance")));
                                break;
                            case 2:
                                tvPrice.setText(StringUtil.formatDouble(jsonObject.getString("totalIncome")));
                                break;
                            case 3:
                                tvPrice.setText(StringUtil.formatDouble(jsonObject.getString("totalWillIncome")));
                                break;

                        }
                        break;
                }
                break;
            // Shows the text when present. For the list request it also stops both spinners and
            // undoes the load-more increment, so the next load-more asks for the same page again.
            // Page 1 is not decremented.
            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                if (msg.arg1 == 2151) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_mxlb;
    }


    /**
     * Applies one page: page 1 replaces the rows, and later pages append. For example, pageIndex 2
     * with 10 items after a first page of 10 leaves 20 rows. A null or empty parse keeps existing
     * rows, so the empty view appears only when nothing has loaded.
     */
    private <T> void json(NewsResponse<String> result, Class<T> clazz) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        List<T> Beans = JSON.parseArray(result.getData(), clazz);
        if (pageIndex == 1) {
            list.clear();
        }

        if (Beans != null && Beans.size() > 0) {
            list.addAll(Beans);
        }
        adapter.notifyDataSetChanged();

        // Load-more stays off when the reply has no page info or reports no next page, which stops
        // requests past the last page.
        if (mRefreshLayout != null) {
            if (result.getPage() == null || !result.getPage().isHasNext()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        // Switches between the list and the empty layout based on the accumulated rows, not just
        // this page.
        if (list != null && list.size() > 0) {
            reclyViewRefresh.isHasData(true);
            mReclyView.setVisibility(View.VISIBLE);
            listNoDataLay.setVisibility(View.GONE);
        } else {
            reclyViewRefresh.isHasData(false);
            mReclyView.setVisibility(View.GONE);
            listNoDataLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initLunarPicker must run before getData because it writes the current month into tvTime,
     * which getData sends as the time filter.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                CWGLMXActivity.this.finish();
            }
        });
        topTitle.setBgColor(3, this);
        type = getIntent().getIntExtra("type", 1);
        initLunarPicker();
        switch (type) {
            case 1:
                topTitle.setTitle("总业绩");
                tvName.setText("总业绩");
                break;
            case 2:
                topTitle.setTitle("总收益");
                tvName.setText("总收益");
                break;
            case 3:
                topTitle.setTitle("预计收益");
                tvName.setText("预计收益");
                break;
        }

        // Takes the refresh layout, list and empty view from the composite widget. json and
        // handleMsg use them, so they are set before the first request goes out.
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });


        // The adapter wraps the shared list and receives type before the first load.
        adapter = new YJMXAdapter(mContext, list);

        ((YJMXAdapter) adapter).setType(type);

        reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext),adapter);
        getData();
    }

    /**
     * Reloads the summary total each time the screen resumes. The list reloads only on init, pull,
     * load-more or a month pick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getinfo();
    }

    private void getinfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserUtil.getUserId());

        UserApi.postMethod(handler, mContext,
                2150, 2150, params, Urls.MYSTATISTICS, (BaseActivity) mContext);
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserUtil.getUserId());
        params.put("pageIndex", pageIndex);
        params.put("type", "" + type);
        // time is whatever month text tvTime shows, so the picker's choice is what filters the
        // list.
        params.put("time", tvTime.getText().toString());

        UserApi.postMethod(handler, mContext,
                2151, 2151, params, Urls.MYDETAIL, (BaseActivity) mContext);
    }

    /**
     * Tapping the month label opens the picker built in initLunarPicker.
     */
    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        pvCustomLunar.show();
    }


    /**
     * 初始化农历时间选择器
     */
    private void initLunarPicker() {
        // Day 0 is rolled back by Calendar's lenient mode to the last day of the previous month.
        // The end is the current moment, so months after the present cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 0);
        Calendar endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        tvTime.setText(new SimpleDateFormat(DateUtil.YYYY_MM).format(endDate.getTime()));
        // Runs when a month is confirmed. It stores the choice, updates the label, closes the
        // picker, and reloads from page 1 for that month.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = DateUtil.dataToCalendar(date);
                birthday = new SimpleDateFormat(DateUtil.YYYY_MM).format(date);
                tvTime.setText(birthday);
                pvCustomLunar.dismiss();
                pageIndex = 1;
                getData();
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_title_name = (TextView) v.findViewById(R.id.tv_title_name);
                        tv_title_name.setText("请选择查看月份");
                        final Button ivCancel = (Button) v.findViewById(R.id.btnCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel value to the onTimeSelect
                                // callback above.
                                pvCustomLunar.returnData();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        // Each toggle flips the picker's lunar mode from its current state. When
                        // checked, the year column narrows to 0.8 against 1 for the others;
                        // unchecked restores 1 against 1.1.
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1f : 1.1f);
                            }
                        });
                    }

                    /**
                     * 动态设置时间选择器的宽度
                     */
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                        // Child 0 of the timepicker row gets yearWeight, and every later child
                        // gets weight. Each child's layout params must be LinearLayout params, or
                        // the cast fails.
                        ViewGroup timepicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View year = timepicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                        lp.weight = yearWeight;
                        year.setLayoutParams(lp);

                        for (int i = 1; i < timepicker.getChildCount(); i++) {
                            View childAt = timepicker.getChildAt(i);
                            LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            childLp.weight = weight;
                            childAt.setLayoutParams(childLp);
                        }
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#F3286D"))
                .build();
    }

}
