/*
 * Copies a channel's requestWithCode result into a new map and passes it to
 * SdkFacade.onLoginResult, tagged with the owning LoginWithParamTask's agent id.
 */
package app.platform;

import com.app.bridge.SdkFacade;

import java.util.HashMap;

public class LoginWithParamCallback implements ResultCallback {
    public final LoginWithParamTask outer;

    public LoginWithParamCallback(LoginWithParamTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ReportParams result) {
        HashMap<String, String> data = new HashMap<>();
        result.fillMap(data);
        SdkFacade.onLoginResult(outer.agentId, data);
    }
}
