/*
 * Holds the fields of one listed item behind plain getters and setters with no checks. Callers
 * fill it field by field and read the values back unchanged, and toString renders every field for
 * logging.
 */
package com.quameto.bean.school;

import com.quameto.common.data.request.DetailParams;
import com.quameto.bean.Action;

public class BaseSchoolItem {
    /**
     * Typed with DetailParams, unlike the raw Action fields in the supercoach beans. It stays null
     * until setAction is called.
     */
    private Action<DetailParams> action;
    /**
     * Kept as a String, like attentionnum, so no numeric parsing or arithmetic happens here.
     */
    private String amount;
    private String attentionnum;
    private boolean ifauthen;
    private boolean ifpay;
    /**
     * A long id, whereas the supercoach beans use an int infoid.
     */
    private long infoid;
    private String name;
    private String picurl;
    private float score;

    public Action<DetailParams> getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getAttentionnum() {
        return attentionnum;
    }

    public long getInfoid() {
        return infoid;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public float getScore() {
        return score;
    }

    public boolean isIfauthen() {
        return ifauthen;
    }

    public boolean isIfpay() {
        return ifpay;
    }

    public void setAction(Action<DetailParams> action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAttentionnum(String attentionnum) {
        this.attentionnum = attentionnum;
    }

    public void setIfauthen(boolean ifauthen) {
        this.ifauthen = ifauthen;
    }

    public void setIfpay(boolean ifpay) {
        this.ifpay = ifpay;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Prints the fields in a different order from their declaration, starting with infoid. Unset
     * strings show as 'null' inside quotes and unset numbers as 0, so a fresh item begins
     * BaseSchoolItem{infoid=0, picurl='null', name='null', score=0.0.
     */
    public String toString() {
        return "BaseSchoolItem{" +
                "infoid=" + this.infoid +
                ", picurl='" + this.picurl + '\'' +
                ", name='" + this.name + '\'' +
                ", score=" + this.score +
                ", ifauthen=" + this.ifauthen +
                ", ifpay=" + this.ifpay +
                ", attentionnum='" + this.attentionnum + '\'' +
                ", amount='" + this.amount + '\'' +
                ", action=" + this.action +
                '}';
    }
}
