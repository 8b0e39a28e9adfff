/*
 * Connects PLDialogFragment's bound fields to its views, sends taps on iv_x to onViewClicked, and
 * undoes both on unbind.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.briretia.xf.R;

public class PLDialogFragment_ViewBinding implements Unbinder {
    private PLDialogFragment target;

    /**
     * Kept so unbind can detach the click listener from the close button.
     */
    private View viewIvX;

    public PLDialogFragment_ViewBinding(final PLDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        // The view is fetched once and used both for the ivX field and for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onViewClicked'");
        target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
        viewIvX = view;
        // ButterKnife's debouncing listener drops repeat taps that come in too quickly, so dismiss
        // is not triggered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.reclyViewRefresh = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'reclyViewRefresh'", ReclyViewRefresh.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        PLDialogFragment target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSum = null;
        target.ivX = null;
        target.reclyViewRefresh = null;
        target.tvSend = null;

        // The listener is removed so the view no longer holds a reference to the fragment.
        viewIvX.setOnClickListener(null);
        viewIvX = null;
    }
}
