package app.callback.dialog;

import app.model.values.Settings2;
import app.model.values.AdReport;

public interface ShowHandler {
    void show(Settings2 settings, AdReport profile);
}
