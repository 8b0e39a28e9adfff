/*
 * Shows the current user's fans in two tabs, each backed by its own FSFragment inside
 * fl_container. onInitView sets up the title bar and removes any fragments restored into the
 * container. It then builds the two fragments, highlights the tab named by the "type" extra and
 * shows that tab's fragment, and fills the header counts from UserUtil. A tab click goes to
 * onViewClicked, which recolours the headers with setSelete and then calls switchFragment.
 * switchFragment hides the fragment held in showFragment and adds or shows the new one, so it
 * needs fragments to have been filled by onInitView first.
 */
package com.briretia.xf.ui.account.fs;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class FSActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_ztfs_sum)
    TextView tvZtfsSum;
    @BindView(R.id.tv_ztfs)
    TextView tvZtfs;
    @BindView(R.id.iv_ztfs_img)
    ImageView ivZtfsImg;
    @BindView(R.id.ll_ztfs)
    LinearLayout llZtfs;
    @BindView(R.id.tv_gxfs_sum)
    TextView tvGxfsSum;
    @BindView(R.id.tv_gxfs)
    TextView tvGxfs;
    @BindView(R.id.iv_gxfs_img)
    ImageView ivGxfsImg;
    @BindView(R.id.ll_gxfs)
    LinearLayout llGxfs;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Tab index from the launching intent; it also indexes fragments, so only 0 and 1 are valid.
     */
    int type;
    /**
     * Index 0 holds newInstance(1) and index 1 holds newInstance(2), so tab index i requests list
     * type i+1.
     */
    List<Fragment> fragments;
    /**
     * Fragment currently visible in fl_container; null until the first switchFragment call.
     */
    private Fragment showFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fs_activity_tab;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("我的粉丝");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Drop fragments restored into the container so only the new instances below are shown.
        FragmentTransaction clear = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fl_container) {
                clear.remove(restored);
            }
        }
        // Commit only queues the removal, and the add made by switchFragment below is queued after
        // it, so the restored copies are gone before the new tab appears.
        clear.commit();
        fragments = new ArrayList<>();
        fragments.add(FSFragment.newInstance(1));
        fragments.add(FSFragment.newInstance(2));
        // A missing extra gives 0; any value other than 0 or 1 makes fragments.get(type) throw
        // IndexOutOfBoundsException.
        type = getIntent().getIntExtra("type",0);
        setSelete(type);
        switchFragment(showFragment, fragments.get(type));
        tvZtfsSum.setText(UserUtil.getJsonString("fansNum"));
        tvGxfsSum.setText(UserUtil.getJsonString("shareFansNum"));
    }
    /**
     * Makes show the visible tab fragment: it is added to fl_container on first use and only shown
     * afterwards, while hide is hidden rather than removed, so each fragment keeps its loaded list
     * between switches.
     */
    private void switchFragment(Fragment hide, Fragment show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Re-tapping the active tab ends here: the transaction begun above is dropped without
        // commit and showFragment stays unchanged.
        if (hide == show) {
            return;
        }
        if (hide != null) {
            if (!show.isAdded()) {
                ft.hide(hide).add(R.id.fl_container, show).commit();
            } else {
                ft.hide(hide).show(show).commit();
            }
        } else {
            if (!show.isAdded()) {
                ft.add(R.id.fl_container, show).commit();
            } else {
                ft.show(show).commit();
            }
        }
        // Recorded so the next switch knows which fragment to hide.
        showFragment = show;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * For 0 the first tab is highlighted, and for any other value the second one is. The selected
     * tab's count and label take colorAccent and its indicator shows shape_main_bg, while the
     * other tab turns txt_333333 with a transparent indicator.
     */
    private  void setSelete(int type){
        if(type==0){
            //tab1
            tvZtfsSum.setTextColor(getResources().getColor(R.color.colorAccent));
            tvZtfs.setTextColor(getResources().getColor(R.color.colorAccent));
            ivZtfsImg.setImageResource(R.drawable.shape_main_bg);
            tvGxfsSum.setTextColor(getResources().getColor(R.color.txt_333333));
            tvGxfs.setTextColor(getResources().getColor(R.color.txt_333333));
            ivGxfsImg.setImageResource(R.color.transparent);
        }else {
            tvZtfsSum.setTextColor(getResources().getColor(R.color.txt_333333));
            tvZtfs.setTextColor(getResources().getColor(R.color.txt_333333));
            ivZtfsImg.setImageResource(R.color.transparent);
            tvGxfsSum.setTextColor(getResources().getColor(R.color.colorAccent));
            tvGxfs.setTextColor(getResources().getColor(R.color.colorAccent));
            ivGxfsImg.setImageResource(R.drawable.shape_main_bg);
        }
    }
    /**
     * Both header rows share this handler; each click updates the highlight first and then
     * switches to the fragment at the same index.
     */
    @OnClick({ R.id.ll_ztfs, R.id.ll_gxfs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ztfs:
                setSelete(0);
                switchFragment(showFragment, fragments.get(0));
                break;
            case R.id.ll_gxfs:
                setSelete(1);
                switchFragment(showFragment, fragments.get(1));
                break;
        }
    }
}
