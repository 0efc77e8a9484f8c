/*
 * Entry point of the coin module: init copies the trader's market, session and phone data and the
 * two server URLs into the MemoryData singleton, and each function key is turned into a new
 * ManageFragment.
 */
package gnnt.MEBS.coin;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_CoinFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_CoinTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.coin.fragment.ManageFragment;

public class CoinManager implements I_CoinTrade {
    @Override
    public boolean init(TraderVO traderVO, String communicateURL, String tradeUrl, I_FrameworkInterface frameworkInterface) {
        boolean bFlag = true;
        // tradeUrl is not checked; only a null trader or an empty communication URL makes init
        // return false and leaves MemoryData as it was.
        if (traderVO != null && !TextUtils.isEmpty(communicateURL)) {
            MemoryData.getInstance().init(traderVO.getMarketId(), traderVO.getMarketName()
                    , traderVO.getTraderId(), String.valueOf(traderVO.getSessionID()), traderVO.getPhone(), communicateURL, tradeUrl, frameworkInterface);
        } else {
            bFlag = false;
        }
        return bFlag;
    }

    @Override
    public Fragment getViewByFunctionKey(E_CoinFunctionKey funcKey) {
        return ManageFragment.newInstance(funcKey);
    }

    @Override
    public void destroy() {

    }
}
