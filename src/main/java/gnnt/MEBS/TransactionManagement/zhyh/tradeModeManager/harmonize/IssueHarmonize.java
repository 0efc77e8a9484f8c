/*
 * Routes issue-market requests to either the M3 or the M6 trade module, depending on the interface
 * version fixed when the object is built. Each public method constructs a new TradeModeManagerM3
 * or TradeModeManagerM6, asks it for its issue manager and forwards the call, passing the returned
 * Fragment, FundVO or flag back unchanged. The only shared state is the version field, which no
 * method changes after construction. When the version is neither M3 nor M6 every method falls
 * through and returns null or false. In M6 mode getFund and isBillManagementWebURL do the same,
 * because their M6 branches are empty.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_CoinTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.FundVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.enumKey.E_BuyOrSell;
import gnnt.MEBS.TransactionManagement.zhyh.enumKey.E_TradeModeVersion;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.TradeModeManagerM3;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.TradeModeManagerM6;
import gnnt.MEBS.coin.CoinManager;

public class IssueHarmonize {

    /**
     * Chosen once in a constructor and read by every method to pick the M3 or M6 branch; a null or
     * other value matches neither branch.
     */
    private E_TradeModeVersion e_tradeModeVersion;// 交易接口版本

    public IssueHarmonize(E_TradeModeVersion e_tradeModeVersion) {
        this.e_tradeModeVersion = e_tradeModeVersion;
    }

    /**
     * Maps the flag onto the version enum: true selects Trade_M6, false selects Trade_M3, so this
     * constructor never leaves the version null.
     */
    public IssueHarmonize(boolean isSupportM6){
        if (isSupportM6) {
            this.e_tradeModeVersion = E_TradeModeVersion.Trade_M6;
        }else{
            this.e_tradeModeVersion = E_TradeModeVersion.Trade_M3;
        }
    }

    /**
     * 模块初始化方法
     */
    public void init(TraderVO traderVO, String tradeServerURL,String issueServerURL, I_FrameworkInterface frameworkInterface) {
        // The M3 branch uses tradeServerURL only; issueServerURL is ignored here.
        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            i_tradeManagement.init(traderVO, tradeServerURL, frameworkInterface);

            I_CoinTrade coinTradeM3 = new CoinManager();
            // The coin module is initialised alongside the M3 issue module, with tradeServerURL
            // given for both of its URL parameters.
            coinTradeM3.init(traderVO, tradeServerURL, tradeServerURL, frameworkInterface);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式
            IssueURLVO issueURLVO = new IssueURLVO();
            // The three M6 endpoints are built by plain concatenation with no separator handling;
            // for a base of X the delivery address becomes
            // X/issue-frontend-delivery/mobileHttpServlet, and likewise for subscribe and trade.
            issueURLVO.setDeliveryURL(issueServerURL + "/issue-frontend-delivery/mobileHttpServlet");// 交收地址
            issueURLVO.setSubscribeURL(issueServerURL + "/issue-frontend-subscribe/mobileHttpServlet");// 认购地址
            issueURLVO.setTradeURL(issueServerURL + "/issue-frontend-trade/mobileHttpServlet");//交易地址
            TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
            I_M6IssueTrade i_tradeManagementM6 = tradeModeManagerM6.issueManager();
            // M6 takes the bundle of three URLs instead of a single server address, and the coin
            // module is not initialised in this branch.
            i_tradeManagementM6.init(traderVO, issueURLVO, frameworkInterface);

        }

    }

    public FundVO getFund(TraderVO traderVO, String ec_url) {

        // Stays null unless the M3 branch runs, since the M6 branch performs no lookup.
        FundVO fundVO = null;

        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            fundVO = i_tradeManagement.getFund(traderVO, ec_url);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式

        }

        return fundVO;
    }

    /**
     * 快速交易界面
     *
     * @param tradeVO
     * @param ec_url
     * @param frameworkInterface
     */
    public Fragment getQuickTradeViewByTradeVO(IssueTradeVO tradeVO, String ec_url,
                                               I_FrameworkInterface frameworkInterface) {
        // Null remains the result when the version matches neither branch; both branches pass the
        // same tradeVO, ec_url and framework interface through.
        Fragment issuequickTradeFragment = null;
        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            issuequickTradeFragment = i_tradeManagement.getQuickTradeViewByTradeVO(tradeVO,
                    ec_url, frameworkInterface);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式
            TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
            I_M6IssueTrade i_tradeManagementM6 = tradeModeManagerM6.issueManager();
            issuequickTradeFragment = i_tradeManagementM6.getQuickTradeViewByTradeVO(tradeVO, ec_url,
                    frameworkInterface);

        }

        return issuequickTradeFragment;
    }

    /**
     * 启动交易页面
     *
     * @param e_tradeFunctionKey
     * @param tradeVO
     */
    public Fragment gotoTradeViewByTradeVO(E_BuyOrSell e_tradeFunctionKey, IssueTradeVO tradeVO) {
        // The caller's buy/sell enum is translated separately into the M3 or M6 function-key type
        // each module expects.
        Fragment issueTradeFragment = null;

        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            E_IssueFunctionKey e_tradeFunctionKeyM3;
            // Only Trade_Sell maps to a sell key; any other value, including null, falls to
            // Trade_Buy, so an unexpected key opens the buy screen.
            if (e_tradeFunctionKey == E_BuyOrSell.Trade_Sell) {
                e_tradeFunctionKeyM3 = E_IssueFunctionKey.Trade_Sell;
            } else {
                e_tradeFunctionKeyM3 = E_IssueFunctionKey.Trade_Buy;
            }

            issueTradeFragment = i_tradeManagement.gotoTradeViewByTradeVO(
                    e_tradeFunctionKeyM3, tradeVO);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式
            TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
            I_M6IssueTrade i_tradeManagementM6 = tradeModeManagerM6.issueManager();

            E_M6IssueFunctionKey e_tradeFunctionKeyM6;
            // Same rule as the M3 mapping: anything but Trade_Sell becomes
            // E_M6IssueFunctionKey.Trade_Buy.
            if (e_tradeFunctionKey == E_BuyOrSell.Trade_Sell) {
                e_tradeFunctionKeyM6 = E_M6IssueFunctionKey.Trade_Sell;
            } else {
                e_tradeFunctionKeyM6 = E_M6IssueFunctionKey.Trade_Buy;
            }

            issueTradeFragment = i_tradeManagementM6.gotoTradeViewByTradeVO(e_tradeFunctionKeyM6,
                    tradeVO);
        }
        return issueTradeFragment;
    }

    /**
     * 启动认购
     *
     * @param issueVO
     */
    public Fragment gotoIssueSubscribeViewByIssueVO(IssueSubscribeVO issueVO) {
        // Both modules receive the IssueSubscribeVO unchanged through their
        // gotoIssueSubscribeViewByTradeVO method.
        Fragment issueSubscribeFragment = null;
        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            issueSubscribeFragment = i_tradeManagement
                    .gotoIssueSubscribeViewByTradeVO(issueVO);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式
            TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
            I_M6IssueTrade i_tradeManagementM6 = tradeModeManagerM6.issueManager();
            issueSubscribeFragment = i_tradeManagementM6.gotoIssueSubscribeViewByTradeVO(issueVO);

        }

        return issueSubscribeFragment;
    }

    /**
     * 获取是否存在票据管理网站地址
     */
    public boolean isBillManagementWebURL(TraderVO traderVO, String currentWebURL) {
        // Defaults to false, which is what M6 mode and an unknown version return, since only the
        // M3 branch queries a module.
        boolean ret = false;
        if (e_tradeModeVersion == E_TradeModeVersion.Trade_M3) {
            // M3允许模式
            TradeModeManagerM3 tradeModeManagerM3 = new TradeModeManagerM3();
            I_IssueTrade i_tradeManagement = tradeModeManagerM3.issueManager();
            // currentWebURL is forwarded as the M3 module's communicate URL parameter.
            ret = i_tradeManagement.isBillManagementWebURL(traderVO, currentWebURL);

        } else if (e_tradeModeVersion == E_TradeModeVersion.Trade_M6) {
            //   M6允许模式

        }
        return ret;
    }

}
