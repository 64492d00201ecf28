/*
 * Holds a share request passed from a web page: its type, a callback name and a nested share
 * payload.
 */
package com.quameto.bean.video;

public class WebToNativeShareInfo {
	public String type;
	public ShareInfo data;
	public String callback;

	public static class ShareInfo {
		public String title;
		public String content;
		public String url;
		public String picurl;
		public String callback;
	}
}
