/*
 * Holds a trader's fund figures; only setters are shown, so values are written here and read by no
 * shown code.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * The funds of a trader as a trade module reports them.
 */
public class FundVO {
	private double realfunds;
	private double capital;
	private double marketValue;
	/**
	 * Starts as true, so the flag stays true unless setIsSuccess(false) is called.
	 */
	private boolean isSuccess = true;
	private double floatPL;
	private double holdfunds;

	public void setRealfunds(double realfunds) {
		this.realfunds = realfunds;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setFloatPL(double floatPL) {
		this.floatPL = floatPL;
	}

	public void setHoldfunds(double holdfunds) {
		this.holdfunds = holdfunds;
	}
}
