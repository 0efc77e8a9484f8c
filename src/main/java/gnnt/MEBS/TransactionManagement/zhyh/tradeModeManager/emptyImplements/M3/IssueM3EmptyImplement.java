/*
 * Supplies a do-nothing implementation of both the issue-trade interface and ITraderManagerEmpty,
 * so a caller holding either type gets a harmless object in place of a live M3 issue module. Every
 * method ignores its arguments: initialisation reports false, each Fragment, String, FundVO and
 * RepVO getter returns null, and destory does nothing, so callers must cope with null views and a
 * false result.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.emptyImplements.M3;

import android.support.v4.app.Fragment;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.FundVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITraderManagerEmpty;

/**
 * Holds no fields, so instances carry no state and any number of them behave the same.
 */
public class IssueM3EmptyImplement implements I_IssueTrade, ITraderManagerEmpty {
    @Override
    public boolean init(TraderVO traderVo, String communicateURL, I_FrameworkInterface frameworkInterface) {
        // Returning false signals that no module was set up; the TraderVO, URL and framework
        // interface are neither stored nor checked.
        return false;
    }

    @Override
    public FundVO getFund(TraderVO traderVo, String communicateURL) {
        return null;
    }

    @Override
    public Fragment getQuickTradeViewByTradeVO(IssueTradeVO tradeVO, String communicateURL, I_FrameworkInterface frameworkInterface) {
        return null;
    }

    @Override
    public Fragment gotoTradeViewByTradeVO(E_IssueFunctionKey tradeFunctionKey, IssueTradeVO tradeVO) {
        return null;
    }

    @Override
    public Fragment gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey tradeFunctionKey) {
        return null;
    }

    @Override
    public Fragment getQuickIssueViewByIssueVO(IssueSubscribeVO issueVO) {
        return null;
    }

    @Override
    public Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueVO) {
        return null;
    }

    @Override
    public Fragment gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey tradeFunctionKey) {
        return null;
    }

    @Override
    public Fragment gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey tradeFunctionKey) {
        return null;
    }

    @Override
    public boolean isBillManagementWebURL(TraderVO traderVO, String communicateURL) {
        // Reports that no bill management web address exists, whatever trader or URL is passed in.
        return false;
    }

    @Override
    public Fragment getBillManagementWebURL(String communicateURL) {
        return null;
    }

    @Override
    public Fragment gotoWebViewByFunctionKey(E_IssueFunctionKey tradeFunctionKey) {
        return null;
    }

    /**
     * Nothing to release, since this class acquires no resources or listeners.
     */
    @Override
    public void destory() {

    }

    @Override
    public String getQuanyi(HTTPCommunicate httpCommunicate, String firmId, String url) {
        // The funds queries here leave the HTTPCommunicate untouched, so no request is sent for
        // any firm id or URL.
        return null;
    }

    @Override
    public String getTotalUnDown(HTTPCommunicate httpCommunicate, String firmId, String url) {
        return null;
    }

    @Override
    public RepVO getFundsInfo(HTTPCommunicate httpCommunicate, String firmId, String url) {
        return null;
    }

    /**
     * The wallet getters from here on each return null instead of a Fragment, so a screen asking
     * for transfer, pay, scan, record, code or commodity views gets nothing to show.
     */
    @Override
    public Fragment getWalletTransferIn() {
        return null;
    }

    @Override
    public Fragment getWalletTransferOut() {
        return null;
    }

    @Override
    public Fragment getWalletPay() {
        return null;
    }

    @Override
    public Fragment getWalletScan(String firmId) {
        return null;
    }

    @Override
    public Fragment getWalletRecord() {
        return null;
    }

    @Override
    public Fragment getWalletCode() {
        return null;
    }

    @Override
    public Fragment getWalletCommodity() {
        return null;
    }
}
