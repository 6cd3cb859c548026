/*
 * Holds a logger's name, timeout, label, host and enabled flag as a mutable object that is first
 * filled in through the nested SettingsBuilder. Callers chain the builder's with- methods and then
 * call build, which hands the builder to the constructor. The constructor copies each value out
 * once through the builder's static accessors, so later with- calls on that builder do not reach
 * an object already built, while the object's own setters can still change it.
 */
package app.model.values;

import app.support.codec.strings.runtime.StringCodec;
import app.support.format.builders.ToStrings;
import com.guard.text.decoding.StringDecoder;

public class AbstractLogger {
    private String name;
    /**
     * The constructor always overwrites this -1; an unset builder timeout is also -1, so a logger
     * built without withTimeout reports -1.
     */
    private int timeout = -1;
    private String label;
    private String host;
    private boolean enabled = false;

    /**
     * Reads every field from the builder, so a null builder throws NullPointerException at the
     * first accessor call.
     */
    public AbstractLogger(SettingsBuilder builder) {
        this.timeout = SettingsBuilder.timeoutOf(builder);
        this.host = SettingsBuilder.hostOf(builder);
        this.enabled = SettingsBuilder.enabledOf(builder);
        this.name = SettingsBuilder.nameOf(builder);
        this.label = SettingsBuilder.labelOf(builder);
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHost() {
        return this.host;
    }

    public String getLabel() {
        return this.label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Each with- method stores its argument and returns this, so calls chain; for example new
     * SettingsBuilder().withHost("h").withTimeout(30).build() yields host "h", timeout 30, enabled
     * false, and a null name and label.
     */
    public static class SettingsBuilder {

        private String name;
        private int timeout = -1;
        private String label;
        private String host;
        private boolean enabled = false;

        public SettingsBuilder() {
        }

        // Static accessors read by the outer class constructor.
        public static String nameOf(SettingsBuilder builder) {
            return builder.name;
        }

        public static boolean enabledOf(SettingsBuilder builder) {
            return builder.enabled;
        }

        public static String labelOf(SettingsBuilder builder) {
            return builder.label;
        }

        public static int timeoutOf(SettingsBuilder builder) {
            return builder.timeout;
        }

        public static String hostOf(SettingsBuilder builder) {
            return builder.host;
        }

        /**
         * Can be called more than once; each call creates a separate logger holding the builder's
         * current values.
         */
        public AbstractLogger build() {
            return new AbstractLogger(this);
        }

        public SettingsBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public String getLabel() {
            return this.label;
        }

        public String getHost() {
            return this.host;
        }

        public SettingsBuilder withHost(String host) {
            this.host = host;
            return this;
        }

        public SettingsBuilder withTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SettingsBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public SettingsBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        public String getName() {
            return this.name;
        }

        public int getTimeout() {
            return this.timeout;
        }
    }

    @Override
    public String toString() {
        // Appends decoded literal fragments between timeout, host, enabled and name, then passes
        // the builder, label, a quote and a closing brace to ToStrings.closeWithString, whose
        // result is returned.
        return ToStrings.closeWithString(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 188)).append(timeout)
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 6)).append(host).append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 245)).append(enabled)
                .append(StringDecoder.decode(new byte[]{}, 25)).append(name)
                .append('\'').append(StringDecoder.decode(new byte[]{}, 93)),
                label, '\'', '}');
    }
}
