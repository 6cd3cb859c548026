/*
 * A frame holding a vertical RecyclerView whose adapter draws each Record as one line of text.
 * addItemData appends to the list the adapter reads and tells the adapter about the new row. That
 * list is the only data: both the adapter's count and its binding read it.
 */
package ads.floatad.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.model.Record;

import java.util.ArrayList;
import java.util.List;

/** The list the floating window shows: one row of text a record. */
public class HistoryListView extends FrameLayout implements AdDataContainer<Record> {

    private final List<Record> records = new ArrayList<>();
    private final RecyclerView recyclerView;

    public HistoryListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is set here in the constructor, so the null check in addItemData only
        // matters if someone replaces or clears it through getRecycleView.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping
                // a plain TextView.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            // Rows show String.valueOf of the record, which is its toString, or "null" for a null
            // entry.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(records.get(position)));
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        });
        // The list takes the full width and only the height its rows need.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addItemData(Record item) {
        records.add(item);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Only the new last position is announced: with three records, the fourth is inserted
            // at index 3.
            adapter.notifyItemInserted(records.size() - 1);
        }
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public int getDataSize() {
        return records.size();
    }
}
