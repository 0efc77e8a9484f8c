package gnnt.MEBS.TransactionManagement.zhyh.interfaces;

/**
 * A page that lists the bound trade accounts and reloads them when the trade area is shown.
 */
public interface IBindTraderViewsRefresh {
	void refreshBindTraders();
}
