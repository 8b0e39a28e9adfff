/*
 * Looks up every view of the shopping-cart layout in a given root view and stores each one in a
 * field of ShopCartFragment. ButterKnife's error is raised when a required id is absent or has the
 * wrong class. Four of those views get a debounced click listener that forwards to the fragment's
 * single onViewClicked method, so that method must tell them apart by view id. The four are the
 * order button, the delete-all row, the delete button and the invalid-goods delete text. The
 * constructor does all the binding at once, and unbind must be called exactly once afterwards to
 * null the fragment's fields and detach the listeners.
 */
package com.briretia.xf.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;
import com.briretia.xf.widget.MyExpandableListView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null is how unbind detects a second
   * call.
   */
  private ShopCartFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor; these are the raw
   * View objects the listeners were attached to.
   */
  private View purOrderBtnView;
  private View layoutAllDeleteView;
  private View purDeleteBtnView;
  private View invalidGoodsDelBtnView;

  /**
   * source must be the root of the inflated cart layout. Every id below is required, so a layout
   * missing any of them makes construction throw before the later fields are set.
   */
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // The quoted text only feeds the error message that names the field which could not be bound.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mExpandableListView'", MyExpandableListView.class);
    target.listNoDataImv = Utils.findRequiredViewAsType(source, R.id.list_no_data_imv, "field 'listNoDataImv'", ImageView.class);
    target.listNoDataTv = Utils.findRequiredViewAsType(source, R.id.list_no_data_tv, "field 'listNoDataTv'", TextView.class);
    target.mReclyView = Utils.findRequiredViewAsType(source, R.id.recly_view, "field 'mReclyView'", RecyclerView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageView.class);
    target.layoutAllSelect = Utils.findRequiredViewAsType(source, R.id.layout_all_select, "field 'layoutAllSelect'", LinearLayout.class);
    target.tvPurSum = Utils.findRequiredViewAsType(source, R.id.tv_pur_sum, "field 'tvPurSum'", TextView.class);
    target.tvPurMoney = Utils.findRequiredViewAsType(source, R.id.tv_pur_money, "field 'tvPurMoney'", TextView.class);
    // A clickable view is first fetched as a plain View so the same object can be cast into the
    // field and also keep a listener, which is why its description names both the field and the
    // method.
    View view = Utils.findRequiredView(source, R.id.pur_order_btn, "field 'purOrderBtn' and method 'onViewClicked'");
    target.purOrderBtn = Utils.castView(view, R.id.pur_order_btn, "field 'purOrderBtn'", Button.class);
    purOrderBtnView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run on the main thread, so a fast double tap on the order button reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySelect = Utils.findRequiredViewAsType(source, R.id.lay_select, "field 'laySelect'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    // The local view is reused for each clickable view, so each one is also kept in its own field
    // for unbind to reach after the local is overwritten.
    view = Utils.findRequiredView(source, R.id.layout_all_delete, "field 'layoutAllDelete' and method 'onViewClicked'");
    target.layoutAllDelete = Utils.castView(view, R.id.layout_all_delete, "field 'layoutAllDelete'", LinearLayout.class);
    layoutAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pur_delete_btn, "field 'purDeleteBtn' and method 'onViewClicked'");
    target.purDeleteBtn = Utils.castView(view, R.id.pur_delete_btn, "field 'purDeleteBtn'", Button.class);
    purDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layDelete = Utils.findRequiredViewAsType(source, R.id.lay_delete, "field 'layDelete'", LinearLayout.class);
    target.invalidGoodsNum = Utils.findRequiredViewAsType(source, R.id.invalid_goods_num, "field 'invalidGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invalid_goods_del_btn, "field 'invalidGoodsDelBtn' and method 'onViewClicked'");
    // Bound as TextView, so this id may be a TextView or any subclass of it in the layout.
    target.invalidGoodsDelBtn = Utils.castView(view, R.id.invalid_goods_del_btn, "field 'invalidGoodsDelBtn'", TextView.class);
    invalidGoodsDelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodInvalidLay = Utils.findRequiredViewAsType(source, R.id.good_invalid_lay, "field 'goodInvalidLay'", LinearLayout.class);
    // Left as a plain View with no cast, so any view type is accepted for this id.
    target.listNoDataLay = Utils.findRequiredView(source, R.id.list_no_data_lay, "field 'listNoDataLay'");
    target.llPublishNo = Utils.findRequiredViewAsType(source, R.id.ll_publish_no, "field 'llPublishNo'", LinearLayout.class);
    target.listNoDataBtn = Utils.findRequiredViewAsType(source, R.id.list_no_data_btn, "field 'listNoDataBtn'", TextView.class);
    target.listNoDataScorll = Utils.findRequiredViewAsType(source, R.id.list_no_data_scorll, "field 'listNoDataScorll'", RelativeLayout.class);
    target.recommendBotRecycle = Utils.findRequiredViewAsType(source, R.id.recommend_bot_recycle, "field 'recommendBotRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tvBj'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind fails here instead of running again. The local copy lets the rest of the
    // method keep working on the fragment after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references stops the fragment from holding its old view hierarchy. Fragment
    // code reading these fields after unbind gets null.
    target.mExpandableListView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.mReclyView = null;
    target.btnSelect = null;
    target.layoutAllSelect = null;
    target.tvPurSum = null;
    target.tvPurMoney = null;
    target.purOrderBtn = null;
    target.laySelect = null;
    target.btnDelete = null;
    target.layoutAllDelete = null;
    target.purDeleteBtn = null;
    target.layDelete = null;
    target.invalidGoodsNum = null;
    target.invalidGoodsDelBtn = null;
    target.goodInvalidLay = null;
    target.listNoDataLay = null;
    target.llPublishNo = null;
    target.listNoDataBtn = null;
    target.listNoDataScorll = null;
    target.recommendBotRecycle = null;
    target.refreshLayout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.radio = null;
    target.tvBj = null;

    // Listeners are removed before the handles are nulled, so views that stay alive no longer call
    // into the fragment.
    purOrderBtnView.setOnClickListener(null);
    purOrderBtnView = null;
    layoutAllDeleteView.setOnClickListener(null);
    layoutAllDeleteView = null;
    purDeleteBtnView.setOnClickListener(null);
    purDeleteBtnView = null;
    invalidGoodsDelBtnView.setOnClickListener(null);
    invalidGoodsDelBtnView = null;
  }
}
