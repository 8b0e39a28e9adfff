/*
 * Connects XQActivity's annotated fields to views under a given root and sends clicks on fl_send,
 * ll_xh, ll_pl, ll_fx and iv_start to onViewClicked. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the five clickable views in
 * fields so unbind can detach their listeners. unbind clears every bound field and listener, and
 * it can run only once.
 */
package com.briretia.xf.ui.account.sxy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.webview.GoogleWebview;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.ui.common.videoplay.JzvdStd;

public class XQActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private XQActivity target;

  /**
   * Holds the fl_send view so unbind can remove its click listener; the four fields below do the
   * same for ll_xh, ll_pl, ll_fx and iv_start.
   */
  private View view7f080171;

  private View view7f0802d7;

  private View view7f0802aa;

  private View view7f08028b;

  private View view7f08021d;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public XQActivity_ViewBinding(XQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XQActivity_ViewBinding(final XQActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    // Clickable views are first found as a plain View and then cast, so a failure message names
    // both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.fl_send, "field 'flSend' and method 'onViewClicked'");
    target.flSend = Utils.castView(view, R.id.fl_send, "field 'flSend'", FrameLayout.class);
    view7f080171 = view;
    // DebouncingOnClickListener drops a second click delivered before the main loop runs again,
    // which keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYl = Utils.findRequiredViewAsType(source, R.id.tv_yl, "field 'tvYl'", TextView.class);
    target.ivXh = Utils.findRequiredViewAsType(source, R.id.iv_xh, "field 'ivXh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_xh, "field 'llXh' and method 'onViewClicked'");
    target.llXh = Utils.castView(view, R.id.ll_xh, "field 'llXh'", LinearLayout.class);
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPl = Utils.findRequiredViewAsType(source, R.id.iv_pl, "field 'ivPl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pl, "field 'llPl' and method 'onViewClicked'");
    target.llPl = Utils.castView(view, R.id.ll_pl, "field 'llPl'", LinearLayout.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFx = Utils.findRequiredViewAsType(source, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    target.tvFx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tvFx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fx, "field 'llFx' and method 'onViewClicked'");
    target.llFx = Utils.castView(view, R.id.ll_fx, "field 'llFx'", LinearLayout.class);
    view7f08028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.MusicTime = Utils.findRequiredViewAsType(source, R.id.MusicTime, "field 'MusicTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.MusicSeekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    view7f08021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMp3 = Utils.findRequiredViewAsType(source, R.id.fl_mp3, "field 'flMp3'", FrameLayout.class);
    target.goodWebView = Utils.findRequiredViewAsType(source, R.id.good_web_view, "field 'goodWebView'", GoogleWebview.class);
  }

  @Override
  public void unbind() {
    XQActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any XQActivity code that touches these fields sees null.
    target.topTitle = null;
    target.banner = null;
    target.jzVideo = null;
    target.flSend = null;
    target.tvXh = null;
    target.tvPl = null;
    target.tvName = null;
    target.tvYl = null;
    target.ivXh = null;
    target.llXh = null;
    target.ivPl = null;
    target.llPl = null;
    target.ivFx = null;
    target.tvFx = null;
    target.llFx = null;
    target.MusicTime = null;
    target.seekBar = null;
    target.ivStart = null;
    target.flMp3 = null;
    target.goodWebView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous click listeners.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
    view7f08021d.setOnClickListener(null);
    view7f08021d = null;
  }
}
