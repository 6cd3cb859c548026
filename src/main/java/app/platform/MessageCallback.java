/*
 * Callback that receives one string message through onMessage.
 */
package app.platform;

/**
 * 消息回调
 */
public interface MessageCallback {
    void onMessage(String message);
}
