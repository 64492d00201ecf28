package com.quameto.bean.insurance;

import com.quameto.bean.api.ApiBase;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /baoxian/go2pay: where and how to pay for the insurance order.
 */
public class ApiGoPayBean extends ApiBase<ApiGoPayBean.GoPayBean> {

    /**
     * The insurer's pay page (payUrl) and the form fields to post to it (params).
     */
    public static class GoPayBean {
        private String payUrl;
        private List<GoPayParamItem> params;

        public String getPayUrl() {
            return this.payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public List<GoPayParamItem> getParams() {
            return this.params;
        }

        public void setParams(List<GoPayParamItem> params) {
            this.params = params;
        }
    }

    /**
     * One form field posted to the insurer's pay page. Serializable: the list travels in an Intent.
     */
    public static class GoPayParamItem implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
