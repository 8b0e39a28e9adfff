/*
 * Connects the address list screen's layout to the activity's fields by finding each view by id in
 * the source view, failing at once if one is missing or has the wrong type. Two views get a
 * debounced click handler that calls the activity's onViewClicked, and they are kept here so
 * unbind can remove those handlers. unbind nulls every bound field and throws if it is called
 * twice.
 */
package com.briretia.xf.ui.good.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove their listeners.
   */
  private View listNoDataBtnView;
  private View listViewBtnView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Binds against the decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.listNoDataImv = Utils.findRequiredViewAsType(source, R.id.list_no_data_imv, "field 'listNoDataImv'", ImageView.class);
    target.listNoDataTv = Utils.findRequiredViewAsType(source, R.id.list_no_data_tv, "field 'listNoDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_no_data_btn, "field 'listNoDataBtn' and method 'onViewClicked'");
    target.listNoDataBtn = Utils.castView(view, R.id.list_no_data_btn, "field 'listNoDataBtn'", TextView.class);
    listNoDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReclyView = Utils.findRequiredViewAsType(source, R.id.recly_view, "field 'mReclyView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listViewTv = Utils.findRequiredViewAsType(source, R.id.list_view_tv, "field 'listViewTv'", TextView.class);
    // listNoDataLay is declared as a plain View, so it is bound without a type check.
    target.listNoDataLay = Utils.findRequiredView(source, R.id.list_no_data_lay, "field 'listNoDataLay'");
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // list_view_btn has no field in the activity. It is found only to attach the click handler,
    // but it must still exist in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.list_view_btn, "method 'onViewClicked'");
    listViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.listNoDataBtn = null;
    target.mReclyView = null;
    target.mRefreshLayout = null;
    target.listViewTv = null;
    target.listNoDataLay = null;
    target.ivShadow = null;

    // Detaching the listeners drops each view's reference to the listener that captures the
    // activity.
    listNoDataBtnView.setOnClickListener(null);
    listNoDataBtnView = null;
    listViewBtnView.setOnClickListener(null);
    listViewBtnView = null;
  }
}
