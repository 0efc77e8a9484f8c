/*
 * Carries the state of one logged-in trading account: its account VO, module list, session id,
 * phone, USDT flag, asset snapshot, trader type and the mode VOs used for messages and reports.
 * Every member is a plain getter or setter with no checks, so each value is whatever the caller
 * last stored. TradeFrameWorkFragment reads an instance from the MemoryData login map by the
 * current trade tag, then copies getSessonId and getTradeVO().getTrade() into the shared quote
 * trade VO.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.MyAssetRepVO;

import java.util.ArrayList;
import java.util.List;

public class TradeMangerExtVO {
	//交易帐号
	private TradeMangerVO tradeVO;
	//交易模块
	private List<TradeModeVO> modeList = new ArrayList<TradeModeVO>();
	//登入后要验证的模块模块
	private String loginCheckModuleId;
	//sessionId(如果有则自动登入)
	private String sessonId;
	private String phone; //当前登录手机号

	/**
	 * Primitive, so it reads false until setUSDT is called; the accessors are named isUSDT and
	 * setUSDT rather than after the field.
	 */
	private boolean isUSDT = false;//是否支持USDT

	private MyAssetRepVO myAssetRepVO;

	private String loginProtocolReturnTraderId;

	public String getLoginProtocolReturnTraderNm() {
		return loginProtocolReturnTraderNm;
	}

	public void setLoginProtocolReturnTraderNm(String loginProtocolReturnTraderNm) {
		this.loginProtocolReturnTraderNm = loginProtocolReturnTraderNm;
	}

	private String loginProtocolReturnTraderNm;
	private TradeModeVO messageSysModeVO;
	// 帐号类型  1：普通用户；2：寄售用户；   用于首页判断是否显示市场页面
	private String traderType;

	public TradeModeVO getMessageSysModeVO() {
		return messageSysModeVO;
	}

	public void setMessageSysModeVO(TradeModeVO messageSysModeVO) {
		this.messageSysModeVO = messageSysModeVO;
	}

	public String getLoginProtocolReturnTraderId() {

		return loginProtocolReturnTraderId;
	}

	public void setLoginProtocolReturnTraderId(String loginProtocolReturnTraderId) {
		this.loginProtocolReturnTraderId = loginProtocolReturnTraderId;
	}

	public String getTraderType() {
		return traderType;
	}

	public void setTraderType(String traderType) {
		this.traderType = traderType;
	}

	public String getLoginModeUrl() {
		return loginModeUrl;
	}

	public void setLoginModeUrl(String loginModeUrl) {
		this.loginModeUrl = loginModeUrl;
	}

	private String loginModeUrl;
	private TradeModeVO reportModeVO;
	private SaleStyleVO saleStyleVO;

	public SaleStyleVO getSaleStyleVO() {
		return saleStyleVO;
	}

	public void setSaleStyleVO(SaleStyleVO saleStyleVO) {
		this.saleStyleVO = saleStyleVO;
	}

	public TradeModeVO getReportModeVO() {
		return reportModeVO;
	}

	public void setReportModeVO(TradeModeVO reportModeVO) {
		this.reportModeVO = reportModeVO;
	}

	/**
	 * Boxed Boolean, so it is null until set, and unboxing it before then throws
	 * NullPointerException.
	 */
	private Boolean issueIsDisplayBillManagemen;//是否苏州发行要过滤账单管理

	public Boolean getIssueIsDisplayBillManagemen() {
		return issueIsDisplayBillManagemen;
	}

	public void setIssueIsDisplayBillManagemen(Boolean issueIsDisplayBillManagemen) {
		this.issueIsDisplayBillManagemen = issueIsDisplayBillManagemen;
	}
	// 指定交易 - 账户限制类型  3-不加载该模块      0-即登录登出后限买又限卖   1-禁止买   2-禁止卖
	private int directSellStyle = -1;
	// 上交所会员6位开户银行     1， 0   1-该账户必须编辑银行类型
	private int m6BankStyle = 0;

	public int getDirectSellStyle() {
		return directSellStyle;
	}
	public void setDirectSellStyle(int directSellStyle) {
	    this.directSellStyle = directSellStyle;
    }
	public int getM6BankStyle() {
		return m6BankStyle;
	}
	public void setM6BankStyle(int m6BankStyle) {
		this.m6BankStyle = m6BankStyle;
	}

	public TradeMangerVO getTradeVO() {
		return tradeVO;
	}

	public void setTradeVO(TradeMangerVO tradeVO) {
		this.tradeVO = tradeVO;
	}

	public List<TradeModeVO> getModeList() {
		return modeList;
	}

	public void setModeList(List<TradeModeVO> modeList) {
		this.modeList = modeList;
	}

	public String getLoginCheckModuleId() {
		return loginCheckModuleId;
	}

	public void setLoginCheckModuleId(String loginCheckModuleId) {
		this.loginCheckModuleId = loginCheckModuleId;
	}

	public String getSessonId() {
		return sessonId;
	}

	public void setSessonId(String sessonId) {
		this.sessonId = sessonId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isUSDT() {
		return isUSDT;
	}

	public void setUSDT(boolean USDT) {
		isUSDT = USDT;
	}

	public MyAssetRepVO getMyAssetRepVO() {
		return myAssetRepVO;
	}

	public void setMyAssetRepVO(MyAssetRepVO myAssetRepVO) {
		this.myAssetRepVO = myAssetRepVO;
	}
}
