// Stand-in for the maker's gnntUtil library (not served by any registry): log levels, lowest first.
package gnnt.MEBS.gnntUtil.log;

public enum ELogLevel {
    DEBUG, ERROR
}
