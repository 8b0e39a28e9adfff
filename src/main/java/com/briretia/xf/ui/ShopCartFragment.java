/*
 * Shows the signed-in user's shopping cart as expandable shop groups, a list of goods that can no
 * longer be bought, and a paged grid of recommended goods below them. Every server call goes
 * through UserApi.postMethod with a request code, and the reply comes back to handleMsg: for what
 * 4002, arg1 holds that request code and selects how the reply is handled. Cart edits, deletes and
 * adds each trigger a fresh cart or recommendation load once their reply arrives. EventBus events
 * from elsewhere reload the same lists. The selected lines are passed on to MakeOrderActivity when
 * the user checks out.
 */
package com.briretia.xf.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.alibaba.fastjson.JSON;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.event.RefeshGoodListEvent;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.event.RefreshCartNumEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.login.event.LoginEvent;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.activity.MakeOrderActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodCartBean;
import com.briretia.xf.ui.good.bean.GoodStandUsableBean;
import com.briretia.xf.ui.good.cart.InvalidGoodAdapter;
import com.briretia.xf.ui.good.cart.OnShoppingCartChangeListener;
import com.briretia.xf.ui.good.cart.ShopCartAdapter;
import com.briretia.xf.ui.good.cart.ShoppingCartBiz;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartFragment extends BaseFragment {

    /**
     * 是否编辑
     */
    private boolean isAlter = false;
    @BindView(R.id.expandableListView)
    MyExpandableListView mExpandableListView;

    /**
     * Holds the delete controls, shown only in edit mode; laySelect is its opposite, and the tvBj
     * click listener swaps the two together.
     */
    @BindView(R.id.lay_delete)
    LinearLayout layDelete;
    @BindView(R.id.lay_select)
    LinearLayout laySelect;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.btn_select)
    ImageView btnSelect;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;

    @BindView(R.id.pur_delete_btn)
    Button purDeleteBtn;
    @BindView(R.id.pur_order_btn)
    Button purOrderBtn;
    @BindView(R.id.tv_pur_sum)
    TextView tvPurSum;
    @BindView(R.id.tv_pur_money)
    TextView tvPurMoney;

    @BindView(R.id.recommend_bot_recycle)
    RecyclerView recommendBotRecycle;
    @BindView(R.id.layout_all_select)
    LinearLayout layoutAllSelect;
    @BindView(R.id.layout_all_delete)
    LinearLayout layoutAllDelete;
    @BindView(R.id.tv_bj)
    TextView tvBj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Cart groups from the latest 1121 reply, cleared and refilled in place on every reload; the
     * adapter receives this same list in setData, and checkout passes it whole to the order
     * screen.
     */
    private List<GoodCartBean> list = new ArrayList<>();
    /**
     * Goods from the latest 1122 reply, shared by reference with InvalidGoodAdapter; it is cleared
     * and refilled in place, so the adapter sees the change after notifyDataSetChanged.
     */
    private List<GoodBean> goodList = new ArrayList<>();
    private InvalidGoodAdapter recyclerAdapter;
    /**
     * Sent as "type" with every cart list request and on to the order screen; setType sets it, and
     * the radio group later sets it to 1 for rb_1 and to 2 for anything else.
     */
    private int type = 1;
    private ShopCartAdapter myAdapter;


    /**
     * A single dialog instance is built in setStandDialog and reused for every spec change;
     * selectStand and selectNum keep the dialog's last choice and are handed back in the next
     * showSelectStand arguments.
     */
    GoodStandDialgoFragment goodStandDialogFragment;
    GoodStandUsableBean selectStand;
    int selectNum;


    public void setType(int type) {
        this.type = type;
    }

    private int showPosition;

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public static ShopCartFragment newInstance(int showPosition) {
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setShowPosition(showPosition);
        return fragment;
    }

    /**
     * Same as the one-argument factory, but also sets the cart type before the fragment loads, so
     * the first getCartList call in onInitView already sends it.
     */
    public static ShopCartFragment newInstance(int showPosition, int type) {
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setShowPosition(showPosition);
        fragment.setType(type);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shop_cart;
    }

    /**
     * Runs for replies posted to handler; what 4001 carries an optional message text in obj, and
     * what 4002 carries a NewsResponse whose data is JSON text.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 4001:
                hideProgress();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment when a 4001 message carries arg1 1372, so the
                // same page is asked for again; e.g. a load-more that raised pageIndex from 2 to 3
                // drops it back to 2, and the next load-more asks for 3 again, while page 1 is
                // never lowered.
                if (msg.arg1 == 1372 && pageIndex > 1)
                    pageIndex--;
                if (null != msg.obj) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                // Unchecked cast: every 4002 reply is read as a NewsResponse with String data,
                // then parsed per request code.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                int requestCode = msg.arg1;
                switch (requestCode) {
                    case 1121:
                        refreshLayout.finishRefresh();
                        // Rebuilds list in place instead of replacing it, because the adapter and
                        // the order screen read this same list object.
                        List<GoodCartBean> shopBeans = GsonUtil.GsonToList(result.getData(), GoodCartBean.class);
                        list.clear();
                        if (shopBeans != null && shopBeans.size() > 0) {
                            list.addAll(shopBeans);
                        }
                        if (list != null && list.size() > 0) {
                            setData();
                            mExpandableListView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                        } else {
                            // With no cart rows, setData is skipped, so the footer, both select
                            // icons and the stored "carSize" are reset to their empty values here
                            // instead.
                            ShoppingCartBiz.checkItem(false, btnDelete);
                            ShoppingCartBiz.checkItem(false, btnSelect);
                            purOrderBtn.setText("去结算");
                            purDeleteBtn.setText("删除");
                            tvPurMoney.setText("0");
                            PreferencesManager.getInstance().putInt("carSize", 0);
                            mExpandableListView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                        }
                        hideProgress();
                        break;

                    // A quantity or spec change was saved, so the whole cart is fetched again
                    // rather than patched locally; the progress shown here is hidden by the next
                    // 1121 reply.
                    case 1123:
                        showProgress("");
                        getCartList();
                        break;

                    case 1124:
                        // delType was set by the button that opened the confirm dialog, so it
                        // selects which list to reload: 1 reloads the cart and 2 the invalid
                        // goods.
                        if (delType == 1) {
                            getCartList();
                        } else if (delType == 2) {
                            getInvalidGoods();
                        }
                        // The RefeshGoodListEvent handler below answers this by resetting
                        // pageIndex to 1 and reloading the recommendations.
                        EventBus.getDefault().post(new RefeshGoodListEvent());
                        break;

                    //获取失效的商品列表
                    case 1122:
                        hideProgress();
                        List<GoodBean> invalidBeans = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        goodList.clear();
                        if (invalidBeans != null && invalidBeans.size() > 0) {
                            goodList.addAll(invalidBeans);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        if (goodList != null && goodList.size() > 0) {
                            goodInvalidLay.setVisibility(View.VISIBLE);
                        } else {
                            goodInvalidLay.setVisibility(View.GONE);
                        }
                        break;
                    case 1372:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<GoodBean> recommendBeans = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        // Page 1 replaces the recommendation grid, while later pages append, so a
                        // refresh never keeps stale rows.
                        if (pageIndex == 1) {
                            botRecommendList.clear();
                        }
                        if (recommendBeans != null && recommendBeans.size() > 0) {
                            botRecommendList.addAll(recommendBeans);
                        }
                        mBotRecommendAdapter.notifyDataSetChanged();
                        // Load-more stays enabled when the reply has no page info and is turned
                        // off only when the page says there is no next page.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        break;
                    case 1370:
                        // addPosition is checked against the current size because a refresh may
                        // have cleared or shortened botRecommendList after the tap; -1 means no
                        // add is pending.
                        if (addPosition > -1 && addPosition < botRecommendList.size()) {
                            botRecommendList.get(addPosition).setIsCart(1);
                            mBotRecommendAdapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        // Posting RefreshCartEvent makes the handler below reload the cart, so the
                        // newly added goods appear in the list above.
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                }
                break;
        }
    }

    private int delType;//1:删除有效商品，2：删除失效的商品
    /**
     * Wires up the views and then starts the first loads; the helper setup calls must run before
     * the adapter listener lookup and before any reply can reach handleMsg, which uses myAdapter,
     * recyclerAdapter and mBotRecommendAdapter.
     */
    @Override
    protected void onInitView() {
        // Toggles edit mode: in edit mode the delete bar replaces the select and checkout bar, and
        // the label changes between the edit and done texts.
        tvBj.setOnClickListener(v -> {
            if (isAlter) {
                isAlter = false;
                layDelete.setVisibility(View.GONE);
                laySelect.setVisibility(View.VISIBLE);
                tvBj.setText("编辑");
            } else {
                isAlter = true;
                layDelete.setVisibility(View.VISIBLE);
                laySelect.setVisibility(View.GONE);
                tvBj.setText("完成");
            }
        });
        // Load-more starts off and is only switched on by a 1372 reply whose page reports a next
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts recommendations at page 1 and reloads the cart, but does
                // not reload the invalid goods list.
                pageIndex = 1;
                showProgress("");
                getCartList();
                getGoodRecommend();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getGoodRecommend();
            }
        });
        setInvalidGood();
        setGoodCart();
        setStandDialog();

        setRecycleGoodBottom();
        // The two select icons reuse the cart adapter's own listener, so select-all is handled
        // inside the adapter; this only works because setGoodCart has already created myAdapter.
        View.OnClickListener listener = myAdapter.getAdapterListener();
        if (listener != null) {
            btnSelect.setOnClickListener(myAdapter.getAdapterListener());
            btnDelete.setOnClickListener(myAdapter.getAdapterListener());
        }
        mExpandableListView.setGroupIndicator(null);
        // Returning true consumes every group click, so groups can't be collapsed by tapping;
        // together with expandAllGroup this keeps every shop's goods visible.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return true;
            }
        });
        // The first load sends three requests at once; each reply is handled on its own in
        // handleMsg, so they may arrive in any order.
        showProgress("");
        getCartList();
        getInvalidGoods();
        getGoodRecommend();

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any checked id other than rb_1 is treated as type 2; the cart reloads right away
                // with the new type.
                if (id == R.id.rb_1) {
                    type = 1;
                    getCartList();
                } else {
                    type = 2;
                    getCartList();
                }
            }
        });

    }
    int pageIndex = 1;

    @BindView(R.id.recly_view)
    RecyclerView mReclyView;

    private List<GoodBean> botRecommendList = new ArrayList<>();
    private int addPosition = -1;
    private GoodListAdapter mBotRecommendAdapter;

    /**
     * Lays recommended goods out two per row; a tap opens the goods detail screen with type "1",
     * and the add icon puts one unit into the cart.
     */
    private void setRecycleGoodBottom() {
        mBotRecommendAdapter = new GoodListAdapter(mContext, botRecommendList);
        recommendBotRecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommendBotRecycle.setAdapter(mBotRecommendAdapter);
        mBotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map map = new HashMap();
                map.put("id", botRecommendList.get(position).getId() + "");
                map.put("type", "1");
                UiManager.switcher(mContext, map, GoodDetailActivity.class);
            }
        });

        mBotRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add:
                        // The add icon only acts on goods whose isCart flag is 0; a guest is sent
                        // to login first and no request is made.
                        if (botRecommendList.get(position).getIsCart() == 0) {
                            if (!UserUtil.isLogin()) {
                                UserUtil.loginOperate(mContext);
                                return;
                            }
                            addCart(botRecommendList.get(position).getId() + "", position);
                        }
                        break;
                }
            }
        });


    }

    /**
     * Remembers the tapped position so the 1370 reply can mark that same row as in the cart; the
     * request always adds a quantity of 1.
     */
    private void addCart(String goodId, int position) {
        addPosition = position;
        HashMap map = new HashMap();
        map.put("goodId", goodId);
        map.put("userId", UserUtil.getUserId());
        map.put("num", 1);
        UserApi.postMethod(handler, mContext, 1370, 1376,
                map, Urls.ALTERCART, (BaseActivity) mContext);
    }


    @BindView(R.id.ll_publish_no)
    LinearLayout llPublishNo;
    /**
     * Connects the expandable cart list to its adapter; the adapter reports quantity or spec
     * edits, selection totals, and taps on a shop header or a goods row back through the listeners
     * set here.
     */
    private void setGoodCart() {
        myAdapter = new ShopCartAdapter(mContext, handler);
        mExpandableListView.setAdapter(myAdapter);
        myAdapter.setOnShoppingCartAlterListener(new ShopCartAdapter.OnRecyclerViewItemAlterListener() {

            @Override
            public void onRecyclerViewItemAlterListener(int cartId, int standardDetailId, int num) {
                // Each edit goes straight to the server; the new state is shown only after the
                // 1123 reply triggers a full cart reload.
                showProgress("");
                setAlterCart(cartId, standardDetailId, num);
            }
        });
        myAdapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {

            @Override
            public void onDataChange(String selectCount, String selectMoney) {
                // The adapter supplies the selected count and money as text, and both footer
                // buttons show the same count, e.g. 3 selected lines give "去结算(3)" and "删除(3)".
                purOrderBtn.setText("去结算(" + selectCount + ")");
                purDeleteBtn.setText("删除(" + selectCount + ")");
                tvPurMoney.setText(selectMoney + "");
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                ShoppingCartBiz.checkItem(isSelectedAll, btnDelete);
                ShoppingCartBiz.checkItem(isSelectedAll, btnSelect);
            }
        });
        myAdapter.setOnRecyclerViewItemGroupListener(new ShopCartAdapter.OnRecyclerViewItemGroupListener() {
            @Override
            public void onItemGroupClickListener(int position) {
                Map map = new HashMap();
                // groupPosition indexes list directly, so this relies on the adapter having been
                // given this same list in setData.
                map.put("id", "" + list.get(position).getShopId());
                UiManager.switcher(mContext, map, DPActivity.class);
            }
        });
        myAdapter.setOnRecyclerViewItemChildListener(new ShopCartAdapter.OnRecyclerViewItemChildListener() {
            @Override
            public void onItemChildClickListener(int groupPosition, int childposition) {

                Map map = new HashMap();
                map.put("type", "1");
                map.put("id", "" + list.get(groupPosition).getGoods().get(childposition).getGoodId());
                UiManager.switcher(mContext, map, GoodDetailActivity.class);
            }
        });

        myAdapter.setChooseStandard(new ShopCartAdapter.OnChooseStandard() {
            @Override
            public void onItemChoose(GoodBean mBean) {
                // The line's id is its cart id; the spec dialog takes the goods under its own id.
                GoodBean good = JSON.parseObject(JSON.toJSONString(mBean), GoodBean.class);
                // Only the copy gets the goods id, so the cart row bean held by the adapter keeps
                // its cart id.
                good.setId(mBean.getGoodId());
                // The cart id is narrowed to int for the dialog arguments, and a value above
                // Integer.MAX_VALUE would wrap.
                showSelectStand(good, (int) mBean.getId());
            }
        });

    }

    /**
     * Creates the spec dialog once and wires its two callbacks: a spec choice is stored for the
     * next opening, and a cart change from the dialog reloads the cart.
     */
    private void setStandDialog() {
        goodStandDialogFragment = new GoodStandDialgoFragment();
        goodStandDialogFragment.setOnGoodStandListen(new GoodStandDialgoFragment.GoodStandListen() {
            @Override
            public void selectStand(GoodStandUsableBean standardDetail, int num) {
                selectStand = standardDetail;
                selectNum = num;

            }
        });
        goodStandDialogFragment.setOnGoodCartListen(new GoodStandDialgoFragment.OnGoodCartListen() {
            @Override
            public void setCartListen() {
                showProgress("");
                getCartList();
            }
        });
    }

    /**
     * Does nothing if the dialog or goods is null; otherwise it opens the dialog with operateType
     * 3, the cart line id and the previous spec choice, which is null and 0 until the dialog first
     * reports one.
     */
    private void showSelectStand(GoodBean goodDetailBean, int cartId) {
        if (goodStandDialogFragment == null) {
            return;
        }

        if (null == goodDetailBean) {
            return;
        }
        Bundle mArgs = new Bundle();
        mArgs.putSerializable("goodBean", goodDetailBean);
        mArgs.putInt("cartId", cartId);
        mArgs.putInt("selectNum", selectNum);
        mArgs.putSerializable("selectBean", selectStand);
        mArgs.putInt("operateType", 3);
        goodStandDialogFragment.setArguments(mArgs);
        goodStandDialogFragment.show(getChildFragmentManager(), "goodStand");
    }


    @BindView(R.id.invalid_goods_num)
    TextView invalidGoodsNum;
    @BindView(R.id.invalid_goods_del_btn)
    TextView invalidGoodsDelBtn;
    @BindView(R.id.good_invalid_lay)
    LinearLayout goodInvalidLay;
    /**
     * The invalid goods section starts hidden and is shown only when a 1122 reply brings at least
     * one item; it is laid out as a single vertical column.
     */
    private void setInvalidGood() {
        goodInvalidLay.setVisibility(View.GONE);
        mReclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerAdapter = new InvalidGoodAdapter(mContext, goodList);
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnRecyclerViewItemListener(new InvalidGoodAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
            }
        });
    }


    /**
     * Both userId and queryUserId are sent only for a logged-in user, so a guest gets the same
     * recommendation query with just the page, the related-recommend flag and the order type.
     */
    private void getGoodRecommend() {
        HashMap map = new HashMap();
        map.put("pageIndex", pageIndex);
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("isRelatedRecommend", 1);
        map.put("orderType", 5);
        if (UserUtil.isLogin()) {
            map.put("queryUserId", UserUtil.getUserId());
        }
        UserApi.postMethod(handler, mContext, 1372, 1372, map, Urls.GOOD_LIST, (BaseActivity) mContext);
    }


    /**
     * 删除商品
     *
     * @param records
     */
    private void setDelCart(String records) {
        // records is the string built by ShoppingCartBiz from the chosen lines; the reply arrives
        // as 1124 for both kinds of delete.
        HashMap map = new HashMap();
        map.put("records", records);
        UserApi.postMethod(handler, mContext, 1124, 1124, map,
                Urls.DELCART, (BaseActivity) mContext);
    }

    /**
     * A standardDetailId of 0 or less is left out of the request, so a quantity-only change sends
     * just the cart id, user id and the new num.
     */
    private void setAlterCart(int cartId, int standardDetailId, int num) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("id", cartId);
        if (standardDetailId > 0) {
            map.put("standardDetailId", standardDetailId);
        }
        map.put("num", num);
        UserApi.postMethod(handler, mContext, 1123, 1123,
                map, Urls.MODIFYCART, (BaseActivity) mContext);
    }

    private void getInvalidGoods() {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1122, 1122, map, Urls.CARTDELGOODS, (BaseActivity) mContext);
    }

    @BindView(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @BindView(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @BindView(R.id.list_no_data_btn)
    TextView listNoDataBtn;
    @BindView(R.id.list_no_data_lay)
    View listNoDataLay;
    @BindView(R.id.list_no_data_scorll)
    RelativeLayout listNoDataScorll;

    /**
     * 购物车列表
     */
    private void getCartList() {
        // The user id is sent even when no one is logged in; the reply replaces list wholesale
        // under code 1121.
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("type", type);
        UserApi.postMethod(handler, mContext, 1121, 1121, map,
                Urls.CARTLIST, (BaseActivity) mContext);
    }

    /**
     * Resets the footer to nothing selected, hands the fresh list to the adapter, then stores the
     * total quantity and posts RefreshCartNumEvent so other views can update their badge.
     */
    private void setData() {
        //默认都不选中
        ShoppingCartBiz.checkItem(false, btnDelete);
        ShoppingCartBiz.checkItem(false, btnSelect);
        //默认总价为0
        purOrderBtn.setText("去结算");
        purDeleteBtn.setText("删除");
        tvPurMoney.setText("0");
        myAdapter.setList(list);
        myAdapter.notifyDataSetChanged();
        expandAllGroup();
        // carSize sums the num of every line in every shop, not the number of lines; e.g. one shop
        // with nums 2 and 3 and another with 1 gives 6.
        int carSize = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                carSize = carSize + list.get(i).getGoods().get(j).getNum();
            }
        }
        PreferencesManager.getInstance().putInt("carSize", carSize);
        EventBus.getDefault().post(new RefreshCartNumEvent());
    }

    /**
     * 展开所有组
     */
    private void expandAllGroup() {
        // Must run after notifyDataSetChanged so the list knows its new group count; expanding all
        // groups is the only way they open, since group clicks are consumed.
        for (int i = 0; i < list.size(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @OnClick({R.id.invalid_goods_del_btn, R.id.pur_delete_btn, R.id.pur_order_btn, R.id.tv_bj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invalid_goods_del_btn:
                // Deleting invalid goods does nothing when that list is empty, with no message
                // shown, while the cart delete warns when nothing is selected.
                if (null != goodList && goodList.size() > 0) {
                    delType = 2;
                    deleteGoods();
                }
                break;
            case R.id.pur_delete_btn:
                if (ShoppingCartBiz.hasSelectedGoods(list)) {
                    delType = 1;
                    deleteGoods();
                } else {
                    showMessage("请选择需要删除的商品!");
                }
                break;
            case R.id.pur_order_btn:
                // Checkout requires login and at least one selected line; the whole list and the
                // current type go to the order screen, with jumpType 1.
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                if (ShoppingCartBiz.hasSelectedGoods(list)) {
                    showProgress("");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("jumpType", 1);
                    map.put("goodCart", list);
                    map.put("type", type);
                    UiManager.switcher(mContext, map, MakeOrderActivity.class);
                } else {
                    showMessage("请先选择商品数量！");
                }
                break;
        }
    }

    /**
     * The confirm callback reads delType when the user confirms, not when the dialog opens, and
     * builds the records string from the current list at that moment.
     */
    private void deleteGoods() {
        DialogUtil.showDailog(mContext, "您确定要确认删除？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (delType == 1) {
                    showProgress("");
                    setDelCart(ShoppingCartBiz.delShops(list));
                } else if (delType == 2) {
                    showProgress("");
                    setDelCart(ShoppingCartBiz.delVaild(goodList));
                }

            }
        }, null);
    }
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound right after the base class inflates it, so the BindView fields are set
        // from here until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references; handler replies that arrive after this would find
        // those fields cleared.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it touches the views; it reloads only the cart, with no
     * progress shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCartEvent event) {
        getCartList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefeshGoodListEvent event) {
        // Restarting at page 1 makes the next 1372 reply replace the grid instead of appending to
        // it.
        pageIndex = 1;
        getGoodRecommend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // After login both the recommendations and the cart are fetched again so they carry the
        // new user id.
        pageIndex = 1;
        getGoodRecommend();
        getCartList();
    }




}
