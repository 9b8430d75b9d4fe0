/*
 * Gson mapping of a user's payment state: the user id, two expiry dates kept as raw strings from
 * payment_expire_date and tube_payment_expire_date, and purchase_active as an int. No method here
 * parses the dates or interprets purchaseActive. Getters and setters pass values through
 * unchanged, so date parsing and the meaning of each value are left to callers.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayModel {

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("payment_expire_date")
    @Expose
    private String expireDate;

    @SerializedName("tube_payment_expire_date")
    @Expose
    private String tubeExpireDate;

    public int getPurchaseActive() {
        return purchaseActive;
    }

    public void setPurchaseActive(int purchaseActive) {
        this.purchaseActive = purchaseActive;
    }

    /**
     * A primitive int, so it holds 0 on a new instance and whenever the value is never set.
     */
    @SerializedName("purchase_active")
    @Expose
    private int purchaseActive;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTubeExpireDate() {
        return tubeExpireDate;
    }

    public void setTubeExpireDate(String tubeExpireDate) {
        this.tubeExpireDate = tubeExpireDate;
    }

}
