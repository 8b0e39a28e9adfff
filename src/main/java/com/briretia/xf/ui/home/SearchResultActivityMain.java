/*
 * Search-results screen with two tabs, titled 商品 and 工厂, holding SPLBFragment and DPLBFragment,
 * both seeded with the keyword from the launching intent. A new keyword entered in the search
 * field, sent by the keyboard search action or the search button, is posted on EventBus as a
 * RefeshKeywordEvent; each list fragment that receives it reloads from page 1. The tabs and every
 * listener are set up only when the intent keyword is not empty.
 */
package com.briretia.xf.ui.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.NoScrollViewPager;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefeshKeywordEvent;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivityMain extends BaseActivity {
    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.et_screen_search)
    EditText etScreenSearch;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.viewTopStatus)
    View viewTopStatus;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    // ====== table
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    /**
     * mFragments and mTitle are parallel lists: position 0 is SPLBFragment, position 1
     * DPLBFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    private PagerAdapter pageAdapter;
    /**
     * Holds only the launch keyword; later searches travel through events and leave this field
     * unchanged.
     */
    private String keyword;
    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_list_search_result_main;
    }
    @Override
    protected void onInitView() {
        super.onInitView();
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("keyword");
        // With a null or empty "keyword" extra neither setTabList nor topBtn runs, so the pager
        // gets no adapter and the buttons get no listeners.
        if(!StringUtil.isNullOrEmpty(keyword)){
            etScreenSearch.setText(keyword);
            setTabList();
            topBtn();
        }
    }
    // table list
    private void setTabList() {
        Logger.d(keyword);
        // Titles are added in the same order as the fragments so each tab lines up with its page;
        // this runs once, from onInitView.
        mTitle.add("商品");
        mTitle.add("工厂");
        mFragments.add(SPLBFragment.newInstance(keyword));
        mFragments.add(DPLBFragment.newInstance(keyword));
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }
    private void topBtn() {

        etScreenSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed by returning true; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etScreenSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchResultActivityMain.this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty field posts nothing and shows a toast instead; otherwise the text
                    // goes out in a RefeshKeywordEvent to subscribers such as both fragments'
                    // onEvent.
                    if(!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())){
                        RefeshKeywordEvent keywordEvent=new RefeshKeywordEvent();
                        keywordEvent.setKeyword(etScreenSearch.getText().toString());
                        EventBus.getDefault().post(keywordEvent);
                    }else{
                        ToastUtil.show("请输入搜索关键词",SearchResultActivityMain.this.mContext);
                    }

                    return true;
                }
                return false;
            }
        });

        etScreenSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear icon is visible only while the field holds text.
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
        // 清空输入内容
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which then hides the clear icon.
                etScreenSearch.setText("");
            }
        });

        // Back and cancel both simply close the screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the keyboard search action: hide the keyboard, then post the
                // keyword or show the toast.
                InputMethodManager imm = (InputMethodManager) etScreenSearch.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SearchResultActivityMain.this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               //刷新fragment列表的内容
                if(!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())){
                    RefeshKeywordEvent keywordEvent=new RefeshKeywordEvent();
                    keywordEvent.setKeyword(etScreenSearch.getText().toString());
                    EventBus.getDefault().post(keywordEvent);
                }else{
                    ToastUtil.show("请输入搜索关键词",SearchResultActivityMain.this.mContext);
                }

            }
        });
        // Once the listeners are attached, the search button is shown and cancel hidden.
        btnSearch.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);

    }

}
