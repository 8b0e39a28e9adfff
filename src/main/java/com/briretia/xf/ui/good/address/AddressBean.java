/*
 * Holds one delivery address as plain fields with getters and setters: the recipient's name and
 * phone, three region levels each kept as an id plus a display name, two address text fields and
 * the isDef flag. Shared fields such as the id come from BaseBean.
 */
package com.briretia.xf.ui.good.address;

import com.briretia.xf.model.BaseBean;

/**
 * A delivery address; isDef 1 marks the default one.
 */
public class AddressBean extends BaseBean {
    private String name;
    private String phone;
    /**
     * Province, city and area each pair a long id with a name. The ids stay 0 when they are never
     * set.
     */
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long areaId;
    private String areaName;
    private String address;
    private String detailAddress;
    /**
     * An int flag rather than a boolean. It defaults to 0, so an address read without this field
     * is not the default one.
     */
    private int isDef;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getIsDef() {
        return isDef;
    }

    public void setIsDef(int isDef) {
        this.isDef = isDef;
    }
}
