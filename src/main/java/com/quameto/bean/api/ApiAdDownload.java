package com.quameto.bean.api;

import com.quameto.bean.AdDownloadList;
import com.quameto.bean.AdUpdateList;

/**
 * Answer of layout/v1 with type=discoverv1,drivernecessarily: the discover-list update and the
 * driver-necessary list. A block the app already holds in its newest version (by the codes it
 * sent) is left out.
 */
public class ApiAdDownload extends ApiBase<ApiAdDownload.ResultEntity> {

    public static class ResultEntity {
        private AdUpdateList discoverv1;
        private AdDownloadList drivernecessarily;

        public AdUpdateList getDiscoverv1() {
            return this.discoverv1;
        }

        public void setDiscoverv1(AdUpdateList discoverv1) {
            this.discoverv1 = discoverv1;
        }

        public AdDownloadList getDrivernecessarily() {
            return this.drivernecessarily;
        }

        public void setDrivernecessarily(AdDownloadList drivernecessarily) {
            this.drivernecessarily = drivernecessarily;
        }
    }
}
