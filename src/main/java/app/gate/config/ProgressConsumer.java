/*
 * Types a consumer of a string paired with an integer through RxJava's BiConsumer. It also groups
 * constants: four decoded string keys and the values 1 and 2. These are declared both on a nested
 * singleton holder and directly on the interface.
 */
package app.gate.config;

import app.util.codec.bytes.strings.ByteStringDecoder;

import com.runtime.strings.codec.StringDecoder;

import io.reactivex.rxjava3.functions.BiConsumer;

public interface ProgressConsumer extends BiConsumer<String, Integer> {
	public static final class ProgressConstants {
		/**
		 * Each key is decoded once at class initialization with its own numeric argument. The
		 * holder's keys use different arguments from the interface fields of the same name, so the
		 * two sets need not match.
		 */
		public static final String ENCODED_KEY_A = ByteStringDecoder.decode(new byte[] {  }, 44);

		public static final int VALUE_ONE = 1;

		public static final int VALUE_TWO = 2;

		public static final String ENCODED_KEY_B = ByteStringDecoder.decode(new byte[] {  }, 144);

		public static final ProgressConstants INSTANCE = new ProgressConstants();

		public static final String ENCODED_KEY_C = ByteStringDecoder.decode(new byte[] {  }, 91);

		public static final String ENCODED_KEY_D = StringDecoder.decode(new byte[] {  }, 106);

		private ProgressConstants() { }
	}

	/**
	 * Lets callers reach the nested holder through the interface type itself.
	 */
	public static final ProgressConstants INSTANCE = ProgressConstants.INSTANCE;

	public static final String ENCODED_KEY_A = StringDecoder.decode(new byte[] {  }, 99);

	public static final String ENCODED_KEY_B = StringDecoder.decode(new byte[] {  }, 0);

	public static final String ENCODED_KEY_C = StringDecoder.decode(new byte[] {  }, 57);

	public static final String ENCODED_KEY_D = ByteStringDecoder.decode(new byte[] {  }, 242);

	public static final int VALUE_ONE = 1;

	public static final int VALUE_TWO = 2;
}
