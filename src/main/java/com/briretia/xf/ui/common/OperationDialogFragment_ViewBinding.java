/*
 * Binds OperationDialogFragment's view fields to the views in an inflated layout and sends clicks
 * on the two button containers to target.onViewClicked. Each required lookup throws if the id is
 * missing or has the wrong type; the quoted text names the field in that error. The
 * DebouncingOnClickListener wrappers drop taps that arrive in quick succession. unbind reverses
 * the binding and can run only once.
 */
package com.briretia.xf.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretia.xf.R;

public class OperationDialogFragment_ViewBinding implements Unbinder {
    private OperationDialogFragment target;

    /**
     * These hold the two clickable views so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view7f0800a5;
    private View view7f0800b1;

    public OperationDialogFragment_ViewBinding(final OperationDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // btn_left is looked up once and serves both as the field and as the source of clicks,
        // hence the combined description.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
        view7f0800a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons forward to the same method, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.btnLeftImg = Utils.findRequiredViewAsType(source, R.id.btn_left_img, "field 'btnLeftImg'", ImageView.class);
        target.btnLeftTv = Utils.findRequiredViewAsType(source, R.id.btn_left_tv, "field 'btnLeftTv'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
        target.btnRightTv = Utils.findRequiredViewAsType(source, R.id.btn_right_tv, "field 'btnRightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", LinearLayout.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnRightImg = Utils.findRequiredViewAsType(source, R.id.btn_right_img, "field 'btnRightImg'", ImageView.class);
        target.tvContentLay = Utils.findRequiredViewAsType(source, R.id.tv_content_lay, "field 'tvContentLay'", ScrollView.class);
    }

    @Override
    public void unbind() {
        OperationDialogFragment target = this.target;
        // A null target means unbind already ran, so a second call fails rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.btnLeft = null;
        target.btnLeftImg = null;
        target.btnLeftTv = null;
        target.line = null;
        target.btnRightTv = null;
        target.btnRight = null;
        target.btnRightImg = null;
        target.tvContentLay = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it alive.
        view7f0800a5.setOnClickListener(null);
        view7f0800a5 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
    }
}
