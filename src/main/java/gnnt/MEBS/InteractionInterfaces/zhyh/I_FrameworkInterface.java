package gnnt.MEBS.InteractionInterfaces.zhyh;

import android.content.Context;

/**
 * What the app shell offers to the trade modules.
 */
public interface I_FrameworkInterface {
	I_TradeManagementInterface getTradeManagementInterfaceDao();

	/** Opens the transfer agreement page of the market config. */
	void goTransferProtocol(Context context);
}
