/*
 * Declares the contract for an ad controller that loads an ad from an event and a source string,
 * shows and closes it, and reports its data, load state, priority and retry count. Its callback
 * can be read and replaced, and LoadDefaults.load forwards to load after filling in a default
 * source.
 */
package ads.session;

import app.codec.decode.text.TextDecoder;
import app.log.events.AdEvent;
import app.log.events.MediaViewLoader;
import app.filter.model.FilterItem;

public interface AdController {
   void close();

   FilterItem getAdData();

   int getLoadState();

   int getPriority();

   int getRetryCount();

   void load(AdEvent event, String source);

   MediaViewLoader getCallback();

   void setCallback(MediaViewLoader callback);

   void show();

   public static final class LoadDefaults {
      // Default-argument bridge: bit 2 of the mask replaces the source with an empty string.
      public static void load(AdController controller, AdEvent event, String source, int mask, Object marker) {
         // A non-null marker always ends in an exception, so callers must pass null to reach load.
         if (marker != null) {
            byte[] data = new byte[0];
            throw new UnsupportedOperationException(TextDecoder.decode(data, 115));
         } else {
            if ((mask & 2) != 0) {
               source = "";
            }

            controller.load(event, source);
         }
      }
   }
}
