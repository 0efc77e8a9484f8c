package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;

/**
 * Reads the app's secret into MemoryData. Nothing in this program reads the secret, so it reads
 * nothing.
 */
public class ReadSecret {

	public static void readSecret(Context context) {
	}
}
