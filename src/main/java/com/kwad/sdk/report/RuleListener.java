package com.kwad.sdk.report;

/**
 * The host's listener handed to {@link ThrottleManager#init}.
 */
public interface RuleListener {
}
