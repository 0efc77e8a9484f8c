package gnnt.MEBS.FrameWork.zhyh.util;

import android.app.Activity;

import gnnt.MEBS.FrameWork.zhyh.DestoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens of the shell and the stop flag.
 */
public class ActivitysManager {

	private static ActivitysManager instance;

	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * True until WelcomeActivity has run in this process (and again after exit): a screen that
	 * Android restores without it starts over from WelcomeActivity.
	 */
	private boolean stop = true;

	public static synchronized ActivitysManager getInstance() {
		if (instance == null) {
			instance = new ActivitysManager();
		}
		return instance;
	}

	private ActivitysManager() {
	}

	public boolean getStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * Quits the app: the modules and the session memory are torn down (DestoryManager), then every
	 * open screen is finished.
	 *
	 * @param killProcess every caller passes false
	 */
	public void exit(boolean killProcess) {
		stop = true;
		if (!activityList.isEmpty()) {
			new DestoryManager().destroy(activityList.get(activityList.size() - 1));
		}
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}
}
