package com.example.wisekindergarten.callback;

/**
 * What obj holds depends on each caller. It may be null on failure.
 */
public interface ResultCallback {
	
	/**
	 * 结果回调
	 * @param success 是否成功
	 * @param obj    带回结果
	 */
	public void onResult(boolean success, Object obj);
}
