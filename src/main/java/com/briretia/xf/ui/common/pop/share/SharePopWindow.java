/*
 * Bottom popup that lists four share targets in a four-column grid and, when one is tapped, starts
 * a ShareAction for that target's platform. What gets shared depends on which constructor filled
 * the fields: with no target URL it is an image from the File or the image string, and with a
 * target URL it is a web card with title, description and thumbnail. The share callback calls the
 * optional result listener on success and dismisses the popup on success, error or cancel.
 * onDismiss then forwards to the optional dismiss listener. The operate listener fires right after
 * each share is started.
 */
package com.briretia.xf.ui.common.pop.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.briretia.xf.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePopWindow extends BottomPopupView {
    private Context context;
    /**
     * Image source handed to UMImage as a string, used for image shares and as the web card
     * thumbnail. It stays null when the File constructor is used.
     */
    private String sharaImg;
    private String mShareContent, mShareTitle;
    private RecyclerView recly_view;
    private View tv_cancel;
    private String shareTargetUrl;
    private OnOperateListen operateListen;
    private OnResultListen resultListen;
    private OnDissmissListen dissmissListen;
    /**
     * Set only by the File constructor; when non-null it takes precedence over sharaImg in the
     * image-share branch.
     */
    private File file;

    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public OnOperateListen getOperateListen() {
        return operateListen;
    }

    public void setOperateListen(OnOperateListen operateListen) {
        this.operateListen = operateListen;
    }

    public OnResultListen getOnResultListen(OnResultListen onResultListen) {
        return resultListen;
    }

    public void setOnResultListen(OnResultListen resultListen) {
        this.resultListen = resultListen;
    }

    public SharePopWindow(Context context, String sharaImg) {
        super(context);
        this.context = context;
        this.sharaImg = sharaImg;
    }

    public SharePopWindow(Context context, File file) {
        super(context);
        this.context = context;
        this.file = file;
    }

    /**
     * Web-share constructor; a null or empty title is replaced by a fixed default, so the web card
     * always carries a title.
     */
    public SharePopWindow(Context context, String mShareContent, String mShareTitle, String sharaImg, String shareTargetUrl) {
        super(context);
        this.context = context;
        this.mShareContent = mShareContent;
        this.mShareTitle = mShareTitle;
        this.sharaImg = sharaImg;
        this.shareTargetUrl = shareTargetUrl;
        if (StringUtil.isNullOrEmpty(this.mShareTitle))
            this.mShareTitle = "享粉店分享";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.good_share_pop;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Views are looked up here, after super has set up the popup content from getImplLayoutId.
        recly_view = (RecyclerView) findViewById(R.id.recly_view);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list order ties grid position to platform. The click handler reads the platform back
        // from this same list by position, so positions 0 to 3 map to these four entries in order.
        final List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(R.mipmap.share_qq, "QQ", SHARE_MEDIA.QQ));
        list.add(new ShareBean(R.mipmap.share_qzone, "空间", SHARE_MEDIA.QZONE));
        list.add(new ShareBean(R.mipmap.share_wx, "微信", SHARE_MEDIA.WEIXIN));
        list.add(new ShareBean(R.mipmap.share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        // Four columns, so the four entries fill a single row.
        RecyclerView.LayoutManager gridlayoutManager = new GridLayoutManager(context, 4);
        recly_view.setLayoutManager(gridlayoutManager);
        final ShareAdapter adapter = new ShareAdapter(context, list);
        recly_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty target URL selects the local-file image, or sharaImg when no file
                // was given. Anything else shares a web card with sharaImg as its thumbnail.
                if (StringUtil.isNullOrEmpty(shareTargetUrl)) {
                    UMImage image = file != null ? new UMImage(context, file) : new UMImage(context, sharaImg);//本地文件
                    // QUALITY compression is applied only to the image-only share; the web card
                    // thumbnail keeps the default style.
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    // The stored Context is cast to Activity, so the popup must be built with an
                    // Activity context or this throws ClassCastException.
                    new ShareAction((Activity) context)
                            .setPlatform(list.get(position).getShare_media())//传入平台
                            .withMedia(image)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                } else {
                    UMImage image = new UMImage(context, sharaImg);
                    new ShareAction((Activity) context).setPlatform(list.get(position).getShare_media())//传入平台
                            .withMedia(new UMWeb(shareTargetUrl, mShareTitle, mShareContent, image))
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                // Runs right after share() is called, not when sharing finishes, so it fires even
                // if the user later cancels.
                if (operateListen != null) {
                    operateListen.operate();
                }
            }
        });
    }


    /**
     * Copies file1 into file2 in 1024-byte chunks. Exceptions are printed, not rethrown, so file2
     * may hold a partial copy after a failure. Each stream is closed in finally only if it was
     * opened.
     */
    public void copy(File file1, File file2) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file1);
            fos = new FileOutputStream(file2);
            byte[] buffer = new byte[1024];

            int length;
            // read returns -1 at end of file, which ends the loop; a read of 0 bytes would end it
            // too.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        //如果需要做一些仅在显示后执行的初始化操作，可以覆写该生命周期。如获取某个View宽高的操作
    }

    /**
     * Shared by both branches of the click handler, so image and web shares end the same way.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a successful result reaches resultListen; errors and cancels just dismiss.
            if (resultListen != null) {
                resultListen.onResult();
            }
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

    @Override
    protected void onDismiss() {
        // Runs for every dismissal, whether it comes from the cancel button or from the share
        // callbacks.
        if (dissmissListen != null) {
            dissmissListen.dissmiss();
        }
    }

    public interface OnResultListen {
        void onResult();
    }

    public interface OnOperateListen {
        void operate();
    }

    public interface OnDissmissListen {
        void dissmiss();
    }

}
