/*
 * Shows saved bank cards in item_yhkgl rows with the bank logo and name, a masked card number and
 * the phone's last four digits. Taps on the fl and tv_jb views go to the adapter's child-click
 * listener.
 */
package com.briretia.xf.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.base.control.Glides;
import com.briretia.xf.R;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.ui.account.bean.BankBean;

import java.io.Serializable;
import java.util.List;

public class YHKGLAdapter extends MyBaseQuickAdapter<BankBean, BaseViewHolder> implements Serializable {
    private List<BankBean> mList;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jb)
    TextView tvJb;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    public YHKGLAdapter(Context context, List<BankBean> list) {
        super(R.layout.item_yhkgl, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean bean) {

        ButterKnife.bind(this, helper.itemView);

        helper.addOnClickListener(R.id.fl);
        helper.addOnClickListener(R.id.tv_jb);


        Glides.getInstance().load(mContext, bean.getBankImage(), ivImage, R.drawable.default_header);

        tvName.setText(bean.getBankName());
        // The phone keeps only its last four characters through substring(length - 4, length), so
        // "0123456789" yields 6789. It must be non-null and at least four characters long, or
        // substring throws.
        tvPhone.setText("(储蓄卡) 手机尾号" + bean.getPhone().substring(bean.getPhone().length() - 4, bean.getPhone().length()));
        // The card number is cut the same way and shown after three fixed groups of asterisks,
        // whatever its real length.
        tvId.setText("****  ****  ****  " + bean.getBankNumber().substring(bean.getBankNumber().length() - 4, bean.getBankNumber().length()));
    }
}
