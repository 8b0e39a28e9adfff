/*
 * Lets the user pick one of a product's spec combinations and a quantity, then add it to the cart,
 * change or remove an existing cart entry, or open order checkout. On start it requests the
 * product's sellable combinations (code 1096) and turns them into a combination map through
 * GoodSku. Only after that reply is handled does it request the spec groups (code 1097) and build
 * one RecyclerView of properties per group. Server replies and property taps all arrive in
 * handleMsg, which updates the shared fields selectBean, choiceNum and productStock; the click
 * handler and request builders then read those same fields. operateType, taken from the arguments,
 * decides which action buttons show and whether the combination query carries the user id.
 */
package com.briretia.xf.ui.good.popwindow;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melladex.base.control.Glides;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.decoration.SpecLayoutManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseDialogFragment;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.activity.MakeOrderActivity;
import com.briretia.xf.ui.good.adapter.GoodStandPropertiesAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodStandBean;
import com.briretia.xf.ui.good.bean.GoodStandOperateBean;
import com.briretia.xf.ui.good.bean.GoodStandPropertiesBean;
import com.briretia.xf.ui.good.bean.GoodStandUsableBean;
import com.briretia.xf.ui.good.bean.SubmitGoodBean;
import com.briretia.xf.ui.good.bean.SubmitInfosBean;
import com.briretia.xf.ui.good.goodsku.GoodSku;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.melladex.base.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodStandDialgoFragment extends BaseDialogFragment {

    @BindView(R.id.good_stand_img)
    ImageView goodStandImg;
    @BindView(R.id.good_stand_name)
    TextView goodStandName;
    @BindView(R.id.good_stand_num)
    TextView goodStandNum;
    @BindView(R.id.good_stand_cart_btn)
    TextView goodStandCartBtn;
    @BindView(R.id.good_stand_pay_btn)
    TextView goodStandPayBtn;
    @BindView(R.id.good_stand_lay)
    LinearLayout goodStandLay;
    @BindView(R.id.good_stand_lessen_btn)
    TextView goodStandLessenBtn;
    @BindView(R.id.good_stand_add_btn)
    TextView goodStandAddBtn;
    @BindView(R.id.good_stand_money)
    TextView goodStandMoney;
    @BindView(R.id.good_stand_stock)
    TextView goodStandStock;
    @BindView(R.id.fragmet_good_stand)
    LinearLayout fragmetGoodStand;
    @BindView(R.id.good_stand_cart_btn_update)
    TextView goodStandCartBtnUpdate;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.lay_good_stand)
    LinearLayout layGoodStand;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * 规格分组列表
     */
    private List<GoodStandBean> standList = new ArrayList<>();
    /**
     * 可选的规格组合
     */
    private List<GoodStandUsableBean> usableList = new ArrayList<>();

    /**
     * 所选规格的属性id
     */
    private List<String> propertyIds = new ArrayList<>();

    private GoodBean goodBean;
    /**
     * Holds the combination map built by setGoodSkuData plus the group names and per-group
     * adapters filled in by setStandView. setGoodSkuData replaces the whole object, dropping any
     * adapters it held, so setStandView must run after it to rebuild them. The click listeners
     * made in setStandView keep the reference that was current when they were created.
     */
    private GoodStandOperateBean mOperateData;
    private int goodId;//产品id
    private int selectId;//选择规格的id

    private GoodStandListen onGoodStandListen;
    private OnGoodCartListen onGoodCartListen;

    /**
     * Set in onCreateView when the views are bound, and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The chosen combination, or null when none is chosen. It can come from the arguments, from
     * the 1096 reply or from a 1099 selection message, and message 1100 clears it. Its id, price,
     * stock and cart id drive every cart and order request.
     */
    private GoodStandUsableBean selectBean;
    private int choiceNum = 1;//选择的数量
    private int productStock = 0;//商品可售库存


    /**
     * Handles both property-selection messages and server replies. 1099 and 1100 come from the
     * property tap listeners, which are given this fragment's handler. 4002 is a reply whose arg1
     * matches a request code passed to UserApi.postMethod in this class, and 4001 carries an error
     * text. All view updates for a selection or a loaded list happen here.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1099:
                // The message carries the picked property ids as one string; an empty string means
                // no full combination is picked yet.
                String standId = (String) msg.obj;
                // This check must come first, because substring on an empty string would be given
                // an end index of -1 and throw.
                if (StringUtil.isNullOrEmpty(standId)) {
                    ToastUtil.show("请选择商品规格！", mContext);
                    return;
                }
                // Drops the last character so the string matches the combination map's keys, which
                // come from getPropertyIds. For example "12,15," becomes "12,15".
                standId = standId.substring(0, standId.length() - 1);
                // A null result means the picked ids form no sellable combination, and the block
                // below is then skipped, so price, stock and quantity keep their old values.
                selectBean = mOperateData.getResult().get(standId);

                if (selectBean != null) {
                    tvChoose.setText("已选择："+selectBean.getPropertyNames()+","+goodStandNum.getText().toString()+"件");
                    // Limited-purchase products take their cap, stock and price from the limit
                    // fields; all others use the plain store and price.
                    if (isLimit == 1) {
                        confineNum = selectBean.getConfineNum();
                        productStock = selectBean.getLimitStore();
                        goodStandMoney.setText(StringUtil.formatDouble(selectBean.getLimitPrice()));
                    } else {
                        productStock = selectBean.getStore();
                        goodStandMoney.setText(StringUtil.formatDouble(selectBean.getPrice()));
                    }

                    // When editing a cart entry, the quantity shown is the count already in the
                    // cart, with no check against stock.
                    if (operateType == 4) {
                        choiceNum = selectBean.getCartsNum();
                        goodStandNum.setText(choiceNum + "");
                    } else {
                        // Keeps the quantity inside the new stock. With no stock it becomes 0. A
                        // quantity above stock resets to 1, for example 5 with stock 3 becomes 1.
                        // A quantity of 0 with stock available becomes 1.
                        if (productStock == 0) {
                            choiceNum = 0;
                            goodStandNum.setText(choiceNum + "");
                        } else {
                            if (choiceNum > productStock) {
                                choiceNum = 1;
                                goodStandNum.setText(choiceNum + "");
                            } else {
                                if (productStock > 0 && choiceNum == 0) {
                                    choiceNum = 1;
                                    goodStandNum.setText(choiceNum + "");
                                }
                            }
                        }
                    }

                    // Switches the picture only when the combination has its own icon; otherwise
                    // the product image already shown stays.
                    if (!StringUtil.isNullOrEmpty(selectBean.getIcon())) {
                        Glides.getInstance().load(mContext, selectBean.getIcon(), goodStandImg, R.drawable.default_1_1);
                    }
                }

                break;
            case 4002:
                // Both reply branches below read getData as JSON text and turn it into a list of
                // beans through GsonUtil.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1096:
                        // Reply to getGoodStandDetails: the list of sellable combinations for this
                        // product.
                        List<GoodStandUsableBean> goodStandUsableBean = GsonUtil.GsonToList(result.getData(), GoodStandUsableBean.class);
                        usableList.clear();
                        if (goodStandUsableBean != null && goodStandUsableBean.size() > 0) {
                            usableList.addAll(goodStandUsableBean);
                            // Picks the initial combination. It matches the id passed in through
                            // the arguments first; until that match is found, it falls back to the
                            // first combination with stock. For example, with ids 5, 8, 9, stocks
                            // 0, 3, 4 and selectId 9, it picks 8 and then 9. With no match and
                            // nothing in stock, selectBean keeps its earlier value.
                            for (int i = 0; i < usableList.size(); i++) {
                                if (usableList.get(i).getId() == selectId) {
                                    selectBean = goodStandUsableBean.get(i);
                                    break;
                                } else {
                                    for (int j = 0; j < goodStandUsableBean.size(); j++) {
                                        if (goodStandUsableBean.get(j).getStore() > 0) {
                                            selectBean = goodStandUsableBean.get(j);
                                            break;
                                        }
                                    }

                                }
                            }

                            if (selectBean != null) {
                                // Rebuilds propertyIds from the chosen combination's
                                // comma-separated ids, so setCheckData can pre-mark those
                                // properties once the groups are drawn.
                                propertyIds.clear();
                                if (isLimit == 1) {
                                    confineNum = selectBean.getConfineNum();
                                    productStock = selectBean.getLimitStore();
                                } else {
                                    productStock = selectBean.getStore();
                                }
                                String[] Ids = selectBean.getPropertyIds().split(",");
                                for (int i = 0; i < Ids.length; i++) {
                                    propertyIds.add(Ids[i]);
                                }
                            }
                        }
                        // Runs even for an empty reply, which leaves an empty combination map and
                        // replaces any adapters mOperateData held.
                        setGoodSkuData();

                        // The group request is sent only after the combination map exists, so
                        // setStandView marks unavailable properties against current data.
                        getGoodStand();
                        break;
                    case 1097:
                        // Reply to getGoodStand: the spec groups and their properties. An empty
                        // reply clears standList but leaves the old rows on screen.
                        List<GoodStandBean> goodStandBean = GsonUtil.GsonToList(result.getData(), GoodStandBean.class);
                        standList.clear();
                        if (goodStandBean != null && goodStandBean.size() > 0) {
                            standList.addAll(goodStandBean);
                            setStandView();
                        }
                        break;
                    case 1098:
                        // Reply to adding a new cart entry.
                        ToastUtil.show("添加成功", mContext);
                        // Adds the chosen quantity to the cart count from UserUtil.getCartNum and
                        // stores the sum under "carSize"; for example 3 plus 2 stores 5.
                        int carSize = UserUtil.getCartNum();
                        carSize = carSize + choiceNum;
                        PreferencesManager.getInstance().putInt("carSize", carSize);
                        if (null != onGoodCartListen) {
                            onGoodCartListen.setCartListen();
                        }
                        //发送更新购物车消息
                        EventBus.getDefault().post(new RefreshCartEvent());
                        dismiss();
                        break;
                    case 1370:
                    // 1370 answers the modify request and 1124 the delete request, both sent by
                    // alterAddCart. Both refresh listeners and close the dialog the same way.
                    case 1124:
                        //购物车修改成功
                        hideProgress();
                        if (null != onGoodCartListen) {
                            onGoodCartListen.setCartListen();
                        }
                        //发送更新购物车消息
                        EventBus.getDefault().post(new RefreshCartEvent());
                        dismiss();
                        break;
                }
                break;
            case 1100:
                // The selection no longer forms a combination, so the chosen bean is dropped and
                // the product's own price and image are shown again.
                selectBean = null;
                if (goodBean != null) {
                    if (isLimit == 1) {
                        goodStandMoney.setText(goodBean.getMarketMoney() + "");
                    } else {
                        goodStandMoney.setText(goodBean.getMarketMoney() + "");
                    }

                    Glides.getInstance().load(mContext, goodBean.getIcon(), goodStandImg, R.drawable.default_1_1);
                }
                break;
            case 4001:
                // Request failure: stops the progress and shows the server's message when one is
                // given.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodBean = (GoodBean) bundle.getSerializable("goodBean");
            selectBean = (GoodStandUsableBean) bundle.getSerializable("selectBean");
            choiceNum = bundle.getInt("selectNum");
            cartId = bundle.getInt("cartId");
            operateType = bundle.getInt("operateType");
            if (selectBean != null) {
                // Remembers the pre-chosen id so the 1096 reply can pick the same combination
                // again from the fresh list.
                selectId = (int) selectBean.getId();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.good_fragment_stand;
    }

    @Override
    protected void onInitView() {
        // Shows the quantity from the arguments. The text watcher is added later, so this first
        // value does not update the chosen label.
        goodStandNum.setText(choiceNum + "");

        if (goodBean != null) {
            goodId = (int) goodBean.getId();

            goodStandName.setText(StringUtil.isNullOrEmpty(goodBean.getTitle()) ? "" : goodBean.getTitle());

            Glides.getInstance().load(mContext, goodBean.getIcon(), goodStandImg, R.drawable.default_1_1);
            // Marking the product as having specs sends it down the spec-request path below.
            goodBean.setIsStand(1);
            if (goodBean.getIsStand() == 1) {
                // Starts the chain: the 1096 reply builds the combination map and then requests
                // the groups.
                getGoodStandDetails();
            } else {
                Glides.getInstance().load(mContext, goodBean.getIcon(), goodStandImg, R.drawable.default_1_1);
                // Products without specs take price, cap and stock straight from the product bean,
                // then clamp the quantity by the same rules handleMsg uses for a combination.
                if (isLimit == 1) {
                    goodStandMoney.setText(goodBean.getLimitPrice() + "");
                } else {
                    goodStandMoney.setText(goodBean.getMarketMoney() + "");
                }
                if (isLimit == 1) {
                    confineNum = goodBean.getNum();
                    productStock = goodBean.getLimitStore();
                } else {
                    productStock = goodBean.getStore();
                }
                if (productStock == 0) {
                    choiceNum = 0;
                    goodStandNum.setText(choiceNum + "");
                } else {
                    if (choiceNum > productStock) {
                        choiceNum = 1;
                        goodStandNum.setText(choiceNum + "");
                    } else {
                        if (productStock > 0 && choiceNum == 0) {
                            choiceNum = 1;
                            goodStandNum.setText(choiceNum + "");
                        }
                    }
                }
            }
        }

        // Hides all three buttons first, so each operateType shows only the buttons its case turns
        // back on.
        goodStandCartBtnUpdate.setVisibility(View.GONE);
        goodStandCartBtn.setVisibility(View.GONE);

        goodStandPayBtn.setVisibility(View.GONE);


        // Case 0 shows add-to-cart and order-now, cases 1 and 4 show only add-to-cart, 2 shows
        // only order-now, and 3 shows only the update button.
        switch (operateType) {
            case 0:
                goodStandCartBtn.setVisibility(View.VISIBLE);
                goodStandPayBtn.setVisibility(View.VISIBLE);
                goodStandCartBtn.setText("加入购物车");
                goodStandPayBtn.setText("立即下单");
                goodStandCartBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                goodStandCartBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                goodStandPayBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                goodStandCartBtnUpdate.setVisibility(View.VISIBLE);
                break;
            case 4:
                goodStandCartBtn.setVisibility(View.VISIBLE);
                break;
        }

        // Gives setStandView an object to work on before any reply arrives. setGoodSkuData
        // replaces it at once with an empty map, since usableList is still empty here.
        mOperateData = new GoodStandOperateBean();

        setGoodSkuData();

        // standList is still empty here, so this clears the group area and hides progress until
        // the 1097 reply rebuilds it.
        setStandView();


        // Keeps the "chosen" label in step with every quantity change, whether it comes from the
        // plus and minus buttons or from a reply. Nothing updates when no combination is chosen.
        goodStandNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectBean != null) {
                    tvChoose.setText("已选择：" + selectBean.getPropertyNames() + "," + goodStandNum.getText().toString() + "件");
                }
            }
        });
    }

    /**
     * 根据可选的规格组合生成SKU集合
     */
    private void setGoodSkuData() {
        // Keys each combination by its comma-separated property ids, so a later duplicate key
        // replaces an earlier one. Each value is built from the original bean through the
        // GoodStandUsableBean constructor before the map goes to GoodSku.skuCollection.
        Map<String, GoodStandUsableBean> initData = new HashMap<>();
        for (GoodStandUsableBean goodStandUsableBean : usableList) {
            initData.put(goodStandUsableBean.getPropertyIds(), new GoodStandUsableBean(goodStandUsableBean));
        }
        mOperateData = new GoodStandOperateBean();
        mOperateData.setResult(GoodSku.skuCollection(initData));
    }


    /**
     * Rebuilds the whole group area from standList: one inflated row per group, each with its own
     * properties adapter kept in mOperateData. After that it attaches tap listeners, marks
     * properties that no combination contains, and pre-selects the properties in propertyIds.
     */
    private void setStandView() {
        // One decoration instance is shared by every group's RecyclerView.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(5), DensityUtil.dp2px(10));
        List<String> groupNameList = new ArrayList<>();//分组名称
        for (GoodStandBean standBean : standList) {
            groupNameList.add(standBean.getName());
        }
        mOperateData.setGroupNameList(groupNameList);

        goodStandLay.removeAllViews();
        // Clearing the adapter list along with the views keeps adapter positions in line with the
        // rows added below when this runs more than once.
        mOperateData.getmStandAdapter().clear();

        for (int i = 0; i < standList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.good_item_stand, null);
            TextView itemTv = view.findViewById(R.id.good_stand_tv);
            RecyclerView itemLay = view.findViewById(R.id.good_stand_item_list);

            List<GoodStandPropertiesBean> beanList = new ArrayList<>();
            // A group with no properties still gets a row and an adapter, just with an empty list.
            if (standList.get(i).getGoodStandProperties() != null && standList.get(i).getGoodStandProperties().size() > 0) {
                beanList.addAll(standList.get(i).getGoodStandProperties());
            }
            GoodStandPropertiesAdapter propertiesAdapter = new GoodStandPropertiesAdapter(getActivity(), beanList, standList.get(i).getName());
            mOperateData.getmStandAdapter().add(propertiesAdapter);

            SpecLayoutManager specLayoutManager = new SpecLayoutManager();
            specLayoutManager.setAutoMeasureEnabled(true);
            itemLay.addItemDecoration(decoration);
            itemLay.setLayoutManager(specLayoutManager);
            itemLay.setAdapter(propertiesAdapter);

            itemTv.setText(standList.get(i).getName());
            goodStandLay.addView(view);
        }
        // Listeners are created after the loop, so each one is given mOperateData with the full
        // adapter list already in place. They also receive the handler that delivers 1099 and 1100
        // back to handleMsg.
        for (GoodStandPropertiesAdapter adapter : mOperateData.getmStandAdapter()) {
            GoodStandItemClickListener clickListener = new GoodStandItemClickListener(mOperateData, adapter, handler, isLimit);
            adapter.setOnRecyclerViewItemListener(clickListener);
        }
        setUserSkuData();
        // propertyIds is filled only by the 1096 reply, so nothing is pre-selected when no
        // combination was chosen there.
        if (propertyIds != null && propertyIds.size() > 0) {
            setCheckData();
        }

        hideProgress();
    }


    /**
     * 从所有属性里过滤出可以被选择的属性
     */
    private void setUserSkuData() {
        // Looks up each property's id on its own, as a string, in the combination map. Any
        // property whose id is not a key is set to state 2; for example, id 15 with no "15" key
        // gets state 2. Properties that are found keep their current state.
        for (int i = 0; i < mOperateData.getmStandAdapter().size(); i++) {
            if (mOperateData.getmStandAdapter().get(i).getGoodStandPropertiesBeans() != null
                    && mOperateData.getmStandAdapter().get(i).getGoodStandPropertiesBeans().size() > 0) {
                for (GoodStandPropertiesBean standPropertiesBean : mOperateData.getmStandAdapter().get(i).getGoodStandPropertiesBeans()) {
                    String skuKey = "" + standPropertiesBean.getId();
                    //不在SKU集合中的属性标记为不可选
                    if (mOperateData.getResult().get(skuKey) == null) {
                        standPropertiesBean.setIsSelect(2);
                    }
                }
            }
        }
    }

    /**
     * 设置规格商品的选定样式
     */
    private void setCheckData() {
        // Compares each property id, turned into a string, with the stored ids. Any match becomes
        // its adapter's default item, so with ids "3" and "7" each group marks the property whose
        // id is 3 or 7.
        if (propertyIds != null && propertyIds.size() > 0) {
            for (int i = 0; i < mOperateData.getmStandAdapter().size(); i++) {
                for (int j = 0; j < mOperateData.getmStandAdapter().get(i).getGoodStandPropertiesBeans().size(); j++) {
                    if (propertyIds.contains(mOperateData.getmStandAdapter().get(i).getGoodStandPropertiesBeans().get(j).getId() + "")) {
                        mOperateData.getmStandAdapter().get(i).setOnDefaultItem(j);
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the BindView fields are filled from that root
        // before it is returned.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base class tears down the view, so the bound fields are not used once
        // the view is gone.
        unbinder.unbind();
    }

    //委托接口传值
    public void setOnGoodStandListen(GoodStandListen listen) {
        this.onGoodStandListen = listen;
    }

    //委托接口传值
    public void setOnGoodCartListen(OnGoodCartListen listen) {
        this.onGoodCartListen = listen;
    }

    /**
     * Told the chosen combination and quantity before a cart request or order is made, and when
     * the fragmet_good_stand view is clicked. The combination may be null there.
     */
    public interface GoodStandListen {
        void selectStand(GoodStandUsableBean standUsableBean, int choiceNum);
    }

    /**
     * Called after a cart add, modify or delete succeeds, before the dialog closes.
     */
    public interface OnGoodCartListen {
        void setCartListen();
    }

    /**
     * Upper bound on quantity for limited products, read from the chosen combination or the
     * product bean.
     */
    private int confineNum;//商品限购数量
    private int isLimit = 0;//是否限购商品 0 不是  1 是
    private int cartId;//购物车id
    /**
     * Read in onInitView to choose the buttons. The value 4 also means a cart edit: the quantity
     * comes from the cart, the user id goes with the combination query, and the minus button
     * cannot go below 1.
     */
    int operateType;//按钮操作

    @OnClick({R.id.fragmet_good_stand, R.id.good_stand_add_btn, R.id.good_stand_cart_btn, R.id.iv_finish,
            R.id.good_stand_lessen_btn, R.id.good_stand_pay_btn, R.id.good_stand_cart_btn_update, 2131231294})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmet_good_stand:
                if (onGoodStandListen != null) {
                    onGoodStandListen.selectStand(selectBean, choiceNum);
                }
                dismiss();
                break;
            case R.id.good_stand_add_btn:
                // Checks the limit first, then stock; for example, with stock 3 and quantity 3 the
                // toast shows and the quantity stays 3.
                if (isLimit == 1) {
                    if (choiceNum >= confineNum) {
                        ToastUtil.show("不能超出商品限购数量！", mContext);
                        return;
                    }
                }
                if (choiceNum >= productStock) {
                    ToastUtil.show("不能超出商品库存！", mContext);
                    return;
                }
                choiceNum++;
                // Resets the minus button to its normal colour, since after an increase the
                // quantity is at least 2.
                goodStandLessenBtn.setTextColor(Color.parseColor("#666666"));
                goodStandNum.setText(choiceNum + "");
                break;
            case R.id.good_stand_lessen_btn:
                if (operateType == 4 && choiceNum == 0) {
                    goodStandLessenBtn.setTextColor(Color.parseColor("#B3B3B3"));
                    return;
                }

                // The button never takes the quantity below 1; at 1 it only turns the button grey.
                if (choiceNum <= 1) {
                    goodStandLessenBtn.setTextColor(Color.parseColor("#B3B3B3"));
                    return;
                }
                choiceNum--;
                goodStandNum.setText(choiceNum + "");
                break;
            case R.id.good_stand_cart_btn:
                if (null == goodBean) {
                    ToastUtil.show("该商品无法加入购物车", mContext);
                    return;
                }
                // Products without specs only need stock on the product itself before the add
                // request.
                if (goodBean.getIsStand() == 0) {
                    if (isLimit == 1) {
                        if (goodBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (goodBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }
                    showProgress("");
                    alterAddCart(0);
                    return;
                }
                if (null == selectBean) {
                    ToastUtil.show("请选择商品规格", mContext);
                    return;
                }

                // For limited products with a plain stock of 0, the request still goes through
                // when the limit stock is positive.
                if (selectBean != null && selectBean.getStore() == 0) {
                    if (isLimit == 1) {
                        if (selectBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (selectBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }
                }
                if (onGoodStandListen != null) {
                    onGoodStandListen.selectStand(selectBean, choiceNum);
                }
                showProgress("");

                // Passes 0, but alterAddCart still switches to the modify path when the chosen
                // combination already has a cart id.
                alterAddCart(0);
                break;
            case R.id.good_stand_cart_btn_update:
                if (null == goodBean) {
                    ToastUtil.show("该商品无法加入购物车", mContext);
                    return;
                }
                if (goodBean.getIsStand() == 0) {
                    if (isLimit == 1) {
                        if (goodBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (goodBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }
                    showProgress("");
                    alterAddCart(0);
                    return;
                }
                if (null == selectBean) {
                    ToastUtil.show("请选择商品规格", mContext);
                    return;
                }

                if (selectBean != null && selectBean.getStore() == 0) {
                    if (isLimit == 1) {
                        if (selectBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (selectBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }
                }
                if (onGoodStandListen != null) {
                    onGoodStandListen.selectStand(selectBean, choiceNum);
                }
                showProgress("");

                // Passing 1 asks for the modify or delete path whenever a cart id is known.
                alterAddCart(1);
                break;
            case R.id.good_stand_pay_btn:
                if (null == goodBean) {
                    ToastUtil.show("该商品无法下单", mContext);
                    return;
                }
                if (goodBean.getIsStand() == 0) {
                    if (isLimit == 1) {
                        if (goodBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (goodBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }
                    // Checkout needs at least one item; the quantity can be 0 after a stock reset.
                    if (choiceNum <= 0) {
                        ToastUtil.show("至少一件", mContext);
                        return;
                    }

                    // Opens checkout with a single-shop, single-item list from getPayData and the
                    // product type, then closes the dialog.
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("submitInfo", getPayData());
                    map1.put("type", goodBean.getType());
                    UiManager.switcher(getActivity(), map1, MakeOrderActivity.class);
                    dismiss();
                    return;
                }

                if (null == selectBean) {
                    ToastUtil.show("请选择商品规格", mContext);
                    return;
                }

                if (selectBean != null) {
                    if (isLimit == 1) {
                        if (selectBean.getLimitStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    } else {
                        if (selectBean.getStore() == 0) {
                            ToastUtil.show("所选商品库存不足", mContext);
                            return;
                        }
                    }

                    if (choiceNum <= 0) {
                        ToastUtil.show("至少一件", mContext);
                        return;
                    }
                }

                if (onGoodStandListen != null) {
                    onGoodStandListen.selectStand(selectBean, choiceNum);
                }
                showProgress("");

                HashMap<String, Object> map = new HashMap<>();
                map.put("submitInfo", getPayData());
                map.put("type", goodBean.getType());
                UiManager.switcher(getActivity(), map, MakeOrderActivity.class);
                dismiss();
                break;
            case R.id.iv_finish:
                // Closes without notifying any listener; the state-loss variant also works after
                // the host has saved its state.
                dismissAllowingStateLoss();
                
                break;


        }
    }


    /**
     * Sends one of three cart requests from the current product, selection and quantity. When a
     * cart id is known and the update path is requested, a quantity of 0 deletes the entry and any
     * other quantity modifies it. Otherwise the request adds a new entry. The reply comes back to
     * handleMsg under the code passed here.
     */
    private void alterAddCart(int i) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", UserUtil.getUserId());
        paramMap.put("shopId", goodBean.getShopId());
        paramMap.put("type", goodBean.getType());

        // A chosen combination that is already in the cart overrides the cart id and forces the
        // update path; for example, cartId 12 with quantity 0 sends a delete with records 12.
        if (selectBean != null && selectBean.getCartId() > 0) {
            cartId = selectBean.getCartId();
            i = 1;
        }

        paramMap.put("num", choiceNum);
        if (cartId > 0 && i == 1) {
            //修改或删除购物车中的商品
            if (choiceNum == 0) {
                paramMap.put("records", cartId);
                UserApi.postMethod(handler, mContext, 1124, 1401,
                        paramMap, Urls.DELCART, (BaseActivity) mContext);
            } else {
                paramMap.put("id", cartId);
                // The combination id is sent with a modify only when it is positive.
                if (selectBean.getId() > 0) {
                    paramMap.put("standardDetailId", selectBean.getId());
                }
                UserApi.postMethod(handler, mContext, 1370, 1370,
                        paramMap, Urls.MODIFYCART, (BaseActivity) mContext);
            }
        } else {
            //规格商品加入购物车
            paramMap.put("goodId", goodId);
            // Products without specs send no combination id, so only goodId names the item.
            if (selectBean != null) {
                paramMap.put("standardDetailId", selectBean.getId());
            }
            // Adding a new entry needs at least one item. The toast returns without a request and
            // hides the progress shown by the caller.
            if (choiceNum <= 0) {
                hideProgress();
                ToastUtil.show("至少添加一件", mContext);
                return;
            }
            UserApi.postMethod(handler, mContext, 1098, 1098,
                    paramMap, Urls.ALTERCART, (BaseActivity) mContext);
        }
    }

    //获取商品的规格组合信息
    private void getGoodStandDetails() {
        // Asks for every combination of this product; the reply is handled under arg1 1096.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("goodId", goodId);
        //已登录且为购物车编辑时带上用户id
        if (UserUtil.isLogin() && operateType == 4) {
            // Sending the user id here applies only to cart edits, where the quantity shown is
            // taken from getCartsNum on the chosen combination.
            paramMap.put("queryUserId", UserUtil.getUserId());
        }
        UserApi.postMethod(handler, mContext, 1096, 1096,
                paramMap, Urls.GOODSTANDDETAIL, (BaseActivity) mContext);
    }

    //获取商品的规格信息
    private void getGoodStand() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("goodId", goodId);
        // Always sent from the 1096 reply, so the groups are drawn against a combination map that
        // already exists.
        UserApi.postMethod(handler, mContext, 1097, 1097,
                paramMap, Urls.GOODSTAND, (BaseActivity) mContext);
    }


    /**
     * Builds the checkout payload: one shop entry holding one item with the current quantity, plus
     * the combination id as a string when a combination is chosen.
     */
    private List<SubmitInfosBean> getPayData() {
        List<SubmitInfosBean> payList = new ArrayList<>();

        SubmitInfosBean bean = new SubmitInfosBean();
        bean.setShopId((int) goodBean.getShopId());
        List<SubmitGoodBean> goodBeanList = new ArrayList<>();
        SubmitGoodBean submitGoodBean = new SubmitGoodBean();
        submitGoodBean.setNum(choiceNum);

        if (selectBean != null) {
            submitGoodBean.setStandardId(selectBean.getId() + "");
        }
        goodBeanList.add(submitGoodBean);
        bean.setGoods(goodBeanList);

        payList.add(bean);

        return payList;
    }
}
