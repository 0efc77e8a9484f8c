package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;

import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.vo.CustomMarketInfo;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;

import java.util.ArrayList;

/**
 * Hands the quotation servers of the market config to the quotation module.
 */
public class QuotationServerDealUtil {

	public QuotationServerDealUtil(Context context) {
	}

	/** The quotation servers the quotation module starts with (QUOTATION_LIST of the config). */
	public ArrayList<CustomMarketInfo.QuotationInfo> initQuotationStartInfo() {
		return MemoryData.getInstance().getQuotationServerInfos();
	}

	/**
	 * The quotation module of this program knows only the one market of the config, so there is no
	 * default market to choose for it.
	 */
	public void setDefaultMarket(QuotationManager manager) {
	}
}
