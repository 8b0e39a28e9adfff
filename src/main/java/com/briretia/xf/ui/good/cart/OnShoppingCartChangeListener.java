package com.briretia.xf.ui.good.cart;

/**
 * 购物车数据变化监听器
 */
public interface OnShoppingCartChangeListener {
    /**
     * 数据发生改变时触发此方法，目前仅实现了选中的商品的总价格和总数量
     *
     * @param selectedGoodsCount 选中的商品的总数量
     * @param selectedGoodsMoney 选中的商品总结算的总价格
     */
    void onDataChange(String selectedGoodsCount, String selectedGoodsMoney);

    /**
     * 选中的商品发生改变时触发此方法
     *
     * @param isSelectedAll 选择的商品是否是已经全选状态  true:是   false:不是
     */
    void onSelectItem(boolean isSelectedAll);
}
