/*
 * Shows a paged list of records fetched from Urls.BALANCEDETAIL for the current user, filtered by
 * a type picker and a year-month picker. onInitView builds both pickers, wires pull-to-refresh and
 * load-more to getData, and fires the first request. getData posts the filters and pageIndex
 * through UserApi with the activity's handler. The reply comes back in handleMsg, which passes a
 * matching result to json to fill the shared list and switch the empty view. pageIndex is the
 * shared state: refresh and every picker choice reset it to 1, load-more raises it, and a 4001
 * message lowers it.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melladex.base.util.DateUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.MXAdapter;
import com.briretia.xf.ui.account.bean.MXLBBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MXActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private View listNoDataLay;
    /**
     * MXAdapter shares this list, and json fills it, so new rows appear only after
     * notifyDataSetChanged.
     */
    private List list = new ArrayList();
    private MyBaseQuickAdapter adapter;
    /**
     * The page to request next. The value 1 also tells json to replace the list rather than append
     * to it.
     */
    private int pageIndex = 1;
    /**
     * Keeps its last value between calls. It is put into the request only when the type text is
     * not "全部".
     */
    String sourceType = "";
    /**
     * Holds the last month chosen in the time picker, formatted with DateUtil.YYYY_MM.
     */
    String birthday="";
    String balanceType;

    private OptionsPickerView pvOptionsLocation;
    /**
     * Wheel positions in the type picker index straight into this list, so the order of the
     * additions decides what each position means.
     */
    private List<String> strings = new ArrayList<>();
    private TimePickerView pvCustomLunar;
    /**
     * The month picker opens at this value, and each confirmed choice updates it.
     */
    private Calendar selectedDate;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_ckmx;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Message 4001 stops both the refresh and the load-more animations so the layout does
            // not keep spinning, and shows the message text if there is one.
            case 4001:
                hideProgress();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A failed load-more gives its page back, so the next attempt asks for it again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                // Only replies tagged 2148 are parsed as MXLBBean rows; this is the code getData
                // passes to UserApi.postMethod.
                if (msg.arg1 == 2148) {
                    json(result, MXLBBean.class);
                }
                break;
        }
    }

    /**
     * Parses the result's data string as a JSON array of clazz and merges it into list: page 1
     * replaces the content and later pages append. For example, with 20 rows shown, page 2
     * returning 10 gives 30 rows, while a refresh returning 5 gives 5 rows. A null or empty parse
     * leaves a later page's list unchanged but empties it on page 1.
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
        if (mRefreshLayout != null) {
            // Load-more stays on only while the reply's page info reports another page; missing
            // page info turns it off.
            if (result.getPage() != null && result.getPage().isHasNext()) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }

        // The empty state is judged on the whole list, not on this page alone, so an empty later
        // page still shows the earlier rows.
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

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("查看明细");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Sent unchanged with every request; it is null if the intent lacks the extra.
        balanceType = getIntent().getStringExtra("balanceType");
        // The pickers are built before the first getData because initLunarPicker writes the
        // current month into tvTime, and getData reads that text.
        initLunarPicker();
        showPickerView();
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
                // Raised before the request is sent; handleMsg lowers it again if message 4001
                // arrives.
                pageIndex++;
                getData();
            }
        });
        adapter = new MXAdapter(mContext, list);
        reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext), adapter);
        // The first load uses pageIndex 1, so json replaces the list.
        getData();
    }

    private void getData() {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("pageIndex", pageIndex);
        map.put("userType","1");
        map.put("balanceType", balanceType);
        // Maps the type text to a code: "充值" to 1, "提现" to 2, "转账" to 3, "其他" to 4. Any other text
        // leaves the previous sourceType in place.
        if (!tvType.getText().toString().equals("全部")) {
        switch (tvType.getText().toString()) {
            case "充值":
                sourceType = "1";
                break;
            case "提现":
                sourceType = "2";
                break;
            case "转账":
                sourceType = "3";
                break;
            case "其他":
                sourceType = "4";
                break;
        }
            map.put("sourceType", sourceType);
        }
        // The month filter is tvTime's text in DateUtil.YYYY_MM form, which is the current month
        // until the user picks one.
        map.put("time", tvTime.getText().toString());
        // The reply arrives asynchronously on handler and is processed in handleMsg.
        UserApi.postMethod(handler, mContext, 2148, 2148, map, Urls.BALANCEDETAIL, (BaseActivity) mContext);
    }

    @OnClick({R.id.tv_type, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                pvOptionsLocation.show();
                break;
            case R.id.tv_time:
                pvCustomLunar.show();
                break;

        }
    }

    private void initLunarPicker() {
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the picker's range. Day 0 is normalised by the lenient Calendar to the
        // last day of the month before.
        startDate.set(2020, 0, 0);

        // The upper bound is now, so no later month can be chosen.
        final Calendar endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.YYYY_MM);
        tvTime.setText(simpleDateFormat.format(endDate.getTime()));
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the choice so the picker reopens at it, then resets to page 1 and reloads
                // with the new month.
                selectedDate = DateUtil.dataToCalendar(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.YYYY_MM);
                birthday = simpleDateFormat.format(date);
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
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tv_title_name = (TextView) v.findViewById(R.id.tv_title_name);
                        tv_title_name.setText("请选择查看月份");
                        Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the wheels'
                                // current date, which also triggers the reload.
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
                                // Flips lunar mode from the picker's own state rather than from
                                // isChecked, so the two stay in step only if they start in step.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                // Checked gives the year column weight 0.8 and the others 1.0;
                                // unchecked gives the year 1.0 and the others 1.1.
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1.0f, !isChecked ? 1.1f : 1.0f);
                            }
                        });
                    }

                    // Treats the first child of timepicker as the year column and casts every
                    // child's params to LinearLayout.LayoutParams.
                    private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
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

    /**
     * Holds the views of the custom options layout; MXActivity$ViewHolder_ViewBinding fills and
     * clears its fields.
     */
    static class ViewHolder {
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.cb_lunar)
        CheckBox cbLunar;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.options1)
        WheelView options1;
        @BindView(R.id.options2)
        WheelView options2;
        @BindView(R.id.options3)
        WheelView options3;
        @BindView(R.id.optionspicker)
        LinearLayout optionspicker;
        @BindView(R.id.tv_add)
        TextView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the type picker with a single wheel over strings. onInitView calls it once, and a
     * second call would add the four entries again.
     */
    private void showPickerView() {
        strings.add("全部");
        strings.add("充值");
        strings.add("提现");
        strings.add("转账");
        pvOptionsLocation = new OptionsPickerBuilder(MXActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                pvOptionsLocation.dismiss();
                // options1 indexes strings; the chosen text then decides sourceType in getData.
                tvType.setText(strings.get(options1));
                pageIndex = 1;
                getData();

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ViewHolder viewHolderselect = new ViewHolder(v);
                TextView tv_title_name = (TextView) v.findViewById(R.id.tv_title_name);
                tv_title_name.setText("请选择查看类型");
                // Only the first wheel is used, so the other two are hidden.
                viewHolderselect.options2.setVisibility(View.GONE);
                viewHolderselect.options3.setVisibility(View.GONE);
                viewHolderselect.tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position.
                        pvOptionsLocation.returnData();

                    }
                });
                viewHolderselect.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptionsLocation.dismiss();

                    }
                });
            }
        })
                .setTitleText("请选择查看类型")
                .setDividerColor(Color.parseColor("#F3286D"))
                .build();
        // Gives the first wheel its entries once the picker has been built.
        pvOptionsLocation.setPicker(strings);
    }
}
