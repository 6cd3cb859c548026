/*
 * Runnable posted by SocialManager.updateUserInfo. It looks up the channel for agentId; mode 0
 * calls requestData with UpdateUserInfoCallback, and any other mode calls requestSession with
 * UpdateUserInfoAltCallback and that mode. An unregistered agent is skipped.
 */
package app.platform;

public class UpdateUserInfoTask implements Runnable {

    public final int agentId;
    public final int mode;

    public UpdateUserInfoTask(SocialManager socialManager, int agentId, int mode) {
        this.agentId = agentId;
        this.mode = mode;
    }

    @Override
    public void run() {
        BaseChannel channel = SocialManager.getInstance().getAgent(agentId);

        if (channel != null) {
            if (mode == 0) {
                channel.requestData(new UpdateUserInfoCallback(this));
            } else {
                channel.requestSession(new UpdateUserInfoAltCallback(this), mode);
            }
        }
    }
}
