/*
 * A contract for intercepting pages: implementers decide from a view whether to intercept, and get
 * hooks for an entered Activity and for a FragmentActivity with its container view.
 */
package app.router.module.interceptor;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface PageInterceptor {

    boolean shouldIntercept(final View service);

    void onActivityEntered(final Activity activity);

    void onFragmentAttached(final FragmentActivity activity, final View container);
}
