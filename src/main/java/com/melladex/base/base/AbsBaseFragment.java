/*
 * Runs the app's fragments through a fixed order. onAttach stores the context and the screen
 * width. onCreateView inflates the layout, and onViewCreated binds the views with ButterKnife and
 * then calls onInitView. onDestroyView hides the progress dialog and unbinds. Messages posted to
 * handler reach handleMsg only while the fragment is added.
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

import androidx.fragment.app.Fragment;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.widget.AlertProDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutResource, binds its views, then calls onInitView;
 * replies of the app's requests arrive through handler in handleMsg.
 */
public abstract class AbsBaseFragment extends Fragment {
    protected Context mContext;
    protected int displayWidth;
    /**
     * Bound to the main looper, so handleMsg runs on the UI thread whichever thread posts.
     * Messages that arrive after the fragment is removed are dropped.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isAdded()) {
                handleMsg(msg);
            }
        }
    };
    private Unbinder unbinder;
    /**
     * Built on the first showProgress call and reused after that.
     */
    private AlertProDialog progressDialog;

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    protected abstract void handleMsg(Message msg);

    /** Called when the user has logged in, so the fragment can reload what depends on the user. */
    public abstract void loginRefresh();

    public abstract int getStatusBarHeight();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Screen width in pixels, captured once at attach.
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 yields no view, so the framework skips onViewCreated and onInitView
        // never runs.
        return getLayoutResource() == 0 ? null : inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the bound fields are set by the time onInitView uses them.
        unbinder = ButterKnife.bind(this, view);
        onInitView();
    }

    public void showProgress(String msg) {
        // The dialog needs an Activity; while detached, nothing is shown.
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
        hideProgress();
        if (unbinder != null) {
            // Nulling the unbinder after unbinding makes a repeated onDestroyView a no-op.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
