package com.yd.ydzchengshi.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Sends the handler a message with the given what and the text in its data under "msg".
 */
public class SendMessage {
	public SendMessage(Handler handler, int what, String msg) {
		// The message is handled on the handler's own thread, not the sender's.
		Message message = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putString("msg", msg);
		message.setData(data);
		handler.sendMessage(message);
	}
}
