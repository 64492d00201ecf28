package com.quameto.bean.api;

import com.quameto.bean.AdDownToolList;

/**
 * Answer of layout/v1 with type=busybox: the tools page entries.
 */
public class ApiToolDownload extends ApiBase<AdDownToolList> {
}
