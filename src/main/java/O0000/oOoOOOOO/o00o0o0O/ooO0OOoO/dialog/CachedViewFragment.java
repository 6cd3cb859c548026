/*
 * A dialog fragment whose result is an Integer code, passed through an IntegerLifecycleResult
 * presenter. It caches views found by id until its view is destroyed.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CachedViewFragment extends BindingDialogFragment<Integer> {

    /**
     * Maps view ids to found views; it is emptied whenever the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache5 = new LinkedHashMap<>();

    public CachedViewFragment() {
    }

    @NonNull
    @Override
    public LifecycleFragmentResult<Integer> createPresenter() {
        return new IntegerLifecycleResult(this);
    }

    /** Answers the dialog's result code to whoever showed it (as {@link #bindData}). */
    public void setResultCode(int code) {
        bindData(code);
    }

    @Override
    public View findCachedView(int id) {
        final Map<Integer, View> viewCache = viewCache5;
        View view = viewCache.get(id);
        // Misses are not cached, so a lookup made before the view exists, or for an absent id, is
        // retried on the next call.
        if (view == null) {
            View mView = getView();
            view = mView != null ? mView.findViewById(id) : null;
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, views from a destroyed layout would be returned after it is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache5.clear();
    }
}
