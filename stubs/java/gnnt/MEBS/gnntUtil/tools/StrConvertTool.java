// Stand-in for the maker's gnntUtil library (not served by any registry): string and number
// conversions. None of them throws on null, empty or malformed input.
package gnnt.MEBS.gnntUtil.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StrConvertTool {

    public static long strToLong(String s) {
        return strToLong(s, 0);
    }

    public static long strToLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            double d = strToDouble(s, Double.NaN);
            return Double.isNaN(d) ? fallback : (long) d;
        }
    }

    public static int strToInt(String s) {
        return strToInt(s, 0);
    }

    public static int strToInt(String s, int fallback) {
        return (int) strToLong(s, fallback);
    }

    public static short strToShort(String s) {
        return (short) strToLong(s, 0);
    }

    public static double strToDouble(String s) {
        return strToDouble(s, 0);
    }

    public static double strToDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Two decimals with thousands separators. */
    public static String fmtDouble2(double d) {
        return format("#,##0.00", d);
    }

    /** Two decimals without grouping. */
    public static String fmtDouble2WithoutSparator(double d) {
        return format("0.00", d);
    }

    /** n decimals without grouping. */
    public static String fmtDoublen(double d, int n) {
        StringBuilder pattern = new StringBuilder("0");
        for (int i = 0; i < n; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return format(pattern.toString(), d);
    }

    /** A path with '/' separators, starting with one. */
    public static String strToPath(String s) {
        if (s == null || s.trim().length() == 0) {
            return "";
        }
        String path = s.trim().replace('\\', '/');
        return path.startsWith("/") ? path : "/" + path;
    }

    private static String format(String pattern, double d) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(d);
    }
}
