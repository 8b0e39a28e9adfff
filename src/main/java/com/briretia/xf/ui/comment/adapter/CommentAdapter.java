/*
 * Binds one top-level comment row: avatar, nickname, like count, reply counts, and the comment
 * text followed by a smaller grey time. Each row also builds a nested CommentInnerAdapter over the
 * comment's shown replies. That adapter's click, long-press and like taps are forwarded to one
 * OperateListner with the type codes 1, 2 and 3. Row-level like, more and expand or collapse taps
 * are registered as child clicks for this adapter's own child-click listener. The comment's
 * isExpand flag, reply count and loaded replies decide which of those controls appear.
 */
package com.briretia.xf.ui.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.comment.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

//第一级
public class CommentAdapter extends MyBaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * When 1, comment text is dark (#333333); any other value makes it light (#cccccc).
     */
    private int position;

    private OperateListner operateListner;
    private Context context;
    public CommentAdapter(Context context, List<CommentBean> list, int position) {
        super(R.layout.commend_item_detail_comment, list);
        this.context = context;
        this.position = position;
    }

    public OperateListner getOperateListner() {
        return operateListner;
    }

    public void setOperateListner(OperateListner operateListner) {
        this.operateListner = operateListner;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {

        //一级评论事件
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_comment_more);
        helper.addOnClickListener(R.id.tv_pick_up);
        helper.addOnClickListener(R.id.tv_pick_down);
        ImageView iv_header = helper.getView(R.id.iv_header);

        helper.setOnClickListener(R.id.iv_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //头像
        Glides.getInstance().loadCircle(mContext, StringUtil.isNullOrEmpty(item.getUserHeader())?"":item.getUserHeader(), iv_header,
                R.drawable.default_header,200,200);

        //用户昵称
        helper.setText(R.id.tv_nickname, StringUtil.isNullOrEmpty(item.getUserName())?"享粉用户":item.getUserName());

        //点赞
        helper.setText(R.id.tv_zan, item.getSupportNum() + "");

        //共评论多少
        helper.setText(R.id.tv_comment_num, "共" + item.getCommentNum() + "条回复");
        helper.setText(R.id.tv_pick_down, "共" + item.getCommentNum() + "条回复 >");

        //评论内容
        TextView tv_content = helper.getView(R.id.tv_content);
        if (position==1){
            tv_content.setTextColor(Color.parseColor("#333333"));
        }else {
            tv_content.setTextColor(Color.parseColor("#cccccc"));
        }

        RecyclerView recly_view_inner = helper.getView(R.id.recly_view_inner);

        // The trailing space plus the two-space gap separate text from time; desc.length() is
        // where the styled part begins.
        String desc = item.getContent()+" ";

        String time = "";
        if (!StringUtil.isNullOrEmpty(item.getCreateTime())){
            time = DateUtil.showTime("",item.getCreateTime());
        }
        String content = desc + "  " + time;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //评论内容和时间分开颜色显示
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The range from desc.length() to the end covers the gap and the time, scaled to 0.8 and
        // greyed; with no createTime it covers only the two spaces.
        builder.setSpan(new RelativeSizeSpan(0.8f), desc.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(greySpan,desc.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(builder);
        //默认设置第一条
        if (item.isFrist()){
            if (item.getCommentNum()>0){
                List<CommentBean> list = new ArrayList<>();
                list.add(item.getLevel2Comment());
                item.setList(list);
                item.setListShow(list);
                item.setFrist(false);

                mData.set(helper.getAdapterPosition(),item);

            }
        }

        recly_view_inner.setLayoutManager(new LinearLayoutManager(mContext));
        recly_view_inner.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind, so it reflects the current shown list.
        final CommentInnerAdapter innerAdapter = new CommentInnerAdapter(context,item.getListShow());
        recly_view_inner.setAdapter(innerAdapter);
        //点击二级评论
        innerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (operateListner!=null){
                    // Positions are read at tap time, so the parent index matches the row's
                    // current place; the bean is taken from the shown list by the child index.
                    operateListner.onClick(1,helper.getAdapterPosition(),position,item.getListShow().get(position));
                }
            }
        });

        //长按事件
        innerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (operateListner!=null){
                    operateListner.onClick(2,helper.getAdapterPosition(),position,item.getListShow().get(position));
                }
                return true;
            }
        });


        innerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_zan:
                    case R.id.iv_zan:
                    case R.id.tv_zan:
                        if (operateListner!=null){
                            operateListner.onClick(3,helper.getAdapterPosition(),position,item.getListShow().get(position));
                        }
                        break;
                }
            }
        });

        //二级评论样式
        helper.setGone(R.id.ll_comment_more,false);
        helper.setGone(R.id.tv_pick_up,false);
        helper.setGone(R.id.tv_pick_down,false);
        helper.setGone(R.id.ll_comment_inner,false);
        recly_view_inner.setVisibility(View.GONE);

        //控制展开、收缩
        if (item.getCommentNum()>0){
            helper.setGone(R.id.ll_comment_inner,true);
            //展开
            if (item.isExpand()){
                // Example: with 5 replies, expanded, and 5 loaded, the collapse link shows; with
                // only 1 loaded, the load-more row shows instead. A comment with one reply,
                // expanded, shows neither.
                if (item.getCommentNum()>1){
                    if (item.getCommentNum()==item.getList().size()){
                        helper.setGone(R.id.ll_comment_more,false);
                        helper.setGone(R.id.tv_pick_up,true);
                    }else {
                        helper.setGone(R.id.ll_comment_more,true);
                    }
                }
            }else //收缩
            {
                // Collapsed comments with replies show the total as an expand link.
                helper.setGone(R.id.tv_pick_down,true);
            }
        }
        // The reply list is visible only while expanded, whatever the reply count.
        if (item.isExpand()){
            recly_view_inner.setVisibility(View.VISIBLE);
        }
    }

    //评论内嵌的点击事件回调
    public interface OperateListner{
        /**
         * type is 1 for a click, 2 for a long press and 3 for a like tap; pPosition is the comment
         * row, and position is the reply within that row's shown list.
         */
        public void onClick(int type,int pPosition,int position,CommentBean bean);
    }


}
