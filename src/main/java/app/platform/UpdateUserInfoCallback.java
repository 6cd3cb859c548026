/*
 * Converts the result of a channel's requestData call into a new map and reports it to
 * SdkFacade.onUserInfoResult under the owning task's agent id.
 */
package app.platform;

import com.app.bridge.SdkFacade;

import java.util.HashMap;

public class UpdateUserInfoCallback implements ResultCallback {
    public final UpdateUserInfoTask outer;

    public UpdateUserInfoCallback(UpdateUserInfoTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ReportParams result) {
        HashMap<String, String> data = new HashMap<>();
        result.fillMap(data);
        SdkFacade.onUserInfoResult(outer.agentId, data);
    }
}
