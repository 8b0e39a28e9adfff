/*
 * Search entry screen that reads jumpType, shopId and secondCategoryId from the launching Intent.
 * It shows the saved history for that jumpType and a hot-word list from the server, and sends any
 * chosen keyword to a result screen picked by jumpType. mHistory is kept newest first, without
 * duplicate names, and keepWord writes it back to PreferencesManager under the jumpType key. The
 * hot-word request returns through handleMsg, which fills mHot and builds the hot grid. The
 * history grid is rebuilt in onResume, so words saved before opening a result screen appear when
 * the user comes back.
 */
package com.briretia.xf.ui.common.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.SearchResultActivityLB;
import com.briretia.xf.ui.home.SearchResultActivityMain;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.widget.GridAdaptationLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.viewTopStatus)
    View viewTopStatus;
    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.del_search)
    TextView delSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.et_screen_search)
    EditText etScreenSearch;
    @BindView(R.id.history_lay)
    LinearLayout historyLay;
    @BindView(R.id.grid_history)
    GridAdaptationLayout gridHistory;
    @BindView(R.id.hot_search_lay)
    LinearLayout hotSearchLay;
    @BindView(R.id.grid_hot)
    GridAdaptationLayout gridHot;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Newest first; keepWord moves a repeated word to the front rather than adding a second copy.
     */
    private List<SearchBean> mHistory = new ArrayList<>();
    private List<SearchBean> mHot = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    /**
     * Picks both the result screen in jumpSuccess and the preferences key the history is stored
     * under, so each jumpType keeps its own history.
     */
    private int jumpType;
    /**
     * Sent only for jumpType 5 and 6. It is overwritten from the Intent in onInitView, so it is
     * null when that extra is absent.
     */
    String shopId = "";

    /**
     * Sent only for jumpType 7; like shopId, it is null when the Intent lacks the extra.
     */
    String secondCategoryId ="";


    @Override
    protected int getLayoutResource() {
        return R.layout.search_activity;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Failure path: hides the progress indicator and shows the message carried in obj, if
            // there is one.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                int errorFlg = msg.arg1;
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse) msg.obj;
                // Only the reply whose arg1 equals 1189, the code getHotData sends, is handled
                // here; other codes fall through untouched.
                if (msg.arg1 == 1189) {
                    List<SearchBean> searchBeans = GsonUtil.GsonToList(result.getData(), SearchBean.class);
                    // mHot is cleared first, so a repeated reply replaces the hot words instead of
                    // appending to them. A null or empty parse result leaves mHot empty and hides
                    // the hot section.
                    mHot.clear();
                    if (searchBeans!=null&&searchBeans.size()>0){
                        mHot.addAll(searchBeans);
                    }
                    if (mHot != null && mHot.size() > 0) {
                        setHotView();
                    }else {
                        hotSearchLay.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the field focusable and focuses it, then shows the soft keyboard from a Timer task 200
     * ms later. It also moves the cursor to the end of any existing text.
     */
    public void openKeyBoard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        //设置状态栏字体
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            viewTopStatus.setVisibility(View.VISIBLE);
            viewTopStatus.getLayoutParams().height = getStatusBarHeight();
            viewTopStatus.setLayoutParams(viewTopStatus.getLayoutParams());
        } else {
            viewTopStatus.setVisibility(View.GONE);
            StatusBarUtil.setStatusShow(this);
        }
        // Defaults to 1, which opens SearchResultActivityMain, when the extra is missing.
        jumpType = getIntent().getIntExtra("jumpType", 1);
        shopId = getIntent().getStringExtra("shopId");
        secondCategoryId = getIntent().getStringExtra("secondCategoryId");
        // History is loaded once here; onResume builds the grid from this list.
        mHistory.addAll(PreferencesManager.getInstance().getArray(jumpType));
        etScreenSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key; any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etScreenSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                        // The trimmed text is saved to history while the untrimmed text is
                        // searched, and here the word is saved before the result screen opens.
                        keepWord(etScreenSearch.getText().toString().trim());
                        jumpSuccess(etScreenSearch.getText().toString());
                    } else {
                        ToastUtil.show("请输入搜索关键词", mContext);
                    }
                    return true;
                }
                return false;
            }
        });

        etScreenSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text.
                if (s != null && s.length() > 0) {
                    ivFinish.setVisibility(View.VISIBLE);
                } else {
                    ivFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etScreenSearch.setText("");
            }
        });
        getHotData();
    }

    /**
     * Rebuilds the history grid from mHistory: it removes old children and inflates one
     * search_hot_item per entry. It tags each view with its index, so a tap reads the word back
     * from mHistory at that index. An empty list only hides the section and leaves the existing
     * children in place.
     */
    private void setHistoryViewNew() {
        if (mHistory != null && mHistory.size() > 0) {
            gridHistory.removeAllViews();
            for (int i = 0; i < mHistory.size(); i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.search_hot_item, null);
                final TextView textView = v.findViewById(R.id.item_hot_name);
                textView.setTag(i);
                textView.setText(mHistory.get(i).getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // History taps search without calling keepWord, so the history order stays
                        // as it is.
                        int position = (int) textView.getTag();
                        jumpSuccess(mHistory.get(position).getName());
                    }
                });
                gridHistory.addView(v);
            }
            historyLay.setVisibility(View.VISIBLE);
        } else {
            historyLay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the hot grid the same way as the history grid. A hot-word tap also saves the word to
     * history, and the new entry shows in the history grid on the next onResume.
     */
    private void setHotView() {
        if (mHot != null && mHot.size() > 0) {
            gridHot.removeAllViews();
            for (int i = 0; i < mHot.size(); i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.search_hot_item, null);
                final TextView textView = v.findViewById(R.id.item_hot_name);
                textView.setTag(i);
                textView.setText(mHot.get(i).getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) textView.getTag();
                        jumpSuccess(mHot.get(position).getName());
                        keepWord(mHot.get(position).getName());
                    }
                });
                gridHot.addView(v);
            }
        }
    }

    /**
     * Only toggles the history section's visibility; the grid's children are left as they are.
     */
    private void setHistoryView() {
        if (mHistory != null && mHistory.size() > 0) {
            historyLay.setVisibility(View.VISIBLE);
        } else {
            historyLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openKeyBoard(etScreenSearch);
    }

    /**
     * back_btn and btn_cancel both hide the keyboard and close the screen, while iv_del_search and
     * del_search both ask for confirmation before clearing.
     */
    @OnClick({R.id.back_btn, R.id.del_search, R.id.btn_search, R.id.iv_del_search, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.btn_cancel:
                hintKbTwo();
                finish();
                break;
            case R.id.iv_del_search:
            case R.id.del_search:
                // Nothing is cleared unless the user confirms. On confirm, the in-memory list and
                // this jumpType's stored list are emptied and the section is hidden; the grid
                // children go on the next rebuild.
                DialogUtil.showDailog(mContext, "您确定要删除所有的搜索记录？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mHistory.clear();
                        PreferencesManager.getInstance().clearList(jumpType);
                        historyLay.setVisibility(View.GONE);
                    }
                }, null);
                break;
            case R.id.btn_search:
                // The check uses trimmed text, so input made only of spaces is rejected with a
                // toast.
                if (StringUtil.isNullOrEmpty(etScreenSearch.getText().toString().trim())) {
                    ToastUtil.show("请输入搜索内容", mContext);
                    return;
                }
                jumpSuccess(etScreenSearch.getText().toString());
                keepWord(etScreenSearch.getText().toString().trim());
                break;
        }
    }

    /**
     * Removes the first entry with the same name, if any, then inserts s at index 0. It then
     * clears and rewrites the stored list for this jumpType. Example: history [b, a, c] with s = a
     * becomes [a, b, c]; with s = d it becomes [d, b, a, c].
     */
    private void keepWord(String s) {
        for (int i = 0; i < mHistory.size(); i++) {
            if (s.equals(mHistory.get(i).getName())) {
                mHistory.remove(i);
                break;
            }
        }
        SearchBean name = new SearchBean();
        name.setName(s);
        mHistory.add(0, name);
        PreferencesManager.getInstance().clearList(jumpType);
        PreferencesManager.getInstance().setArray(mHistory, jumpType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up words keepWord saved just before a result screen was opened.
        setHistoryViewNew();
    }

    /**
     * Each branch sends jumpType and keyword. Type 1 opens SearchResultActivityMain and types 2 to
     * 7 open SearchResultActivityLB, with shopId added for 5 and 6 and secondCategoryId for 7. Any
     * other jumpType opens nothing.
     */
    private void jumpSuccess(String s) {
        Log.d("LMG", jumpType + s);
        Map<String, Object> map = new HashMap<>();
        switch (jumpType) {
            case 1:
                map.put("jumpType", jumpType);
                map.put("keyword", s);
                UiManager.switcher(mContext, map, SearchResultActivityMain.class);
                break;
            case 2:
                map.put("jumpType", jumpType);
                map.put("keyword", s);
                UiManager.switcher(mContext, map, SearchResultActivityLB.class);
                break;
            case 3:
            case 4:
                map.put("jumpType", jumpType);
                map.put("keyword", s);
                UiManager.switcher(mContext, map, SearchResultActivityLB.class);
                break;
            case 5:
            case 6:
                map.put("jumpType", jumpType);
                map.put("shopId", shopId);
                map.put("keyword", s);
                UiManager.switcher(mContext, map, SearchResultActivityLB.class);
                break;
            case 7:
                map.put("jumpType", jumpType);
                map.put("secondCategoryId", secondCategoryId);
                map.put("keyword", s);
                UiManager.switcher(mContext, map, SearchResultActivityLB.class);
                break;
        }
    }

    private void getHotData() {
        // Asks for page 1 with a page size of 1000 in a single request, tagged 1189 so handleMsg
        // can recognise the reply.
        HashMap map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", 1000);
        UserApi.postMethod(handler, mContext, 1189, 1189, map, Urls.HOTWORD, this);
    }

}
