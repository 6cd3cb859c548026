package app.instrument;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.codec.Base64DecoderKt;
import app.permission.PermissionHelper;
import app.ui.overlay.OverlayGuideDialog;
import app.util.log.Logger2;

import com.app.codec.text.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionInstrumentation extends Instrumentation {
    private static final String TAG = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40);
    private Instrumentation baseInstrumentation;

    public PermissionInstrumentation(Instrumentation baseInstrumentation) {
        this.baseInstrumentation = baseInstrumentation;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        Logger2.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 111));
        this.baseInstrumentation.callActivityOnCreate(activity, icicle);
    }

    // Shows a dialog for the first permission the helper reports, then forwards the start to the wrapped instrumentation
    public ActivityResult execStartActivity(Context contextThread, IBinder token, IBinder target, String resultWho, Intent intent, int requestCode, Bundle options) {
        try {
            String[] permissions = intent.getStringArrayExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
            Logger2.log(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 33) + intent);
            if (!(permissions == null || permissions.length <= 0)) {
                String deniedPermission = PermissionHelper.INSTANCE.getFirstDeniedPermission(contextThread, permissions);
                Logger2.log(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 225) + deniedPermission);
                if (!(TextUtils.isEmpty(deniedPermission) || !(contextThread instanceof FragmentActivity) || isPermissionGranted((FragmentActivity) contextThread, deniedPermission))) {
                    Logger2.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
                    OverlayGuideDialog overlayDialog = new OverlayGuideDialog();
                    Bundle args = new Bundle();
                    args.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), deniedPermission);
                    overlayDialog.setArguments(args);
                    overlayDialog.show(((FragmentActivity) contextThread).getSupportFragmentManager(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88));
                }
            }
            return (ActivityResult) Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253)).getDeclaredMethod(StringDecoder.decode(new byte[]{}, 68), new Class[]{Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class}).invoke(this.baseInstrumentation, new Object[]{contextThread, token, target, resultWho, intent, Integer.valueOf(requestCode), options});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    // Copies three internal fields of the wrapped instrumentation into this instance through a hidden declared method
    public void init() {
        try {
            Field mWho = Instrumentation.class.getDeclaredField(StringDecoder.decode(new byte[]{}, 102));
            mWho.setAccessible(true);
            Object who = mWho.get(this.baseInstrumentation);
            Field mThread = Instrumentation.class.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
            mThread.setAccessible(true);
            Object thread = mThread.get(this.baseInstrumentation);
            Field mMessageQueue = Instrumentation.class.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
            mMessageQueue.setAccessible(true);
            Object messageQueue = mMessageQueue.get(this.baseInstrumentation);
            Method mMethod = Instrumentation.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 252), new Class[]{Class.forName(StringDecoder.decode(new byte[]{}, 68)), Context.class, Context.class, ComponentName.class, Class.forName(StringDecoder.decode(new byte[]{}, 117)), Class.forName(StringDecoder.decode(new byte[]{17, 127, 25, 102, 1, 86, 32, -91, -28, -8, -70, 13, 12, 19, 24, -50, 59, -41, 26, 18, -69, -39, 66, -18, -96, 103, 90, 69, -93, 100, -59, -98, -9, -88, -124}, 78))});
            mMethod.setAccessible(true);
            mMethod.invoke(this, new Object[]{who, this.baseInstrumentation.getContext(), this.baseInstrumentation.getTargetContext(), this.baseInstrumentation.getComponentName(), thread, messageQueue});
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 6) + e.getMessage());
        }
    }

    public boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == 0;
    }

    public ActivityResult execStartActivity(Context contextThread, IBinder token, IBinder target, Activity activity, Intent intent, int requestCode, Bundle options) {
        try {
            Logger2.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 97) + intent);
            return (ActivityResult) Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114)).getDeclaredMethod(StringDecoder.decode(new byte[]{}, 159), new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE, Bundle.class}).invoke(this.baseInstrumentation, new Object[]{contextThread, token, target, activity, intent, Integer.valueOf(requestCode), options});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}
