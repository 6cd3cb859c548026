/*
 * Concrete binding for R.layout.wjl. The public constructor has mapBindings collect the root and
 * four tagged views into a five-slot array, and the private constructor unpacks those slots into
 * the inherited fields. pendingFlags tracks whether a rebind is due. No variables are bound, so a
 * rebind only clears the flag.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.cxt.bdjyyb.R;

public
class ProgressLayoutBindingImpl
    extends ProgressLayoutBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long pendingFlags;
    @NonNull
    private final ConstraintLayout rootLayout;


    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root, which is why
        // mapBindings is asked for 5 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.u38, 1);
        viewIdMap.put(R.id.eij, 2);
        viewIdMap.put(R.id.lho, 3);
        viewIdMap.put(R.id.ur6, 4);
    }


    public ProgressLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public
    void executeBindings() {
        synchronized (this) {
            // With no bound variables there is nothing to apply, so a rebind just marks the
            // binding clean.
            pendingFlags = 0;
        }
    }

    @Override
    public
    boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public
    void invalidateAll() {
        synchronized (this) {
            // Sets a dirty bit under the lock before requestRebind, so hasPendingBindings reports
            // true until executeBindings runs.
            pendingFlags = 1;
        }
        requestRebind();
    }

    private ProgressLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Slots follow viewIdMap: 1 is the animation view, 2 the progress bar, 3 the message text
        // and 4 the group.
        super(dataBindingComponent, root, 0, (LottieAnimationView) objArr[1], (ProgressBar) objArr[2], (Group) objArr[4], (AppCompatTextView) objArr[3]);
        pendingFlags = -1;
        rootLayout = (ConstraintLayout) objArr[0];
        // Clears the layout tag on the root and then stores this binding on it with setRootTag, so
        // a later bind on the same root finds this instance.
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public
    boolean onFieldChange(
        int i,
        Object obj,
        int i2) {
        // Returns false because no observable fields are tracked, so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public
    boolean setVariable(
        int i,
        @Nullable Object obj) {
        return true;
    }
}
