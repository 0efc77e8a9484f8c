/*
 * TradeModeManagerM6 returns this I_M6IssueTrade implementation, which does nothing: init reports
 * false and every page request returns null. Implementing the ITraderManagerEmpty marker lets
 * callers tell it apart from a working module by type.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.emptyImplements.M6;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITraderManagerEmpty;

public class IssueM6EmptyImplement implements I_M6IssueTrade, ITraderManagerEmpty {
    @Override
    public boolean init(TraderVO traderVO, IssueURLVO issueURLVO, I_FrameworkInterface frameworkInterface) {
        // False tells the caller that the module did not start.
        return false;
    }

    @Override
    public Fragment getQuickTradeViewByTradeVO(IssueTradeVO tradeVO, String communicateURL, I_FrameworkInterface frameworkInterface) {
        // Null for any input, so callers must handle the case where there is no page.
        return null;
    }

    @Override
    public Fragment gotoTradeViewByTradeVO(E_M6IssueFunctionKey tradeFunctionKey, IssueTradeVO tradeVO) {
        return null;
    }

    @Override
    public Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueVO) {
        return null;
    }
}
