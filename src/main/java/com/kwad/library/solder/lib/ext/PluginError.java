/*
 * Carries a numeric code with the message or cause. The nested subclasses sort failures by stage:
 * update, with a no-Wi-Fi case beneath it, then cancel, install and load. The base is abstract, so
 * callers build one of the nested types. A catch of UpdateError also catches NotWifiDownloadError.
 */
package com.kwad.library.solder.lib.ext;

/**
 * Why a plugin could not be updated, installed or loaded; the code tells the step that failed.
 */
public abstract class PluginError extends Exception {
    private final int code;

    public PluginError(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * With a cause, Exception takes its message from the cause's toString, so getMessage is null
     * here only when the cause is null.
     */
    public PluginError(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints the subclass name and the code before the message, for example InstallError(3):
        // disk full. With a null message the text ends in null.
        return getClass().getSimpleName() + "(" + code + "): " + getMessage();
    }

    public static class UpdateError extends PluginError {
        public UpdateError(String message, int code) {
            super(message, code);
        }

        public UpdateError(Throwable cause, int code) {
            super(cause, code);
        }
    }

    /**
     * Has only a message constructor. Because it extends UpdateError, code that handles update
     * failures covers it too.
     */
    public static class NotWifiDownloadError extends UpdateError {
        public NotWifiDownloadError(String message, int code) {
            super(message, code);
        }
    }

    public static class CancelError extends PluginError {
        public CancelError(String message, int code) {
            super(message, code);
        }
    }

    public static class InstallError extends PluginError {
        public InstallError(String message, int code) {
            super(message, code);
        }

        public InstallError(Throwable cause, int code) {
            super(cause, code);
        }
    }

    public static class LoadError extends PluginError {
        public LoadError(String message, int code) {
            super(message, code);
        }

        public LoadError(Throwable cause, int code) {
            super(cause, code);
        }
    }
}
