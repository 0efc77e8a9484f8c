/*
 * Carries what the notice module starts with: service addresses, the logged-on user's pins code,
 * session id and user id, a type with its name, a logo number and address, and the list of
 * markets. The shown code only fills these fields through setters. The nested MarketInfo holds
 * just a stored market's state, kept as text and read as a number.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * What the notice module is started with.
 */
public class NewsNoticeVO {
	private String fileServiceURL;
	private String npFrontMachineURL;
	private String npInformationURL;
	private String zhyhFrontMachineURL;
	private String zhyhInformationURL;
	private String pinscode;
	private String sessionID;
	private String userID;
	/**
	 * Set together with typeName; nothing shown here ties one value to the other.
	 */
	private int type;
	private String typeName;
	private int logo;
	private String logoURL;
	private ArrayList<MarketInfo> allMarketList;

	public void setFileServiceURL(String fileServiceURL) {
		this.fileServiceURL = fileServiceURL;
	}

	public void setNpFrontMachineURL(String npFrontMachineURL) {
		this.npFrontMachineURL = npFrontMachineURL;
	}

	public void setNpInformationURL(String npInformationURL) {
		this.npInformationURL = npInformationURL;
	}

	public void setZhyhFrontMachineURL(String zhyhFrontMachineURL) {
		this.zhyhFrontMachineURL = zhyhFrontMachineURL;
	}

	public void setZhyhInformationURL(String zhyhInformationURL) {
		this.zhyhInformationURL = zhyhInformationURL;
	}

	public void setPinscode(String pinscode) {
		this.pinscode = pinscode;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}

	/**
	 * The caller's list is stored itself, not copied, so later changes to that list show here too.
	 */
	public void setAllMarketList(ArrayList<MarketInfo> allMarketList) {
		this.allMarketList = allMarketList;
	}

	/**
	 * A market as the shell stores it (same JSON fields as MarketResponseVO.MarketInfo).
	 */
	public static class MarketInfo {
		/**
		 * Kept as the stored JSON text; getState converts it with StrConvertTool.strToInt, so "2"
		 * reads as 2.
		 */
		private String state;

		public int getState() {
			return StrConvertTool.strToInt(state);
		}
	}
}
