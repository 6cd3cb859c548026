/*
 * Single-method hook that receives a TsUtils instance and an AdReport when show is called.
 */
package app.callback.dialog;

import app.settings2.TsUtils;
import app.model.values.AdReport;

public interface ShowHandler {
    void show(TsUtils settings, AdReport profile);
}
