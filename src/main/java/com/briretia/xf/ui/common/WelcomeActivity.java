/*
 * Runs a swipe guide whose pages are built in code from two parallel arrays, one for text and one
 * for background colour at the same index. A page-change listener swaps the skip and start
 * buttons, and either button clears the first-run flag, opens the tabs and closes the guide.
 */
package com.briretia.xf.ui.common;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.utils.PreferencesManager;

/**
 * First-run guide: a few pages to swipe through, then the tabs. SplashActivity opens it while
 * "firsttime" is still true; leaving it clears that flag, so it shows only once.
 */
public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * pages and colors are read at the same position and getCount follows pages, so both arrays
     * must keep the same length or instantiateItem runs past the end of colors.
     */
    private final String[] pages = {"好物精选\n大牌工厂直供", "会员专享\n购物更省钱", "分享赚钱\n邀请好友一起享"};
    private final int[] colors = {R.color.welcome_page_one, R.color.welcome_page_two, R.color.welcome_page_three};

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is one full-size TextView; the "\n" in each string splits it into two
                // centred lines.
                TextView page = new TextView(mContext);
                page.setText(pages[position]);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                page.setLineSpacing(0, 1.4f);
                page.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                page.setBackgroundColor(ContextCompat.getColor(mContext, colors[position]));
                // The adapter has to add the view to the container itself; destroyItem later
                // removes that same object.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager does not report the first page on its own, so the buttons' look on page 0
        // comes from the layout until the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button only on the last page; skipping is offered before it.
                boolean last = position == pages.length - 1;
                tvStart.setVisibility(last ? View.VISIBLE : View.GONE);
                tvSkip.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_skip, R.id.tv_start})
    public void onViewClicked(View view) {
        // Both buttons take this same path: the flag is cleared first, then the tabs open, and
        // finish() removes the guide so back does not return to it.
        PreferencesManager.getInstance().setFirstTime(false);
        UiManager.switcher(mContext, TabsActivity.class);
        finish();
    }
}
