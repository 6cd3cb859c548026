/*
 * Static device helpers that decode Base64 images into bitmaps or into files under DCIM on
 * external storage, check whether this app declares or holds a permission, and cache a bitmask of
 * permission and hardware features. The file helpers share the DCIM root, and createDcimFile
 * records its result in lastFilePath. hasFeature builds featureFlags from hasRequestedPermission
 * and the FLAG_ values set in the static initializer.
 */
package com.bytedance.sdk.openadsdk.device;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class DeviceUtil {
   public static String folderName;
   /**
    * Absolute path of the last file createDcimFile produced; null until the first success, and
    * unchanged when a later call fails.
    */
   public static String lastFilePath;
   public static int fileType;
   public static int timeoutSeconds;
   public static long maxFileSize;
   public static int featureFlags;
   public static int FLAG_PERMISSIONS;
   public static int FLAG_GUARDED_FEATURE;
   public static int FLAG_PRIMARY_FEATURE;
   public static int FLAG_SECONDARY_FEATURE;
   public static int FLAG_TERTIARY_FEATURE;
   public static int FLAG_EXTRA_GUARDED_FEATURE;

   public static Bitmap decodeBase64Bitmap(String base64Image) {
      // Flag 2 is Base64.NO_WRAP; decodeByteArray returns null if the bytes are not a supported
      // image format.
      byte[] bytes = Base64.decode(base64Image, 2);
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
   }

   public static boolean hasRequestedPermission(Context context, String permission) {
      try {
         // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions from this
         // app's own manifest, so this reports what is declared, not what the user granted.
         String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
         if (requestedPermissions.length > 0) {
            for(int i = 0; i < requestedPermissions.length; ++i) {
               // Exact, case-sensitive match; the first hit returns true, and a missing package
               // falls through to false.
               if (permission.equals(requestedPermissions[i])) {
                  return true;
               }
            }
         }
      } catch (PackageManager.NameNotFoundException ignored) {
      }

      return false;
   }

   @RequiresApi(
      api = 23
   )
   public static boolean isPermissionGranted(Context context, String targetPermission) {
      // 0 is PackageManager.PERMISSION_GRANTED, so any denial returns false.
      return context.checkSelfPermission(targetPermission) == 0;
   }

   public static File createDcimFile() {
      File createdFile;
      try {
         // Target is external storage/DCIM/folderName; mkdirs is not checked, so a directory that
         // could not be made shows up as an IOException from createNewFile.
         File destDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + folderName);
         if (!destDir.exists()) {
            destDir.mkdirs();
         }

         createdFile = new File(destDir, StringDecoder.decodeAndDecrypt(new byte[0], 251));
         // An existing file is reused as is, so repeated calls return the same path without
         // clearing it.
         if (!createdFile.exists()) {
            createdFile.createNewFile();
         }

         lastFilePath = createdFile.getAbsolutePath();
      } catch (IOException e) {
         return null;
      }

      return createdFile;
   }

   public static File createTimestampedFile(String filename) {
      File file;
      try {
         File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + StringDecoder.decodeAndDecrypt(new byte[0], 229));
         if (!dir.exists()) {
            dir.mkdirs();
         }

         Calendar cal = Calendar.getInstance();
         // Parts are Calendar MINUTE (12), SECOND (13) and MILLISECOND (14) joined by decoded
         // separators, unpadded: at 10:07:09.045 they are 7, 9 and 45. Hour and date are left out,
         // so the same minute, second and millisecond an hour later gives the same name and reuses
         // that file.
         String fileName = cal.get(12) + Base64DecoderKt.decodeAndDecrypt(new byte[0], 77) + cal.get(13) + StringDecoder.decodeAndDecrypt(new byte[0], 112) + cal.get(14);
         file = new File(dir, fileName + Base64DecoderKt.decodeAndDecrypt(new byte[0], 250) + filename);
         if (!file.exists()) {
            file.createNewFile();
         }
      } catch (IOException e) {
         return null;
      }

      return file;
   }

   public static File saveBase64ToFile(String filename, String imageData) {
      FileOutputStream fos = null;

      File file;
      try {
         file = createTimestampedFile(filename);
         if (file == null || !file.exists()) {
            return null;
         }

         // Invalid Base64 throws IllegalArgumentException, which the IOException catch does not
         // handle, so it reaches the caller.
         byte[] buffer = Base64.decode(imageData, 2);
         fos = new FileOutputStream(file);
         fos.write(buffer, 0, buffer.length);
         fos.flush();
         // The second close in finally has no effect once closed; finally still closes the stream
         // when write or flush throws first.
         fos.close();
      } catch (IOException e) {
         return null;
      } finally {
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException closeError) {
               LogUtils.log(closeError);
            }
         }

      }

      return file;
   }

   // Flags are computed lazily and recomputed as long as none of them is set.
   public static boolean hasFeature(Context context, int feature) {
      if (featureFlags == 0) {
         boolean hasFirstPermission;
         boolean hasSecondPermission;
         // From API 33 one permission is checked and the second counts as present; below it both
         // must be declared.
         if (Build.VERSION.SDK_INT >= 33) {
            hasFirstPermission = hasRequestedPermission(context, Base64DecoderKt.decodeAndDecrypt(new byte[0], 212));
            hasSecondPermission = true;
         } else {
            hasFirstPermission = hasRequestedPermission(context, StringDecoder.decodeAndDecrypt(new byte[0], 23));
            hasSecondPermission = hasRequestedPermission(context, Base64DecoderKt.decodeAndDecrypt(new byte[0], 6));
         }

         boolean hasGuardPermission = hasRequestedPermission(context, Base64DecoderKt.decodeAndDecrypt(new byte[0], 104));
         boolean hasExtraGuardPermission = hasRequestedPermission(context, Base64DecoderKt.decodeAndDecrypt(new byte[0], 221));
         PackageManager packageManager = context.getPackageManager();
         if (hasFirstPermission && hasSecondPermission) {
            featureFlags |= FLAG_PERMISSIONS;
         }

         // Guarded flags need a declared permission and the system feature; the other feature
         // flags need only the system feature.
         if (hasGuardPermission && packageManager.hasSystemFeature(Base64DecoderKt.decodeAndDecrypt(new byte[0], 167))) {
            featureFlags |= FLAG_GUARDED_FEATURE;
         }

         if (packageManager.hasSystemFeature(Base64DecoderKt.decodeAndDecrypt(new byte[0], 198))) {
            featureFlags |= FLAG_PRIMARY_FEATURE;
         }

         if (packageManager.hasSystemFeature(StringDecoder.decodeAndDecrypt(new byte[0], 26))) {
            featureFlags |= FLAG_SECONDARY_FEATURE;
         }

         if (packageManager.hasSystemFeature(StringDecoder.decodeAndDecrypt(new byte[0], 91))) {
            featureFlags |= FLAG_TERTIARY_FEATURE;
         }

         if (hasExtraGuardPermission && packageManager.hasSystemFeature(Base64DecoderKt.decodeAndDecrypt(new byte[0], 144))) {
            featureFlags |= FLAG_EXTRA_GUARDED_FEATURE;
         }
      }

      // Any shared bit counts, so a mask of several flags is true if one is set; featureFlags 20
      // (4|16) gives true for 16 and false for 8.
      return (featureFlags & feature) != 0;
   }

   @RequiresApi(
      api = 23
   )
   public static boolean hasRequiredPermissions(Context context) {
      boolean secondGranted;
      boolean firstGranted;
      // Same API 33 split as hasFeature, but asks whether permissions are granted now rather than
      // declared.
      if (Build.VERSION.SDK_INT >= 33) {
         firstGranted = context.checkSelfPermission(Base64DecoderKt.decodeAndDecrypt(new byte[0], 27)) == 0;
         secondGranted = true;
      } else {
         firstGranted = context.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[0], 250)) == 0;
         secondGranted = context.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[0], 39)) == 0;
      }

      return secondGranted && firstGranted;
   }

   static {
      folderName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 27);
      lastFilePath = null;
      fileType = 1;
      timeoutSeconds = 30;
      maxFileSize = 15360L;
      featureFlags = 0;
      // Distinct powers of two, so the flags combine in featureFlags without overlap.
      FLAG_PERMISSIONS = 1;
      FLAG_GUARDED_FEATURE = 2;
      FLAG_PRIMARY_FEATURE = 4;
      FLAG_SECONDARY_FEATURE = 8;
      FLAG_TERTIARY_FEATURE = 16;
      FLAG_EXTRA_GUARDED_FEATURE = 32;
   }
}
