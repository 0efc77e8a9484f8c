package gnnt.MEBS.FrameWork.zhyh.db;

import android.content.Context;

/**
 * The store of the members' news. Nothing in this program writes it; destory() lets it go with the
 * other modules.
 */
public class MemberNewsDBManager {

	private static MemberNewsDBManager instance;

	public static synchronized MemberNewsDBManager getInstance(Context context) {
		if (instance == null) {
			instance = new MemberNewsDBManager();
		}
		return instance;
	}

	public void destory() {
		instance = null;
	}
}
