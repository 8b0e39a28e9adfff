/*
 * Attaches ShareListActivity's title bar, refreshable list and empty-state views to its fields and
 * clears them again. The constructor looks up each view by id under a root view and casts it to
 * the field's type. `unbind` is the reverse step and may run once per binding. The target
 * reference is what records whether that step has already happened.
 */
package com.briretia.xf.ui.account.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melladex.base.widget.MyTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;

public class ShareListActivity_ViewBinding implements Unbinder {
  private ShareListActivity target;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be inflated, or
   * each required lookup fails.
   */
  public ShareListActivity_ViewBinding(ShareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareListActivity_ViewBinding(ShareListActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", MyTitleView.class);
    target.mReclyView = Utils.findRequiredViewAsType(source, R.id.recly_view, "field 'mReclyView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // No type is given here, so the empty-state container stays a plain View.
    target.listNoDataLay = Utils.findRequiredView(source, R.id.list_no_data_lay, "field 'listNoDataLay'");
    target.listNoDataImv = Utils.findRequiredViewAsType(source, R.id.list_no_data_imv, "field 'listNoDataImv'", ImageView.class);
    target.listNoDataTv = Utils.findRequiredViewAsType(source, R.id.list_no_data_tv, "field 'listNoDataTv'", TextView.class);
    target.llPublishNo = Utils.findRequiredViewAsType(source, R.id.ll_publish_no, "field 'llPublishNo'", LinearLayout.class);
    target.listNoDataBtn = Utils.findRequiredViewAsType(source, R.id.list_no_data_btn, "field 'listNoDataBtn'", TextView.class);
    // The field name and the id differ: llNoDataContent is bound to list_no_data_scorll and cast
    // to RelativeLayout.
    target.llNoDataContent = Utils.findRequiredViewAsType(source, R.id.list_no_data_scorll, "field 'llNoDataContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareListActivity target = this.target;
    // Clearing `target` before the fields makes a second `unbind` call throw instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.mReclyView = null;
    target.mRefreshLayout = null;
    target.listNoDataLay = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.llPublishNo = null;
    target.listNoDataBtn = null;
    target.llNoDataContent = null;
  }
}
