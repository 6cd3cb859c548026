/*
 * Runnable that, when run, finds the channel for agentId and calls requestWithCode with the stored
 * code, reporting via LoginWithParamCallback; it does nothing if no channel of that type is
 * registered.
 */
package app.platform;

public class LoginWithParamTask implements Runnable {

    public final int agentId;
    public final int code;

    public LoginWithParamTask(SocialManager socialManager, int agentId, int code) {
        this.agentId = agentId;
        this.code = code;
    }

    @Override
    public void run() {
        BaseChannel channel = SocialManager.getInstance().getAgent(agentId);

        if (channel != null) {
            channel.requestWithCode(code, new LoginWithParamCallback(this));
        }
    }

}
