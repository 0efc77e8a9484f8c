package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * A trade mode of an account (saved by Gson with the login).
 */
public class TradeModeVO {
	//交易模式ID
	private String tradeModeId;
	//模块ID
	private String modeId;
	//模式名称
	private String name;

	public String getTradeModeId() {
		return tradeModeId;
	}

	public void setTradeModeId(String tradeModeId) {
		this.tradeModeId = tradeModeId;
	}

	public String getModeId() {
		return modeId;
	}

	public void setModeId(String modeId) {
		this.modeId = modeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
