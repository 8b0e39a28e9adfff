/*
 * Centre popup that shows a group icon, name, description and a second image, all from a
 * ParamsBean. onCreate looks up the views and fills them, using empty text when the title or
 * description is missing. handler reacts to a reply with arg1 1368 by calling listenSuccess and
 * closing the popup, and it toasts the text of 4001 messages. The confirm view hands the image URL
 * to the host activity's downloadImgList, and the close icon dismisses the popup.
 */
package com.briretia.xf.ui.good.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.control.Glides;
import com.melladex.base.widget.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;

import java.util.ArrayList;
import java.util.List;

public class GroupPop extends CenterPopupView {
    private Context mContext;
    private NumberProgressBar pbProgress;
    private TextView appUpTitle;
    private ImageView ivGroupIcon;
    private TextView tvGroupName;
    private TextView tvGroupDescr;
    private TextView tvConfirm;
    private ImageView ivFinish;
    private ImageView ivGroupErweima;
    /**
     * Set through setSuccessListen and called on a 1368 reply.
     */
    private OnSuccesslListen listenSuccess;
   private ParamsBean paramsBean;
    /**
     * Bound to the looper of the thread that builds the popup; every branch closes the loading
     * dialog and ignores errors from doing so.
     */
    protected Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;

            switch (action) {
                case 4001:
                    try {
                        DailogShowUtil.dialogDissmiss();
                    }catch (Exception e){ }
                    if (msg.obj != null)
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 4002:
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    switch (msg.arg1) {

                        // 1368 reply: closes the dialog, notifies listenSuccess if one is set,
                        // then dismisses the popup.
                        case 1368:
                            try {
                                DailogShowUtil.dialogDissmiss();
                            }catch (Exception e){ }
                            if(listenSuccess!=null){
                                listenSuccess.click();
                            }

                            dismiss();
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * paramsBean is read in onCreate without a null check, so it must not be null.
     */
    public GroupPop(Context context,ParamsBean paramsBean) {
        super(context);
        mContext = context;
        this.paramsBean=paramsBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.good_pop_group;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // The views are filled only after initView has looked them up.
        Glides.getInstance().loadCircle(mContext,paramsBean.getShareHeader(),ivGroupIcon,R.mipmap.default_logo);
        Glides.getInstance().load(mContext,paramsBean.getShareEwm(),ivGroupErweima);
        // A null title or description shows as empty text.
        tvGroupName.setText(paramsBean.getShareTitle()!=null?paramsBean.getShareTitle():"");
        tvGroupDescr.setText(paramsBean.getShareDescr()!=null?paramsBean.getShareDescr():"");
    }

    private void initView() {
        pbProgress = (NumberProgressBar) findViewById(R.id.pbProgress);
        appUpTitle = (TextView) findViewById(R.id.app_up_title);
        ivGroupIcon = (ImageView) findViewById(R.id.iv_group_icon);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupDescr = (TextView) findViewById(R.id.tv_group_descr);
        ivGroupErweima =findViewById(R.id.iv_group_erweima);
        tvConfirm =findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissOrHideSoftInput();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    if(listenSuccess!=null){
                        listenSuccess.click();
                    }
            }
        });


            pbProgress = (NumberProgressBar) findViewById(R.id.pbProgress);
            appUpTitle = (TextView) findViewById(R.id.app_up_title);
            ivGroupIcon = (ImageView) findViewById(R.id.iv_group_icon);
            tvGroupName = (TextView) findViewById(R.id.tv_group_name);
            tvGroupDescr = (TextView) findViewById(R.id.tv_group_descr);

            ivGroupErweima =findViewById(R.id.iv_group_erweima);
             tvConfirm =findViewById(R.id.tv_confirm);
            ivFinish = (ImageView) findViewById(R.id.iv_finish);
            // A view keeps only one click listener, so this last assignment on tvConfirm decides
            // what a tap does. It wraps the image URL in a one-item list and passes it to
            // downloadImgList.
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is added as is, even if null; mContext must be a BaseActivity or the
                    // cast throws.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(paramsBean.getShareEwm());
           ((BaseActivity)mContext).downloadImgList(imgList);
                }
            });

            // The close icon is looked up only in this second block, so it is wired here.
            ivFinish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

    }
    public void setSuccessListen(OnSuccesslListen listenSuccess) {
        this.listenSuccess = listenSuccess;
    }

    public  interface OnSuccesslListen {
        void click();
    }
}
