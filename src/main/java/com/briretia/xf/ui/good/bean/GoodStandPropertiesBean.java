/*
 * Plain data holder for one named option that belongs to a stand, keyed by its own inherited id
 * and by the stand id it sits under, with an int flag for whether it is selected.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

public class GoodStandPropertiesBean extends BaseBean {

    private String name;
    private int standId;
    private int goodId;

    private int isSelect;//是否选中


    public GoodStandPropertiesBean() {

    }

    /**
     * Fills only id, standId and name; goodId and isSelect stay at 0 until their setters are
     * called.
     */
    public GoodStandPropertiesBean(long id, int standId, String name) {

        this.standId = standId;
        this.id = id;
        this.name = name;

    }

    /**
     * Two options are equal when name, standId and the inherited id all match; goodId and isSelect
     * are ignored, so a selected and an unselected copy of the same option compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GoodStandPropertiesBean))
            return false;
        GoodStandPropertiesBean entity = (GoodStandPropertiesBean) obj;
        return entity.getName().equals(name) && entity.getStandId() == standId && entity.getId() == id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getStandId() {
        return standId;
    }

    public void setStandId(int standId) {
        this.standId = standId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

}
