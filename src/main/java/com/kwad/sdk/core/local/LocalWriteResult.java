package com.kwad.sdk.core.local;

/**
 * Outcome of LocalFileWriter.write.
 */
public enum LocalWriteResult {
    SUCCESS,
    FAIL
}
