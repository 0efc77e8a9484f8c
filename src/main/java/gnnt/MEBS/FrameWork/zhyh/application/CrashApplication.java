package gnnt.MEBS.FrameWork.zhyh.application;

import android.app.Application;

/**
 * The application: holds the link of a notification that opened the app (MainActivity then
 * shows it in NotificationActivity).
 */
public class CrashApplication extends Application {
	public String detailUrl;
}
