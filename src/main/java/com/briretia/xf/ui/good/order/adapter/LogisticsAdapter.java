/*
 * Renders a vertical logistics timeline with the newest record at position 0. Each row gets a dot,
 * two time pieces and the content text, with dashed connector lines above and below. The first row
 * is highlighted, and the segment between the first two rows uses the primary colour. mList is the
 * list handed to the base adapter and is used only to find the last position.
 */
package com.briretia.xf.ui.good.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.good.order.bean.LogisticsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流
 */

public class LogisticsAdapter extends MyBaseQuickAdapter<LogisticsBean, BaseViewHolder> implements Serializable{

    private Context mContext;
    private List<LogisticsBean> mList;

    public LogisticsAdapter(Context context,List<LogisticsBean> list) {
        super(R.layout.item_repair_progress, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsBean item) {
        TextView time1 = holder.getView(R.id.time_tv1);
        TextView time2 = holder.getView(R.id.time_tv2);
        TextView content = holder.getView(R.id.content_tv);
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        View top_line = holder.getView(R.id.view_top_line);//顶虚线
        View bot_line = holder.getView(R.id.view_bot_line);//底虚线
        ImageView dot = holder.getView(R.id.iv_expres_spot);
        // The nested recycler in this layout is always hidden here. Both lines are made visible
        // because a recycled row may still carry an earlier row's hidden line.
        recyclerView.setVisibility(View.GONE);
        top_line.setVisibility(View.VISIBLE);//虚线显示
        bot_line.setVisibility(View.VISIBLE);//虚线显示

        if(holder.getAdapterPosition() == 0){
            dot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot));
            time1.setTextColor(mContext.getResources().getColor(R.color.txt_E6E6E6));
            time2.setTextColor(mContext.getResources().getColor(R.color.txt_E6E6E6));
            content.setTextColor(mContext.getResources().getColor(R.color.txt_E6E6E6));
        }else {
            dot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_gray));
            time1.setTextColor(mContext.getResources().getColor(R.color.txt_808080));
            time2.setTextColor(mContext.getResources().getColor(R.color.txt_808080));
            content.setTextColor(mContext.getResources().getColor(R.color.txt_808080));
        }

        top_line.setVisibility(View.VISIBLE);//虚线显示
        bot_line.setVisibility(View.VISIBLE);//虚线显示
        // With a single record, position 0 takes the first branch, so its bottom line stays
        // visible.
        if (holder.getAdapterPosition() == 0) {
            //第一条 顶部是隐藏的 因为上面没有记录了
            top_line.setVisibility(View.INVISIBLE);
        } else if (mList.size()>0&&holder.getAdapterPosition() == mList.size() - 1) {
            //最后一条 底下是隐藏的 因为下面不会有记录了
            bot_line.setVisibility(View.INVISIBLE);
        }
        // Both lines are reset to grey on every bind, so a recycled row doesn't keep the primary
        // colour it had at position 0 or 1.
        top_line.setBackgroundColor(mContext.getResources().getColor(R.color.txt_666666));
        bot_line.setBackgroundColor(mContext.getResources().getColor(R.color.txt_666666));
        //最新一条与第二条之间的连线用主色
        if (holder.getAdapterPosition() == 0) {
            bot_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (mList.size()>1&&holder.getAdapterPosition() == 1) {
            top_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        String creatTime = StringUtil.isNullOrEmpty(item.getTime()) ? "" : item.getTime(); //记录时间
        if (!StringUtil.isNullOrEmpty(creatTime)){
            // For a time in the pattern yyyy-MM-dd HH:mm:ss, time1 gets everything from index 10
            // (" HH:mm:ss", leading space included) and time2 gets indices 5–9 ("MM-dd").
            time1.setText(creatTime.substring(10));
            time2.setText(creatTime.substring(5,10));
        } else {
            time1.setText("");
            time2.setText("");
        }
        content.setText(StringUtil.isNullOrEmpty(item.getContent()) ? "" : item.getContent());
    }
}
