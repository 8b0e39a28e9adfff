/*
 * Binds one reply row inside a top-level comment: circular avatar, nickname, and the reply text
 * followed by a smaller grey time. Like taps on its three like views are reported as child clicks,
 * which CommentAdapter turns into OperateListner type 3.
 */
package com.briretia.xf.ui.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.StringUtil;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.comment.bean.CommentBean;

import java.util.List;

//二级评论、嵌套类
public class CommentInnerAdapter extends MyBaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * These fields are shared by all rows and rebound to the current row's views at the start of
     * each convert, so they are only valid during that call.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;

    public CommentInnerAdapter(Context context, List<CommentBean> list) {
        super(R.layout.commend_item_detail_comment_inner, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean bean) {
        ButterKnife.bind(this, helper.itemView);
        // A null reply is logged and returns before any view is set or any click registered.
        if (bean == null) {
            Logger.d("CommentInnerAdapter为空");
            return;
        }
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.iv_zan);

        Glides.getInstance().loadCircle(mContext, StringUtil.isNullOrEmpty(bean.getUserHeader())
                ?"":bean.getUserHeader(), ivHeader, R.drawable.default_header,200,200);

        tvNickname.setText(StringUtil.isNullOrEmpty(bean.getUserName())?"":bean.getUserName());

        // Reply text is set dark on every bind, unlike top-level text, whose color depends on the
        // parent adapter's position value.
        tvContent.setTextColor(Color.parseColor("#333333"));

        String desc = bean.getContent() +" ";

        String time = "";
        if (!StringUtil.isNullOrEmpty(bean.getCreateTime())){
            time = DateUtil.showTime("",bean.getCreateTime());
        }
        String content = desc + "  " + time;

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //评论内容和时间分开颜色显示
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // Same split as the parent row: from desc.length() to the end, the gap and time are shrunk
        // to 0.8 and greyed.
        builder.setSpan(new RelativeSizeSpan(0.8f), desc.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(greySpan,desc.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(builder);

    }
}
