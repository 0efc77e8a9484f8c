package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.security.MessageDigest;

/**
 * Reads the app's secret (the MD5 of its signing certificate, in hex) into MemoryData.
 */
public class ReadSecret {
	private static final String TAG = "ReadSecret";

	public static void readSecret(Context context) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
			StringBuilder secret = new StringBuilder();
			for (byte b : digest) {
				secret.append(String.format("%02x", b));
			}
			MemoryData.getInstance().setSecret(secret.toString());
		} catch (Exception e) {
			// an unsigned build has no secret
			GnntLog.e(TAG, "no secret: " + e);
		}
	}
}
