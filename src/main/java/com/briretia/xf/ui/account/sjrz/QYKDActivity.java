/*
 * Collects a merchant's shop-opening application and submits it. The form holds a shop name, a
 * contact name, a phone, an email, up to nine business-licence images and both sides of an
 * identity card. Each card side is taken with the camera or picked from the album through a
 * chooser popup, then cropped, compressed with Luban off the main thread and uploaded at once, and
 * the returned URL is kept in idCardFront or idCardBack. Licence images stay local until the
 * confirm button passes every check, and then they are uploaded together. All server replies
 * arrive in handleMsg, where the shared field icon, set just before each upload, decides whether a
 * 4006 result fills a card slot or the licence list and then triggers the final post.
 */
package com.briretia.xf.ui.account.sjrz;

import android.app.Activity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.ImageBean;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.XYActivity;
import com.briretia.xf.ui.common.adapter.ImageViewGridViewAdapter;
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

public class QYKDActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_dp_neme)
    EditText etDpNeme;
    @BindView(R.id.et_neme)
    EditText etNeme;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.recly_view_images)
    RecyclerView reclyViewImages;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_sfz_zm)
    ImageView ivSfzZm;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_sfz_fm)
    ImageView ivSfzFm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;

    /**
     * Created on the first identity-card tap and reused afterwards, so its choice listener is
     * attached only once.
     */
    private ChooseListPop picturePop;
    private CustomImgPickerPresenter presenter;
    /**
     * Remaining capacity passed to the multi-picker, recomputed on each add tap as 9 minus the
     * images already chosen; for example, 4 chosen leaves 5.
     */
    private int count = 9;
    /**
     * Items the grid adapter shows: every chosen licence image, followed by one placeholder bean
     * with location true that renders the add tile while there are fewer than nine; rebuilt by
     * imagesData.
     */
    List<ImageBean> list = new ArrayList<>();
    /**
     * Chosen licence images only, in display order; each holds a local path until upload, after
     * which handleMsg writes the server URL into the same index.
     */
    List<ImageBean> listOnlyTrue = new ArrayList<>();
    SpannableStringBuilder style;
    //一些协议说明
    String fakeHandleRuleTitle = "《星河商城假货处理规则》";
    String qualityCheckRuleTitle = "《星河商城商品描述及质量抽检规则》";
    String afterSaleRuleTitle = "《星河商城售后规则》";
    String serviceRuleTitle = "《星河商城商家客户服务管理规则》";
    String cooperationTitle = "《星河商城商家合作协议》";
    /**
     * The text the spans are laid over; set() finds each title by the 《 that opens it, so the
     * titles must stay in this order and the prefix must not contain 《.
     */
    String agreementText = "我已阅读并同意：" + fakeHandleRuleTitle + "、" + qualityCheckRuleTitle + "、" + afterSaleRuleTitle + "、" + serviceRuleTitle + "、" + cooperationTitle + "、";
    /**
     * Search cursor shared by the successive set() calls; each call moves it past its title so the
     * next call finds the following 《.
     */
    int index = 0;

    /**
     * URLs of the uploaded card sides; they stay empty until the server returns an http URL, and
     * the confirm button refuses to proceed while either is empty.
     */
    String idCardFront = "", idCardBack = "";

    private ArrayList<String> listPicture = new ArrayList<>();
    /**
     * Receives cropped identity-card images from both the camera and album paths. It gathers each
     * crop path, compresses the images on an IO thread into the temp folder, then uploads the
     * files on the main thread; the reply reaches handleMsg as 4006 and is routed by icon.
     */
    OnImagePickCompleteListener listener = new OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(ArrayList<ImageItem> images) {
            Logger.d(images.get(0).getCropUrl());
            if (images == null || images.size() <= 0) return;
            if (images != null && images.size() > 0) {
                List<String> photos = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    photos.add(images.get(i).getCropUrl());
                }
                Flowable.just(photos)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(List<String> strings) throws Exception {
                                // The blocking get() is acceptable because this map runs on
                                // Schedulers.io(); it reads the outer photos list, which holds the
                                // same paths as strings.
                                return Luban.with(mContext)
                                        .load(photos)
                                        .setTargetDir(Contents.TEMP_FILE_PATH)
                                        .setFocusAlpha(true)
                                        .get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) {

                                showProgress("");
                                String urls = Urls.SAVE_IMG
                                        + "?userId=" + UserUtil.getUserId();
                                // The result goes to handler while icon still holds the 1 or 2 set
                                // by the tap that opened the chooser.
                                UserApi.uploadFile(mContext, urls, files, handler, BaseActivity.class.cast(mContext));

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A compression failure only shows the upload-failed message; no
                                // request is sent.
                                showMessage("上传失败");
                            }
                        });

            }
        }
    };

    /**
     * Dispatches replies by what. 4001 carries an error text and re-enables the submit button that
     * confirm() disabled. 4002 with arg1 2137 answers the application post. 4006 is an image
     * upload result.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001://消息提醒
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                btnConfirm.setClickable(true);
                break;
            case 4002:
                NewsResponse obj = (NewsResponse) msg.obj;
                // 2137 is the request code confirm() passes to postMethod, so only the application
                // post leads here; TJJGActivity gets status "0" and type 2, and this screen
                // finishes so back does not return to the filled form.
                if (msg.arg1 == 2137) {
                    hideProgress();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("status", "0");
                    map.put("type", 2);
                    UiManager.switcher(mContext, map, TJJGActivity.class);
                    finish();
                }
                break;
            case 4006://图片上传结果
                hideProgress();
                // An empty body, or one Gson cannot map to ImageUrl, counts as failure; the
                // progress dialog is already hidden.
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if (imgbean == null) {
                    showMessage("上传失败");
                    return;
                }
                List<String> url = imgbean.getUrl();
                if (url != null && url.size() > 0) {
                    // Only a first URL starting with http counts as success; anything else falls
                    // through to the failure message below.
                    if (url.get(0).startsWith("http")) {
                        // icon tells which upload this reply answers: 1 is the card front, 2 the
                        // back, and any other value the licence batch started by the confirm
                        // button.
                        if (icon == 1) {
                            idCardFront = url.get(0);
                            Glides.getInstance().load(mContext, url.get(0), ivSfzZm, R.drawable.default_lunbo);
                            // Shows ivZm once a front URL is stored; ivFm below does the same for
                            // the back.
                            ivZm.setVisibility(View.VISIBLE);

                        } else if (icon == 2) {
                            idCardBack = url.get(0);
                            Glides.getInstance().load(mContext, url.get(0), ivSfzFm, R.drawable.default_lunbo);
                            ivFm.setVisibility(View.VISIBLE);
                        } else {
                            // Reply URLs are written by index into listOnlyTrue, so they must come
                            // back in the order the files were sent; for example, two licences
                            // with the reply [u0, u1] get images u0 and u1.
                            for (int i = 0; i < url.size(); i++) {
                                ImageBean bean = listOnlyTrue.get(i);
                                bean.setImage(url.get(i));
                                listOnlyTrue.set(i, bean);
                            }
                            // The form goes out only after the licence URLs are stored, so
                            // certificate in confirm() carries server URLs rather than local
                            // paths.
                            confirm();
                        }
                        return;
                    }
                }
                showMessage("上传失败");
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.qykd_activity;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("个体商户/企业开店");
        topTitle.setLeftBackGround(R.drawable.back_black);

        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);

        reclyViewImages.setNestedScrollingEnabled(false);

        // Cell side for the three-column grid: screen width minus 60dp of gaps, split in three;
        // for example, a 1080px screen where 60dp is 180px gives 300px cells.
        displayWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20 * 3)) / 3;
        reclyViewImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImageViewGridViewAdapter adapter = new ImageViewGridViewAdapter(mContext, list, displayWidth, 1);
        reclyViewImages.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Delete uses the adapter position directly because the add tile is always
                    // last, so the positions of real images match the listOnlyTrue indexes.
                    case R.id.iv_del:
                        listOnlyTrue.remove(position);
                        imagesData(list, listOnlyTrue, (ImageViewGridViewAdapter) adapter);
                        break;
                    case R.id.iv_image_add://添加图片
                        if (presenter == null) {
                            presenter = new CustomImgPickerPresenter();
                        }
                        // Caps the picker so the total never exceeds nine; the add tile disappears
                        // at nine, so this value is at least 1 whenever the tile is tapped.
                        count = 9 - listOnlyTrue.size();
                        PictureUtil.chooseImage(presenter, count, 1, 1, true, (BaseActivity) mContext, new OnImagePickCompleteListener2() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                if (images == null || images.size() <= 0) return;
                                if (images != null && images.size() > 0) {
                                    for (int i = 0; i < images.size(); i++) {
                                        // Items without a path are skipped; each kept item becomes
                                        // a non-placeholder bean holding the local path and the
                                        // tapped tile's position.
                                        if (!StringUtil.isNullOrEmpty(images.get(i).path)) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.setLocation(false);
                                            imageBean.setPosition(position);
                                            imageBean.setPath(images.get(i).path);
                                            listOnlyTrue.add(imageBean);
                                        }
                                    }
                                    imagesData(list, listOnlyTrue, (ImageViewGridViewAdapter) adapter);
                                }
                            }

                            @Override
                            public void onPickFailed(PickerError error) {
                            }
                        }, null);
                        break;
                }
            }
        });

        // The first build shows only the add tile, because no licence images exist yet.
        imagesData(list, listOnlyTrue, adapter);


        //设置协议
        style = new SpannableStringBuilder();
        style.append(agreementText);
        set(fakeHandleRuleTitle, 1);
        set(qualityCheckRuleTitle, 2);
        set(afterSaleRuleTitle, 3);
        set(serviceRuleTitle, 4);
        set(cooperationTitle, 5);

        //点击事件对TextView的影响
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer keeps the spans attached; with LinkMovementMethod set above, taps
        // on a title reach its ClickableSpan.
        tvXy.setText(style, TextView.BufferType.SPANNABLE);
        //去除点击时的高亮背景
        tvXy.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Makes one title in agreementText clickable. It jumps index to the next 《, spans
     * text.length() characters from there, then moves index to the 《 after the title. With the
     * 8-character prefix, the first title starts at 8, its 12 characters span 8 to 20, and the
     * cursor moves to 21, past the 、 separator. A click opens XYActivity with the display title
     * and param key for that rule type.
     */
    private void set(String text, int type) {
        index = agreementText.indexOf("《", index);
        Logger.d(index + "-" + (index + text.length()));
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View widget) {
                              Map<String, Object> map = new HashMap<>();
                              switch (type) {
                                  case 1:
                                      map.put("title", "星河商城假货处理规则");
                                      map.put("param", "fakeHandleRule");
                                      break;
                                  case 2:
                                      map.put("title", "星河商城商品描述及质量抽检规则");
                                      map.put("param", "qualityCheckRule");
                                      break;
                                  case 3:
                                      map.put("title", "星河商城售后规则");
                                      map.put("param", "afterSaleRule");
                                      break;
                                  case 4:
                                      map.put("title", "星河商城商家客户服务管理规则");
                                      map.put("param", "serviceManagerRule");
                                      break;
                                  case 5:
                                      map.put("title", "星河商城商家合作协议");
                                      map.put("param", "businessJoinProtocol");
                                      break;
                              }
                              UiManager.switcher(mContext, map, XYActivity.class);
                          }

                          @Override
                          public void updateDrawState(TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setUnderlineText(false);    //去除超链接的下划线
                          }
                      }
                , index, index + text.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = agreementText.indexOf("《", index + text.length());
    }

    /**
     * Rebuilds the shown list from listOnlyTrue and appends the add-tile bean while there are
     * fewer than nine; three images give four items, and nine give nine with no add tile. The
     * adapter receives the same list object and is fully refreshed.
     */
    private void imagesData(List<ImageBean> list, List<ImageBean> listOnlyTrue, ImageViewGridViewAdapter adapter) {
        list.clear();
        if (list == null) return;
        if (listOnlyTrue != null && listOnlyTrue.size() > 0) {
            list.addAll(listOnlyTrue);
        }
        if (list.size() < 9) {
            ImageBean imageBean = new ImageBean();
            imageBean.setLocation(true);
            list.add(imageBean);
        }
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Card taps set icon before opening the chooser so the later 4006 reply lands in the right
     * slot.
     */
    @OnClick({R.id.iv_check, R.id.btn_confirm, R.id.iv_sfz_zm, R.id.iv_sfz_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sfz_zm:
                icon = 1;
                pictureClick();
                break;
            case R.id.iv_sfz_fm:
                icon = 2;
                pictureClick();
                break;
            case R.id.iv_check:
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.btn_confirm:
                // Marks the coming upload as the licence batch. The checks run in order and stop
                // at the first failure, showing its message, or the field's hint for an empty text
                // field.
                icon = 3;
                //必须上传营业执照，未上传时不允许提交
                if (listOnlyTrue != null && listOnlyTrue.size() == 0) {
                    showMessage("请上传营业执照");
                    return;
                }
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
                // The agreement counts as accepted when ivCheck's selected flag has been toggled
                // on by the case above.
                if (!ivCheck.isSelected()) {
                    showMessage("您还未同意协议");
                    return;
                }
                // Local paths become files that go up in one request; the form itself is posted
                // later from handleMsg, once the URLs return.
                if (listOnlyTrue != null && listOnlyTrue.size() > 0) {
                    ArrayList<File> files = new ArrayList<>();
                    for (ImageBean imageBean : listOnlyTrue)
                        files.add(new File(imageBean.getPath()));
                    showProgress("");

                    String urls = Urls.SAVE_IMG
                            + "?userId=" + UserUtil.getUserId();
                    showProgress("正在上传图片");
                    UserApi.uploadFile(mContext, urls, files, handler, BaseActivity.class.cast(mContext));
                    return;
                }
                break;
        }
    }

    /**
     * Which image upload is in flight: 1 is the card front, 2 the back, 3 the licences; it starts
     * at 1 and is overwritten by every tap that starts an upload.
     */
    int icon = 1;

    /**
     * 提交信息
     */
    private void confirm() {
        // Disables the button against repeat submissions until a 4001 reply re-enables it or the
        // 2137 reply closes the screen. The type goes as the string "2", and the licence URLs are
        // joined by ImagesToString.
        showProgress("");
        btnConfirm.setClickable(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("name", etDpNeme.getText().toString());
        map.put("userName", etNeme.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("email", etEmail.getText().toString());
        map.put("type", "2");
        map.put("idCardFront", idCardFront);
        map.put("idCardBack", idCardBack);
        if (listOnlyTrue != null && listOnlyTrue.size() > 0)
            map.put("certificate", ImagesToString(listOnlyTrue));
        // handleMsg recognises the reply to this post by arg1 2137.
        UserApi.postMethod(handler, mContext, 2137, 2137, map, Urls.SJRZ, (BaseActivity) mContext);
    }


    /**
     * Joins each image URL with ; and adds no trailing separator, so [a, b, c] gives "a;b;c"; an
     * empty list gives an empty string.
     */
    protected String ImagesToString(List<ImageBean> Images) {
        String image = "";
        for (int i = 0; i < Images.size(); i++) {
            if (i == 0) {
                image += Images.get(i).getImage();
            } else {
                image += ";" + Images.get(i).getImage();
            }
        }
        return image;
    }

    /**
     * Album path for card images; the result goes to the shared listener, which compresses and
     * uploads it.
     */
    private void chooseImage() {
        if (presenter == null) {
            presenter = new CustomImgPickerPresenter();
        }
        PictureUtil.pickAndCrop(presenter, false, 1, 1, false, (BaseActivity) mContext, listener);
    }

    /**
     * Builds the two-option chooser once and reuses it. The camera option crops at a square,
     * non-circular 1:1 ratio and the album option calls chooseImage, so both end in listener.
     */
    private void pictureClick() {
        if (picturePop == null) {
            listPicture.clear();
            listPicture.add("拍照");
            listPicture.add("相册");
            picturePop = new ChooseListPop(mContext, listPicture, "");
            picturePop.setChooseListen(new ChooseListPop.OnChooseListen() {
                @Override
                public void setOnChoose(String choose) {
                    switch (choose) {
                        case "拍照":
                            CropConfig cropConfig = new CropConfig();
                            cropConfig.setCropRatio(1, 1);
                            cropConfig.setCircle(false);
                            cropConfig.setCropStyle(1);
                            cropConfig.setCropGapBackgroundColor(0);
                            //拍照后直接弹出裁剪
                            ImagePicker.takePhotoAndCrop((Activity) mContext, new CustomImgPickerPresenter(), cropConfig, listener);
                            break;
                        case "相册":
                            chooseImage();
                            break;
                    }

                }
            });
        }
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) //如果不加这个，弹窗会移动到软键盘上面
                .asCustom(picturePop)
                .show();
    }
}
