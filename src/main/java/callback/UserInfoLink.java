/*
 * A UserInfo getter and setter, plus a setter that hands a ProgressSink to the implementation.
 */
package callback;

import app.sdk.platform.core.registry.model.user.ProgressSink;
import app.sdk.platform.core.registry.model.user.UserInfo;

public interface UserInfoLink {
    UserInfo getUserInfo();

    void setProgressSink(ProgressSink progressSink);

    void setUserInfo(UserInfo userInfo);
}
