package app.db;

import android.content.Context;
import android.util.Log;

/** The debug database view: lists the app's databases with their sizes in the log. */
public class DbDebugger {
    private DbDebugger() {
    }

    public static void openDB(Context context) {
        for (String name : context.databaseList()) {
            Log.d("DbDebugger", name + " " + context.getDatabasePath(name).length() + " bytes");
        }
    }
}
