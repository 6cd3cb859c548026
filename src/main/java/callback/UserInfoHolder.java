/*
 * A getter and setter for a UserInfo, plus a setter that gives the implementation a TaskSink.
 */
package callback;

import app.sdk.platform.core.registry.model.user.TaskSink;
import app.sdk.platform.core.registry.model.user.UserInfo;

public interface UserInfoHolder {
    UserInfo getUserInfo();

    void setTaskSink(TaskSink taskSink);

    void setUserInfo(UserInfo userInfo);
}
