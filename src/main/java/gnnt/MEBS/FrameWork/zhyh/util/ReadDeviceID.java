package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device's id.
 */
public class ReadDeviceID {

	/** @return the device's id (ANDROID_ID), null when the device has none */
	public static String getReadDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
