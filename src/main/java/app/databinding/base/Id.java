/*
 * Exposes the player container view id as a plain constant.
 */
package app.databinding.base;

import com.cxt.bdjyyb.R;

public final class Id {
    public final static int playerContainer = R.id.player_container;

    private Id() {
    }
}
