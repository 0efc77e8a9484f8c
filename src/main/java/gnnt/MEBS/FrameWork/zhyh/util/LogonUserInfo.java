package gnnt.MEBS.FrameWork.zhyh.util;

/**
 * The user logged on to the shell (handed to the notice module).
 */
public class LogonUserInfo {
	private String pinsCode;
	private String sessionID;
	private String userID;

	public String getPinsCode() {
		return pinsCode;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getUserID() {
		return userID;
	}
}
