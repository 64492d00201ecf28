/*
 * Holds the title block of a detail page as one flat bean of private fields with getter/setter
 * pairs. Values that are only shown, such as attentionnum and amount, are Strings, so they are
 * held as sent without number parsing, while imagecount and star are numeric. Unset fields read
 * null, 0, false or 0.0f.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * The title block of a detail page: cover picture (imageurl, imagecount pictures in all, action opens
 * them), name, whether it is certified (ifauthen), the follower text (attentionnum), price (amount
 * with its unit), a short memo and the star rating (0..5).
 */
public class DetailTitleArea {
    private String imageurl;
    /**
     * imagecount may exceed one even though only the cover imageurl is held here; the other
     * pictures are reached through action.
     */
    private int imagecount;
    private Action action;
    private String name;
    private boolean ifauthen;
    private String attentionnum;
    private String priceunit;
    /**
     * amount is text, so a value like "3000" is kept without rounding or formatting.
     */
    private String amount;
    private String memo;
    /**
     * A float, so half stars such as 4.5 fit within the 0..5 range.
     */
    private float star;

    public String getImageurl() {
        return this.imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getImagecount() {
        return this.imagecount;
    }

    public void setImagecount(int imagecount) {
        this.imagecount = imagecount;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIfauthen() {
        return this.ifauthen;
    }

    public void setIfauthen(boolean ifauthen) {
        this.ifauthen = ifauthen;
    }

    public String getAttentionnum() {
        return this.attentionnum;
    }

    public void setAttentionnum(String attentionnum) {
        this.attentionnum = attentionnum;
    }

    public String getPriceunit() {
        return this.priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public float getStar() {
        return this.star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
