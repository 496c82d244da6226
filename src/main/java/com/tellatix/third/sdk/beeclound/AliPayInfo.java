/*
 * Holds the order fields that AliPayJsonParser reads from the order response and OrderFetchTask
 * passes to BCPay. Every field is a String, including money, which OrderFetchTask converts with
 * Integer.parseInt, so it must hold an integer.
 */
package com.tellatix.third.sdk.beeclound;

public class AliPayInfo {

    private String pricePointName;

    private String orderId;

    private String notifyUrl;

    private String money;

    public String getMoney() {
        return money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPricePointName() {
        return pricePointName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPricePointName(String pricePointName) {
        this.pricePointName = pricePointName;
    }

}
