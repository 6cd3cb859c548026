/*
 * A UserInfo getter and setter, getUserId returning a plain string, and setters for a ResultSink
 * and a HostSink.
 */
package callback;

import app.sdk.platform.core.registry.model.user.HostSink;
import app.sdk.platform.core.registry.model.user.ResultSink;
import app.sdk.platform.core.registry.model.user.UserInfo;

public interface UserProvider {
    void setResultSink(ResultSink resultSink);

    String getUserId();

    void setHostSink(HostSink hostSink);

    void setUserInfo(UserInfo userInfo);

    UserInfo getUserInfo();
}
