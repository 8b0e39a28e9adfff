/*
 * Form screen for opening an individual shop. Tapping the front or back ID-card image sets `icon`
 * and opens a camera-or-album popup. The picked image is cropped, compressed off the main thread
 * and uploaded, and the upload reply arrives in `handleMsg`, where the returned URL is stored in
 * the slot `icon` selects. The agreement line carries five clickable rule titles that open
 * XYActivity. Confirm checks every input in order, then posts the form with request code 2137.
 * Success opens TJJGActivity and closes this screen; an error message re-enables the confirm
 * button.
 */
package com.briretia.xf.ui.account.sjrz;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.XYActivity;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.utils.Contents;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class GRKDActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_sfz_zm)
    ImageView ivSfzZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.iv_sfz_fm)
    ImageView ivSfzFm;
    @BindView(R.id.et_dp_neme)
    EditText etDpNeme;
    @BindView(R.id.et_neme)
    EditText etNeme;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    String t1 = "《享粉工厂假货处理规则》";
    String t2 = "《享粉工厂商品描述及质量抽检规则》";
    String t3 = "《享粉工厂售后规则》";
    String t4 = "《享粉工厂商家客户服务管理规则》";
    String t5 = "《享粉工厂商家合作协议》";
    /**
     * `set` finds each title by scanning for the next 《, so the titles must stay in this order
     * here and `set` must be called for them in the same order.
     */
    String str = "我已阅读并同意：" + t1 + "、" + t2 + "、" + t3 + "、" + t4 + "、" + t5 + "、";
    SpannableStringBuilder style;
    /**
     * Search cursor into `str` shared by the successive `set` calls; it starts at 0.
     */
    int index;
    /**
     * Stay empty until an upload succeeds; confirm refuses to submit while either one is empty.
     */
    String idCardFront = "";
    String idCardBack = "";
    private ChooseListPop picturePop;
    private ArrayList<String> listPicture = new ArrayList<>();
    private CustomImgPickerPresenter presenter;
    /**
     * Shared by the album and camera routes, so both end in the same compress-and-upload path.
     */
    OnImagePickCompleteListener listener = new OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(ArrayList<ImageItem> items) {
            Logger.d(items.get(0).getCropUrl());//为crop返回的裁剪后图片
            if (items != null && items.size() > 0) {
                if (items != null && items.size() > 0) {
                    // Collects the cropped path of every returned item, not just the first.
                    List<String> photos = new ArrayList<String>();
                    for (int j = 0; j < items.size(); j++) {
                        photos.add(items.get(j).getCropUrl());
                    }
                    // Luban's `get()` compresses synchronously, so it runs on the IO scheduler,
                    // and the result is switched back to the main thread for the upload call.
                    Flowable.just(photos)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> strings) throws Exception {
                                    //同步方法直接返回压缩后的文件
                                    return Luban.with(mContext).load(photos).setTargetDir(Contents.TEMP_FILE_PATH).setFocusAlpha(true).get();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<File>>() {
                                @Override
                                public void accept(List<File> files) {
                                    // The progress shown here is hidden in `handleMsg`, on either
                                    // the 4006 reply or a 4001 error.
                                    showProgress("");
                                    String url = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
                                    UserApi.uploadFile(mContext, url, files, handler, (BaseActivity) mContext);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A compression error reports failure; no progress is showing
                                    // at this point, because it is only shown on success.
                                    showMessage("上传失败");
                                }
                            });
                }

            }
        }
    };
    /**
     * Chosen by which ID-card image was tapped; the 4006 reply fills the front slot when this is 1
     * and the back slot otherwise.
     */
    int icon = 1;//1正面 2反面
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Error path: hides progress, shows the message if there is one, and re-enables the
            // confirm button that `confirm()` disabled.
            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                btnConfirm.setClickable(true);

                break;

            case 4002:
                NewsResponse response = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    // Reply to `confirm()`, matched by its request code; other codes under 4002
                    // are ignored.
                    case 2137:
                        hideProgress();
                        // Opens the result page with status "0" and type 1, then finishes so Back
                        // does not return to the filled-in form.
                        Map<String, Object> map = new HashMap<>();
                        map.put("status", "0");
                        map.put("type", 1);
                        UiManager.switcher(mContext, map, TJJGActivity.class);
                        finish();
                        break;

                }
                break;
            // 图片上传返回结果
            case 4006:
                hideProgress();

                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(),
                        ImageUrl.class);
                if (imgbean == null) {
                    showMessage("上传失败");
                    return;
                }
                List<String> url = imgbean.getUrl();
                // Only the first URL is used, and it must start with "http"; an empty list or a
                // relative path counts as a failed upload.
                if (url == null || url.size() <= 0 || !url.get(0).startsWith("http")) {
                    showMessage("上传失败");
                    return;
                }
                // Stores the URL for submission, previews it, and makes the matching ivZm/ivFm
                // indicator visible.
                if(icon==1){
                    idCardFront = url.get(0);
                    Glides.getInstance().load(mContext, url.get(0), ivSfzZm, R.drawable.default_lunbo);
                    ivZm.setVisibility(View.VISIBLE);
                }else {
                    idCardBack = url.get(0);
                    Glides.getInstance().load(mContext, url.get(0), ivSfzFm, R.drawable.default_lunbo);
                    ivFm.setVisibility(View.VISIBLE);
                }
                break;


        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.grkd_activity;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("个人开店");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Built once from the full agreement sentence; the five spans are then laid over its
        // titles.
        style = new SpannableStringBuilder();
        style.append(str);
        set(t1, 1);
        set(t2, 2);
        set(t3, 3);
        set(t4, 4);
        set(t5, 5);

        // ClickableSpan only receives taps with LinkMovementMethod set; the transparent highlight
        // hides the tap flash.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        tvXy.setText(style, TextView.BufferType.SPANNABLE);
        tvXy.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Spans `text.length()` characters from the next 《 at or after `index`, then moves `index` on
     * to the following 《. Example: "我已阅读并同意：" is 8 characters, so t1 (12 characters with its
     * brackets) spans 8 to 20. The "、" sits at 20, so `index` becomes 21, where t2 starts.
     */
    private void set(String text, int type) {
        index = str.indexOf("《", index);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Map<String, Object> map = new HashMap<>();
                // `type` is captured per span and picks the title and rule key passed to
                // XYActivity.
                switch (type) {
                    case 1:
                        map.put("title", "享粉工厂假货处理规则");
                        map.put("param", "fakeHandleRule");
                        break;
                    case 2:
                        map.put("title", "享粉工厂商品描述及质量抽检规则");
                        map.put("param", "qualityCheckRule");
                        break;
                    case 3:
                        map.put("title", "享粉工厂售后规则");
                        map.put("param", "afterSaleRule");
                        break;
                    case 4:
                        map.put("title", "享粉工厂商家客户服务管理规则");
                        map.put("param", "serviceManagerRule");
                        break;
                    case 5:
                        map.put("title", "享粉工厂商家合作协议");
                        map.put("param", "businessJoinProtocol");
                        break;
                }
                UiManager.switcher(mContext, map, XYActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the super call but drops the underline.
                ds.setUnderlineText(false);
            }
        }, index, index + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = str.indexOf("《", index + text.length());
    }


    @OnClick({R.id.iv_sfz_zm, R.id.iv_sfz_fm, R.id.iv_check, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sfz_zm:
                icon=1;
                pictureClick();
                break;
            case R.id.iv_sfz_fm:
                icon=2;
                pictureClick();
                break;
            case R.id.iv_check:
                // Only toggles the checkbox look; confirm reads the same selected state as
                // agreement.
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.btn_confirm:
                // Checks run in a fixed order: front image, back image, shop name, name, phone,
                // email, agreement. Only the first failure is shown, and for an empty field its
                // own hint serves as the message.
                if (StringUtil.isNullOrEmpty(idCardFront)) {
                    showMessage("请上传身份证人像面");
                    return;
                }
                if (StringUtil.isNullOrEmpty(idCardBack)) {
                    showMessage("请上传身份证国徽面");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etDpNeme.getText().toString())) {
                    showMessage(etDpNeme.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etNeme.getText().toString())) {
                    showMessage(etNeme.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage(etPhone.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etEmail.getText().toString())) {
                    showMessage(etEmail.getHint().toString());
                    return;
                }
                if(!ivCheck.isSelected()){
                    showMessage("您还未同意协议");
                    return;
                }
                confirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    private void confirm() {
        showProgress("");
        // Disabled to block repeat submissions; the 4001 error path turns it back on, and success
        // finishes the screen.
        btnConfirm.setClickable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtil.getUserId()));
        map.put("name", etDpNeme.getText().toString());
        map.put("userName", etNeme.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("email", etEmail.getText().toString());
        // Type "1" marks the individual application, matching the type 1 sent on success.
        map.put("type", "1");
        map.put("idCardFront", idCardFront);
        map.put("idCardBack", idCardBack);
        UserApi.postMethod(handler, mContext, 2137, 2137, map,
                Urls.SJRZ, (BaseActivity) mContext);
    }

    private void chooseImage() {//从相册中选择图片
        // Created lazily and reused by every later album pick.
        if (presenter == null) {
            presenter = new CustomImgPickerPresenter();
        }
        PictureUtil.pickAndCrop(presenter, false, 1, 1, false, (BaseActivity) mContext, listener);

    }

    private void pictureClick() {
        // The popup is built on the first tap and reused afterwards; the callback matches on the
        // option labels, so they must equal the list entries added here.
        if (picturePop == null) {
            listPicture.clear();
            listPicture.add("拍照");
            listPicture.add("相册");
            picturePop = new ChooseListPop(mContext, listPicture, "");
            picturePop.setChooseListen(new ChooseListPop.OnChooseListen() {

                @Override
                public void setOnChoose(String str) {
                    switch (str) {
                        case "拍照"://拍照
                            // The camera route uses a square, non-circular crop with a transparent
                            // gap background and its own new presenter.
                            CropConfig config = new CropConfig();
                            config.setCropRatio(1, 1);
                            config.setCircle(false);
                            config.setCropStyle(1);
                            config.setCropGapBackgroundColor(Color.TRANSPARENT);
                            ImagePicker.takePhotoAndCrop((Activity) mContext, new CustomImgPickerPresenter(), config, listener);
                            break;
                        case "相册"://从相册选
                            chooseImage();
                            break;
                    }
                }
            });
        }
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(picturePop)
                .show();
    }

}
