/*
 * Builds each request from a path under server_url and name/value pairs URL-encoded as UTF-8, and
 * runs it on a new thread per call. A read puts the pairs in the query string, and a write sends
 * them as the body. The reply arrives later as a message on the caller's handler, so callers act
 * on it in their handler and not on the return of these methods.
 */
package com.yd.ydzchengshi.http;

import android.content.Context;
import android.os.Handler;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.model.YidongApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's server requests. Each sends one request on a worker thread to the server that the
 * server_url string names, and hands the reply body to the handler as "what" through SendMessage,
 * "" when the request fails. The int before "what" is 1 for a read (GET) and 0 for a write (POST).
 */
public class HttpInterface {

	/** type "INVITE": the invite QR code and link; "LIST": the users the current user invited. */
	public static void getUserinvite(Context context, Handler handler, int read, int what, String page,
			String pageSize, String type) {
		// The uid is read from the current user at call time, so a user must be signed in.
		request(handler, read, what, "invite", "uid", YidongApplication.App.getCurrentBean().getUid(),
				"page", page, "pageSize", pageSize, "type", type);
	}

	public static void getFAQ(Context context, Handler handler, int read, int what, String cid, int page,
			int size) {
		// Numbers are turned into their decimal text, so page 2 becomes "page=2".
		request(handler, read, what, "faq", "cid", cid, "page", "" + page, "size", "" + size);
	}

	public static void getDiy(Context context, Handler handler, int read, int what, String id) {
		request(handler, read, what, "diy", "id", id);
	}

	public static void getNewsDetail(Context context, Handler handler, int read, int what, String uid,
			String bid, String id) {
		request(handler, read, what, "news", "uid", uid, "bid_N", bid, "id_N", id);
	}

	public static void getComments(Context context, Handler handler, int read, int what, String type,
			String bid, String infoid, int page, int size, String commentId) {
		request(handler, read, what, "comments", "type", type, "bid_N", bid, "infoid", infoid, "page",
				"" + page, "size", "" + size, "commentid", commentId);
	}

	public static void postComment(Context context, Handler handler, int read, int what, String infoid,
			String uid, String username, String note, String score1, String score2, String score3,
			String score4, String tid, String bid, String sate, String commentId) {
		// Every parameter is sent even when it is empty, and a null value goes out as an empty
		// value.
		request(handler, read, what, "comment", "infoid", infoid, "uid", uid, "username", username,
				"note", note, "score1", score1, "score2", score2, "score3", score3, "score4", score4,
				"tid", tid, "bid", bid, "sate", sate, "commentid", commentId);
	}

	/** Adds url ("tid|id") to the current user's favourites. */
	public static void addFav(Context context, Handler handler, int read, int what, String title,
			String url) {
		request(handler, read, what, "fav", "uid", YidongApplication.App.getCurrentBean().getUid(),
				"title", title, "url", url);
	}

	public static void getStore(Context context, Handler handler, int read, int what, String keyword,
			String bid, String tid, String cid, String region, String lng, String lat, String page,
			String size, String id, String order) {
		request(handler, read, what, "stores", "keyword", keyword, "bid_N", bid, "tid", tid, "cid", cid,
				"region", region, "lng", lng, "lat", lat, "page", page, "size", size, "id", id,
				"order", order);
	}

	public static void getStoreExtinfo(Context context, Handler handler, int read, int what, String id) {
		request(handler, read, what, "storeinfo", "id", id);
	}

	/** params: name, value, name, value... */
	private static void request(final Handler handler, final int read, final int what, String path,
			String... params) {
		StringBuilder query = new StringBuilder();
		try {
			// Pairs are read two at a time: ("id", "a b", "type", null) gives "id=a+b&type=",
			// since URLEncoder turns a space into "+" and null becomes "".
			for (int i = 0; i < params.length; i += 2) {
				query.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always supported, so this encoding failure is not expected to happen.
			throw new IllegalStateException(e);
		}
		final String body = query.toString();
		// For a read, such as path "diy" with body "id=7", the URL is server_url + "diy?id=7". For
		// a write, it is server_url + path alone.
		final String url = YidongApplication.App.getString(R.string.server_url) + path
				+ (read == 1 ? "?" + body : "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = "";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Writing to the output stream turns the request into a POST.
					if (read != 1) {
						conn.setDoOutput(true);
						conn.getOutputStream().write(body.getBytes("UTF-8"));
					}
					// An HTTP error status makes getInputStream throw, so such replies also end up
					// as "".
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Copying goes on until read reports the end of the stream with -1.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					in.close();
					reply = out.toString("UTF-8");
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The message is sent after a success or an IOException alike, so the handler
				// hears back once per request.
				new SendMessage(handler, what, reply);
			}
		}).start();
	}
}
