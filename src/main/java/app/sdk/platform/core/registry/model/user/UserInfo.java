package app.sdk.platform.core.registry.model.user;

/** User record handed to the service callbacks. */
public class UserInfo {
}
