/*
 * Shows the goods being claimed, collects a goods state, a reason, an amount, a description and
 * photos, and sends one after-sale application. onInitView reads the intent, fills the summary
 * with the refund ceiling and asks for the reason list. handleMsg receives every reply on the
 * shared handler and dispatches by msg.what, and for successful posts also by msg.arg1. When
 * photos exist, submission takes two steps: next() validates the form and uploads the files, the
 * 4006 reply writes the returned URLs into listOnlyTrue by index, and only then does apply() post
 * the form. A successful application posts a RefreshOrderGoodEvent for whole orders, opens the new
 * record's detail when the reply names one, and closes the screen.
 */
package com.briretia.xf.ui.good.order.returns;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.melladex.base.control.Glides;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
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
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.utils.HandlerCode;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Apply for an after-sale: "type" 1 = refund only (order paid, not shipped), 2 = return and
 * refund. Either a whole order ("orderBean", from the order list or detail) or one goods line
 * ("bean": OrderGoodBean, from the order detail's goods). The reason comes from
 * RETURN_REASON_LIST; up to nine proof photos go to SAVE_IMG first, then RETURN_APPLY.
 */
public class ReturnApplyActivity extends BaseActivity {
    @BindView(R.id.iv_good_icon)
    ImageView ivGoodIcon;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_status)
    TextView tvGoodStatus;
    @BindView(R.id.ll_good_status)
    LinearLayout llGoodStatus;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.ll_return_reason)
    LinearLayout llReturnReason;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.et_return_money_true)
    EditText etReturnMoneyTrue;
    @BindView(R.id.et_return_detail)
    EditText etReturnDetail;
    @BindView(R.id.recly_view_images)
    RecyclerView reclyViewImages;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.recly_view)
    RecyclerView reclyView;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_money_point)
    TextView tvTotalMoneyPoint;
    @BindView(R.id.ll_shlx)
    LinearLayout llShlx;
    @BindView(R.id.ll_scpz)
    LinearLayout llScpz;

    /**
     * The after-sale kind sent to both RETURN_REASON_LIST and RETURN_APPLY, so the reasons offered
     * match the kind applied for; it defaults to 2 when the intent carries no "type".
     */
    private int type;
    private OrderBean orderBean;
    private OrderGoodBean goodBean;
    /**
     * The most that can be refunded: the order's payment, or the line's price times its number.
     */
    private double maxMoney;
    /**
     * The goods state picked in the state popup; next() requires it only when type is not 1, and
     * apply() sends it only in that case.
     */
    private String goodStatus;
    /**
     * The reason picked in the reason popup; next() refuses to continue while it is null or empty.
     */
    private String returnReason;
    /**
     * Names from the last RETURN_REASON_LIST reply, with empty names left out; each reply clears
     * the list before refilling it.
     */
    private ArrayList<String> reasons = new ArrayList<>();
    /**
     * Set when the reason row is tapped before any reasons have loaded, so that the reply opens
     * the chooser at once; it is reset as soon as that reply has been used.
     */
    private boolean showReasonsOnReply;

    /**
     * Created lazily on the first tap of the add tile and kept for later picks.
     */
    private CustomImgPickerPresenter presenter;
    private ImageViewGridViewAdapter adapter;
    /**
     * list backs the grid: the picked photos and, below nine, the add tile; listOnlyTrue holds
     * the photos alone, in upload order.
     */
    private List<ImageBean> list = new ArrayList<>();
    private List<ImageBean> listOnlyTrue = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_return_apply;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Read before the title and the state row are set, since both depend on it.
        type = getIntent().getIntExtra("type", 2);
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        goodBean = (OrderGoodBean) getIntent().getSerializableExtra("bean");
        topTitle.setTitle(type == 1 ? "申请退款" : "申请退货退款");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // Goods not yet shipped have no state to tell.
        llShlx.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        String number;
        // A whole order takes precedence when the intent carries both extras, and from here on
        // apply() sends orderId instead of orderGoodsId.
        if (orderBean != null) {
            llGood.setVisibility(View.GONE);
            reclyView.setVisibility(View.VISIBLE);
            reclyView.setNestedScrollingEnabled(false);
            reclyView.setLayoutManager(new LinearLayoutManager(mContext));
            // A missing goods list falls back to an empty one, so the adapter never receives null.
            List<OrderGoodBean> goods = orderBean.getOrderGoods() != null ? orderBean.getOrderGoods() : new ArrayList<OrderGoodBean>();
            reclyView.setAdapter(new GoodMakeOrderAdapter(mContext, goods, 2));
            number = StringUtil.isEmpty(orderBean.getTotalNum());
            maxMoney = orderBean.getPayMoney();
        } else if (goodBean != null) {
            llGood.setVisibility(View.VISIBLE);
            reclyView.setVisibility(View.GONE);
            Glides.getInstance().load(mContext, goodBean.getImgUrl(), ivGoodIcon, R.drawable.placeholder_gray);
            tvGoodName.setText(StringUtil.isEmpty(goodBean.getName()));
            // An empty count is read as one piece, so for price 12.5 and num "" the ceiling is
            // 12.5, and for num "2" it is 25.0.
            number = StringUtil.isNullOrEmpty(goodBean.getNum()) ? "1" : goodBean.getNum();
            maxMoney = goodBean.getPrice() * Integer.parseInt(number);
        } else {
            showMessage("没有可申请售后的商品");
            finish();
            return;
        }
        // The total is split across two views: the part before the point, with its "." appended,
        // and the part after it.
        tvTotalNumber.setText("共" + number + "件，合计：￥");
        tvTotalMoney.setText(StringUtil.setMoney("" + maxMoney) + ".");
        tvTotalMoneyPoint.setText(StringUtil.setMoneyPoint("" + maxMoney));
        tvReturnMoney.setText("退款金额（最多可退￥" + StringUtil.formatDouble(maxMoney) + "）");
        // The amount field starts at the ceiling, in the same formatted text that next() parses
        // again for its upper bound.
        etReturnMoneyTrue.setText(StringUtil.formatDouble(maxMoney));

        // The grid is built first so that the add tile shows before any reply arrives; the reasons
        // request is sent straight away so the chooser is usually ready by the time the row is
        // tapped.
        setImages();
        getReasons();
    }

    private void setImages() {
        reclyViewImages.setNestedScrollingEnabled(false);
        // Each tile is a third of the screen width after 60dp is taken off; on a 1080px screen at
        // density 3 that gives (1080 - 180) / 3 = 300px.
        int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 60)) / 3;
        reclyViewImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new ImageViewGridViewAdapter(mContext, list, width, 1);
        reclyViewImages.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image_add:
                        if (presenter == null) {
                            presenter = new CustomImgPickerPresenter();
                        }
                        // The pick limit shrinks as photos are added: with 4 already chosen, at
                        // most 9 - 4 = 5 more can be picked, which keeps the total at nine or
                        // fewer.
                        PictureUtil.chooseImage(presenter, 9 - listOnlyTrue.size(), 1, 1, true, (BaseActivity) mContext, new OnImagePickCompleteListener2() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                if (images == null) {
                                    return;
                                }
                                // Items without a path are skipped; each one kept is marked as a
                                // photo rather than the add tile, and is appended after the photos
                                // already chosen.
                                for (ImageItem image : images) {
                                    if (StringUtil.isNullOrEmpty(image.path)) continue;
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.setLocation(false);
                                    imageBean.setPosition(position);
                                    imageBean.setPath(image.path);
                                    listOnlyTrue.add(imageBean);
                                }
                                imagesData();
                            }

                            @Override
                            public void onPickFailed(PickerError error) {
                            }
                        }, null);
                        break;
                    case R.id.iv_del:
                        // The photos come first in the grid, so the position also indexes
                        // listOnlyTrue.
                        listOnlyTrue.remove(position);
                        imagesData();
                        break;
                }
            }
        });
        // Builds the first grid, which holds only the add tile because no photo has been picked
        // yet.
        imagesData();
    }

    /**
     * Rebuilds the grid from listOnlyTrue after each change, so list never has to be edited
     * directly; the add tile always goes last, after the photos.
     */
    private void imagesData() {
        list.clear();
        list.addAll(listOnlyTrue);
        // At nine photos the add tile is dropped, so no further pick can be started.
        if (list.size() < 9) {
            ImageBean imageBean = new ImageBean();
            imageBean.setLocation(true);
            list.add(imageBean);
        }
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // A failed request: the progress is closed and the message is shown, if there is one.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                // For a successful post, arg1 carries the HandlerCode that getReasons() or apply()
                // passed, and that code decides how the reply is read.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.RETURN_REASON_LIST:
                        reasons.clear();
                        JSONArray array = JSON.parseArray(result.getData());
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                String name = array.getJSONObject(i).getString("name");
                                if (!StringUtil.isNullOrEmpty(name)) {
                                    reasons.add(name);
                                }
                            }
                        }
                        // Opens the chooser only when a tap was waiting for this reply; the reply
                        // from onInitView just fills the list quietly.
                        if (showReasonsOnReply) {
                            showReasonsOnReply = false;
                            chooseReason();
                        }
                        break;
                    case HandlerCode.RETURN_APPLY:
                        showMessage("申请已提交，请等待商家处理");
                        // Only a whole-order application has an order id to publish; an
                        // application for one goods line posts no event.
                        if (orderBean != null) {
                            EventBus.getDefault().post(new RefreshOrderGoodEvent(orderBean.getId() + ""));
                        }
                        // The reply names the new after-sale record, whose detail opens next.
                        JSONObject data = StringUtil.isNullOrEmpty(result.getData()) ? null : JSON.parseObject(result.getData());
                        if (data != null && !StringUtil.isNullOrEmpty(data.getString("id"))) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", data.getString("id"));
                            UiManager.switcher(mContext, map, OrderGoodReturnDetailActivity.class);
                        }
                        // The screen closes whether or not a detail screen was opened.
                        finish();
                        break;
                }
                break;
            case 4006:
                // The upload reply is parsed as JSON into an ImageUrl; an empty body is treated as
                // a failure.
                ImageUrl imageUrl = msg.obj == null || StringUtil.isNullOrEmpty(msg.obj.toString()) ? null
                        : GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                List<String> urls = imageUrl != null ? imageUrl.getUrl() : null;
                // The URLs are matched to the photos by position, so the counts must be equal; a
                // first URL that does not start with "http" is also treated as a failed upload.
                if (urls == null || urls.size() != listOnlyTrue.size() || !urls.get(0).startsWith("http")) {
                    hideProgress();
                    showMessage("上传失败");
                    return;
                }
                // Each photo gets the URL at its own index, in the order the files were sent by
                // next().
                for (int i = 0; i < urls.size(); i++) {
                    listOnlyTrue.get(i).setImage(urls.get(i));
                }
                // The progress shown for the upload stays open, because apply() opens its own and
                // its reply closes it.
                apply();
                break;
            // The upload itself failed, so the form is not posted.
            case 4007:
                hideProgress();
                showMessage("上传失败");
                break;
        }
    }

    @OnClick({R.id.ll_good_status, R.id.ll_return_reason, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_good_status:
                ArrayList<String> states = new ArrayList<>();
                states.add("未收到货");
                states.add("已收到货");
                ChooseListPop statusPop = new ChooseListPop(mContext, states, "货物状态");
                statusPop.setChooseListen(new ChooseListPop.OnChooseListen() {
                    @Override
                    public void setOnChoose(String str) {
                        goodStatus = str;
                        tvGoodStatus.setText("货物状态：" + str);
                    }
                });
                new XPopup.Builder(mContext).asCustom(statusPop).show();
                break;
            case R.id.ll_return_reason:
                // While no reasons are loaded, the tap asks again and waits for the reply, instead
                // of showing an empty chooser.
                if (reasons.isEmpty()) {
                    showReasonsOnReply = true;
                    showProgress("");
                    getReasons();
                } else {
                    chooseReason();
                }
                break;
            case R.id.ll_next:
                next();
                break;
        }
    }

    /**
     * Also reached from the delayed reply, and it still refuses to open when the server returned
     * no usable names.
     */
    private void chooseReason() {
        if (reasons.isEmpty()) {
            showMessage("暂无可选的原因");
            return;
        }
        ChooseListPop reasonPop = new ChooseListPop(mContext, reasons, "退款原因");
        reasonPop.setChooseListen(new ChooseListPop.OnChooseListen() {
            @Override
            public void setOnChoose(String str) {
                returnReason = str;
                tvReturnReason.setText("退款原因：" + str);
            }
        });
        new XPopup.Builder(mContext).asCustom(reasonPop).show();
    }

    /**
     * Checks the goods state (return and refund only), the reason and the amount, then uploads the
     * photos (their reply sends the application) or applies at once.
     */
    private void next() {
        if (type != 1 && StringUtil.isNullOrEmpty(goodStatus)) {
            showMessage("请选择货物状态");
            return;
        }
        if (StringUtil.isNullOrEmpty(returnReason)) {
            showMessage("请选择退款原因");
            return;
        }
        double money;
        try {
            // An empty or non-numeric field throws here and is reported as a missing amount.
            money = Double.parseDouble(etReturnMoneyTrue.getText().toString().trim());
        } catch (NumberFormatException e) {
            showMessage("请输入退款金额");
            return;
        }
        // The bound is the ceiling parsed back from its own formatted text, so the untouched
        // default always passes; any value at or below zero is refused.
        if (money <= 0 || money > Double.parseDouble(StringUtil.formatDouble(maxMoney))) {
            showMessage("退款金额需大于0且不超过￥" + StringUtil.formatDouble(maxMoney));
            return;
        }
        hintKbTwo();
        // With photos, the form is posted only after the upload reply (4006) has filled in their
        // URLs; without photos, it is posted at once.
        if (!listOnlyTrue.isEmpty()) {
            ArrayList<File> files = new ArrayList<>();
            for (ImageBean image : listOnlyTrue) {
                files.add(new File(image.getPath()));
            }
            showProgress("正在上传图片");
            // Sends every chosen file in one request, in listOnlyTrue order, and that order is the
            // one the 4006 reply is matched against.
            UserApi.uploadFile(mContext, Urls.SAVE_IMG + "?userId=" + UserUtil.getUserId(), files, handler, this);
            return;
        }
        apply();
    }

    private void getReasons() {
        Map<String, Object> map = new HashMap<>();
        // The same type that the application will use, so that only reasons for this kind are
        // listed.
        map.put("type", type);
        UserApi.postMethod(handler, mContext, HandlerCode.RETURN_REASON_LIST, HandlerCode.RETURN_REASON_LIST,
                map, Urls.RETURN_REASON_LIST, this);
    }

    /**
     * Posts the application; by the time it runs, each photo in listOnlyTrue carries an uploaded
     * URL.
     */
    private void apply() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("type", type);
        // Exactly one target is sent: the order id for a whole order, otherwise the goods line's
        // id.
        if (orderBean != null) {
            map.put("orderId", orderBean.getId());
        } else {
            map.put("orderGoodsId", goodBean.getId());
        }
        // The amount is sent as re-formatted field text, not as the double checked in next().
        map.put("money", StringUtil.formatDouble(etReturnMoneyTrue.getText().toString().trim()));
        map.put("returnReason", returnReason);
        // A refund-only application has no goods state to send, matching the state row hidden in
        // onInitView.
        if (type != 1) {
            map.put("goodStatus", goodStatus);
        }
        String descr = etReturnDetail.getText().toString().trim();
        if (!descr.isEmpty()) {
            map.put("descr", descr);
        }
        // The URLs are joined with ';' and no trailing separator, so two photos give "a;b".
        if (!listOnlyTrue.isEmpty()) {
            StringBuilder images = new StringBuilder();
            for (ImageBean image : listOnlyTrue) {
                if (images.length() > 0) {
                    images.append(';');
                }
                images.append(image.getImage());
            }
            map.put("images", images.toString());
        }
        showProgress("");
        UserApi.postMethod(handler, mContext, HandlerCode.RETURN_APPLY, HandlerCode.RETURN_APPLY, map, Urls.RETURN_APPLY, this);
    }
}
