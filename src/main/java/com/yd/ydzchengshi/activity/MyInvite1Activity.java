/*
 * Shows the signed-in user's invite QR code and invite link, and shares that link through WeChat
 * friends, WeChat Moments or SMS. When the stored phone is a valid mobile number, onCreate asks
 * the server for the invite data. myHandleMessage parses the reply, loads the QR image and keeps
 * the link in mUrl. onClick builds the share text from mUrl, so sharing works only after that
 * reply has been parsed. ShareSDK reports each share result to the listener methods, which wrap it
 * in a Message and pass it through UIHandler to handleMessage, where it becomes a toast or a log
 * line.
 */
package com.yd.ydzchengshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;
import com.yd.ydzchengshi.tools.MyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInvite1Activity extends BaseActivity implements View.OnClickListener,
		PlatformActionListener, Handler.Callback {
	private final static int MSG_TOAST = 1;
	/**
	 * Set as what on every share-result message; handleMessage branches on arg1 alone and never
	 * reads what.
	 */
	private final static int MSG_ACTION_CALLBACK = 2;
	private final static int MSG_CANCEL_NOTIFY = 3;
	private MyInvite1Activity mActivity;
	private ImageView qrCode;
	private String mQr;
	private TextView mRoute;
	private LinearLayout wechatLL;
	private LinearLayout wechatmon;
	private LinearLayout message;
	private String invicard;
	/**
	 * Invite link from the server reply; it stays null until a reply with a Url key is parsed, and
	 * onClick refuses to share while it is null.
	 */
	private String mUrl;
	private TextView mBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// ShareSDK is initialised here, before any share row can call ShareSDK.getPlatform in
		// onClick.
		ShareSDK.initSDK(mActivity);
		//加载邀请二维码和路线
		if (YidongApplication.App.getCurrentBean().getPhone() != null
				&& MyUtil.isMobileNO(YidongApplication.App.getCurrentBean()
						.getPhone())) {
			// Without a valid mobile number no request is sent and mUrl stays null, so the share
			// rows either show the missing-link toast or send the user to the phone-binding
			// screen.
			HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "",
					"INVITE");
		}
	}

	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		qrCode = (ImageView) findViewById(R.id.qr_code);
		mRoute = (TextView) findViewById(R.id.route);
		wechatLL = (LinearLayout) findViewById(R.id.wechat_ll);
		wechatLL.setOnClickListener(this);
		wechatmon = (LinearLayout) findViewById(R.id.wechatmon);
		wechatmon.setOnClickListener(this);
		message = (LinearLayout) findViewById(R.id.short_message);
		message.setOnClickListener(this);
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invite_way;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply body travels in the message bundle under the key msg; a null or empty body
		// only closes the progress indicator.
		String content = msg.getData().getString("msg");
		if (null != content && !content.equals("")) {
			switch (msg.what) {
			case 1:
				try {
					// Closed before parsing, so the indicator goes away even when the JSON below
					// throws.
					closeProgress();
					JSONObject json = new  JSONObject(content);
					//加载邀请二维码
					mQr = json.getString("Qr");
					// getString throws when Qr is absent, which also skips reading Url and leaves
					// mUrl null; an empty Qr string skips only the image load.
					if (mQr.length() > 0) {
						YidongApplication.AsyncImageLoader.ShowView(mQr,
								qrCode);
					}
					//邀请路线
					mUrl = json.getString("Url");
					mRoute.setText(mUrl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
		else {
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		// With a bound phone, the share rows send the invite link, which comes with the server's
		// reply.
		if (v.getId() != R.id.back && mUrl == null
				&& !YidongApplication.App.getCurrentBean().getPhone().equals("")) {
			// Example: with a valid phone but no parsed reply yet, mUrl is null, so tapping a
			// share row only shows this toast. An empty phone passes this check, so each row below
			// can send the user to BindingPhone instead.
			makeToast("暂无邀请链接!");
			return;
		}
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.wechat_ll:
			if (!YidongApplication.App.getCurrentBean().getPhone().equals("")) {
				makeToast("正在打开微信~~");
				// Both WeChat branches build the same parameters: the title, text made of the
				// title followed by the link, the style bean's app icon as image, and the link as
				// URL. Only the platform name passed to getPlatform differs.
				ShareParams sp = new ShareParams();
				sp.setShareType(4);
				sp.setTitle("快来注册拿红包吧");
				sp.setText("快来注册拿红包吧"+mUrl);
				sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
				sp.setUrl(mUrl);
				Log.e("邀约地址：", "快来注册拿红包吧"+mUrl);
				Platform wc = ShareSDK.getPlatform(this, Wechat.NAME);
				// The result comes back to onComplete, onError or onCancel on this activity.
				wc.setPlatformActionListener(this);
				wc.share(sp);
			}else {
				makeToast("请首先绑定手机号码");
				Intent intent = new Intent(mActivity,BindingPhone.class);
				startActivity(intent);
			}
			break;
		case R.id.wechatmon:
			if (!YidongApplication.App.getCurrentBean().getPhone().equals("")) {
				makeToast("正在打开微信~~");
				ShareParams sp = new ShareParams();
				sp.setShareType(4);
				sp.setTitle("快来注册拿红包吧");
				sp.setText("快来注册拿红包吧"+mUrl);
				sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
				sp.setUrl(mUrl);
				Log.e("邀约地址：", "快来注册拿红包吧"+mUrl);
				Platform wc = ShareSDK.getPlatform(this, WechatMoments.NAME);
				wc.setPlatformActionListener(this);
				wc.share(sp);
			}else {
				makeToast("请首先绑定手机号码");
				Intent intent = new Intent(mActivity,BindingPhone.class);
				startActivity(intent);
			}
			break;
		case R.id.short_message:
			if (!YidongApplication.App.getCurrentBean().getPhone().equals("")) {
				makeToast("正在打开短信~");
				// The SMS share carries the same title, text, image and link but sets no share
				// type.
				ShareParams sMessage = new ShareParams();
				sMessage.setTitle("快来注册拿红包吧");
				sMessage.setText("快来注册拿红包吧"+mUrl);
				sMessage.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
				sMessage.setUrl(mUrl);
				Platform shortmessage = ShareSDK.getPlatform(this, ShortMessage.NAME);
				shortmessage.setPlatformActionListener(this);
				shortmessage.share(sMessage);
			}else {
				makeToast("请首先绑定手机号码");
				Intent intent = new Intent(mActivity,BindingPhone.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1 holds the result code set by the listener methods: 1 (success) is only logged, and
		// 2 (failure) and 3 (cancel) each show a long toast. Any other value is ignored.
		switch (msg.arg1) {
		case 1: // 成功
		{
			System.out.println("分享回调成功------------");
		}
			break;
		case 2: // 失败
		{
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
		}
			break;
		case 3: // 取消
		{
			Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
		}
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 3;// 取消
		msg.arg2 = action;
		msg.obj = platform;
		// The cancel result is handed to handleMessage through UIHandler rather than acted on
		// inside this callback.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 1;// 成功
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Unlike the other two callbacks, obj holds the Throwable rather than the platform;
		// handleMessage reads neither.
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CALLBACK;
		msg.arg1 = 2;// 失败
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
}
