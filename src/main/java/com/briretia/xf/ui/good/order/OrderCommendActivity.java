/*
 * Builds a review screen for every good in the order passed in the intent under "bean". Each good
 * gets an inflated row with three rating bars, a text box and a three-column image grid, and the
 * row writes its ratings and picked images back into the matching OrderGoodBean in listGood.
 * Pressing next checks that every good has all three ratings, gathers all picked images and either
 * uploads them first or posts the review directly. The upload reply reaches handleMsg, which
 * writes the returned URLs into the gathered images by index and then calls submitComment, whose
 * success reply (tag 1346) posts a refresh event and closes the screen.
 */
package com.briretia.xf.ui.good.order;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshOrderGoodEvent;
import com.briretia.xf.model.ImageBean;
import com.briretia.xf.model.ImageUrl;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.adapter.ImageViewGridViewAdapter;
import com.briretia.xf.ui.common.picture.PictureUtil;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.ui.good.order.bean.GoodCommentBean;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评论
 */

public class OrderCommendActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_reclyview)
    LinearLayout llReclyview;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Order received from the intent; its goods fill the rows, its id goes into the request and
     * the refresh event, and its type is copied into every comment entry.
     */
    private OrderBean bean;
    /**
     * Working copy of the order's goods; index i matches child i of llReclyview and the position
     * stored in that good's images, and each star value stays 0 until its bar is touched, which
     * blocks submission.
     */
    List<OrderGoodBean> listGood = new ArrayList<>();

    /**
     * Created on the first add-image tap and then shared by every row's picker.
     */
    public CustomImgPickerPresenter presenter;
    /**
     * Recomputed before each pick as 9 minus the images already in that row, e.g. 4 picked leaves
     * 5 more.
     */
    private int count = 9;//图片选择图片数
    /**
     * Flat list of every row's picked images in listGood order, rebuilt on each press of next; the
     * upload reply's URLs are assigned to it by index.
     */
    List<ImageBean> listOnlyTrueSubmit = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_order_to_commend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cell width for the image grids: screen width minus 60dp, split into three, e.g. 1080px
        // at density 3 gives (1080 - 180) / 3 = 300px; it is set before setCommendData because
        // each adapter is built with it.
        displayWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 60)) / 3;
        bean = (OrderBean) getIntent().getSerializableExtra("bean");
        setCommendData();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Only arg1 1346, the tag submitComment sends, is handled: the order id is broadcast
            // so listeners can reload, then the screen closes.
            case 4002:
                NewsResponse obj = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1346:
                        hideProgress();
                        EventBus.getDefault().post(new RefreshOrderGoodEvent("" + bean.getId()));
                        finish();
                        break;
                }
                break;
            // Shows any error text and makes the right title button clickable again so the user
            // can retry.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                topTitle.iv_right.setClickable(true);
                break;
            case 4006:
                //图片上传成功
                hideProgress();
                // Each of the three checks below stops with the same message and re-enables the
                // title button: empty body, JSON that does not parse, or a first URL not starting
                // with "http".
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    topTitle.iv_right.setClickable(true);
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if (imgbean == null) {
                    showMessage("上传失败");
                    topTitle.iv_right.setClickable(true);
                    return;
                }
                List<String> url = imgbean.getUrl();
                if (url == null || url.size() <= 0 || !url.get(0).startsWith("http")) {
                    showMessage("上传失败");
                    topTitle.iv_right.setClickable(true);
                    return;
                }
                // The i-th returned URL goes to the i-th gathered image, so the reply is read in
                // the same order the files were sent in onViewClicked.
                for (int i = 0; i < listOnlyTrueSubmit.size(); i++) {
                    listOnlyTrueSubmit.get(i).setImage(url.get(i));
                }
                // Runs only once every gathered image carries its uploaded URL, since
                // submitComment joins those URLs per good.
                submitComment();
                break;
            case 4007:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                topTitle.iv_right.setClickable(true);
                break;
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("立即评价");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }


    /**
     * 评价数据
     */
    private void setCommendData() {
        // Cleared first so the list mirrors the order's goods instead of adding to earlier
        // entries.
        listGood.clear();
        listGood.addAll(bean.getOrderGoods());
        for (int i = 0; i < listGood.size(); i++) {
            OrderGoodBean goodBean = listGood.get(i);

            // Inflated without a parent and appended to llReclyview at the end of the loop, so
            // child i of that layout is the row for listGood index i.
            View view = LayoutInflater.from(mContext).inflate(R.layout.good_item_to_commend, null);
            ViewHolder viewHolder = new ViewHolder(view);
            Glides.getInstance().loadCircularBead(mContext, goodBean.getImgUrl(), viewHolder.ivGoodIcon, 2, R.drawable.default_1_1);
            viewHolder.tvGoodName.setText(goodBean.getName() != null ? goodBean.getName() : "");

            // The loop variable changes and cannot be captured by the anonymous listeners, so each
            // listener keeps its own copy of the row index.
            int ratingGoodIndex = i;
            viewHolder.evaluateStar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float rating) {
                    // The float rating is truncated, e.g. 3.5 becomes 3; a value of 0 is treated
                    // as unrated by onViewClicked.
                    int star1 = (int) rating;
                    listGood.get(ratingGoodIndex).setStar1(star1);
                }
            });
            viewHolder.evaluateStar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float rating) {
                    int star2 = (int) rating;
                    listGood.get(ratingGoodIndex).setStar2(star2);
                }
            });
            viewHolder.evaluateStar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float rating) {
                    int star3 = (int) rating;
                    listGood.get(ratingGoodIndex).setStar3(star3);
                }
            });


            // Nested scrolling is off so the grid moves with the outer page instead of scrolling
            // on its own.
            viewHolder.reclyViewImages.setNestedScrollingEnabled(false);
            viewHolder.reclyViewImages.setLayoutManager(new GridLayoutManager(mContext, 3));
            // list is what the adapter shows (picked images plus an add tile); listOnlyTrue holds
            // only picked images; both belong to this row and are captured by its listeners.
            List<ImageBean> list = new ArrayList<>();
            List<ImageBean> listOnlyTrue = new ArrayList<>();
            ImageViewGridViewAdapter adapter = new ImageViewGridViewAdapter(mContext, list, displayWidth, 2);
            viewHolder.reclyViewImages.setAdapter(adapter);

            int pickerGoodIndex = i;
            int imageGoodIndex = i;
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_del:
                            // The adapter position equals the index in listOnlyTrue because
                            // imagesData puts picked images first and the add tile last.
                            listOnlyTrue.remove(position);
                            imagesData(list, listOnlyTrue, adapter, pickerGoodIndex);
                            break;
                        case R.id.iv_image_add:
                            if (presenter == null) {
                                presenter = new CustomImgPickerPresenter();
                            }
                            // Limits the picker to the slots left in this row, so a row never
                            // holds more than 9 images.
                            count = 9 - listOnlyTrue.size();
                            PictureUtil.chooseImage(presenter, count, 1, 1, true, (BaseActivity) mContext, new OnImagePickCompleteListener2() {
                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> images) {
                                    if (images != null && images.size() > 0) {
                                        if (images != null && images.size() > 0) {
                                            for (int i = 0; i < images.size(); i++) {
                                                // Entries with an empty path are skipped, so only
                                                // real files reach the upload.
                                                if (!StringUtil.isNullOrEmpty(images.get(i).path)) {
                                                    ImageBean imageBean = new ImageBean();
                                                    imageBean.setLocation(false);
                                                    // position holds the index of the good this image belongs to
                                                    imageBean.setPosition(pickerGoodIndex);
                                                    imageBean.setPath(images.get(i).path);
                                                    listOnlyTrue.add(imageBean);
                                                }
                                            }
                                            // Rebuilds this row's grid and hands the updated list
                                            // to its good.
                                            imagesData(list, listOnlyTrue, adapter, pickerGoodIndex);
                                        }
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

            // On first build this shows only the add tile and attaches the empty picked list to
            // the good.
            imagesData(list, listOnlyTrue, adapter, imageGoodIndex);
            llReclyview.addView(view);
        }
    }


    /**
     * 设置图片数据
     *
     * @param list
     * @param listOnlyTrue
     */
    private void imagesData(List<ImageBean> list, List<ImageBean> listOnlyTrue, ImageViewGridViewAdapter adapter, int goodIndex) {
        // Rebuilds the display list as the picked images followed by one add tile (location true)
        // while fewer than 9 are shown, e.g. 3 picked gives 4 tiles and 9 picked gives 9 tiles
        // with no add tile.
        list.clear();
        if (list == null) {
            return;
        }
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
        // Gives the good this row's picked list so onViewClicked and submitComment can find its
        // images.
        listGood.get(goodIndex).setListOnlyTrue(listOnlyTrue);
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Goods are checked in order and the first missing rating stops submission with a message
        // naming that category.
        for (OrderGoodBean goodBean : listGood) {
            if (goodBean.getStar1() == 0) {
                showMessage("请对商品描述评价");
                return;
            }
            if (goodBean.getStar2() == 0) {
                showMessage("请对卖家服务评价");
                return;
            }
            if (goodBean.getStar3() == 0) {
                showMessage("请对物流服务评价");
                return;
            }
        }
        // Rebuilt from scratch on each press, so pressing next again does not duplicate images.
        listOnlyTrueSubmit.clear();
        for (int i = 0; i < listGood.size(); i++) {
            if (listGood.get(i).getListOnlyTrue() != null && listGood.get(i).getListOnlyTrue().size() > 0) {
                listOnlyTrueSubmit.addAll(listGood.get(i).getListOnlyTrue());
            }
        }
        if (listOnlyTrueSubmit != null && listOnlyTrueSubmit.size() > 0) {
            // Files are built in the same order as listOnlyTrueSubmit, which lets the reply's URLs
            // be mapped back by index.
            ArrayList<File> files = new ArrayList<>();
            for (ImageBean imageBean : listOnlyTrueSubmit) {
                files.add(new File(imageBean.getPath()));
            }
            // Upload address carries the user id as a query parameter; the reply is handled in
            // handleMsg.
            String urls = Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId();
            showProgress("正在上传图片");
            UserApi.uploadFile(mContext, urls, files, handler, (BaseActivity) mContext);
        } else {
            submitComment();
        }
    }

    /**
     * 提交评论数据
     */
    private void submitComment() {
        // Builds one entry per good in listGood order; star1, star2 and star3 become the
        // description, seller and logistics ratings, all sent as strings.
        GoodCommentBean commentBean = new GoodCommentBean();
        commentBean.setUserId("" + UserUtil.getUserId());
        commentBean.setOrderId("" + bean.getId());
        List<GoodCommentBean.GoodCommentsBean> list = new ArrayList<>();
        for (int i = 0; i < listGood.size(); i++) {
            GoodCommentBean.GoodCommentsBean goodCommentsBean = new GoodCommentBean.GoodCommentsBean();
            goodCommentsBean.setItemId("" + listGood.get(i).getGoodId());
            goodCommentsBean.setDescrStar("" + listGood.get(i).getStar1());
            goodCommentsBean.setSellerStar("" + listGood.get(i).getStar2());
            goodCommentsBean.setLogisticsStar("" + listGood.get(i).getStar3());
            goodCommentsBean.setType("" + bean.getType());
            // For a good with picked images, joins the URLs of gathered images whose position
            // equals i with ";" and drops the trailing one, e.g. "a.jpg;b.jpg;" becomes
            // "a.jpg;b.jpg".
            if (listGood.get(i).getListOnlyTrue() != null && listGood.get(i).getListOnlyTrue().size() > 0) {
                String imageStr = "";
                for (ImageBean imageBean : listOnlyTrueSubmit) {
                    if (imageBean.getPosition() == i) {
                        imageStr += imageBean.getImage() + ";";
                    }
                }
                goodCommentsBean.setImages(imageStr.substring(0, imageStr.length() - 1));
            }
            // A fresh holder over the existing row i reads the typed text; content is set only
            // when that text is not empty.
            View itemView = llReclyview.getChildAt(i);
            ViewHolder viewHolder = new ViewHolder(itemView);
            if (!StringUtil.isNullOrEmpty(viewHolder.etContent.getText().toString())) {
                goodCommentsBean.setContent(viewHolder.etContent.getText().toString());
            }
            list.add(goodCommentsBean);
        }
        commentBean.setGoodComments(list);
        showProgress("");
        // The whole comment bean is serialised to JSON in the single form field "goodComment"; its
        // reply comes back to handleMsg with tag 1346.
        Map map = new HashMap<>();
        map.put("goodComment", new Gson().toJson(commentBean));
        UserApi.postMethod(handler, mContext, 1346, 1346, map, Urls.ORDER_COMMENT, (BaseActivity) mContext);
    }


    /**
     * Looks up the child views of one review row; it is built once when the row is inflated and
     * again in submitComment to read that row's text.
     */
    class ViewHolder {
        ImageView ivGoodIcon;
        TextView tvGoodName;
        EditText etContent;
        RecyclerView reclyViewImages;
        RatingBar evaluateStar1;
        TextView desTv1;
        RatingBar evaluateStar2;
        TextView desTv2;
        RatingBar evaluateStar3;
        TextView desTv3;

        ViewHolder(View view) {
            ivGoodIcon = (ImageView) view.findViewById(R.id.iv_good_icon);
            tvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
            etContent = (EditText) view.findViewById(R.id.et_content);
            reclyViewImages = (RecyclerView) view.findViewById(R.id.recly_view_images);
            evaluateStar1 = (RatingBar) view.findViewById(R.id.evaluate_star1);
            desTv1 = (TextView) view.findViewById(R.id.des_tv1);
            evaluateStar2 = (RatingBar) view.findViewById(R.id.evaluate_star2);
            desTv2 = (TextView) view.findViewById(R.id.des_tv2);
            evaluateStar3 = (RatingBar) view.findViewById(R.id.evaluate_star3);
            desTv3 = (TextView) view.findViewById(R.id.des_tv3);
        }
    }
}
