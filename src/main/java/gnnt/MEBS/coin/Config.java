/*
 * Result codes for an invalid session, a lapsed session and a kicked-out user.
 */
package gnnt.MEBS.coin;

public class Config {
    /**
     * 会话无效
     */
    public static final int SESSION_ILLEGAL = -101;

    /**
     * 会话失效
     */
    public final static int SESSION_FAIL = -1008;

    /**
     * 被踢
     */
    public static final int KICKED = -103;
}
