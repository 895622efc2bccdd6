/*
 * Describes a purchasable item as a plain mutable bean: id, store product id, name, prices,
 * currency, VIP days, image and display flags. It implements Serializable so it can be passed
 * whole through Java serialization. It holds no logic beyond accessors and a debug toString.
 */
package com.chat.baselib.publicentity;

import java.io.Serializable;

public class CommodityEntity implements Serializable {
    private long id;
    private String storePid;
    private String name;
    /**
     * price and marketPrice are doubles, so any arithmetic on them is binary floating point;
     * monthMoney and discount are kept as text and never parsed here.
     */
    private double price;
    private double marketPrice;
    private String currencyUnit;
    private int vipDays;
    private String image;
    private boolean isClick;
    private int btc;
    private String monthMoney;
    private String description;
    /**
     * Its accessors are ispDefault and setpDefault, not isPDefault, so search by those names.
     */
    private boolean pDefault;
    private String discount;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Two setId overloads share one long field. setId(5) binds to the int version and widens,
     * while a long argument such as 5L uses this one; both store the same value.
     */
    public void setId(long id) {
        this.id = id;
    }

    public boolean ispDefault() {
        return pDefault;
    }

    public void setpDefault(boolean pDefault) {
        this.pDefault = pDefault;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStorePid() {
        return storePid;
    }

    public void setStorePid(String storePid) {
        this.storePid = storePid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getBtc() {
        return btc;
    }

    public void setBtc(int btc) {
        this.btc = btc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string that leaves out isClick and image, so two objects can
        // print identically yet still differ.
        return "CommodityEntity{" +
                "id=" + id +
                ", storePid='" + storePid + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", marketPrice=" + marketPrice +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", vipDays=" + vipDays +
                ", btc=" + btc +
                ", monthMoney='" + monthMoney + '\'' +
                ", description='" + description + '\'' +
                ", pDefault=" + pDefault +
                ", discount='" + discount + '\'' +
                '}';
    }
}
