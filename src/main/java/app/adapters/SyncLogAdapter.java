/*
 * Binds a list of sync log entries to a RecyclerView. Each row is inflated from sync_log_item and
 * filled from the entry at its position. The list is kept as given, not copied by this class, so
 * rows show whatever that list holds when they are bound, and its size is the row count.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.SyncLogger;
import com.belnono.app.zappy.R;

import java.util.List;

import app.database.RealmRepository;

/**
 * The sync log of one module: per entry its object id, time and message, marked synced or not.
 * The logs come read from the given store.
 */
public class SyncLogAdapter extends RecyclerView.Adapter<SyncLogAdapter.LogViewHolder> {

    private final List<SyncLogger> logs;
    private final Activity activity;

    public SyncLogAdapter(List<SyncLogger> logs, RealmRepository repository, Activity activity) {
        this.logs = logs;
        this.activity = activity;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.sync_log_item, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        SyncLogger log = logs.get(position);
        // For example, an entry of type "X" with object id 12 that is not yet synced reads "X #12
        // (not synced)".
        holder.title.setText(log.getType() + " #" + log.getModuleObjectId() + (log.isSynced() ? " (synced)" : " (not synced)"));
        holder.time.setText(log.getSyncedAt());
        holder.message.setText(log.getSyncMessage());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class LogViewHolder extends RecyclerView.ViewHolder {
        TextView title, time, message;

        LogViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_log_title);
            time = view.findViewById(R.id.txt_log_time);
            message = view.findViewById(R.id.txt_log_message);
        }
    }
}
