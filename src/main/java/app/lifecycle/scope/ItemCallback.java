/*
 * Callback told that an AdRequest at a given position changed.
 */
package app.lifecycle.scope;

import androidx.annotation.NonNull;

public interface ItemCallback {

    void onItemChanged(@NonNull AdRequest fragment, int position);

}
