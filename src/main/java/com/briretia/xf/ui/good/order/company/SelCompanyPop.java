/*
 * Shows a bottom popup for picking a moving company, with a left column of the letters A to Z and
 * a right column of companies fetched from Urls.GET_MOVING_COMPANY. Tapping a letter highlights
 * it, clears the current pick and requests companies for that letter in lower case; the reply
 * arrives through handler, which refills rightList in place. Tapping a company highlights it and
 * stores it in company, and the Finish button passes that company to chooseListen and closes the
 * popup. onCreate must run first, because it binds the views and builds both adapters.
 */
package com.briretia.xf.ui.good.order.company;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.GsonUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelCompanyPop extends BottomPopupView {

    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    private Context mContext;
    private List<String> leftList = new ArrayList<>();
    private SelCompanyLeftAdapter leftAdapter;
    private List<MovingCompanyBean> rightList = new ArrayList<>();
    private SelCompanyRightAdapter rightAdapter;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * The company the Finish button will deliver; null until a company row is tapped, and reset to
     * null on every letter tap.
     */
    private MovingCompanyBean company;
    private OnChooseListen chooseListen;

    public interface OnChooseListen {
        void setOnChoose(MovingCompanyBean bean);
    }

    public void setChooseListen(OnChooseListen chooseListen) {
        this.chooseListen = chooseListen;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the popup, so
     * handleMessage and its view updates run on that thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request failed
                case 4001:
                    if (msg.obj != null) {
                        ToastUtil.show(msg.obj.toString(), mContext);
                    }
                    break;
                // request succeeded
                case 4002:
                    @SuppressWarnings("unchecked")
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    // 1350 is the request code passed to UserApi.postMethod in getData, so replies
                    // to that request are handled here.
                    if (msg.arg1 == 1350) {
                        List<MovingCompanyBean> bean = GsonUtil.GsonToList(result.getData(), MovingCompanyBean.class);
                        // Clearing before the null and empty check means a reply with no companies
                        // empties the right column instead of leaving the previous letter's list
                        // on screen.
                        rightList.clear();
                        if (bean != null && bean.size() > 0) {
                            rightList.addAll(bean);
                        }
                        // Each new list is shown from its first row.
                        recycler2.scrollToPosition(0);
                        rightAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    public SelCompanyPop(Context context) {
        super(context);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // Finish does nothing until a company is chosen; the listener is optional, but the popup
        // closes whenever a company is set.
        if (company != null) {
            if (chooseListen != null) {
                chooseListen.setOnChoose(company);
            }
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sel_dialog_fragment_company;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mContext = getContext();
        // Binding must come before the RecyclerView fields are used below, since they stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        leftList.add("A");
        leftList.add("B");
        leftList.add("C");
        leftList.add("D");
        leftList.add("E");
        leftList.add("F");
        leftList.add("G");
        leftList.add("H");
        leftList.add("I");
        leftList.add("J");
        leftList.add("K");
        leftList.add("L");
        leftList.add("M");
        leftList.add("N");
        leftList.add("O");
        leftList.add("P");
        leftList.add("Q");
        leftList.add("R");
        leftList.add("S");
        leftList.add("T");
        leftList.add("U");
        leftList.add("V");
        leftList.add("W");
        leftList.add("X");
        leftList.add("Y");
        leftList.add("Z");

        recycler1.setLayoutManager(new LinearLayoutManager(mContext));
        recycler2.setLayoutManager(new LinearLayoutManager(mContext));

        leftAdapter = new SelCompanyLeftAdapter(mContext, leftList);
        recycler1.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                leftAdapter.doSelect(leftList.get(position));
                // Requests the letter in lower case, e.g. tapping "C" sends code "c"; company is
                // cleared so Finish waits for a pick from the new list.
                getData(leftList.get(position).toLowerCase());
                company = null;
            }
        });

        rightAdapter = new SelCompanyRightAdapter(mContext, rightList);
        recycler2.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.doSelect(rightList.get(position));
                company = rightList.get(position);
            }
        });
        // Highlights A when the popup opens, while the first request sends an empty code rather
        // than the lowercased letter.
        leftAdapter.doSelect("A");
        getData("");
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    private void getData(String code) {

        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Asks for page 1 with a page size of 10000, so the whole result is expected in one reply
        // and no further pages are requested.
        map.put("pageSize", 10000);
        map.put("pageIndex", 1);
        // Casts mContext to BaseActivity, so the popup must be created with a BaseActivity context
        // or this throws ClassCastException.
        UserApi.postMethod(handler, mContext, 1350, 1350, map, Urls.GET_MOVING_COMPANY, (BaseActivity) mContext);
    }
}
