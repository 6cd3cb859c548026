/*
 * Represents a name and value pair built through the nested HeaderBuilder: build passes the
 * builder to the constructor, which copies both fields through the static accessors, and setters
 * can change them afterwards.
 */
package app.model.values;

import app.support.codec.strings.runtime.StringCodec;
import app.support.format.builders.ToStrings;
import com.guard.text.decoding.StringDecoder;

public class Header {
    private String name;
    private String value;

    public Header(HeaderBuilder builder) {
        this.name = HeaderBuilder.nameOf(builder);
        this.value = HeaderBuilder.valueOf(builder);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * withName and withValue return this for chaining; any field left unset reaches the built
     * Header as null.
     */
    public static class HeaderBuilder {

        private String name;
        private String value;

        public HeaderBuilder() {
        }

        // Static accessors read by the outer class constructor.
        public static String nameOf(HeaderBuilder builder) {
            return builder.name;
        }

        public static String valueOf(HeaderBuilder builder) {
            return builder.value;
        }

        /**
         * Each call makes a new Header, so one builder can produce several headers with the values
         * it holds at that moment.
         */
        public Header build() {
            return new Header(this);
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public HeaderBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public HeaderBuilder withValue(String value) {
            this.value = value;
            return this;
        }
    }

    @Override
    public String toString() {
        // Appends a decoded fragment, name, a quote and another fragment, then gives value, a
        // quote and a closing brace to ToStrings.closeWithString.
        return ToStrings.closeWithString(new StringBuilder()
                .append(StringCodec.decodeAndDecrypt(new byte[]{},
                229)).append(name).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 214)), value, '\'', '}');
    }
}
