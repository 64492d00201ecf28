package com.quameto.bean.insurance;

import java.util.List;

/**
 * The policies found for a phone number (infolist, empty when there is none).
 */
public class PolicyInquiryList {
    private List<PolicyInquiryItem> infolist;

    public List<PolicyInquiryItem> getInfolist() {
        return this.infolist;
    }

    public void setInfolist(List<PolicyInquiryItem> infolist) {
        this.infolist = infolist;
    }
}
