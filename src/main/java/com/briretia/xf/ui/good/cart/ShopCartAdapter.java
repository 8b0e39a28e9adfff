/*
 * Backs an ExpandableListView of the cart: each GoodCartBean is a group and each of its GoodBean
 * lines is a child, with row holders reused through the view tag. Every check-mark tap (all, shop
 * or line) calls ShoppingCartBiz, which changes flags in the shared list and returns the value
 * kept in isSelectAll. The adapter then reports totals through setSettleInfo and redraws. Count
 * taps go through alterNum, which changes the line first and then either hands the change to an
 * alter listener or posts it to the server itself. Until setList is called, the adapter shows
 * nothing.
 */
package com.briretia.xf.ui.good.cart;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodCartBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cart by shop: a group row per GoodCartBean (check mark, shop name) and a child row per cart
 * line (check mark, picture, title, spec, price, − count +). Checking goes through ShoppingCartBiz
 * on the list itself, and every change reports the selected count and money and whether all is
 * selected to the OnShoppingCartChangeListener.
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Receives the MODIFYCART answer in alterNum. When it is null and no alter listener is set,
     * count changes stay local.
     */
    private Handler handler;
    /**
     * Never null: it starts empty, and setList replaces a null argument with an empty list, so
     * getGroupCount needs no null check.
     */
    private List<GoodCartBean> mListGoods = new ArrayList<>();
    /**
     * The result of the last ShoppingCartBiz call. It is passed back into selectAll so the toggle
     * starts from the current state.
     */
    private boolean isSelectAll = false;

    private OnShoppingCartChangeListener mChangeListener;
    private OnRecyclerViewItemAlterListener mAlterListener;
    private OnRecyclerViewItemGroupListener mGroupListener;
    private OnRecyclerViewItemChildListener mChildListener;
    private OnChooseStandard mChooseStandard;

    public ShopCartAdapter(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    /**
     * Keeps the list itself, so checks made here show in the caller's list.
     */
    public void setList(List<GoodCartBean> list) {
        mListGoods = list != null ? list : new ArrayList<GoodCartBean>();
        // The size check makes an empty cart read as not all selected, whatever isSelectAllGroup
        // would answer for no groups.
        isSelectAll = mListGoods.size() > 0 && ShoppingCartBiz.isSelectAllGroup(mListGoods);
    }

    /**
     * For the "select all" check marks: each tap toggles every shop and line and redraws the
     * tapped mark.
     */
    public View.OnClickListener getAdapterListener() {
        return adapterListener;
    }

    /**
     * Created once and shared, so the same listener can serve several select-all marks. The cast
     * requires each of those views to be an ImageView.
     */
    private final View.OnClickListener adapterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isSelectAll = ShoppingCartBiz.selectAll(mListGoods, isSelectAll, (ImageView) v);
            setSettleInfo();
            // Totals are reported first, then every group and child mark is redrawn from the flags
            // now in the list.
            notifyDataSetChanged();
        }
    };

    /**
     * Tells the listener the selected count and money and whether everything is selected.
     */
    private void setSettleInfo() {
        if (mChangeListener == null) {
            return;
        }
        // The first two entries go to onDataChange in that order, so the array must hold at least
        // two.
        String[] infos = ShoppingCartBiz.getShoppingCount(mListGoods);
        mChangeListener.onDataChange(infos[0], infos[1]);
        mChangeListener.onSelectItem(isSelectAll);
    }

    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goods is null counts as having no children rather than failing.
        List<GoodBean> goods = mListGoods.get(groupPosition).getGoods();
        return goods == null ? 0 : goods.size();
    }

    @Override
    public GoodCartBean getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public GoodBean getChild(int groupPosition, int childPosition) {
        // Only asked for positions below getChildrenCount, which is 0 for a null list, so goods is
        // non-null here.
        return mListGoods.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list view does not try to keep rows
        // matched across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row inflates once and stores its holder in the tag, and a recycled row reuses it.
        // For that reason every mark and listener below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        GoodCartBean group = getGroup(groupPosition);
        holder.tvShopName.setText(StringUtil.isEmpty(group.getShopName()));
        // Must run on every bind, because a recycled view still shows the previous group's mark.
        ShoppingCartBiz.checkItem(group.isGroupSelected(), holder.ivGroupCheck);
        holder.ivGroupCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The groupPosition captured here stays valid because each change ends in
                // notifyDataSetChanged, which binds the rows again.
                isSelectAll = ShoppingCartBiz.selectGroup(mListGoods, groupPosition);
                setSettleInfo();
                notifyDataSetChanged();
            }
        });
        holder.tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupListener != null) {
                    mGroupListener.onItemGroupClickListener(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final GoodBean goods = getChild(groupPosition, childPosition);
        // As with groups, the line's mark is redrawn from its flag on every bind so a recycled row
        // does not keep an old state.
        ShoppingCartBiz.checkItem(goods.isChildSelected(), holder.ivChildCheck);
        Glides.getInstance().load(mContext, StringUtil.isEmpty(goods.getIcon()), holder.ivIcon, R.drawable.placeholder_gray);
        holder.tvTitle.setText(StringUtil.isEmpty(goods.getTitle()));
        holder.tvProperty.setText(StringUtil.isEmpty(goods.getPropertyName()));
        holder.tvPrice.setText("¥" + StringUtil.formatDouble(goods.getPrice()));
        // Later taps change this text in place through addOrReduceGoodsNum, without a full redraw.
        holder.tvNum.setText("" + goods.getNum());

        holder.ivChildCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = ShoppingCartBiz.selectOne(mListGoods, groupPosition, childPosition);
                setSettleInfo();
                notifyDataSetChanged();
            }
        });
        // One listener shared by the picture and the title, so both report the same line.
        View.OnClickListener openGood = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildListener != null) {
                    mChildListener.onItemChildClickListener(groupPosition, childPosition);
                }
            }
        };
        holder.ivIcon.setOnClickListener(openGood);
        holder.tvTitle.setOnClickListener(openGood);
        holder.tvProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseStandard != null) {
                    // The listener gets the bean bound at this time rather than positions.
                    mChooseStandard.onItemChoose(goods);
                }
            }
        });
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One is the least; a tap at one changes nothing and sends nothing.
                if (goods.getNum() > 1) {
                    alterNum(false, goods, holder.tvNum, groupPosition);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked in this adapter before adding.
                alterNum(true, goods, holder.tvNum, groupPosition);
            }
        });
        return convertView;
    }

    /**
     * Changes the count on the line and on screen, updates the totals, then asks for the change:
     * through the OnRecyclerViewItemAlterListener when one is set, else as MODIFYCART (1123)
     * answered to the handler.
     */
    private void alterNum(boolean isPlus, GoodBean goods, TextView tvNum, int groupPosition) {
        // The bean's count and the shown number change before anything is sent, so the totals and
        // the request both carry the new count.
        ShoppingCartBiz.addOrReduceGoodsNum(isPlus, goods, tvNum, groupPosition);
        setSettleInfo();
        // The cart record id is narrowed to an int because both the listener and the request take
        // an int.
        int cartId = (int) goods.getId();
        if (mAlterListener != null) {
            mAlterListener.onRecyclerViewItemAlterListener(cartId, goods.getStandardDetailId(), goods.getNum());
        } else if (handler != null && mContext instanceof BaseActivity) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", UserUtil.getUserId());
            map.put("id", cartId);
            // standardDetailId is sent only when it is positive. For example, a line with id 57,
            // no spec (0) and num 3 sends only userId, id 57 and num 3.
            if (goods.getStandardDetailId() > 0) {
                map.put("standardDetailId", goods.getStandardDetailId());
            }
            map.put("num", goods.getNum());
            UserApi.postMethod(handler, mContext, 1123, 1123, map, Urls.MODIFYCART, (BaseActivity) mContext);
        }
    }

    /**
     * Without this listener, setSettleInfo returns at once and no totals are reported.
     */
    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * Once set, the adapter stops posting MODIFYCART itself, and sending the change becomes the
     * listener's job.
     */
    public void setOnShoppingCartAlterListener(OnRecyclerViewItemAlterListener alterListener) {
        mAlterListener = alterListener;
    }

    public void setOnRecyclerViewItemGroupListener(OnRecyclerViewItemGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    public void setOnRecyclerViewItemChildListener(OnRecyclerViewItemChildListener childListener) {
        mChildListener = childListener;
    }

    public void setChooseStandard(OnChooseStandard chooseStandard) {
        mChooseStandard = chooseStandard;
    }

    /**
     * A line's count changed: cart record id, its spec id (0 when none) and the new count.
     */
    public interface OnRecyclerViewItemAlterListener {
        void onRecyclerViewItemAlterListener(int cartId, int standardDetailId, int num);
    }

    /**
     * The shop name of a group was tapped.
     */
    public interface OnRecyclerViewItemGroupListener {
        void onItemGroupClickListener(int groupPosition);
    }

    /**
     * A line's picture or title was tapped.
     */
    public interface OnRecyclerViewItemChildListener {
        void onItemChildClickListener(int groupPosition, int childPosition);
    }

    /**
     * A line's spec was tapped, to choose another one.
     */
    public interface OnChooseStandard {
        void onItemChoose(GoodBean bean);
    }

    /**
     * The group row's views, found once when the row is inflated and kept in the row's tag.
     */
    static class GroupHolder {
        ImageView ivGroupCheck;
        TextView tvShopName;

        GroupHolder(View view) {
            ivGroupCheck = view.findViewById(R.id.iv_group_check);
            tvShopName = view.findViewById(R.id.tv_shop_name);
        }
    }

    /**
     * The cart line row's views, found once at inflation so binding only sets content and
     * listeners.
     */
    static class ChildHolder {
        ImageView ivChildCheck;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvProperty;
        TextView tvPrice;
        TextView tvReduce;
        TextView tvNum;
        TextView tvAdd;

        ChildHolder(View view) {
            ivChildCheck = view.findViewById(R.id.iv_child_check);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvProperty = view.findViewById(R.id.tv_property);
            tvPrice = view.findViewById(R.id.tv_price);
            tvReduce = view.findViewById(R.id.tv_reduce);
            tvNum = view.findViewById(R.id.tv_num);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
