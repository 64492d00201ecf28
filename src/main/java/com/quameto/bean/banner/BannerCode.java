package com.quameto.bean.banner;

/**
 * The banner versions the app already holds, one per slot, sent as JSON under "code" with the
 * "banad" call so that the server can leave out slots that have not changed.
 */
public class BannerCode {
    private String hometopbanad;
    private String hometoprightbanad;
    private String jxtopbanad;
    private String newcartopbanad;
    private String signuptopbanad;
    private String toolstopbanad;

    public String getHometopbanad() {
        return this.hometopbanad;
    }

    public void setHometopbanad(String hometopbanad) {
        this.hometopbanad = hometopbanad;
    }

    public String getHometoprightbanad() {
        return this.hometoprightbanad;
    }

    public void setHometoprightbanad(String hometoprightbanad) {
        this.hometoprightbanad = hometoprightbanad;
    }

    public String getJxtopbanad() {
        return this.jxtopbanad;
    }

    public void setJxtopbanad(String jxtopbanad) {
        this.jxtopbanad = jxtopbanad;
    }

    public String getNewcartopbanad() {
        return this.newcartopbanad;
    }

    public void setNewcartopbanad(String newcartopbanad) {
        this.newcartopbanad = newcartopbanad;
    }

    public String getSignuptopbanad() {
        return this.signuptopbanad;
    }

    public void setSignuptopbanad(String signuptopbanad) {
        this.signuptopbanad = signuptopbanad;
    }

    public String getToolstopbanad() {
        return this.toolstopbanad;
    }

    public void setToolstopbanad(String toolstopbanad) {
        this.toolstopbanad = toolstopbanad;
    }
}
