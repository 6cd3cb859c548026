/*
 * Single-method contract that supplies an Activity on request.
 */
package app.service.binding;

import android.app.Activity;

public interface ActivityProvider {

    Activity getActivity();
}
