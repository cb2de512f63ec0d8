package com.yd.ydzchengshi.widget;

public class ReduceHtml2Text {
	/** The text of html without its tags. */
	public static String removeHtmlTag(String html) {
		// Removes each span from a < up to the next >, so an unclosed < is kept. A null html
		// throws.
		return html.replaceAll("<[^>]*>", "");
	}
}
