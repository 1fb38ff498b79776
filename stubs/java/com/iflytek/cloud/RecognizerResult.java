// Stand-in for the iFlytek MSC SDK's RecognizerResult (JSON text of one recognised part).
package com.iflytek.cloud;

public class RecognizerResult {
	private String json;

	/**
	 * Always null here, as nothing sets json; the SDK's results carry the recognised JSON text.
	 */
	public String getResultString() {
		return json;
	}
}
