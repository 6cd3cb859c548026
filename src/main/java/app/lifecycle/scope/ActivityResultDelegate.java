/*
 * Launches an activity for a result through a headless fragment and hands the result to the
 * callback registered with it. startActivityForResult takes the next global code, stores a weak
 * activity reference and the callback under it in pendingResults, and picks a support or platform
 * fragment host by the activity's type. Once the added fragment is created it starts the intent
 * with the caller's request code. Its onActivityResult calls deliverResult, which finds the entry
 * by the delegate's code, runs the callback, drops the entry and removes the fragment.
 */
package app.lifecycle.scope;

import app.codec.Base64DecoderKt;
import app.core.cache.Logger2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.protect.strings.decode.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 借助无界面的 Fragment 发起 startActivityForResult，并把结果分发给登记时传入的回调。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityResultDelegate {

    /**
     * Common face of both hosts: launch adds the fragment, startActivity fires the stored intent,
     * remove detaches it, and getDelegate exposes the delegate holding the lookup code.
     */
    public interface ResultHost {
        void startActivity();
        void launch(Activity activity, Intent intent, int requestCode);

        void remove();

        ActivityResultDelegate getDelegate();
    }

    public final ResultHost host;

    /**
     * Shared by both host types for the whole process; incrementAndGet makes the first code 1,
     * then 2, so each launch gets its own key in pendingResults.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Key into pendingResults, not the request code the platform sees.
     */
    public int requestCode;

    private ActivityResultDelegate(ResultHost host) {
        this.host = host;
    }

    public static void saveState(ActivityResultDelegate delegate, Bundle outState) {
        outState.putInt(StringDecoder.decode(new byte[]{}, 143), delegate.requestCode);
    }

    /**
     * Runs from the host's onCreate; on a fresh fragment the bundle is null, so the code set
     * before launch stays, and then startActivity fires the intent.
     */
    public void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt(StringDecoder.decode(new byte[]{}, 141));
        }
        host.startActivity();
    }

    /**
     * Example: with the counter at 4, this call stores its pair under 5 and launches with the
     * caller's requestCode, say 100; the result is then found under 5 whatever code the platform
     * passes back.
     */
    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode, NavigationCallback.ActivityResultCallback callback) {
        int code = requestCounter.incrementAndGet();

        pendingResults.put(code, new Pair<>(new WeakReference<>(activity), callback));

        boolean isSupport = activity instanceof FragmentActivity;
        ResultHost host = isSupport ? new SupportResultFragment() : new PlatformResultFragment();

        Logger2.defaultLogger.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17), code, isSupport);
        // Set before launch so the code is in place when the fragment is created and when its
        // state is saved.
        host.getDelegate().requestCode = code;
        host.launch(activity, intent, requestCode);
    }

    /**
     * The weak reference keeps a stored entry from holding the activity alive; entries leave only
     * through deliverResult.
     */
    public static final SparseArray<Pair<WeakReference<Activity>, NavigationCallback.ActivityResultCallback>> pendingResults = new SparseArray<>();

    static {
        // Runs once when the class loads; both return values are discarded.
        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40);
        StringDecoder.decode(new byte[]{}, 139);
    }

    /**
     * The callback runs whenever its entry exists, even if the activity no longer matches; a
     * mismatch or missing entry is only logged. The entry and host fragment are then removed, so a
     * second call with the same code finds nothing.
     */
    public static void deliverResult(ActivityResultDelegate delegate, Activity activity, int resultCode, Intent data) {
        Pair<WeakReference<Activity>, NavigationCallback.ActivityResultCallback> pair = pendingResults.get(delegate.requestCode);
        if (pair != null && pair.second != null) {
            Logger2.defaultLogger.debug(StringDecoder.decode(new byte[]{}, 13));
            pair.second.onActivityResult(resultCode, data);
        }
        if (pair == null || pair.first == null || pair.first.get() != activity) {
            Logger2.defaultLogger.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120));
        }
        Logger2.defaultLogger.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), delegate.requestCode);
        pendingResults.remove(delegate.requestCode);

        // 移除宿主 Fragment
        delegate.host.remove();
    }

    public static class PlatformResultFragment extends Fragment implements ResultHost {

        public final ActivityResultDelegate delegate;
        /**
         * Held between launch and onCreate and not saved in state, so a recreated instance has a
         * null pendingIntent.
         */
        public Intent pendingIntent;
        public int pendingRequestCode;

        public PlatformResultFragment() {
            this.delegate = new ActivityResultDelegate(this);
        }

        @Override
        public void launch(Activity activity, Intent intent, int requestCode) {
            // commit only schedules the add; the activity is started later from onCreate.
            pendingIntent = intent;
            pendingRequestCode = requestCode;

            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(this, StringDecoder.decode(new byte[]{}, 194));
            ft.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The platform requestCode is ignored; lookup uses the delegate's own code.
            deliverResult(delegate, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            delegate.restore(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            saveState(delegate,outState);
        }

        @Override
        public ActivityResultDelegate getDelegate() {
            return delegate;
        }

        @Override
        public void remove() {
            FragmentManager fm = getFragmentManager();
            // getFragmentManager returns null once the fragment is detached, and then nothing is
            // removed.
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(this);
                ft.commit();
            }
        }

        @Override
        public void startActivity() {
            // A fragment recreated from saved state has no stored intent, so it does not launch
            // again and just waits for the result.
            if (pendingIntent == null) {
                return;
            }

            Intent intent = pendingIntent;
            // Launch options come from a bundle extra of the intent itself; if absent, null is
            // passed and no options apply.
            startActivityForResult(pendingIntent, pendingRequestCode, intent.getBundleExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38)));
        }
    }

    public static class SupportResultFragment extends androidx.fragment.app.Fragment implements ResultHost {
        public final ActivityResultDelegate delegate;
        public Intent pendingIntent;
        public int pendingRequestCode;

        public SupportResultFragment() {
            this.delegate = new ActivityResultDelegate(this);
        }

        @Override
        public void launch(Activity activity, Intent intent, int requestCode) {
            pendingIntent = intent;
            pendingRequestCode = requestCode;

            // The cast holds because startActivityForResult picks this host only for a
            // FragmentActivity; other callers of launch must keep that rule.
            androidx.fragment.app.FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();

            ft.add(this, StringDecoder.decode(new byte[]{}, 172));
            ft.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            deliverResult(delegate, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            delegate.restore(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            saveState(delegate,outState);
        }

        @Override
        public ActivityResultDelegate getDelegate() {
            return delegate;
        }

        @Override
        public void remove() {
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            if (fm != null) {
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.remove(this);
                ft.commit();
            }
        }

        @Override
        public void startActivity() {
            if (pendingIntent == null) {
                return;
            }

            Intent intent = pendingIntent;
            startActivityForResult(pendingIntent, pendingRequestCode, intent.getBundleExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62)));
        }
    }
}
