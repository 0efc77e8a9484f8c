/*
 * Carries one market to the trade area: its id, name, logo, M6 support, an add address and the
 * shell's file-server and front-machine addresses. It also carries two lists, the market's trade
 * modes and the trade addresses. NoPhoneTradeModeVO names a mode by module id, name and trade mode
 * id. NoPhoneTradeModeUrlVO gives one trade address tagged with a trade mode id, the field the two
 * lists share. Both nested types are inner, non-static classes, so each is created through an
 * outer instance, as vo.new NoPhoneTradeModeVO().
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import java.util.ArrayList;

/**
 * The market, its trade modes and their trade URLs, handed from the shell to the trade area.
 */
public class NoPhoneTradeManagerVO {
	private String fileServerURL;
	private String zyhFrontMachineURL;
	private String zhyhFrontMachineURL;
	/**
	 * A String here, while MarketResponseVO.MarketInfo keeps the market id as an int, so copying
	 * between the two needs a conversion.
	 */
	private String marketId;
	private String marketNm;
	private String logo;
	private boolean supportM6;
	private String addUrl;
	private ArrayList<NoPhoneTradeModeVO> noPhoneTradeModeVOs;
	private ArrayList<NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs;

	public void setFileServerURL(String fileServerURL) {
		this.fileServerURL = fileServerURL;
	}

	public void setZyhFrontMachineURL(String zyhFrontMachineURL) {
		this.zyhFrontMachineURL = zyhFrontMachineURL;
	}

	public void setZhyhFrontMachineURL(String zhyhFrontMachineURL) {
		this.zhyhFrontMachineURL = zhyhFrontMachineURL;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getMarketNm() {
		return marketNm;
	}

	public void setMarketNm(String marketNm) {
		this.marketNm = marketNm;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public boolean isSupportM6() {
		return supportM6;
	}

	public void setSupportM6(boolean supportM6) {
		this.supportM6 = supportM6;
	}

	public void setAddUrl(String addUrl) {
		this.addUrl = addUrl;
	}

	public ArrayList<NoPhoneTradeModeVO> getNoPhoneTradeModeVOs() {
		return noPhoneTradeModeVOs;
	}

	/**
	 * The list is stored by reference and the getter returns that same list, so changes made
	 * through either side are shared.
	 */
	public void setNoPhoneTradeModeVOs(ArrayList<NoPhoneTradeModeVO> noPhoneTradeModeVOs) {
		this.noPhoneTradeModeVOs = noPhoneTradeModeVOs;
	}

	public ArrayList<NoPhoneTradeModeUrlVO> getNoPhoneTradeModeUrlVOs() {
		return noPhoneTradeModeUrlVOs;
	}

	public void setNoPhoneTradeModeUrlVOs(ArrayList<NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs) {
		this.noPhoneTradeModeUrlVOs = noPhoneTradeModeUrlVOs;
	}

	/** 交易模式 */
	public class NoPhoneTradeModeVO {
		private String moduleId;
		private String name;
		private String tradeModeId;

		public String getModuleId() {
			return moduleId;
		}

		public void setModuleId(String moduleId) {
			this.moduleId = moduleId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTradeModeId() {
			return tradeModeId;
		}

		public void setTradeModeId(String tradeModeId) {
			this.tradeModeId = tradeModeId;
		}
	}

	/** 交易模式的交易地址 */
	public class NoPhoneTradeModeUrlVO {
		/**
		 * The URL entry has getters only for tradeUrl, so outside code can read the address but
		 * not the mode id, name or type it was set with.
		 */
		private String tradeModeId;
		private String tradeName;
		private String tradeUrl;
		private String tradeType;

		public void setTradeModeId(String tradeModeId) {
			this.tradeModeId = tradeModeId;
		}

		public void setTradeName(String tradeName) {
			this.tradeName = tradeName;
		}

		public String getTradeUrl() {
			return tradeUrl;
		}

		public void setTradeUrl(String tradeUrl) {
			this.tradeUrl = tradeUrl;
		}

		public void setTradeType(String tradeType) {
			this.tradeType = tradeType;
		}
	}
}
