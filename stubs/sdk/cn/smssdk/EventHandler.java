/*
 * Stand-in for the SMSSDK EventHandler (not the SDK), written for this app: the real SMS service
 * cannot be had. Only what the app's handlers use: afterEvent, called by the stand-in SMSSDK.
 */
package cn.smssdk;

/**
 * Receives the results of SMSSDK calls. The stand-in calls it on the main (UI) thread.
 */
public abstract class EventHandler {

	/**
	 * Called once a request has finished.
	 *
	 * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
	 * @param result SMSSDK.RESULT_COMPLETE on success, otherwise a failure
	 * @param data   on failure a Throwable whose message is JSON with "status" and "detail"
	 */
	public abstract void afterEvent(int event, int result, Object data);
}
