/*
 * Shows a two-pane category screen: a left list of top-level categories, a three-column grid on
 * the right, and two banners. onInitView builds both adapters and then calls updata, which sends
 * several UserApi.postMethod requests. handleMsg receives the replies and switches on msg.arg1
 * using the same codes these requests pass (1, 2, 1406, 2126, 2137). The left item at index 0 is
 * an entry added locally, so while mPosition is 0 the grid shows shops from SHOP_LIST, and at any
 * other index it shows the second-level categories of chooseCate. list and listCateLeft are shared
 * with their adapters and changed in place before notifyDataSetChanged.
 */
package com.briretia.xf.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.FLLBBean;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodListActivityFL;
import com.briretia.xf.ui.good.bean.ShopCateBean;
import com.briretia.xf.ui.good.cate.CateLeftAdapter;
import com.briretia.xf.ui.shop.adapter.CateRightListAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateFragment extends BaseFragment {


    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.lay_search_btn)
    LinearLayout laySearchBtn;
    @BindView(R.id.top_title)
    LinearLayout topTitle;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.recly_view_cate_left)
    RecyclerView reclyViewCateLeft;
    @BindView(R.id.banner_bottom)
    Banner bannerBottom;
    @BindView(R.id.recly_view_refresh)
    RecyclerView reclyViewRefresh;
    @BindView(R.id.tv_all_good)
    TextView tvAllGood;
    @BindView(R.id.tv_cate_name)
    TextView tvCateName;
    @BindView(R.id.ll_cate_name)
    LinearLayout llCateName;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.tv_title_header)
    TextView tvTitleHeader;

    /**
     * Decides whether a reply replaces the grid (value 1) or is appended to it; nothing in this
     * class changes it from 1.
     */
    int pageIndex = 1;
    private CateRightListAdapter adapter;
    /**
     * Backing data for the right-hand grid; it is handed to CateRightListAdapter once and
     * afterwards only cleared and refilled in place, so the same instance must be kept.
     */
    private List<FLLBBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.tab_cate;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // When the status bar text colour can be changed, a spacer of status-bar height is shown
        // so content starts below the bar; otherwise the spacer is removed and
        // StatusBarUtil.setStatusShow is applied to the hosting Activity instead.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            viewTop.setVisibility(View.VISIBLE);
            viewTop.getLayoutParams().height = getStatusBarHeight();
            // Setting the same params object again triggers a new layout so the changed height
            // takes effect.
            viewTop.setLayoutParams(viewTop.getLayoutParams());
        } else {
            viewTop.setVisibility(View.GONE);
            StatusBarUtil.setStatusShow((Activity) mContext);
        }


        // Both adapters are created before updata so that handleMsg has adapters to update when
        // replies arrive.
        setLeftList();
        setRightList();

        updata();

    }

    /**
     * Reloads the top-level categories, the shop grid for index 0 and both banners; each reply is
     * handled separately in handleMsg.
     */
    public void updata() {
        getLeftList();
        getShopList();
        getLunbo();
        getLunboTwo();
    }


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Messages with what 4002 carry a NewsResponse whose data is a JSON string; replies
            // whose arg2 differs from 2157, the value every request here sends, are ignored.
            case 4002:


                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                if (2157 != msg.arg2)
                    return;
                switch (msg.arg1) {

                    // Rebuilds the left list with a local entry of id 0 at index 0 ahead of the
                    // server categories, then selects it, so the first grid matches the shop list
                    // requested by getShopList.
                    case 1://获取一级菜单
                        List<ShopCateBean> topTypeBeans = GsonUtil.GsonToList(result.getData(), ShopCateBean.class);
                        listCateLeft.clear();
                        if (topTypeBeans != null && topTypeBeans.size() > 0) {
                            listCateLeft.clear();
                            listCateLeft.add(new ShopCateBean(0L, "大牌优选"));

                            listCateLeft.addAll(topTypeBeans);
                            cateLeftAdapter.setPostion(0);
                            cateLeftAdapter.notifyDataSetChanged();

                            chooseCate = listCateLeft.get(0);
                            tvCateName.setText(listCateLeft.get(0).getName());
                        }
                        break;
                    case 2://获取二级菜单
                        // Drops sub-category replies that arrive after the user has gone back to
                        // index 0, so they cannot overwrite the shop grid.
                        if (mPosition == 0)
                            break;
                        List<FLLBBean> listFrom = GsonUtil.GsonToList(result.getData(), FLLBBean.class);

                        // With pageIndex 1 the grid is replaced: for example, 12 existing items
                        // and a reply of 5 leave 5, not 17.
                        if (pageIndex==1){
                            list.clear();
                        }

                        if (listFrom != null && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        if (pageIndex==1){
                            // Resets the adapter's stored position to 0 after a fresh load.
                            adapter.setPostion(0);
                        }
                        adapter.notifyDataSetChanged();

                        break;

                    // The two banner requests share one URL and differ only in their position
                    // parameter (2 or 3); the request code decides which Banner gets the parsed
                    // list.
                    case 2126:

                        List<LunBoBean> lunbo = JSON.parseArray(result.getData(), LunBoBean.class);

                        setLunBoData(lunbo, banner);
                        break;
                    case 2137:

                        List<LunBoBean> lunbo2 = JSON.parseArray(result.getData(), LunBoBean.class);
                        setLunBoData(lunbo2, bannerBottom);

                        break;

                    case 1406://获取品牌
                        // The reverse of the guard in case 2: shop replies are ignored once a real
                        // category is selected.
                        if (mPosition != 0)
                            break;

                        List<ShopBean> shopBeanList = GsonUtil.GsonToList(result.getData(), ShopBean.class);
                        // Shops are mapped to FLLBBean (id, name, logo) so that one list and one
                        // grid adapter can show both shops and sub-categories.
                        List<FLLBBean> beans=new ArrayList<>();
                        for (int i = 0; i < shopBeanList.size(); i++) {
                            beans.add(new FLLBBean(shopBeanList.get(i).getId(),shopBeanList.get(i).getName(),shopBeanList.get(i).getLogo()));
                        }

                        if (pageIndex==1){
                            list.clear();
                        }

                            list.addAll(beans);
                        if (pageIndex==1){
                            adapter.setPostion(0);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }

                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) showMessage(msg.obj.toString());
                break;
        }
    }

    private void setRightList() {

        reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new CateRightListAdapter(mContext, list);
        reclyViewRefresh.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // What a cell means depends on the left selection: at index 0 cells are shops and
                // open DPActivity with the id; otherwise they are sub-categories and open
                // GoodListActivityFL with name and id. Ids are passed as strings.
                if (mPosition==0){
                    Map map = new HashMap<>();

                    map.put("id", "" + list.get(position).getId());

                    UiManager.switcher(mContext, map, DPActivity.class);
                }else {
                    Map map = new HashMap<>();
                    map.put("name", list.get(position).getName());

                    map.put("id", "" + list.get(position).getId());
                    UiManager.switcher(mContext, map, GoodListActivityFL.class);
                }

            }
        });

    }

    private CateLeftAdapter cateLeftAdapter;

    private List<ShopCateBean> listCateLeft = new ArrayList<>();

    private void setLeftList() {

        reclyViewCateLeft.setLayoutManager(new LinearLayoutManager(mContext));
        cateLeftAdapter = new CateLeftAdapter(mContext, listCateLeft);
        cateLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // mPosition is updated first because handleMsg reads it to decide which pending
                // replies still apply.
                mPosition = position;

                cateLeftAdapter.setPostion(position);
                cateLeftAdapter.notifyDataSetChanged();

                chooseCate = listCateLeft.get(position);
                tvCateName.setText(listCateLeft.get(position).getName());

                // Index 0 requests shops and hides the category-name row; any other index requests
                // children of chooseCate, set just above, and shows the row.
                if (position == 0) {
                    getShopList();
                    llCateName.setVisibility(View.GONE);
                } else {
                    getRightList();
                    llCateName.setVisibility(View.VISIBLE);
                }


            }
        });
        reclyViewCateLeft.setAdapter(cateLeftAdapter);

    }

    /**
     * Currently selected top-level category; getRightList reads its id as fatherId, so it must be
     * set before that call.
     */
    ShopCateBean chooseCate;


    private void getLunbo() {


        Map map = new HashMap<>();
        map.put("position", 2);


        UserApi.postMethod(handler, mContext, 2126, 2157, map, Urls.LUNBO_LIST, (BaseActivity) mContext);


    }
    private void getLunboTwo() {

        Map map = new HashMap<>();
        map.put("position", 3);


        UserApi.postMethod(handler, mContext, 2137, 2157, map, Urls.LUNBO_LIST, (BaseActivity) mContext);


    }

    /**
     * Selected left index, starting at 0 to match the selection made when case 1 fills the list.
     */
    int mPosition = 0;
    //获取一级菜单
    private void getLeftList() {
        Map map = new HashMap<>();

        map.put("pageSize", 1000);
        map.put("level", 1);
        map.put("type", 1);


        UserApi.postMethod(handler, mContext, 1, 2157, map, Urls.SPFLLB, (BaseActivity) mContext);
    }


    private void getRightList() {
        HashMap map = new HashMap<>();

        // fatherId ties the second-level query to the selected category; its reply comes back as
        // code 2.
        map.put("fatherId", chooseCate.getId());
        map.put("level", 2);
        map.put("type", 1);
        map.put("pageSize", 1000);

        UserApi.postMethod(handler, mContext, 2, 2157, map, Urls.SPFLLB, (BaseActivity) mContext);

    }

    private void getShopList() {


        HashMap map = new HashMap<>();



        map.put("isMajorSuit", "1");

        map.put("pageSize", 1000);

        // The reply comes back as code 1406 and is shown only while mPosition is 0.
        UserApi.postMethod(handler, mContext, 1406, 2157, map, Urls.SHOP_LIST, (BaseActivity) mContext);
    }


    /**
     * Search opens SearchActivity with no extras; the all-goods text opens GoodListActivityFL with
     * only a name and no id, unlike grid clicks.
     */
    @OnClick({R.id.lay_search_btn, R.id.tv_all_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_search_btn:
                UiManager.switcher(mContext, SearchActivity.class);
                break;
            case R.id.tv_all_good:
                Map<String, Object> map = new HashMap<>();
                map.put("name", "全部商品");
                UiManager.switcher(mContext, map, GoodListActivityFL.class);
                break;
        }
    }


}
