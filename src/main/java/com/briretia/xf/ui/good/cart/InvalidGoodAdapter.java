/*
 * A plain RecyclerView adapter over a GoodBean list. Each row is inflated from item_cart_invalid
 * and filled with icon, title and spec, each passed through StringUtil.isEmpty before use. The
 * list is kept by reference, so after the caller changes it, the caller must call a notify method
 * to redraw. Without a listener, taps do nothing.
 */
package com.briretia.xf.ui.good.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.ui.good.bean.GoodBean;

import java.util.List;

/**
 * Cart lines that can no longer be bought, greyed out: picture, title and spec. A tap on a row
 * goes to the OnRecyclerViewItemListener.
 */
public class InvalidGoodAdapter extends RecyclerView.Adapter<InvalidGoodAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodBean> list;
    /**
     * Null until setOnRecyclerViewItemListener is called, and taps are dropped while it is null.
     */
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public InvalidGoodAdapter(Context context, List<GoodBean> list) {
        mContext = context;
        this.list = list;
    }

    public interface OnRecyclerViewItemListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // gives the row its LayoutParams.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cart_invalid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        GoodBean bean = list.get(position);
        Glides.getInstance().load(mContext, StringUtil.isEmpty(bean.getIcon()), viewHolder.ivIcon, R.drawable.placeholder_gray);
        viewHolder.tvTitle.setText(StringUtil.isEmpty(bean.getTitle()));
        viewHolder.tvProperty.setText(StringUtil.isEmpty(bean.getPropertyName()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a row
                // that moved after binding reports its current index. NO_POSITION, for example
                // while the row is being removed, is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (mOnRecyclerViewItemListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnRecyclerViewItemListener.onItemClickListener(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three views once per holder, so binding a row calls no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvProperty;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvProperty = itemView.findViewById(R.id.tv_property);
        }
    }
}
