package com.yd.ydzchengshi.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import com.yd.ydzchengshi.R;

import java.util.ArrayList;

/**
 * Base of every screen: sets the layout and calls initUI() before the subclass's own onCreate goes
 * on, hands the messages of mHandler to myHandleMessage(), and gives the progress, toast and share
 * helpers.
 */
public abstract class BaseActivity extends Activity {
	private ProgressDialog progress;
	/**
	 * Bound to the main looper, so replies from worker threads reach myHandleMessage on the UI
	 * thread.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			myHandleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title type 1: the layout draws its own title.
		if (getTitleType() == 1) {
			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(getLayoutId());
		// initUI runs after setContentView so findViewById can find the layout's views.
		initUI();
		YidongApplication.App.activities.add(this);
	}

	protected abstract void initUI();

	protected abstract int getTitleType();

	protected abstract int getTitleLayout();

	protected abstract int getLayoutId();

	protected void myHandleMessage(Message msg) {
	}

	public void showProgress() {
		// One dialog per screen, made on first use and then reused.
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setMessage("加载中...");
		}
		progress.show();
	}

	public void closeProgress() {
		// Does nothing when showProgress never ran.
		if (progress != null) {
			progress.dismiss();
		}
	}

	public void makeToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** Widens the grid to one row of all its cells, so that its scroll view scrolls it. */
	public void setListViewWidthBasedOnChildren(GridView grid) {
		ListAdapter adapter = grid.getAdapter();
		int width = 0;
		// The grid needs its adapter set first. Each cell is measured with spec 0, which is
		// UNSPECIFIED; cells of 80, 120 and 100 px give a width of 300 and 3 columns.
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i, null, grid);
			cell.measure(0, 0);
			width += cell.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = grid.getLayoutParams();
		params.width = width;
		grid.setLayoutParams(params);
		grid.setNumColumns(adapter.getCount());
	}

	/** Shares the title, content, picture and ids set on the App to the platform the user picks. */
	public void showShare() {
		// Needs sharelists in settings.json; the dialog shows those names, and which indexes the
		// same list.
		final ArrayList<String> names = YidongApplication.App.getSharelists();
		new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				YidongApplication app = YidongApplication.App;
				ShareParams sp = new ShareParams();
				sp.setTitle(app.getTitle());
				sp.setText(app.getContent());
				sp.setImageUrl(app.getPicture());
				// For example, t_id 12, tid 3 and eventid 7 give server_url +
				// "news?id_N=12&tid=3&eventid=7". The values are not URL-encoded.
				sp.setUrl(getString(R.string.server_url) + "news?id_N=" + app.getT_id() + "&tid="
						+ app.getTid() + "&eventid=" + app.getEventid());
				// The chosen name goes straight to ShareSDK, so sharelists must hold its platform
				// names.
				ShareSDK.getPlatform(BaseActivity.this, names.get(which)).share(sp);
			}
		}).show();
	}

	public void share(int tid, String eventid, String t_id) {
		// Stored on the App before showShare, which reads them back when a platform is picked.
		YidongApplication.App.setTid(String.valueOf(tid));
		YidongApplication.App.seteventid(eventid);
		YidongApplication.App.setT_id(t_id);
		showShare();
	}
}
