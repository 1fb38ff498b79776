// Stand-in for the iFlytek MSC SDK's SpeechError.
package com.iflytek.cloud;

public class SpeechError extends Exception {
	private final int code;

	public SpeechError(int code, String description) {
		super(description);
		this.code = code;
	}

	/**
	 * Ignores withCode and always adds the code; the SDK adds it only when withCode is true.
	 */
	public String getPlainDescription(boolean withCode) {
		return getMessage() + "(错误码:" + code + ")";
	}
}
