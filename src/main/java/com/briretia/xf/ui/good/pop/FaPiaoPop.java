/*
 * Bottom-sheet invoice picker with three type buttons, two title buttons and two content buttons.
 * Each group marks its current choice with setSelected. Confirming passes the choices as a Bundle
 * to OnGoodInvoiceListen.selectStand and closes the sheet. The third type button skips the form
 * and reports isInvoice 0 at once. onCreate must call initView before filling the group arrays,
 * because the arrays hold the views it finds.
 */
package com.briretia.xf.ui.good.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;

/**
 * <p>
 * Description: 发票选择弹窗
 * <p>
 */
public class FaPiaoPop extends BottomPopupView implements View.OnClickListener {

    /**
     * 1 means paper invoice and 2 means electronic invoice with an email. The default 1 matches
     * the first type button selected in onCreate.
     */
    private int invoiceType = 1;
    /**
     * 1 means a personal title and 2 means a company title, which needs a company name and tax id.
     */
    private int invoiceTitleType = 1;
    /**
     * 1 reports item detail and 2 reports item category as the invoice content.
     */
    private int invoiceContentType = 1;
    private TextView goodInvoiceBtn;
    private Context mContext;
    private OnGoodInvoiceListen onGoodInvoiceListen;

    public FaPiaoPop(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fragment_good_invoice;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Array sizes match the number of buttons in each group, and onClick indexes them
        // directly.
        mTypeTv = new TextView[3];
        mTitleTv = new TextView[2];
        mContentTv = new TextView[2];

        //发票类型
        mTypeTv[0] = goodInvoiceTypeOneBtn;
        mTypeTv[1] = goodInvoiceTypeTwoBtn;
        mTypeTv[2] = goodInvoiceTypeThreeBtn;

        //发票抬头
        mTitleTv[0] = goodInvoiceTitleOneBtn;
        mTitleTv[1] = goodInvoiceTitleTwoBtn;

        //发票内容
        mContentTv[0] = goodInvoiceDetailBtn;
        mContentTv[1] = goodInvoiceCategoryBtn;

        // Pre-selects the first button of each group to match the field defaults of 1.
        mTypeTv[0].setSelected(true);
        mTitleTv[0].setSelected(true);
        mContentTv[0].setSelected(true);
    }

    private LinearLayout llMain;
    private RelativeLayout goodInvoiceDissBtn;
    private LinearLayout llBillElectronicHint;
    private ImageView ivBillNoticeFinishBtn;
    private TextView goodInvoiceTypeOneBtn;
    private TextView goodInvoiceTypeTwoBtn;
    private TextView[] mTypeTv;
    private TextView goodInvoiceTypeThreeBtn;
    private TextView goodInvoiceTypeTv;
    private TextView goodInvoiceTitleOneBtn;
    private TextView goodInvoiceTitleTwoBtn;
    private TextView[] mTitleTv;
    private LinearLayout llBillElectronic;
    private EditText etCompany;
    private EditText etTaxId;
    private LinearLayout llBillElectronicEmail;
    private EditText etEmail;
    private TextView goodInvoiceCategoryBtn;
    private TextView goodInvoiceDetailBtn;
    private TextView[] mContentTv;

    /**
     * Looks up every view and makes this popup the click handler for each button that onClick
     * handles.
     */
    private void initView() {
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        goodInvoiceDissBtn = (RelativeLayout) findViewById(R.id.good_invoice_diss_btn);
        llBillElectronicHint = (LinearLayout) findViewById(R.id.ll_bill_electronic_hint);
        ivBillNoticeFinishBtn = (ImageView) findViewById(R.id.iv_bill_notice_finish_btn);
        goodInvoiceTypeOneBtn = (TextView) findViewById(R.id.good_invoice_type_one_btn);
        goodInvoiceTypeTwoBtn = (TextView) findViewById(R.id.good_invoice_type_two_btn);
        goodInvoiceTypeThreeBtn = (TextView) findViewById(R.id.good_invoice_type_three_btn);
        goodInvoiceTypeTv = (TextView) findViewById(R.id.good_invoice_type_tv);
        goodInvoiceTitleOneBtn = (TextView) findViewById(R.id.good_invoice_title_one_btn);
        goodInvoiceTitleTwoBtn = (TextView) findViewById(R.id.good_invoice_title_two_btn);

        llBillElectronic = (LinearLayout) findViewById(R.id.ll_bill_electronic);
        etCompany = (EditText) findViewById(R.id.et_company);
        etTaxId = (EditText) findViewById(R.id.et_taxId);
        llBillElectronicEmail = (LinearLayout) findViewById(R.id.ll_bill_electronic_email);
        etEmail = (EditText) findViewById(R.id.et_email);
        goodInvoiceDetailBtn = (TextView) findViewById(R.id.good_invoice_detail_btn);
        goodInvoiceCategoryBtn = (TextView) findViewById(R.id.good_invoice_category_btn);
        goodInvoiceBtn = (TextView) findViewById(R.id.good_invoice_btn);

        goodInvoiceDissBtn.setOnClickListener(this);
        ivBillNoticeFinishBtn.setOnClickListener(this);
        goodInvoiceTypeOneBtn.setOnClickListener(this);
        goodInvoiceTypeTwoBtn.setOnClickListener(this);
        goodInvoiceTypeThreeBtn.setOnClickListener(this);
        goodInvoiceTitleOneBtn.setOnClickListener(this);
        goodInvoiceTitleTwoBtn.setOnClickListener(this);
        goodInvoiceDetailBtn.setOnClickListener(this);
        goodInvoiceCategoryBtn.setOnClickListener(this);
        goodInvoiceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In each group, a click stores its value and selects only the clicked button, so exactly
        // one button per group stays highlighted.
        switch (view.getId()) {
            case R.id.good_invoice_diss_btn:
                dismiss();
                break;
            case R.id.iv_bill_notice_finish_btn:
                llBillElectronicHint.setVisibility(View.GONE);
                break;
            // Paper type hides the email row, so the email field is no longer required on confirm.
            case R.id.good_invoice_type_one_btn:
                invoiceType = 1;
                mTypeTv[0].setSelected(true);
                mTypeTv[1].setSelected(false);
                mTypeTv[2].setSelected(false);
                goodInvoiceTypeTv.setText("纸质发票会跟随物品一起发送给您");
                //隐藏电子发票邮箱
                llBillElectronicEmail.setVisibility(View.GONE);
                break;
            // Electronic type shows the email row, which the confirm step then requires.
            case R.id.good_invoice_type_two_btn:
                invoiceType = 2;
                mTypeTv[0].setSelected(false);
                mTypeTv[1].setSelected(true);
                mTypeTv[2].setSelected(false);
                goodInvoiceTypeTv.setText("电子发票将会以邮件的形式发送到您填写的邮箱账户中");
                llBillElectronicEmail.setVisibility(View.VISIBLE);
                break;
            // Leaves invoiceType unchanged, reports isInvoice 0 with no other keys and closes
            // without checking any field.
            case R.id.good_invoice_type_three_btn:
                mTypeTv[0].setSelected(false);
                mTypeTv[1].setSelected(false);
                mTypeTv[2].setSelected(true);
                if (onGoodInvoiceListen != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isInvoice", 0);
                    onGoodInvoiceListen.selectStand(bundle);
                }
                dismiss();

                break;
            // Personal title hides the company-name and tax-id block.
            case R.id.good_invoice_title_one_btn:
                invoiceTitleType = 1;
                mTitleTv[0].setSelected(true);
                mTitleTv[1].setSelected(false);
                llBillElectronic.setVisibility(View.GONE);
                break;
            // Company title shows the company-name and tax-id block, and both fields become
            // required on confirm.
            case R.id.good_invoice_title_two_btn:
                invoiceTitleType = 2;
                mTitleTv[0].setSelected(false);
                mTitleTv[1].setSelected(true);
                llBillElectronic.setVisibility(View.VISIBLE);
                break;
            // Item detail content only changes the selection and the reported content value.
            case R.id.good_invoice_detail_btn:
                //发票内容
                invoiceContentType = 1;
                mContentTv[0].setSelected(true);
                mContentTv[1].setSelected(false);
                break;
            // Item category content only changes the selection and the reported content value.
            case R.id.good_invoice_category_btn:
                //发票内容
                invoiceContentType = 2;
                mContentTv[0].setSelected(false);
                mContentTv[1].setSelected(true);
                break;
            // Checks run in order: email when electronic, then company name, then tax id when the
            // title is company. The first failure shows a toast and returns with the popup still
            // open. For example, electronic type with an empty email and an empty company name
            // reports only the email.
            case R.id.good_invoice_btn:
                //确认发票
                if (invoiceType == 2 && StringUtil.isNullOrEmpty(etEmail.getText().toString().trim())) {
                    ToastUtil.show("请填写收件人邮箱", mContext);
                    return;
                }
                if (invoiceTitleType == 2 && StringUtil.isNullOrEmpty(etCompany.getText().toString().trim())) {
                    ToastUtil.show("请填写单位名称", mContext);
                    return;
                }
                if (invoiceTitleType == 2 && StringUtil.isNullOrEmpty(etTaxId.getText().toString().trim())) {
                    ToastUtil.show("请填写纳税人识别号", mContext);
                    return;
                }

                if (onGoodInvoiceListen != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isInvoice", 1);
                    // The title key is "个人" for a personal title and "单位" for a company. Company
                    // name and tax id are added only for the company title, taken untrimmed from
                    // the fields.
                    bundle.putString("invoice", invoiceTitleType == 1 ? "个人" : "单位");
                    if (invoiceTitleType == 2) {
                        bundle.putString("companyName", etCompany.getText().toString());
                        bundle.putString("taxId", etTaxId.getText().toString());
                    }
                    // The type key is first written as paper, then overwritten with electronic
                    // plus the email when invoiceType is 2, so the key is always present.
                    bundle.putString("invoiceType", "纸质发票");
                    if (invoiceType == 2) {
                        bundle.putString("invoiceType", "电子发票");
                        bundle.putString("email", etEmail.getText().toString());
                    }
                    // invoiceContentType only ever takes 1 or 2 in onClick, so one content value
                    // is always written.
                    if (invoiceContentType == 1) {
                        bundle.putString("invoiceContent", "商品明细");
                    } else if (invoiceContentType == 2) {
                        bundle.putString("invoiceContent", "商品类别");
                    }
                    onGoodInvoiceListen.selectStand(bundle);
                }
                // Closes after confirming even when no listener is set, so the choices are then
                // lost.
                dismiss();
                break;
        }
    }


    /**
     * 发票选择监听
     */
    public void setOnGoodStandListen(OnGoodInvoiceListen listen) {
        this.onGoodInvoiceListen = listen;
    }

    /**
     * selectStand receives either isInvoice 0 alone or isInvoice 1 together with the title, type,
     * content and any company or email values.
     */
    public interface OnGoodInvoiceListen {
        void selectStand(Bundle bundle);
    }
}
