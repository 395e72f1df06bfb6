/*
 * Removes one entry row from a card, drops one of the product's ids and that entry's measures from
 * the shared AppUtils lists, then reports the remaining entry count.
 */
package app.adapters;

import java.util.ArrayList;

import utils.AppUtils;

final class RemoveItemRunnable implements Runnable {
    final double quantity;
    final QuantityClickListener listener;

    RemoveItemRunnable(final QuantityClickListener listener, final double quantity) {
        this.listener = listener;
        this.quantity = quantity;
    }

    public void run() {
        this.listener.adapter.findChildByTag(this.listener.holder.dynamicLayout, "main_layout_" + this.quantity);
        // quantity is the new count, so index quantity is the last row when the layout holds one
        // row per entry. Example: with 3 rows the count goes from 3 to 2 and the child at index 2
        // goes.
        this.listener.holder.dynamicLayout.removeViewAt((int) this.quantity);
        // One of this product's ids goes, by value, and the measures of its removed entry, whose
        // 1-based number is one past the new count (none stored removes nothing).
        final int productId = (int) this.listener.adapter.products.get(this.listener.position).getId();
        AppUtils.addedProductIds.remove(Integer.valueOf(productId));
        if (AppUtils.objectMeasures.size() > 0) {
            AppUtils.objectMeasures.remove(this.listener.adapter.findMeasures(productId, (int) this.quantity + 1));
        }
        // The reported count is counted again from addedProductIds after the removal.
        if (this.listener.adapter.selectionCallback != null && this.listener.position < this.listener.adapter.products.size()) {
            final ArrayList<Integer> addedIds = this.listener.adapter.getAddedIds(this.listener.adapter.products.get(this.listener.position).getId());
            this.listener.adapter.selectionCallback.onQuantityChanged(this.listener.adapter.products.get(this.listener.position), this.listener.position, addedIds.size(), 0.0, 0.0, 0.0, -1.0);
        }
    }
}
