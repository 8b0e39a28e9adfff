/*
 * Shows a bottom sheet that lists share or save entries in a RecyclerView. When location is 2 it
 * holds one save-to-local entry in a vertical list; otherwise it uses a four-column grid and adds
 * no entries here. Tapping an entry calls the registered OnOperateListen.saveView, and the cancel
 * button dismisses the sheet. Dismissal notifies OnDissmissListen. Both listeners are read only at
 * click and dismiss time, so they may be set before or after the sheet is shown.
 */
package com.briretia.xf.ui.good.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briretia.xf.R;
import com.briretia.xf.ui.common.share.ShareBean;
import com.briretia.xf.ui.common.share.ShareDownAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadWindow extends BottomPopupView {

    private View tv_cancel;
    private Context context;
    /**
     * Selects the list content and layout in initPopupContent, and 2 is the only value given
     * special handling.
     */
    private int location;

    private String sharaImg;
    private RecyclerView recly_view;
    private OnDissmissListen dissmissListen;
    private OnOperateListen operateListen;

    public DownloadWindow(Context context, int location, String sharaImg
    ) {
        super(context);
        this.context = context;
        this.location = location;
        this.sharaImg = sharaImg;
    }


    /**
     * Each share result, error or cancel closes the popup, while a started share leaves it open.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
        }
    };

    private String mShareContent;
    private String mShareTitle;
    private String shareTargetUrl;
    private String itemId;

    /**
     * Besides storing the share data, this constructor normalises the link and title.
     */
    public DownloadWindow(Context context, int location, String mShareContent, String mShareTitle, String sharaImg,
                          String shareTargetUrl, String itemId
    ) {
        super(context);
        this.context = context;
        this.location = location;
        this.mShareContent = mShareContent;
        this.mShareTitle = mShareTitle;
        this.sharaImg = sharaImg;
        this.shareTargetUrl = shareTargetUrl;

        // A link not starting with "http" is treated as a page path and gets a fixed base address
        // in front, so "goods/1" becomes that base plus "goods/1". startsWith is called directly,
        // so shareTargetUrl must not be null.
        if (!shareTargetUrl.startsWith("http")) {
            this.shareTargetUrl = "https://app.example/pages/" + shareTargetUrl;
        }

        // A null or empty title is replaced by a fixed default title, so later code always has a
        // non-empty one.
        if (StringUtil.isNullOrEmpty(mShareTitle)) {
            this.mShareTitle = "xiangfen动态分享";
        }

        this.itemId = itemId;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }

    /**
     * Runs when the popup content is inflated, so the views looked up here exist only from this
     * point on.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recly_view = findViewById(R.id.recly_view);
        tv_cancel = findViewById(R.id.btn_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        List<ShareBean> shareBeans = new ArrayList<>();
        RecyclerView.LayoutManager manager;
        // With location 2 the single save entry is shown in one column; any other value gets a
        // four-column grid.
        if (location == 2) {
            shareBeans.add(new ShareBean(R.drawable.share_download, "一键保存到本地", null));
            manager = new LinearLayoutManager(context);
        } else {
            manager = new GridLayoutManager(context, 4);
        }

        recly_view.setLayoutManager(manager);
        ShareDownAdapter adapter = new ShareDownAdapter(context, shareBeans, location);
        recly_view.setAdapter(adapter);
        // The clicked position is ignored, so any entry triggers saveView. With no listener set, a
        // tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (operateListen != null) {
                    operateListen.saveView();
                }
            }
        });

    }

    /**
     * Copies source into target in 1024-byte chunks, creating or overwriting target. Exceptions
     * are printed and not rethrown, so the caller gets no signal of failure.
     */
    public void copy(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            //建立文件输入流
            fileInputStream = new FileInputStream(source);
            //建立文件输出流
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the loop stops on any count that is not
            // positive.
            while ((length = fileInputStream.read(buffer)) > 0) {
                //将读取的数据写入输出流
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed only if it was opened, so a failure opening the source leaves
            // nothing to close.
            try {
                //关闭流
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public OnOperateListen getOperateListen() {
        return operateListen;
    }

    public void setOperateListen(OnOperateListen operateListen) {
        this.operateListen = operateListen;
    }

    /**
     * Forwards every dismissal to the dismiss listener, whether it comes from cancel, a share
     * callback or an entry's own handling.
     */
    @Override
    protected void onDismiss() {
        if (dissmissListen != null) {
            dissmissListen.dissmiss();
        }
    }

    public interface OnDissmissListen {
        void dissmiss();
    }

    public interface OnOperateListen {
        void operate();

        void saveView();
    }


}
