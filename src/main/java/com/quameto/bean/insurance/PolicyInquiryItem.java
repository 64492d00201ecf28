/*
 * Carries one entry of PolicyInquiryList.infolist, the result that ApiPolicyInquiry wraps; each
 * field is a plain string read and written through its getter and setter, with no check or
 * conversion.
 */
package com.quameto.bean.insurance;

/**
 * One insurance policy of the user: its number, the product, the insured person and the period it
 * covers.
 */
public class PolicyInquiryItem {
    private String policyno;
    private String productname;
    private String insuredname;
    /**
     * Both dates stay as the server's text: nothing here parses them or checks that startdate
     * comes before enddate.
     */
    private String startdate;
    private String enddate;

    public String getPolicyno() {
        return this.policyno;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public String getProductname() {
        return this.productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getInsuredname() {
        return this.insuredname;
    }

    public void setInsuredname(String insuredname) {
        this.insuredname = insuredname;
    }

    public String getStartdate() {
        return this.startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return this.enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
}
