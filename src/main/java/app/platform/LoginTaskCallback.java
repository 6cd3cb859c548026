/*
 * Copies a channel's login result into a new map and passes it to SdkFacade.onLoginResult, tagged
 * with the owning LoginTask's agent id.
 */
package app.platform;

import com.app.bridge.SdkFacade;

import java.util.HashMap;

public class LoginTaskCallback implements ResultCallback {
    public final LoginTask outer;

    public LoginTaskCallback(LoginTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ReportParams result) {
        HashMap<String, String> data = new HashMap<>();
        result.fillMap(data);
        SdkFacade.onLoginResult(outer.agentId, data);
    }
}
