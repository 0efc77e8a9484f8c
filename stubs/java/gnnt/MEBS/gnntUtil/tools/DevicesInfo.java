// Stand-in for the maker's gnntUtil library (not served by any registry): device facts.
package gnnt.MEBS.gnntUtil.tools;

public class DevicesInfo {

    /** The number of processor cores available to the program. */
    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
