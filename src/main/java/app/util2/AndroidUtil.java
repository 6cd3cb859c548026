package app.util2;

import android.content.Context;

import app.pkginfo.MetaDataReader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AndroidUtil {
    private AndroidUtil() {
    }

    /** The value the manifest's application meta-data holds under {@code key}, or "". */
    public static String getMetaData(Context context, String key) {
        return MetaDataReader.INSTANCE.getMetaData(context, key, "");
    }

    /** {@code a / b} rounded half up to {@code scale} decimals (0 when b is 0). */
    public static double divide2(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
