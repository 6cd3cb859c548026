/*
 * Launches an external activity for a local file by wrapping it in a FileProvider content URI with
 * read permission granted; a null file does nothing.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.codec.Base64DecoderKt;
import com.textcodec.core.strings.StringDecoder;

import java.io.File;

public class RouteFactory {
    public static final String PLACEHOLDER_TEXT = Base64DecoderKt.decodeAndDecrypt(new byte[0], 54);


    public static void openFile(Context context, File file) {
        if (file != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[0], 170));
            // setFlags must come before addFlags: setFlags replaces all flags, so reversing the
            // order would drop NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // declared in the manifest, otherwise getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + StringDecoder.decode(new byte[0], 2),
                    file
            );
            intent.setDataAndType(contentUri, Base64DecoderKt.decodeAndDecrypt(new byte[0], 131));
            // Starting an activity from a non-Activity context without this flag throws, and
            // context here may be any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
