// Stand-in for the maker's bank interface module (not part of this program): its constants.
package gnnt.MEBS.bankinterface.zhyh;

public class Constants {
    /** Text of the module's loading dialog, set at start. */
    public static String LOAD_TITLE = "";
}
