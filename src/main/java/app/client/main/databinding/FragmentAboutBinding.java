/*
 * Binds the about page by hand: the constructor finds the subtitle and list views by id in the
 * inflated layout, and setItem writes an entry straight into the subtitle. The data-binding hooks
 * are empty, since no variable or observable field is bound.
 */
package app.client.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.about.fragment.AboutFragment;

import com.cxt.bdjyyb.R;

/** Binding of the about page (layout fragment_about): the channel line above the list of entries. */
public class FragmentAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentAboutBinding(@NonNull View root) {
        // There is no binding component and there are zero local observable fields, so nothing
        // here is watched for changes.
        super(null, root, 0);
        this.subtitle = root.findViewById(R.id.aboutSubtitle);
        this.recyclerView = root.findViewById(R.id.aboutList);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentAboutBinding(inflater.inflate(R.layout.fragment_about, parent, attachToParent));
    }

    /** Shows the entry's text (its url) as the page's channel line. */
    public void setItem(@Nullable AboutFragment.Item item) {
        subtitle.setText(item == null ? "" : item.getUrl());
        // A null item empties the line and hides it; GONE also frees the space it took.
        subtitle.setVisibility(item == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells callers that no variable is accepted; setItem is the way data gets
        // in.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
