// Stand-in for a ShareSDK platform: it keeps what it last shared and reports the share complete
// to its listener. It is not signed in unless signIn() is called, which only tests do.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;
	private boolean valid;
	private PlatformActionListener listener;
	public ShareParams lastShared;

	public boolean isValid() {
		return valid;
	}

	public void signIn() {
		valid = true;
	}

	public void removeAccount() {
		valid = false;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub always completes at once; ShareSDK shares asynchronously and can fail.
	 */
	public void share(ShareParams params) {
		lastShared = params;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		public int shareType;
		public String title, text, imageUrl, url;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
