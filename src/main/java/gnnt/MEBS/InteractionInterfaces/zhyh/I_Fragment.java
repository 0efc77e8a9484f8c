package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * A page that the host activity asks first when back is pressed.
 */
public interface I_Fragment {
	/** @return true when the page consumed the back press */
	boolean onBackPressed();

	void setTradePrice(String price);
}
