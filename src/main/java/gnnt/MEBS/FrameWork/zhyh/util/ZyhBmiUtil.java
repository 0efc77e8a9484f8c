package gnnt.MEBS.FrameWork.zhyh.util;

import android.app.Activity;

/**
 * The last step of the start, before the shell's main screen opens.
 */
public class ZyhBmiUtil {

	/**
	 * Runs the callback on the UI thread of the activity (the callback shows screens).
	 *
	 * @param url      address of the step's data, "" when there is none to read
	 * @param activity the screen that waits
	 * @param callback what comes next; its run() is called, the thread is not started
	 */
	public void getZyhBmi(String url, Activity activity, Thread callback) {
		activity.runOnUiThread(callback);
	}
}
