package com.yd.ydzchengshi.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from the network off the main thread.
 */
public class ImageLoader {

	/** Sets the image at url on view. */
	public static void ShowView(String url, ImageView view) {
		load(url, view, false);
	}

	/** Sets the image at url as the background of view. */
	public static void setUSBackground(String url, ImageView view) {
		load(url, view, true);
	}

	private static void load(final String url, final ImageView view, final boolean background) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = loadImageFromUrl(url);
					// Views may be touched only on the main thread, so the bitmap is posted there.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (background) {
								view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
							} else {
								// A null bitmap from data that would not decode clears the image.
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (IOException e) {
					// On failure the view keeps whatever it showed before.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Fetches and decodes the image at url; call it off the main thread. */
	public static Bitmap loadImageFromUrl(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			// decodeStream returns null, not an exception, for data it cannot decode.
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/** The size of drawable scaled to the screen width: "width" (Integer), "height" (Double). */
	public Map<String, Object> setHtmlBackground(Drawable drawable, Activity activity) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("width", width);
		// The height keeps the aspect ratio: a 400×300 image on a 1080-px screen gives 1080 and
		// 810.0. The intrinsic width must be positive.
		map.put("height", (double) drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth());
		return map;
	}
}
