/*
 * Carries the logged-in trader to a trade-mode module. TradeUtils.initTradeModeInterface fills it
 * from the market and the account's login and hands it on to the issue module. It is a plain bean,
 * and no value is checked.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * The logged-in trader that a trade module is started for.
 */
public class TraderVO {
	private String marketId;
	private String marketName;
	private String traderId;
	/**
	 * Held as a number; initTradeModeInterface converts the account's stored session string with
	 * StrConvertTool.strToLong.
	 */
	private long sessionID;
	private String phone;
	private String traderType;

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getTraderId() {
		return traderId;
	}

	public void setTraderId(String traderId) {
		this.traderId = traderId;
	}

	public long getSessionID() {
		return sessionID;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTraderType() {
		return traderType;
	}

	public void setTraderType(String traderType) {
		this.traderType = traderType;
	}
}
