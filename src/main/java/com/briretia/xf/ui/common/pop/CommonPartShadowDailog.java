/*
 * Shows a list of PopListBean items in a RecyclerView inside a part-shadow popup and marks the
 * item whose id matches chooseId. The four-argument constructor only stores the list, click
 * listener and chosen id. The views and the PopAdapter are built when the popup library calls
 * onCreate, so setChooseId can move the highlight only after that.
 */
package com.briretia.xf.ui.common.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ScreenUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.briretia.xf.R;
import com.briretia.xf.model.PopListBean;

import java.util.List;

public class CommonPartShadowDailog extends PartShadowPopupView {

   private Context mContext;
   private RecyclerView reclyView;
   private List<PopListBean> list;
   private PopAdapter adapter;
   private BaseQuickAdapter.OnItemClickListener onItemClickListener;
   private long chooseId;

   /**
    * Needs adapter to exist, and initView is what creates it; calling this before onCreate would
    * dereference a null adapter. A full refresh lets both the old and the new choice redraw.
    */
   public void setChooseId(long chooseId) {
      this.chooseId = chooseId;
      adapter.setChooseId(chooseId);
      adapter.notifyDataSetChanged();
   }

   public CommonPartShadowDailog(@NonNull Context context) {
      super(context);
   }

   @Override
   protected int getImplLayoutId() {
      return R.layout.pop_list;
   }

   public CommonPartShadowDailog(@NonNull Context mContext, List<PopListBean> list, BaseQuickAdapter.OnItemClickListener onItemClickListener,long chooseId) {
      super(mContext);
      this.mContext = mContext;
      this.list = list;
      this.onItemClickListener = onItemClickListener;
      this.chooseId=chooseId;
   }

   @Override
   protected void onCreate() {
      super.onCreate();
      initView();

   }

   private void initView() {
      reclyView = (RecyclerView) findViewById(R.id.recly_view);
      reclyView.setLayoutManager(new LinearLayoutManager(mContext));
      adapter = new PopAdapter(mContext, list,chooseId);
      if (onItemClickListener != null) {
         adapter.setOnItemClickListener(onItemClickListener);
      }
      reclyView.setAdapter(adapter);
      // Passes the id the adapter already got in its constructor again, to force a full redraw of
      // the rows.
      setChooseId(chooseId);
   }

   @Override
   protected int getMaxHeight() {
      // Caps the popup height at 279dp, converted to pixels for the current screen.
      return ScreenUtil.dp2px(mContext, 279);
   }
}
