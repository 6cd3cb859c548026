/*
 * Defines a source of delays in milliseconds keyed by how many messages remain in a batch. A
 * nested factory holds one shared clock whose delay is always zero, reachable through DEFAULT or
 * getDefault.
 */
package app.gate.config;

import kotlin.jvm.JvmStatic;

public interface ClockProvider {
	/**
	 * Takes the count of messages still left in the current batch and returns a delay in
	 * milliseconds.
	 */
	long getDelayMillis(int leftMessagesInBatch);

	public static final class ClockFactory {
		public static final ClockFactory INSTANCE = new ClockFactory();

		/**
		 * Created once when the factory class loads, so every getNoopClock call returns this same
		 * instance.
		 */
		private static final ClockProvider NOOP = new NoopClock();

		private ClockFactory() { }

		public final ClockProvider getNoopClock() {
			return NOOP;
		}

		@JvmStatic
		public static void noop() { }

		public static final class NoopClock implements ClockProvider {
			@Override
			public long getDelayMillis(int leftMessagesInBatch) {
				return 0;
			}
		}
	}

	public static final ClockFactory DEFAULT = ClockFactory.INSTANCE;

	/**
	 * Returns the default clock, which never delays.
	 */
	public static ClockProvider getDefault() {
		return DEFAULT.getNoopClock();
	}
}
