package com.yd.ydzchengshi.beans;

/**
 * One FAQ entry.
 * Gson fills the fields from the server's or the settings' JSON keys.
 */
public class QABean {
	/**
	 * The question fills the FAQ row; the answer goes to DsbActivity only, as "a".
	 */
	private String question, answer;

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
