/*
 * Share payload with a showShareButton flag, collectable by its id or, when id is absent, by the
 * share url.
 */
package com.quameto.bean.video;

import com.quameto.bean.collect.Collectable;

public class JsShareInfo implements Collectable {
	public int showShareButton;
	public ShareInfo data;
	public String id;

	@Override
	public String getID() {
		// When id is null, data must be non-null or this throws.
		return id == null ? data.url : id;
	}

	public class ShareInfo {
		public String title;
		public String content;
		public String url;
		public int articleType;
		public String picurl;

	}
}
