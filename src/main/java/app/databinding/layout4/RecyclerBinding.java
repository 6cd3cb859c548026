/*
 * Abstract base for the kmy list layout that keeps only the RecyclerView; the subclass passes the
 * title and top bar too, but they are not stored.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recyclerView, TextView tvTitle, View topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToParent) {
        // Returns whatever the mapper builds for R.layout.kmy; AppDataBinderMapper builds a
        // ConstraintRecyclerBinding, a subclass, so the cast succeeds when the root tag matches.
        return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kmy, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
