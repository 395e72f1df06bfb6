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
        // The result is discarded; the removal below uses the index directly.
        this.listener.adapter.findChildByTag(this.listener.holder.dynamicLayout, "main_layout_" + this.quantity);
        this.listener.holder.dynamicLayout.removeViewAt((int) this.quantity);
        // The remove(int) overload removes by index, not by value. The index assumes this
        // product's ids occupy the start of the shared list.
        AppUtils.addedProductIds.remove((int) this.quantity);
        if (AppUtils.objectMeasures.size() > 0) {
            // If indexOfPosition returns -1, remove throws IndexOutOfBoundsException.
            AppUtils.objectMeasures.remove(this.listener.adapter.indexOfPosition((int) this.quantity));
        }
        if (this.listener.adapter.selectionCallback != null && this.listener.position < this.listener.adapter.products.size()) {
            final ArrayList<Integer> addedIds = this.listener.adapter.getAddedIds(this.listener.adapter.products.get(this.listener.position).getId());
            this.listener.adapter.selectionCallback.onQuantityChanged(this.listener.adapter.products.get(this.listener.position), this.listener.position, addedIds.size(), 0.0, 0.0, 0.0, -1.0);
        }
    }
}
