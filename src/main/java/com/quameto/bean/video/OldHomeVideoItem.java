package com.quameto.bean.video;

/**
 * A video of the older bundled lists. Lists show it without the "new" label.
 */
public class OldHomeVideoItem extends BaseVideoItem<VideoActionParam> {
}
