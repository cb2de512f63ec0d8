/*
 * Collects a comment in a text box and posts it through HttpInterface.postComment, tagged with the
 * current user or a guest. The reply comes back through mHandler to myHandleMessage, which closes
 * the progress dialog and either returns RESULT_OK to the caller or shows a failure toast.
 */
package com.yd.ydzchengshi.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.yd.ydzchengshi.R;
import com.yd.ydzchengshi.beans.UserBean;
import com.yd.ydzchengshi.http.HttpInterface;
import com.yd.ydzchengshi.model.BaseActivity;
import com.yd.ydzchengshi.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a comment on item "id" and posts it; returns RESULT_OK once the server took it.
 */
public class YellowDetailsCommentActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentEdit;

	@Override
	protected void initUI() {
		contentEdit = (EditText) findViewById(R.id.content_e);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			// The text is trimmed first, so input of only spaces counts as empty, sends nothing
			// and only shows the prompt toast.
			String content = contentEdit.getText().toString().trim();
			if (content.length() > 0) {
				UserBean user = YidongApplication.App.getCurrentBean();
				showProgress();
				// The 0 makes this a POST, and 15 is the message what. With no signed-in user, the
				// uid goes empty and a fixed guest name is sent. Scores, tid and bid go empty,
				// while "sate" is passed on from the intent.
				HttpInterface.postComment(this, mHandler, 0, 15, getIntent().getStringExtra("id"),
						user == null ? "" : user.getUid(), user == null ? "游客" : user.getTruename(), content,
						"", "", "", "", "", "", getIntent().getStringExtra("sate"), "");
			} else {
				makeToast("请输入要评论的内容!");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		closeProgress();
		try {
			// A failed request delivers "", which makes the JSONObject constructor throw and falls
			// through to the failure toast. Only State "0" together with Message "OK" counts as
			// taken.
			JSONObject obj = new JSONObject(msg.getData().getString("msg"));
			if ("0".equals(obj.optString("State")) && "OK".equals(obj.optString("Message"))) {
				setResult(RESULT_OK);
				finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		makeToast("评论失败!");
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
		return R.layout.activity_comment;
	}
}
