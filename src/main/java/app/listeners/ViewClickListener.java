/*
 * Callback passing a clicked View together with its position as an int.
 */
package app.listeners;

import android.view.View;

public interface ViewClickListener {

    void onViewClick(View view, int position);

}
