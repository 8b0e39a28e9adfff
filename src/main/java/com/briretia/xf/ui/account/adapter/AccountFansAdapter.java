/*
 * Renders follow/fan rows from FocusBean items: avatar, name, sex badge and a follow button whose
 * look follows the item's focus status. The constructor's positionShow chooses which bean fields
 * feed the avatar and name, so one adapter serves two list kinds. Taps on the follow area are
 * registered per row, so the hosting screen gets them through the adapter's child-click callback.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.FocusBean;
import com.briretia.xf.utils.UserUtil;

import java.util.List;

public class AccountFansAdapter extends MyBaseQuickAdapter<FocusBean, BaseViewHolder> {

    /**
     * Display mode fixed at construction: 1 reads getHeader/getItemName, 2 reads
     * getUserHeader/getUserName; any other value leaves avatar and name as they were on the
     * recycled row.
     */
    private int positionShow;
    public AccountFansAdapter(Context context, List<FocusBean> data, int positionShow) {
        super(R.layout.user_item, data);
        mContext = context;
        this.positionShow = positionShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusBean item) {

    	helper.addOnClickListener(R.id.ll_focus);
        ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
        LinearLayout ll_sex = (LinearLayout) helper.getView(R.id.ll_sex);
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        LinearLayout ll_focus = (LinearLayout) helper.getView(R.id.ll_focus);
        TextView tv_focus = (TextView) helper.getView(R.id.tv_focus);

        String sex = item.getSex();
        UserUtil.showSex(sex, iv_sex, ll_sex);
        switch (positionShow){
            case 1:
                Glides.getInstance().load(mContext, item.getHeader(), iv_logo, R.drawable.default_header);
                // A null or empty name is shown as an empty string so a recycled row never keeps
                // the previous item's name.
                helper.setText(R.id.tv_name, StringUtil.isNullOrEmpty(item.getItemName())?"":item.getItemName());
                break;
            case 2:
            	Glides.getInstance().load(mContext, item.getUserHeader(), iv_logo, R.drawable.default_header);
                helper.setText(R.id.tv_name, StringUtil.isNullOrEmpty(item.getUserName())?"":item.getUserName());
                
                break;
        }
        // Rows are recycled, so the selected state and the hint are reset before the status
        // switch; without this a row reused from a followed item would still look followed. The
        // hint is hidden here and shown again only for status 1.
        ll_focus.setSelected(false);
        tv_focus.setSelected(false);
        helper.setGone(R.id.tv_focus_hint,false);
        //关注状态: 1=未关注, 2、3=已关注
        switch (item.getFocusStatus()){
            case 1:
                helper.setGone(R.id.tv_focus_hint,true);
                helper.setText(R.id.tv_focus, "关注");
                break;
            case 2:
            case 3:
                ll_focus.setSelected(true);
                tv_focus.setSelected(true);
                helper.setText(R.id.tv_focus, "已关注");
                break;
        }
    }
}
