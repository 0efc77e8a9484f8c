package gnnt.MEBS.FrameWork.zhyh.dao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.Widget.TradeKeyBoard;

/**
 * What the shell hands to the modules (trade, quotation, notice): one instance, holding the main
 * screen's trade keyboard.
 */
public class I_FrameworkInterfaceDao implements I_FrameworkInterface {

	private static I_FrameworkInterfaceDao instance;

	private TradeKeyBoard tradeKeyBoard;

	public static synchronized I_FrameworkInterfaceDao getInstance() {
		if (instance == null) {
			instance = new I_FrameworkInterfaceDao();
		}
		return instance;
	}

	private I_FrameworkInterfaceDao() {
	}

	public void setTradeKeyBoard(TradeKeyBoard tradeKeyBoard) {
		this.tradeKeyBoard = tradeKeyBoard;
	}

	@Override
	public I_TradeManagementInterface getTradeManagementInterfaceDao() {
		return TradeManagementInterface.getInstance();
	}

	/**
	 * Transfer protocol: opens the TRANSFER_PROTOCOL page of the market config.
	 */
	@Override
	public void goTransferProtocol(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MemoryData.getInstance().getTransferProtocol()));
		context.startActivity(intent);
	}
}
