package gnnt.MEBS.FrameWork.zhyh.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The shell's background service, started with the app; it binds nothing.
 */
public class MainService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
