/*
 * Runs the app's dialog fragments. onAttach stores the context, onCreateView inflates the layout,
 * and onViewCreated calls onInitView. Messages posted to handler reach handleMsg only while the
 * dialog is added. showProgress and hideProgress share one lazily built loading dialog.
 */
package com.melladex.base.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.widget.AlertProDialog;

/**
 * Base of the app's dialogs: onCreateView inflates getLayoutResource (subclasses bind their views
 * on it), then onInitView runs; replies of the app's requests arrive through handler in handleMsg.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    /**
     * Main-looper handler, so handleMsg runs on the UI thread. The isAdded check drops messages
     * after the dialog is removed.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isAdded()) {
                handleMsg(msg);
            }
        }
    };
    private AlertProDialog progressDialog;

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    protected abstract void handleMsg(Message msg);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the fragment base, there is no check for 0, so getLayoutResource must return a
        // real layout.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses bind their views inside onInitView, since no binding happens here.
        onInitView();
    }

    public void showProgress(String msg) {
        // Built once and only while an Activity is attached; later calls reuse it.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new AlertProDialog(getActivity()).builder();
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dissmiss();
        }
    }

    public void showMessage(String msg) {
        if (mContext != null) {
            ToastUtil.show(msg, mContext);
        }
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is closed together with the dialog's view.
        hideProgress();
        super.onDestroyView();
    }
}
