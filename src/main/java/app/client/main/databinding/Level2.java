/*
 * Binds one about entry by hand: the constructor finds the four views by id, and setItem keeps the
 * entry and writes its text and url into title and value. The toggle area shows only for entries
 * of type ACTION_C. The data-binding hooks do nothing, since no variable or observable field is
 * bound.
 */
package app.client.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.about.fragment.AboutFragment;

import com.cxt.bdjyyb.R;

/** Binding of one entry of the about page (layout about_item): its title, its value and, for a switch, the toggle. */
public class Level2 extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;
    @NonNull
    public final View toggleArea;
    @NonNull
    public final View toggleIcon;
    /**
     * The entry last passed to setItem, which getItem returns; it is null before the first call.
     */
    @Nullable
    private AboutFragment.Item item;

    public Level2(@NonNull View root) {
        super(null, root, 0);
        this.title = root.findViewById(R.id.itemTitle);
        this.value = root.findViewById(R.id.itemValue);
        this.toggleArea = root.findViewById(R.id.toggleArea);
        this.toggleIcon = root.findViewById(R.id.toggleIcon);
    }

    @NonNull
    public static Level2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new Level2(inflater.inflate(R.layout.about_item, parent, attachToParent));
    }

    @Nullable
    public AboutFragment.Item getItem() {
        return item;
    }

    public void setItem(@Nullable AboutFragment.Item item) {
        this.item = item;
        title.setText(item == null ? "" : item.getText());
        value.setText(item == null ? "" : item.getUrl());
        // Any type other than ACTION_C gives GONE, and so does a null item, which hides the toggle
        // too.
        toggleArea.setVisibility(item != null && item.getType() == AboutFragment.Item.ACTION_C ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Always false: this binding takes data only through setItem.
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
