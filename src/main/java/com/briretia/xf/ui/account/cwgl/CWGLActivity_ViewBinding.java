/*
 * Connects CWGLActivity's fields to the views under a root view and sends clicks on eleven of them
 * to the activity's single onViewClicked(View). The constructor looks up each id, casts the view
 * to the field's type and stores it on the activity. Clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners. unbind must run at most once after
 * binding. It clears both the activity's fields and these saved views.
 */
package com.briretia.xf.ui.account.cwgl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;

public class CWGLActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private CWGLActivity target;

    /**
     * Each of these eleven fields keeps one clickable view so unbind can remove its listener. The
     * listeners capture target, so a listener left in place keeps the activity reachable from that
     * view.
     */
    private View llXjyeView;
    private View tvXjZzView;
    private View tvXjtxView;
    private View tvXjCzView;
    private View llJjyeView;
    private View tvJjZzView;
    private View llXfqyeView;
    private View tvXfqZzView;
    private View llYjmxView;
    private View llZsyView;
    private View llYjsyView;

    /**
     * Binds against the activity's window decor view, so the activity's content must already be in
     * place, or the required lookups cannot find their ids.
     */
    public CWGLActivity_ViewBinding(CWGLActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup searches under source. Butter Knife's required-view helpers throw if an id is
     * absent or the view has the wrong type, and the quoted description names the field in the
     * error.
     */
    public CWGLActivity_ViewBinding(final CWGLActivity target, View source) {
        this.target = target;

        // Finds and casts in one step. Fields bound this way only display values and get no
        // listener.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
        target.tvXjye = Utils.findRequiredViewAsType(source, R.id.tv_xjye, "field 'tvXjye'", TextView.class);
        // view is reused for each clickable entry. Each one is found once, cast into the activity
        // field, saved for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_xjye, "field 'llXjye' and method 'onViewClicked'");
        target.llXjye = Utils.castView(view, R.id.ll_xjye, "field 'llXjye'", LinearLayout.class);
        llXjyeView = view;
        // The debouncing listener drops rapid repeat taps. Every clickable view calls the same
        // onViewClicked, and the view passed in is the only thing that tells the clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xj_zz, "field 'tvXjZz' and method 'onViewClicked'");
        target.tvXjZz = Utils.castView(view, R.id.tv_xj_zz, "field 'tvXjZz'", TextView.class);
        tvXjZzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xjtx, "field 'tvXjtx' and method 'onViewClicked'");
        target.tvXjtx = Utils.castView(view, R.id.tv_xjtx, "field 'tvXjtx'", TextView.class);
        tvXjtxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xj_cz, "field 'tvXjCz' and method 'onViewClicked'");
        target.tvXjCz = Utils.castView(view, R.id.tv_xj_cz, "field 'tvXjCz'", TextView.class);
        tvXjCzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only and clickable bindings are mixed, but each lookup stands alone. Order only
        // matters in that the first missing id throws and stops the rest.
        target.tvJjye = Utils.findRequiredViewAsType(source, R.id.tv_jjye, "field 'tvJjye'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jjye, "field 'llJjye' and method 'onViewClicked'");
        target.llJjye = Utils.castView(view, R.id.ll_jjye, "field 'llJjye'", LinearLayout.class);
        llJjyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jj_zz, "field 'tvJjZz' and method 'onViewClicked'");
        target.tvJjZz = Utils.castView(view, R.id.tv_jj_zz, "field 'tvJjZz'", TextView.class);
        tvJjZzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvXfqye = Utils.findRequiredViewAsType(source, R.id.tv_xfqye, "field 'tvXfqye'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xfqye, "field 'llXfqye' and method 'onViewClicked'");
        target.llXfqye = Utils.castView(view, R.id.ll_xfqye, "field 'llXfqye'", LinearLayout.class);
        llXfqyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xfq_zz, "field 'tvXfqZz' and method 'onViewClicked'");
        target.tvXfqZz = Utils.castView(view, R.id.tv_xfq_zz, "field 'tvXfqZz'", TextView.class);
        tvXfqZzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yjmx, "field 'llYjmx' and method 'onViewClicked'");
        target.llYjmx = Utils.castView(view, R.id.ll_yjmx, "field 'llYjmx'", LinearLayout.class);
        llYjmxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zsy, "field 'llZsy' and method 'onViewClicked'");
        target.llZsy = Utils.castView(view, R.id.ll_zsy, "field 'llZsy'", LinearLayout.class);
        llZsyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yjsy, "field 'llYjsy' and method 'onViewClicked'");
        target.llYjsy = Utils.castView(view, R.id.ll_yjsy, "field 'llYjsy'", LinearLayout.class);
        llYjsyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These six price fields only display values, so they are nulled in unbind but need no
        // listener removed.
        target.tvPriceZyj = Utils.findRequiredViewAsType(source, R.id.tv_price_zyj, "field 'tvPriceZyj'", TextView.class);
        target.tvPriceZsy = Utils.findRequiredViewAsType(source, R.id.tv_price_zsy, "field 'tvPriceZsy'", TextView.class);
        target.tvPriceYjsy = Utils.findRequiredViewAsType(source, R.id.tv_price_yjsy, "field 'tvPriceYjsy'", TextView.class);
        target.tvPriceJjje = Utils.findRequiredViewAsType(source, R.id.tv_price_jjje, "field 'tvPriceJjje'", TextView.class);
        target.tvPriceXjje = Utils.findRequiredViewAsType(source, R.id.tv_price_xjje, "field 'tvPriceXjje'", TextView.class);
        target.tvPriceXfqje = Utils.findRequiredViewAsType(source, R.id.tv_price_xfqje, "field 'tvPriceXfqje'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before any other work, so a repeat call
        // hits the null check and throws instead of clearing twice.
        CWGLActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field on the activity so it no longer holds views after unbinding.
        target.topTitle = null;
        target.tvXjye = null;
        target.llXjye = null;
        target.tvXjZz = null;
        target.tvXjtx = null;
        target.tvXjCz = null;
        target.tvJjye = null;
        target.llJjye = null;
        target.tvJjZz = null;
        target.tvXfqye = null;
        target.llXfqye = null;
        target.tvXfqZz = null;
        target.llYjmx = null;
        target.llZsy = null;
        target.llYjsy = null;
        target.tvPriceZyj = null;
        target.tvPriceZsy = null;
        target.tvPriceYjsy = null;
        target.tvPriceJjje = null;
        target.tvPriceXjje = null;
        target.tvPriceXfqje = null;

        // Removing each listener releases the anonymous object that captured target, and then the
        // saved view is dropped too. These fields are still set on the first call, since the
        // constructor filled them all.
        llXjyeView.setOnClickListener(null);
        llXjyeView = null;
        tvXjZzView.setOnClickListener(null);
        tvXjZzView = null;
        tvXjtxView.setOnClickListener(null);
        tvXjtxView = null;
        tvXjCzView.setOnClickListener(null);
        tvXjCzView = null;
        llJjyeView.setOnClickListener(null);
        llJjyeView = null;
        tvJjZzView.setOnClickListener(null);
        tvJjZzView = null;
        llXfqyeView.setOnClickListener(null);
        llXfqyeView = null;
        tvXfqZzView.setOnClickListener(null);
        tvXfqZzView = null;
        llYjmxView.setOnClickListener(null);
        llYjmxView = null;
        llZsyView.setOnClickListener(null);
        llZsyView = null;
        llYjsyView.setOnClickListener(null);
        llYjsyView = null;
    }
}
