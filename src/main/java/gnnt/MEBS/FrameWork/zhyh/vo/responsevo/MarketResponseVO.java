package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * The shell's markets. MarketInfo is stored as JSON (SharedPreferenceUtils) and read back both as
 * itself and as NewsNoticeVO.MarketInfo, so its field state keeps that name.
 */
public class MarketResponseVO {

	/**
	 * One market; inner, non-static (created with m.new MarketInfo()). Sorted by SORT, smallest
	 * first.
	 */
	public class MarketInfo implements Comparable<MarketInfo> {
		private int marketID;
		private String marketName;
		/** "1" in use; "2" dropped from the notice list */
		private String state;
		private String sort;
		private String logo;
		private String isShow;
		private String addURL;
		private String HQI;
		private String HQIM6;
		private boolean isM6;
		/** trade mode ids, each followed by ";" */
		private String tradeTypes;

		public int getMarketID() {
			return marketID;
		}

		public void setMarketID(int marketID) {
			this.marketID = marketID;
		}

		public String getName() {
			return marketName;
		}

		public void setMarketName(String marketName) {
			this.marketName = marketName;
		}

		public int getState() {
			return StrConvertTool.strToInt(state);
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setIsShow(String isShow) {
			this.isShow = isShow;
		}

		public String getAddURL() {
			return addURL;
		}

		public void setAddURL(String addURL) {
			this.addURL = addURL;
		}

		public void setHQI(String HQI) {
			this.HQI = HQI;
		}

		public void setHQIM6(String HQIM6) {
			this.HQIM6 = HQIM6;
		}

		public boolean getIsM6() {
			return isM6;
		}

		public void setIsM6(boolean isM6) {
			this.isM6 = isM6;
		}

		public void setTradeTypes(String tradeTypes) {
			this.tradeTypes = tradeTypes;
		}

		@Override
		public int compareTo(MarketInfo another) {
			return StrConvertTool.strToInt(sort) - StrConvertTool.strToInt(another.sort);
		}
	}
}
