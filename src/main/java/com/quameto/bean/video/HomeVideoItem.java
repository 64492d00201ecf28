package com.quameto.bean.video;

/**
 * A teaching video of the subject 2/3 pages (bundled list and downloads); its action carries the
 * subject as a VideoActionParam.
 */
public class HomeVideoItem extends BaseVideoItem<VideoActionParam> {
}
