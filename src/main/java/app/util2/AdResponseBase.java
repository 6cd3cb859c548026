/*
 * Posts runnables, immediately or after a delay in milliseconds, to one shared main-thread Handler
 * that the nested holder fetches from MainThread2 when the holder class is first initialized.
 */
package app.util2;

import android.os.Handler;


public class AdResponseBase {

    public static class HandlerHolder {
        private static final Handler MAIN_HANDLER = MainThread2.getMainHandler();

        private HandlerHolder() {}

        public static Handler getHandler() {
            return MAIN_HANDLER;
        }
    }

    public static void postDelayed(Runnable r, long delay) {
        HandlerHolder.getHandler().postDelayed(r, delay);
    }


    public static Handler getMainHandler() {
        return HandlerHolder.getHandler();
    }


    public static void post(Runnable r) {
        HandlerHolder.getHandler().post(r);
    }
}
