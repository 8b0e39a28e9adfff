/*
 * Builds the whole preview in code: a full-screen black Dialog holds a FrameLayout with a
 * ViewPager filling it and a counter TextView on top. The pager's adapter creates one ImageView
 * per page on demand, loads it with Glide and removes it once the pager drops that page. A
 * page-change listener rewrites the counter, and a click on any page's image dismisses the shared
 * dialog.
 */
package com.briretia.xf.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a row of pictures (comment or after-sale photos): swipe between them,
 * "3/5" at the top tells which one shows, a tap closes the preview.
 */
public class PictureShowUtil {

    /**
     * Opens the preview at urls[position]; nothing happens for an empty list.
     */
    public static void imageShow(Context context, int position, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Copied so the adapter's count cannot change if the caller later edits its list; a pager
        // whose data changes without notifyDataSetChanged gets out of step with its pages.
        final List<String> images = new ArrayList<>(urls);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its ImageView, because instantiateItem returns the very
                // view it added to the container.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide loads the url asynchronously, and no placeholder is set, so a page stays
                // blank until its picture arrives.
                Glide.with(container.getContext()).load(images.get(index)).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Removes a page the pager no longer keeps near the current one; without this, old
                // ImageViews would pile up in the container.
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final TextView tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 24 dp converted to pixels: at density 3.0 the counter sits 72 px below the top.
        int top = (int) (24 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = top;
        root.addView(tvIndex, indexParams);

        // Clamps the requested index into range: position 7 with 5 pictures opens the last one
        // (index 4, shown as 5/5), and -1 opens the first.
        final int start = Math.max(0, Math.min(position, images.size() - 1));
        // Set by hand because selecting page 0, which is already current, fires no page-change
        // event, so the listener would leave the counter empty.
        tvIndex.setText((start + 1) + "/" + images.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                tvIndex.setText((index + 1) + "/" + images.size());
            }
        });
        // false jumps straight to the start page without the swipe animation.
        pager.setCurrentItem(start, false);

        dialog.setContentView(root);
        dialog.show();
    }
}
