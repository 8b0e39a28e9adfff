/*
 * Full popup that shows a poster loaded from posterUrl in an area sized to the screen, closes when
 * the poster is tapped, and notifies dissmissListen when it closes.
 */
package com.briretia.xf.ui.good.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.briretia.xf.R;

public class PosterPop extends BasePopupView {
    private Context context;
    private OnDissmissListen dissmissListen;
    private ImageView iv_poster;
    private String posterUrl;

    /**
     * Returns null until initPopupContent runs, and any view set through setIv_poster before then
     * is replaced by the lookup there.
     */
    public ImageView getIv_poster() {
        return iv_poster;
    }

    public void setIv_poster(ImageView iv_poster) {
        this.iv_poster = iv_poster;
    }

    public PosterPop(Context context, String posterUrl) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.good_poster_pop;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        iv_poster = findViewById(R.id.iv_poster);
        RelativeLayout rl_poster = findViewById(R.id.rl_poster);
        ViewGroup.LayoutParams params = rl_poster.getLayoutParams();
        // The poster area's height is the screen height minus ScreenUtil.dp2px(context, 200); for
        // example, a 2000 px screen with dp2px returning 600 leaves 1400 px. context must be an
        // Activity or the cast throws.
        params.height = ScreenUtil.getScreenHeight((Activity) context) - ScreenUtil.dp2px(context, 200);
        rl_poster.setLayoutParams(params);
        // The image is loaded with the popup's getContext(), while the sizing above uses the
        // constructor's context.
        Glides.getInstance().load(getContext(), posterUrl, iv_poster);
        iv_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public interface OnDissmissListen {
        void dissmiss();
    }

    @Override
    protected void onDismiss() {
        // Called on every dismissal, including the one from tapping the poster.
        if (null != dissmissListen) {
            dissmissListen.dissmiss();
        }
    }
}
