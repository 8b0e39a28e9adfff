/*
 * Connects VerificationCodeActivity's view fields to views found by id and routes clicks on the
 * code, next and question views to its onViewClicked. The constructors fill the fields and attach
 * the listeners. unbind reverses both, nulls the activity reference and may run only once per
 * binding.
 */
package com.briretia.xf.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.widget.PhoneCodeView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private VerificationCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View phoneCodeBtnView;

  private View phoneNextBtnView;

  private View phoneCodeQuestionView;

  /**
   * Searches the window's decor view, so the content view must already be set before this runs.
   */
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.tvLoginHintSmall = Utils.findRequiredViewAsType(source, R.id.tv_login_hint_small, "field 'tvLoginHintSmall'", TextView.class);
    target.phoneCodeView = Utils.findRequiredViewAsType(source, R.id.phone_code_view, "field 'phoneCodeView'", PhoneCodeView.class);
    target.phoneCodeTime = Utils.findRequiredViewAsType(source, R.id.phone_code_time, "field 'phoneCodeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_code_btn, "field 'phoneCodeBtn' and method 'onViewClicked'");
    target.phoneCodeBtn = Utils.castView(view, R.id.phone_code_btn, "field 'phoneCodeBtn'", LinearLayout.class);
    phoneCodeBtnView = view;
    // DebouncingOnClickListener collapses quick repeat taps into one before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_next_btn, "field 'phoneNextBtn' and method 'onViewClicked'");
    target.phoneNextBtn = Utils.castView(view, R.id.phone_next_btn, "field 'phoneNextBtn'", TextView.class);
    phoneNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_code_question, "field 'phoneCodeQuestion' and method 'onViewClicked'");
    target.phoneCodeQuestion = Utils.castView(view, R.id.phone_code_question, "field 'phoneCodeQuestion'", TextView.class);
    phoneCodeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.tvLoginHint = null;
    target.tvLoginHintSmall = null;
    target.phoneCodeView = null;
    target.phoneCodeTime = null;
    target.phoneCodeBtn = null;
    target.phoneNextBtn = null;
    target.phoneCodeQuestion = null;

    // Listeners are removed and the held views dropped, so the views no longer call into or refer
    // to the activity.
    phoneCodeBtnView.setOnClickListener(null);
    phoneCodeBtnView = null;
    phoneNextBtnView.setOnClickListener(null);
    phoneNextBtnView = null;
    phoneCodeQuestionView.setOnClickListener(null);
    phoneCodeQuestionView = null;
  }
}
