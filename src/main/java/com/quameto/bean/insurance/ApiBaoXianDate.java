package com.quameto.bean.insurance;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of /baoxian/date: the insurance period on offer.
 */
public class ApiBaoXianDate extends ApiBase<ApiBaoXianDate.DateEntity> {

    /**
     * date is the text of the insurance year shown on the page.
     */
    public static class DateEntity {
        private String date;

        public String getDate() {
            return this.date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
