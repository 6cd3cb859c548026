/*
 * Produces a build date string. It first tries a value fetched through a reflective call and keeps
 * the part after a separator. If that value is missing, empty or has no usable second part, or if
 * any step throws, it formats Build.TIME with a SimpleDateFormat pattern instead.
 */
package device.info;

import android.annotation.SuppressLint;
import android.os.Build;

import app.codec.decode.text.TextDecoder;

import com.text.codec.runtime.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BuildInfo {
   // Reads a value by reflection and returns its second part; otherwise formats the build time.
   @SuppressLint({"PrivateApi", "SimpleDateFormat"})
   public static String getBuildDate() {
      long buildTime = Build.TIME;
      Date buildDate = new Date(buildTime);
      byte[] patternData = new byte[0];
      // The formatter is built before the try, so every fallback path, including the catch, can
      // reuse it.
      SimpleDateFormat format = new SimpleDateFormat(TextDecoder.decode(patternData, 188));

      try {
         byte[] data = new byte[0];
         Class targetClass = Class.forName(StringDecoder.decode(data, 215));
         byte[] methodData = new byte[0];
         Class[] parameterTypes = new Class[]{String.class};
         // A missing class or method, or a failed invoke, goes to the catch below and falls back
         // to the build time.
         String value = (String)targetClass.getMethod(StringDecoder.decode(methodData, 112), parameterTypes).invoke(targetClass, StringDecoder.decode(data, 127));
         if (value != null && !value.isEmpty()) {
            byte[] separatorData = new byte[0];
            String[] parts = value.split(StringDecoder.decode(separatorData, 110));
            // A value without the separator splits into a single part, so it falls back to the
            // formatted build time.
            if (parts.length > 1 && !parts[1].isEmpty()) {
               value = parts[1];
            } else {
               value = format.format(buildDate);
            }

            return value;
         } else {
            value = format.format(buildDate);
            return value;
         }
      } catch (Exception e) {
         return format.format(buildDate);
      }
   }
}
