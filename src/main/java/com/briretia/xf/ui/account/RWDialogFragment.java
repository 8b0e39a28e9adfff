/*
 * A dialog using the common_dialog_fragment_rw layout that closes when tv_blck is tapped.
 * ButterKnife binds its view in onCreateView and unbinds it in onDestroyView. handleMsg shows the
 * text of a failure reply (4001) and turns a successful reply (4002) with request code 1133 into a
 * ParamsBean.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melladex.base.base.BaseDialogFragment;
import com.melladex.base.util.GsonUtil;
import com.briretia.xf.R;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;

public class RWDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_blck)
    TextView tvBlck;


    /**
     * Set in onCreateView and used in onDestroyView, so the views must have been created before
     * they are destroyed.
     */
    private Unbinder unbinder;


    @Override
    protected int getLayoutResource() {
        return R.layout.common_dialog_fragment_rw;
    }




    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onInitView() {


    }




    @Override
    protected void handleMsg(Message msg) {
        NewsResponse<String> result;
        switch (msg.what) {
            // A failure reply shows its message text if there is one.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    // The reply data is parsed into a ParamsBean.
                    case 1133:
                        ParamsBean object = GsonUtil.getObject(result.getData(),ParamsBean.class);
                        break;
                    default:
                        break;
                }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views come from the root view that the base class inflates.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_blck)
    public void onViewClicked() {
        // Tapping tv_blck is the one way this code closes the dialog.
        dismiss();
    }
}
