/*
 * A UserInfo getter and setter, plus a setter that gives the implementation a LifecycleSink.
 */
package callback;

import app.sdk.platform.core.registry.model.user.LifecycleSink;
import app.sdk.platform.core.registry.model.user.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo();

    void setUserInfo(UserInfo userInfo);

    void setLifecycleSink(LifecycleSink lifecycleSink);
}
