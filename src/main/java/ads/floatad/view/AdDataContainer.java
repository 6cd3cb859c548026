/*
 * Contract for a view holding T items in a RecyclerView.
 */
package ads.floatad.view;

import androidx.recyclerview.widget.RecyclerView;

public interface AdDataContainer<T> {
    void addItemData(T item);

    /**
     * 返回内部的 RecyclerView
     */
    RecyclerView getRecycleView();

    int getDataSize();
}
