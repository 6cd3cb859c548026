/*
 * Fills a row of the shared item_agreement_row layout from an IconItem: its icon and title, with
 * the subtitle blanked. setItem only stores the item; executeBindings copies it when invalidateAll
 * runs or when executePendingBindings finds hasPendingBindings true, which holds whenever an item
 * is set.
 */
package app.databinding.cns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.agreement.dialog.IconItem;

import com.cxt.bdjyyb.R;

/** Binding of a row of the agreement dialog's lists (layout item_agreement_row) showing an option: its icon and title. */
public class ItemOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rowIcon;
    @NonNull
    public final TextView rowTitle;
    @NonNull
    public final TextView rowSubtitle;

    @Nullable
    private IconItem item;

    public ItemOptionBinding(@NonNull View root) {
        super(null, root, 0);
        this.rowIcon = root.findViewById(R.id.rowIcon);
        this.rowTitle = root.findViewById(R.id.rowTitle);
        this.rowSubtitle = root.findViewById(R.id.rowSubtitle);
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new ItemOptionBinding(inflater.inflate(R.layout.item_agreement_row, parent, attachToParent));
    }

    public void setItem(@Nullable IconItem item) {
        // No rebind here: the row changes only after executePendingBindings or invalidateAll.
        this.item = item;
    }

    @Nullable
    public IconItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return item != null;
    }

    @Override
    protected void executeBindings() {
        IconItem item = this.item;
        if (item == null) {
            return;
        }
        // A resource id of 0 is skipped, so the icon view keeps its current image.
        if (item.getIconResId() != 0) {
            rowIcon.setImageResource(item.getIconResId());
        }
        rowTitle.setText(item.getTitle());
        // Cleared on each bind, so text left in the shared layout's subtitle view does not stay
        // visible under an option.
        rowSubtitle.setText("");
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
