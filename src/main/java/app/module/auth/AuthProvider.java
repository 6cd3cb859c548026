/*
 * Declares an ARouter auth service covering login state, session token, login, logout, refresh and
 * cache clearing.
 */
package app.module.auth;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AuthProvider extends IProvider {
    boolean isLoggedIn();

    String getSessionToken();

    void login();

    void logout();

    void clearCache();

    void refreshSession();

    boolean intercept();
}
