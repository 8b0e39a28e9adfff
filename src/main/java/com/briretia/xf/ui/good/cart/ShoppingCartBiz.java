/*
 * Static helpers for a cart held as a list of GoodCartBean groups, one per shop, each with a list
 * of GoodBean items. All state lives in the groupSelected and childSelected flags of those beans.
 * The select methods flip the flags and then recompute group and whole-cart state from them.
 * Counting, pruning and id-building methods read the flags afterwards. Several methods (delShopps,
 * getShopps, getShops, Cart) modify and return the list passed in rather than a copy.
 */
package com.briretia.xf.ui.good.cart;

import android.widget.ImageView;
import android.widget.TextView;

import com.briretia.xf.R;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodCartBean;
import com.briretia.xf.ui.good.bean.SubmitGoodBean;
import com.briretia.xf.ui.good.bean.SubmitInfosBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBiz {
    /**
     * 选中或取消全选
     *
     * @param listGoods  goods array
     * @param isSelectAll 如果当前状态是全选则需要取消全选，否则需要全选
     * @param checkAll checkAll image view
     * @return 新的全选状态
     */
    public static boolean selectAll(List<GoodCartBean> listGoods,
                                    boolean isSelectAll, ImageView checkAll) {
        // 全选状态
        boolean isNeedSelectAll = !(isSelectAll);
        // 设置是否是全选
        isSelectAll = checkItem(isNeedSelectAll, checkAll);
        // Pushes the newly inverted state to every group and every item, so a mixed selection
        // becomes uniform. For example, isSelectAll true leads to btn_select being shown, every
        // flag set to false, and false being returned.
        for (int i = 0; i < listGoods.size(); i++) {
            // 对于全选状态，设置所有商户为选中状态
            listGoods.get(i).setIsGroupSelected(isSelectAll);
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                // 对于全选状态， 设置所有的商品为选中状态
                listGoods.get(i).getGoods().get(k).setChildSelected(isSelectAll);
            }
        }
        return isSelectAll;
    }

    /**
     * Unlike selectAll, the argument is applied as given rather than inverted, and no view is
     * touched.
     */
    public static void cancelAll(List<GoodCartBean> listGoods, boolean isSelectAll) {
        // 全选状态
        for (int i = 0; i < listGoods.size(); i++) {
            // 对于全选状态，设置所有商户为选中状态
            listGoods.get(i).setIsGroupSelected(isSelectAll);
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                // 对于全选状态， 设置所有的商品为选中状态
                listGoods.get(i).getGoods().get(k).setChildSelected(isSelectAll);
            }
        }
    }

    /**
     * 是否选中所有商户
     *
     * @param listGoods
     * @return true : 是   false: 否
     */
    public static boolean isSelectAllGroup(List<GoodCartBean> listGoods) {
        // Only group flags are checked, not items. An empty cart returns true.
        for (int i = 0; i < listGoods.size(); i++) {
            boolean isSelectGroup = listGoods.get(i).isGroupSelected();
            if (isSelectGroup == false) {
                // 只要一个商户不选中，则不全选中
                return false;
            }
        }
        return true;
    }

    /**
     * 是否选中所有商品
     *
     * @param listGoods
     * @return true : 是   false: 否
     */
    private static boolean isSelectAllChild(List<GoodBean> listGoods) {
        // An empty item list returns true, so a group with no items counts as fully selected.
        for (int i = 0; i < listGoods.size(); i++) {
            boolean isSelectGroup = listGoods.get(i).isChildSelected();
            if (isSelectGroup == false) {
                // 只要一个商品不选中，则不全选中
                return false;
            }
        }
        return true;
    }

    /**
     * 点中单个商品
     *
     * @param listGoods
     * @param groudPosition
     * @param childPosition
     * @return 选中的结果，如果是全选状态，返回true
     */
    public static boolean selectOne(List<GoodCartBean> listGoods, int groudPosition, int childPosition) {
        // 如果当前商品选中，则点击之后不选中;如果当前不选中，则点击之后商品选中
        boolean isNeedSelectedOne = !listGoods.get(groudPosition).getGoods()
                .get(childPosition).isChildSelected();
        // 设置当前商品是否选中
        listGoods.get(groudPosition).getGoods().get(childPosition).setChildSelected(isNeedSelectedOne);
        // 获取当前商品所在组是否是全选状态
        boolean isSelectCurrentGroup = isSelectAllChild(listGoods.get(groudPosition).getGoods());
        // 设置组是否是选中状态
        listGoods.get(groudPosition).setIsGroupSelected(isSelectCurrentGroup);
        // 是否全选组状态
        boolean isSelectAll = isSelectAllGroup(listGoods);
        // The order matters: the item flag is toggled first, then its group is recomputed from the
        // items, then the whole cart from the groups. For example, if a group has items [true,
        // false] and the second is tapped, the group becomes true, and the result is true if every
        // other group is already selected.
        return isSelectAll;
    }

    /**
     * 点选一组商品，设置商品组是否为选中状态，设置组下面的商品选中和非选中状态
     *
     * @param listGoods
     * @param groudPosition
     * @return 选中的结果，如果是全选状态，返回true
     */
    public static boolean selectGroup(List<GoodCartBean> listGoods, int groudPosition) {
        // 取组当前状态的反值,true :选中 false : 不选中
        boolean isNeedSelected = !(listGoods.get(groudPosition).isGroupSelected());
        // 对于需要设置成选中状态的组，则设置当前商品组中所有的商品为勾选状态
        listGoods.get(groudPosition).setIsGroupSelected(isNeedSelected);
        // 设置商品组中商品的选中状态
        for (int c = 0; c < listGoods.get(groudPosition).getGoods().size(); c++) {
            // Only this group's items are forced to its new state; other groups are left
            // untouched, and the result is derived from group flags alone.
            listGoods.get(groudPosition).getGoods().get(c).setChildSelected(isNeedSelected);
        }
        // 判断是否全选
        return isSelectAllGroup(listGoods);
    }

    /**
     * 设置CheckBox的选中状态
     *
     * @param flag
     * @param checkBox
     * @return flag
     */
    public static boolean checkItem(boolean flag, ImageView checkBox) {
        // The flag is returned unchanged so a caller can set the icon and store the state in one
        // expression.
        if (flag) {
            checkBox.setImageResource(R.drawable.btn_select_pressed);
        } else {
            checkBox.setImageResource(R.drawable.btn_select);
        }
        return flag;
    }

    /**
     * 计算购物车中商品的总数和总金额
     *
     * @param listGoods
     * @return 返回的数组第一个是总数，第二个是总金额
     */
    public static String[] getShoppingCount(List<GoodCartBean> listGoods) {
        // An empty cart or no selection returns {"0","0"}. The totals are held as strings and
        // built with ShopCartUtil.
        String[] infos = new String[2];
        String shoppingCount = "0";
        String shoppingMoney = "0";
        for (int i = 0; i < listGoods.size(); i++) {
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                boolean isSelectd = listGoods.get(i).getGoods().get(k).isChildSelected();
                if (isSelectd) {
                    // price and num are turned into strings by concatenation. For example, price
                    // 12.5 and num 2 become multiply("12.5","2"), which is then added to the
                    // running money total, while "2" is added to the count.
                    String price =""+listGoods.get(i).getGoods().get(k).getPrice();
                    String num = ""+listGoods.get(i).getGoods().get(k).getNum();
                    String money = ShopCartUtil.multiply(price,num);
                    shoppingMoney = ShopCartUtil.add(shoppingMoney,money);
                    shoppingCount = ShopCartUtil.add(shoppingCount,num);
                }
            }
        }
        infos[0] = shoppingCount;
        infos[1] = shoppingMoney;
        return infos;
    }

    /**
     * 删除购物车中的选中的商品
     *
     * @param listGoods
     */
    public static List<GoodCartBean> delShopps(List<GoodCartBean> listGoods) {
        // Candidates are gathered into side lists and removed afterwards, so the index loops never
        // change the list they walk. A whole group is removed only if its own flag is set; an
        // unflagged group whose items were all removed stays in the list with an empty item list.
        List<GoodCartBean> toBeDeleteGroups = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).isGroupSelected()) {
                // 如果商圈被选中，则需要移除
                toBeDeleteGroups.add(listGoods.get(i));
            }
            // 单个商品的选中移除
            List<GoodBean> toBeDeleteProducts = new ArrayList<>();
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                if (listGoods.get(i).getGoods().get(k).isChildSelected()) {
                    toBeDeleteProducts.add(listGoods.get(i).getGoods().get(k));
                }
            }
            listGoods.get(i).getGoods().removeAll(toBeDeleteProducts);
        }
        listGoods.removeAll(toBeDeleteGroups);
        return listGoods;
    }

    /**
     * 获取选中商品
     *
     * @param listGoods
     */
    public static List<GoodCartBean> getShopps(List<GoodCartBean> listGoods) {
        // Keeps only selected items and drops groups left empty, ignoring the group flag. The
        // passed list itself is trimmed, so a caller that still needs the full cart must pass a
        // copy.
        List<GoodCartBean> toBeDeleteGroups = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            // 移除未选中的商品
            List<GoodBean> toBeDeleteProducts = new ArrayList<>();
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                if (listGoods.get(i).getGoods().get(k).isChildSelected()== false) {
                    toBeDeleteProducts.add(listGoods.get(i).getGoods().get(k));
                }
            }
            listGoods.get(i).getGoods().removeAll(toBeDeleteProducts);
            if(listGoods.get(i).getGoods().size() == 0){
                toBeDeleteGroups.add(listGoods.get(i));
            }
        }
        listGoods.removeAll(toBeDeleteGroups);
        return listGoods;
    }
    /**
     * Same pruning as getShopps, with the same in-place effect on the argument.
     */
    public static List<GoodCartBean> getShops(List<GoodCartBean> listGoods) {
        List<GoodCartBean> toBeDeleteGroups = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            // 移除未选中的商品
            List<GoodBean> toBeDeleteProducts = new ArrayList<>();
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                if (listGoods.get(i).getGoods().get(k).isChildSelected()== false) {
                    toBeDeleteProducts.add(listGoods.get(i).getGoods().get(k));
                }
            }
            listGoods.get(i).getGoods().removeAll(toBeDeleteProducts);
            if(listGoods.get(i).getGoods().size() == 0){
                toBeDeleteGroups.add(listGoods.get(i));
            }
        }
        listGoods.removeAll(toBeDeleteGroups);
        return listGoods;
    }


    //同一店铺合并列表
    public static List<GoodCartBean> Cart(List<GoodCartBean> goods) {

            //第一个元素可以跟其他元素比较
            int len = goods.size();
            // Merges groups that share a shopId into the first group with that id. For example,
            // shop ids [A,B,A] become [A,B], with the third group's items appended to the first.
            for (int i = 0; i < len-1; i++) {
                //从第二个元素开始跟其他元素比较
                for (int j = i + 1; j < len; j++) {
                    // 比较全局属性key是否相等
                    List<GoodBean> toBeDeleteProducts = new ArrayList<>();
                    if (goods.get(i).getShopId() == goods.get(j).getShopId()) {
                        //如果当前key与之前的全局属性相等，将其移除此数组，同事将其内部元素存储起来
                        //进行数组合并
                        for (int k = 0; k < goods.get(j).getGoods().size(); k++) {
                            toBeDeleteProducts.add(goods.get(j).getGoods().get(k));
                        }
                        // After removal, j-- revisits the element that shifted into slot j and
                        // len-- shrinks the bound, so no group is skipped or read past the end.
                        goods.remove(j);
                        //第j个元素已经跟前面的合并，如果再j++就多越过一个元素，所以减一
                        j--;
                        //元素个数减一
                        len--;
                    }
                    // Runs for every j; when the shop ids differ the list is empty and nothing is
                    // added.
                    goods.get(i).getGoods().addAll(toBeDeleteProducts);
                }
            }
        return goods;
    }
    /**
     * Nothing selected leaves the count at its literal starting value "0", so the method returns
     * false only in that case.
     */
    public static boolean hasSelectedGoods(List<GoodCartBean> listGoods) {
        String shoppingCount = getShoppingCount(listGoods)[0];
        return !"0".equals(shoppingCount);

    }
    /**
     * The count never drops below 1, and there is no upper bound. The TextView and the bean are
     * set to the same value. For example, num 1 with a minus press stays 1.
     */
    public static void addOrReduceGoodsNum(boolean isPlus, GoodBean goods, TextView mTvGoodNum, int positionGroup) {
        int currentNum = goods.getNum();

        if (isPlus) {
            currentNum++;
        } else {
            if (currentNum > 1) {
                // 当商品数量不为1 的时候才能减1
                currentNum--;
            } else {
                // 当商品的数量为1 的时候，再减则为其设置成1
                currentNum = 1;
            }
        }

        final int currentGoodNum = currentNum;
        mTvGoodNum.setText(""+currentGoodNum);
        goods.setNum(currentGoodNum);
    }

    //编辑、提交获取数组
    public static String delShops(List<GoodCartBean> listGoods) {

        // Collects selected items across all groups and joins their ids with commas and no
        // trailing comma. For example, ids 3 and 7 give "3,7"; no selection gives "".
        StringBuilder  sb = new StringBuilder();
        List<GoodBean> toBeDeleteProducts = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            for (int k = 0; k < listGoods.get(i).getGoods().size(); k++) {
                if (listGoods.get(i).getGoods().get(k).isChildSelected()) {
                    toBeDeleteProducts.add(listGoods.get(i).getGoods().get(k));
                }
            }
        }
        if(toBeDeleteProducts.size() > 0){
            for(int i=0;i<toBeDeleteProducts.size();i++){
                if(i < toBeDeleteProducts.size()-1){
                    sb.append(toBeDeleteProducts.get(i).getId()+",");
                }else{
                    sb.append(toBeDeleteProducts.get(i).getId());
                }
            }
        }
        return  sb.toString();
    }
    /**
     * Same comma format over the whole given list without checking flags; a null or empty list
     * gives "".
     */
    public static String delVaild(List<GoodBean> listGoods) {
        StringBuilder  sb = new StringBuilder();
        if(listGoods != null && listGoods.size() >0){
            for(int i=0;i< listGoods.size();i++){
                if(i < listGoods.size()-1){
                    sb.append(listGoods.get(i).getId()+",");
                }else{
                    sb.append(listGoods.get(i).getId());
                }
            }
        }
        return  sb.toString();
    }

    /**
     * Builds one SubmitInfosBean per group, carrying the group's shopId and only its selected
     * items with their num. standardId is set only when standardDetailId is greater than 0;
     * otherwise it is left unset.
     */
    public static List<SubmitInfosBean> SubmitData(List<GoodCartBean> goods){
        List<SubmitInfosBean> list = new ArrayList<>();
        for (int i =0;i<goods.size();i++){
            List<SubmitGoodBean> submitGoodBeans = new ArrayList<>();//里面商品

            SubmitInfosBean submitInfosBean = new SubmitInfosBean();//外面商家
            for (int k = 0;k<goods.get(i).getGoods().size();k++){
                if(goods.get(i).getGoods().get(k).isChildSelected()){
                    SubmitGoodBean goodsBean = new SubmitGoodBean();//里面商品

                    goodsBean.setNum(goods.get(i).getGoods().get(k).getNum());
                    if(goods.get(i).getGoods().get(k).getStandardDetailId()>0){
                        goodsBean.setStandardId(""+goods.get(i).getGoods().get(k).getStandardDetailId());
                    }
                    submitGoodBeans.add(goodsBean);
                }
            }
            submitInfosBean.setShopId(goods.get(i).getShopId());
            submitInfosBean.setGoods(submitGoodBeans);
            list.add(submitInfosBean);
        }
        // Second pass drops groups with no selected items; i-- after remove keeps the next entry
        // from being skipped.
        for(int i = 0;i<list.size();i++){
            if(list.get(i).getGoods() == null || list.get(i).getGoods().size() == 0){
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    /**
     * 获取购物车ID
     *
     * @param listGoods
     */
    public static String getCartIds(List<GoodCartBean> listGoods) {
        // Selected item ids joined with semicolons rather than the commas used by delShops. For
        // example, ids 3 and 7 give "3;7"; no selection gives "".
        String cartIds = "";
        for (int i = 0; i < listGoods.size(); i++) {
                for(int k = 0;k<listGoods.get(i).getGoods().size();k++){
                    if(listGoods.get(i).getGoods().get(k).isChildSelected()){
                        if(cartIds.length()==0){
                            cartIds += listGoods.get(i).getGoods().get(k).getId();
                        }else{
                            cartIds += ";"+listGoods.get(i).getGoods().get(k).getId();
                        }
                    }
                }

        }
        return cartIds;
    }
}
