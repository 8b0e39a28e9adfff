/*
 * Shows a list of GoodStandPropertiesBean as a RecyclerView of text chips, one per bean, styled by
 * each bean's isSelect value. Taps are not handled here; each tap reports the row position to an
 * OnRecyclerViewItemListener, which decides what to change. Nothing in the adapter changes
 * isSelect, so a row's look changes only after the caller updates the bean and the row is bound
 * again. The group name and the selected item are held for the caller and are not used when
 * binding.
 */
package com.briretia.xf.ui.good.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briretia.xf.R;
import com.briretia.xf.ui.good.bean.GoodStandPropertiesBean;

import java.util.List;

public class GoodStandPropertiesAdapter extends RecyclerView.Adapter<GoodStandPropertiesAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodStandPropertiesBean> list;
    private String groupName;
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;
    private GoodStandPropertiesBean selectedGoodStandPropertiesItem;


    public GoodStandPropertiesAdapter(Context context, List<GoodStandPropertiesBean> list, String groupName) {
        mContext = context;
        this.list = list;
        this.groupName = groupName;
    }


    public String getGroupName() {
        return groupName;
    }

    public List<GoodStandPropertiesBean> getGoodStandPropertiesBeans() {
        // Returns the same list the adapter renders, so edits to these beans appear on the next
        // rebind.
        return list;
    }


    public GoodStandPropertiesBean getCurrentSelectedItem() {
        return selectedGoodStandPropertiesItem;
    }

    public void setCurrentSelectedItem(GoodStandPropertiesBean selectedGoodStandPropertiesItem) {
        this.selectedGoodStandPropertiesItem = selectedGoodStandPropertiesItem;
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(int position);
    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    /**
     * 默认选中
     */
    public void setOnDefaultItem(int i) {
        // Fires the same callback a tap would, e.g. setOnDefaultItem(0) reports position 0. It
        // does nothing if no listener is set yet, so set the listener first.
        if (mOnRecyclerViewItemListener != null)
            mOnRecyclerViewItemListener.onItemClickListener(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.good_item_stand_inner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (viewHolder == null)
            return;
        viewHolder.itemGoodStandTv.setText(list.get(position).getName());
        // 0 is normal dark text, 1 is selected in colorPrimary with the sel background, 2 is grey
        // text on the normal background. Any other value keeps the color and background the
        // recycled view already had, which may come from another row.
        if (list.get(position).getIsSelect() == 0) {
            viewHolder.itemGoodStandTv.setTextColor(Color.parseColor("#333333"));
            viewHolder.itemGoodStandTv.setBackgroundResource(R.drawable.shape_good_stand_nol);
        } else if (list.get(position).getIsSelect() == 1) {
            viewHolder.itemGoodStandTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.itemGoodStandTv.setBackgroundResource(R.drawable.shape_good_stand_sel);
        } else if (list.get(position).getIsSelect() == 2) {
            viewHolder.itemGoodStandTv.setTextColor(Color.parseColor("#999999"));
            viewHolder.itemGoodStandTv.setBackgroundResource(R.drawable.shape_good_stand_nol);
        }

        viewHolder.itemGoodStandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound. The listener looks the
                // bean up in the list itself.
                if (mOnRecyclerViewItemListener != null)
                    mOnRecyclerViewItemListener.onItemClickListener(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * ViewHolder that hold the each item view
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_good_stand_tv)
        TextView itemGoodStandTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills itemGoodStandTv through the generated
            // GoodStandPropertiesAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


}
