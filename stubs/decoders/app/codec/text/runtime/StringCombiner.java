package app.codec.text.runtime;

// Outlined helper of the build: the operator code (MCC+MNC) a carrier is known by, else its name
public final class StringCombiner {
    private StringCombiner() {
    }

    public static String getName(String mccMnc, String carrierName) {
        return mccMnc == null || mccMnc.isEmpty() ? (carrierName == null ? "" : carrierName) : mccMnc;
    }
}
