package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * What the trade area offers to the trade modules.
 */
public interface I_TradeManagementInterface {
	/** Shows the server's message for an invalid session and brings the login page back. */
	void displayReLoginDialog(int retcode, String msg);
}
