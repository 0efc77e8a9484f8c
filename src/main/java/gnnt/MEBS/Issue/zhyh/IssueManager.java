/*
 * Connects a host trading framework to the issue-trading screens and services. init copies the
 * trader's session into the MemoryData singleton and sets up its HTTP client and thread pool, and
 * destory calls exit on it. The fund queries send firm-info and holding request VOs through
 * HTTPCommunicate and fold the replies into a FundVO, a formatted string or the raw reply. The
 * other methods return the fragment for a screen, chosen by function key, VO or wallet flag.
 * isBillManagementWebURL has to succeed before getBillManagementWebURL, because it stores the
 * delivery URL that the latter reads.
 */
package gnnt.MEBS.Issue.zhyh;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.Issue.zhyh.fragment.IssueCommodityFragment;
import gnnt.MEBS.Issue.zhyh.fragment.ManagerFragment;
import gnnt.MEBS.Issue.zhyh.fragment.QuickOrderFragment;
import gnnt.MEBS.Issue.zhyh.fragment.WalletMainFragment;
import gnnt.MEBS.Issue.zhyh.fragment.WebFragment;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.FirmInfoReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.GetDeliveryTypeReqVO;
import gnnt.MEBS.Issue.zhyh.vo.requestvo.HoldingQueryReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.FirmInfoRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.GetDeliveryTypeRepVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.HoldingQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.FundVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

public class IssueManager implements I_IssueTrade
{
	/**
	 * 发货URL
	 */
	private static String mDeliveryURL;

	@Override
	public boolean init(TraderVO traderVO, String serviceURL,
						I_FrameworkInterface frameworkAPI) {
		// Returns false without touching MemoryData, so a rejected call leaves the previous
		// session in place.
		if (null == traderVO || TextUtils.isEmpty(serviceURL))
			return false;
		// Kept ahead of the setters; moving it after them would let it act on the session values
		// just stored.
		MemoryData.getInstance().storageAndEmptying();
		// parseInt throws NumberFormatException when the market id is not a plain integer; "12"
		// becomes 12.
		MemoryData.getInstance().setMarketID(Integer.parseInt(traderVO.getMarketId()));
		MemoryData.getInstance().setMarketName(traderVO.getMarketName());
		MemoryData.getInstance().setUserID(traderVO.getTraderId());
		MemoryData.getInstance().setSessionID(traderVO.getSessionID());
		MemoryData.getInstance().setPhone(traderVO.getPhone());
		MemoryData.getInstance().setFrameworkInterface(frameworkAPI);
		MemoryData.getInstance().setTradeMode(traderVO.getTraderType());
		MemoryData.getInstance().initHttpCommunicate(serviceURL);
		MemoryData.getInstance().initThreadPool();
		return true;
	}

	@Override
	public FundVO getFund(TraderVO traderVO, String serviceURL) {
		// A FundVO always comes back; either failed query only sets isSuccess to false, and the
		// holding query still runs after a failed firm-info query.
		FundVO fundVO = new FundVO();
        FirmInfoReqVO requestVO = new FirmInfoReqVO();
        requestVO.setUserID(traderVO.getTraderId());
        requestVO.setSessionID(traderVO.getSessionID());
		MemoryData.getInstance().setPhone(traderVO.getPhone());
		FirmInfoRepVO responseVO = (FirmInfoRepVO)(new HTTPCommunicate(serviceURL)).getResponseVO(requestVO);
		// Only a retcode of exactly 0 counts as success here, stricter than the >= 0 test in
		// getQuanyi.
		if ((responseVO != null) && (responseVO.getResult() != null) && (responseVO.getResult().getRetcode() == 0L)) {
			FirmInfoRepVO.FirmInfoRepResult result = responseVO.getResult();
			fundVO.setRealfunds(result.getRealFund());
			fundVO.setCapital(result.getJYSQY());
			fundVO.setMarketValue(result.getMV());
		} else {
			fundVO.setIsSuccess(false);
		}
		HoldingQueryReqVO holdingReqVO = new HoldingQueryReqVO();
		holdingReqVO.setCommodityID("");
		holdingReqVO.setUserID(traderVO.getTraderId());
		holdingReqVO.setSessionID(traderVO.getSessionID());
		HoldingQueryRepVO holdingQueryRepVO = (HoldingQueryRepVO)(new HTTPCommunicate(serviceURL)).getResponseVO(holdingReqVO);
		if ((holdingQueryRepVO != null) && (holdingQueryRepVO.getResult() != null) && (holdingQueryRepVO.getResult().getRetcode() == 0L)) {
		    // Indexes the holding list up to totalRecord rather than its size, so the list must
		    // hold at least that many entries or get throws.
		    int ttlrec = holdingQueryRepVO.getResult().getTotalRecord();
		    if (ttlrec > 0) {
				double totalLP = 0.0D;
				double totalBail = 0.0D;
				for (int i = 0; i < ttlrec; i++) {
					HoldingQueryRepVO.M_HoldingInfo hi = holdingQueryRepVO.getResultList().getHoldingInfoList().get(i);
					// Only rows with a non-zero sell holding count. With rows (sell 5, LP 10, bail
					// 3) and (sell 0, LP 7, bail 2), floatPL is 10 and holdfunds is 3; with no
					// records, both stay unset.
					if (hi.getSellHolding() != 0) {
						totalLP += hi.getNewPriceLP();
						totalBail += hi.getBail();
					}
				}
				fundVO.setFloatPL(totalLP);
				fundVO.setHoldfunds(totalBail);
		    }
		} else {
		    fundVO.setIsSuccess(false);
		}
		return fundVO;
	}
	
	@Override
	public Fragment getQuickTradeViewByTradeVO(
			IssueTradeVO issueTradeVO, String serviceURL, I_FrameworkInterface frameworkInterface) {
		return QuickOrderFragment.newInstance(issueTradeVO, serviceURL, frameworkInterface);
	}

	@Override
	public Fragment gotoMainTradeViewByTradeFunctionKey(
			E_IssueFunctionKey issue_FunctionKey) {
		return ManagerFragment.newInstance(issue_FunctionKey);
	}
	
	@Override
	public Fragment getQuickIssueViewByIssueVO(IssueSubscribeVO issueSubscribeVO) {
		return IssueCommodityFragment.newInstance(issueSubscribeVO);
	}
	
	@Override
	public Fragment gotoTradeViewByTradeVO(
			E_IssueFunctionKey issue_FunctionKey, IssueTradeVO issueTradeVO) {
		// Puts the commodity into shared MemoryData before building the fragment; the other goto
		// methods leave whatever commodity was stored earlier.
		MemoryData.getInstance().setCommodityID(issueTradeVO.getCommodityId());
		return ManagerFragment.newInstance(issue_FunctionKey);
	}
	
	@Override
	public Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueSubscribeVO) {
		// The subscribe VO is not read; the Subscribe key is always used.
		return ManagerFragment.newInstance(E_IssueFunctionKey.IssueSubscribe_Subscribe);
	}
	
	@Override
	public Fragment gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey issue_FunctionKey) {
		return ManagerFragment.newInstance(issue_FunctionKey);
	}
	
	@Override
	public Fragment gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey billFunctionKey) {
		return ManagerFragment.newInstance(billFunctionKey);
	}
	
	@Override
	public boolean isBillManagementWebURL(TraderVO traderVO,String serviceURL) {
		boolean result = false;
		GetDeliveryTypeReqVO req = new GetDeliveryTypeReqVO();
		req.setUserID(traderVO.getTraderId());
		req.setSessionID(traderVO.getSessionID());
		HTTPCommunicate communicate = new HTTPCommunicate(serviceURL);
		GetDeliveryTypeRepVO res = (GetDeliveryTypeRepVO)communicate.getResponseVO(req);
		
		// True only when retcode is 0 and the URL is non-empty; a null reply or null result gives
		// false and leaves the stored URL unchanged.
		if(null!=res && null!=res.getResult() && res.getResult().getRetcode()==0){
			mDeliveryURL = res.getResult().getUrl();
			if(!TextUtils.isEmpty(mDeliveryURL)){
				result=true;
			}else{
				result=false;
			}
		}else{
			result=false;
		}
		
		return result;
	}
	
	@Override
	public Fragment getBillManagementWebURL(String moduleID) {
		// Uses whatever URL the last successful isBillManagementWebURL stored, or null if none
		// has.
		return WebFragment.newInstance(mDeliveryURL,moduleID,"delivery");
	}
	
	@Override
	public Fragment gotoWebViewByFunctionKey(E_IssueFunctionKey webFunctionKey) {
		return WebFragment.newInstance(webFunctionKey);
	}

	@Override
	public void destory(){
		// Calls exit on the shared MemoryData that init filled.
		MemoryData.getInstance().exit();
	}

	@Override
	public String getQuanyi(HTTPCommunicate httpCommunicate,String userID,String sessionID) {

		FirmInfoReqVO firmInfoReqVO=new FirmInfoReqVO();
		firmInfoReqVO.setUserID(userID);
		// The session arrives as a string here and is converted with strToLong, unlike getFund,
		// which passes the TraderVO's session directly.
		firmInfoReqVO.setSessionID(StrConvertTool.strToLong(sessionID));
		FirmInfoRepVO firmInfoRepVO=(FirmInfoRepVO)httpCommunicate.getResponseVO(firmInfoReqVO);
		String quanyi;
		// Any non-negative retcode counts as success here; a negative one or no reply yields "--".
		if (firmInfoRepVO != null && firmInfoRepVO.getResult() != null && firmInfoRepVO.getResult().getRetcode() >= 0)
		{
			// Formats the JYSQY value of the reply with fmtDouble2.
			quanyi = StrConvertTool.fmtDouble2(firmInfoRepVO.getResult().getJYSQY());
		}
		else{
			quanyi = "--";
		}
		return quanyi;
	}

	@Override
	public String getTotalUnDown(HTTPCommunicate httpCommunicate, String userID, String sessionID) {
		HoldingQueryReqVO holdingQueryReqVO=new HoldingQueryReqVO();
		holdingQueryReqVO.setUserID(userID);
		holdingQueryReqVO.setSessionID(StrConvertTool.strToLong(sessionID));
		HoldingQueryRepVO holdingQueryRepVO=(HoldingQueryRepVO)httpCommunicate.getResponseVO(holdingQueryReqVO);
		String unDown;
		// Also requires a result list; if it is missing, the method returns "--" instead of a
		// total.
		if (holdingQueryRepVO != null && holdingQueryRepVO.getResult() != null
				&& holdingQueryRepVO.getResult().getRetcode() >= 0
				&& holdingQueryRepVO.getResultList() != null)
		{
			// Sums NewPriceLP over every row, whatever its sell holding, unlike getFund. Rows with
			// LP 10 and 7 give 17; a null or empty list gives 0, formatted.
			double totalLP = 0.0d;
			if (holdingQueryRepVO.getResultList().getHoldingInfoList() != null && holdingQueryRepVO.getResultList().getHoldingInfoList().size() > 0) {
				List<HoldingQueryRepVO.M_HoldingInfo> holdingInfoList = holdingQueryRepVO.getResultList().getHoldingInfoList();
				for(int i=0; i<holdingInfoList.size();i++){
					totalLP += holdingInfoList.get(i).getNewPriceLP();
				}
			}
			unDown = StrConvertTool.fmtDouble2(totalLP);
		}else{
			unDown = "--";
		}
		return unDown;
	}

	@Override
	public FirmInfoRepVO getFundsInfo(HTTPCommunicate httpCommunicate, String userID, String sessionID) {
		FirmInfoReqVO firmInfoReqVO=new FirmInfoReqVO();
		firmInfoReqVO.setUserID(userID);
		firmInfoReqVO.setSessionID(StrConvertTool.strToLong(sessionID));
		// Returns the reply unchecked, possibly null or with a failing retcode, so callers must
		// test the result themselves.
		FirmInfoRepVO firmInfoRepVO=(FirmInfoRepVO)httpCommunicate.getResponseVO(firmInfoReqVO);
		return firmInfoRepVO;
	}

	@Override
	public Fragment getWalletTransferIn() {
		// Each wallet method builds the same fragment with a different flag; only the scan screen
		// uses newCodePayInstance and takes the user id.
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_TRANSFER_IN);
	}

	@Override
	public Fragment getWalletTransferOut() {
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_TRANSFER_OUT);
	}

	@Override
	public Fragment getWalletPay() {
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_PAY);
	}

	@Override
	public Fragment getWalletScan(String userId) {
		return WalletMainFragment.newCodePayInstance(userId);
	}

	@Override
	public Fragment getWalletRecord() {
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_RECORD);
	}

	@Override
	public Fragment getWalletCode() {
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_CODE);
	}

	@Override
	public Fragment getWalletCommodity() {
		return WalletMainFragment.newInstance(WalletMainFragment.FLAG_COMMODITY);
	}
}
