/*
 * Shows YJMXLBBean records in mx_item rows. One adapter-wide type chooses the row label and which
 * date and amount fields are read.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.YJMXLBBean;

import java.io.Serializable;
import java.util.List;

public class YJMXAdapter extends MyBaseQuickAdapter<YJMXLBBean, BaseViewHolder> implements Serializable {
    private List<YJMXLBBean> mList;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * The type indexes the label array in convert, so it must stay between 0 and 3, and it
     * defaults to 1. A change through setType reaches only rows bound afterwards.
     */
    int type=1;

    public YJMXAdapter(Context context, List<YJMXLBBean> list) {
        super(R.layout.mx_item, list);
        this.mContext = context;
        this.mList = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, YJMXLBBean bean) {

        ButterKnife.bind(this, helper.itemView);

        String[] strings={"","业绩","收益","预计收益"};


        tvName.setText(strings[type]);
        tvContent.setText("累计增加" );


        // Type 1 uses receipt time and pay money. Any other type, such as 2, uses draw time and
        // money, shown as +￥ followed by the raw value.
        if(type==1) {
            tvTime.setText(bean.getReceiptTime());
            tvPrice.setText("+￥" + bean.getPayMoney());
        }else{
            tvTime.setText(bean.getDrawTime());
            tvPrice.setText("+￥" +bean.getMoney());
        }



    }
}
