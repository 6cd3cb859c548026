/*
 * Pairs a label with a count in public fields that callers may read and change directly.
 */
package app.model.values;

import app.support.codec.strings.runtime.StringCodec;
import app.support.format.builders.ToStrings;
import com.guard.text.decoding.StringDecoder;

public class Tally {
    public int count;
    public String label;

    public Tally(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public String toString() {
        // The label and decoded fragments are appended first, then count goes to
        // ToStrings.closeWithInt with a closing brace.
        return ToStrings.closeWithInt(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{},
                132)).append(label).append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 113)), count, '}');
    }
}
