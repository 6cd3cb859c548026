/*
 * A UserInfo getter and setter, plus a setter that hands the implementation a StatusSink.
 */
package callback;

import app.sdk.platform.core.registry.model.user.StatusSink;
import app.sdk.platform.core.registry.model.user.UserInfo;

public interface UserInfoSource {
    UserInfo getUserInfo();

    void setUserInfo(UserInfo userInfo);

    void setStatusSink(StatusSink statusSink);
}
