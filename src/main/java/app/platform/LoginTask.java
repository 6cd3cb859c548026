/*
 * Runnable that, when run, finds the registered channel for agentId and starts its login,
 * reporting through LoginTaskCallback; it does nothing if no channel matches.
 */
package app.platform;

public class LoginTask implements Runnable {

    public final int agentId;

    public LoginTask(SocialManager socialManager, int agentId) {
        this.agentId = agentId;
    }

    @Override
    public void run() {
        BaseChannel channel = SocialManager.getInstance().getAgent(agentId);

        if (channel != null) {
            channel.requestLogin(new LoginTaskCallback(this));
        }
    }

}
