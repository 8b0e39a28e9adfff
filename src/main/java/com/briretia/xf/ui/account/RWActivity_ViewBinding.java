/*
 * Connects RWActivity's nine @BindView fields to their views, sends taps on fl_zc and fl_yj to
 * onViewClicked, and undoes both on unbind.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class RWActivity_ViewBinding implements Unbinder {
    private RWActivity target;

    /**
     * The two clickable frames are kept so unbind can remove their listeners.
     */
    private View viewFlZc;
    private View viewFlYj;

    public RWActivity_ViewBinding(RWActivity target) {
        // For an activity the views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RWActivity_ViewBinding(final RWActivity target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The view is fetched once and used both for the flZc field and for its click listener.
        view = Utils.findRequiredView(source, R.id.fl_zc, "field 'flZc' and method 'onViewClicked'");
        target.flZc = Utils.castView(view, R.id.fl_zc, "field 'flZc'", FrameLayout.class);
        viewFlZc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can tell the two frames apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.fl_yj, "field 'flYj' and method 'onViewClicked'");
        target.flYj = Utils.castView(view, R.id.fl_yj, "field 'flYj'", FrameLayout.class);
        viewFlYj = view;
        // Both frames share onViewClicked, which switches on the tapped view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZcbl = Utils.findRequiredViewAsType(source, R.id.tv_zcbl, "field 'tvZcbl'", TextView.class);
        target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
        target.tvXfbl = Utils.findRequiredViewAsType(source, R.id.tv_xfbl, "field 'tvXfbl'", TextView.class);
        target.tvXf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tvXf'", TextView.class);
    }

    @Override
    public void unbind() {
        RWActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitle = null;
        target.progressBar = null;
        target.flZc = null;
        target.progressBar2 = null;
        target.flYj = null;
        target.tvZcbl = null;
        target.tvZc = null;
        target.tvXfbl = null;
        target.tvXf = null;

        // The listeners are removed so the frames no longer hold a reference to the activity.
        viewFlZc.setOnClickListener(null);
        viewFlZc = null;
        viewFlYj.setOnClickListener(null);
        viewFlYj = null;
    }
}
