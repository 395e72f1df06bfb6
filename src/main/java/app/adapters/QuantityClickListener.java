/*
 * Handles the minus button of one product card: the count drops through the adapter's
 * decrementQuantity, static mode only reports the new count, and dynamic mode either clears every
 * entry of the product or hands the removal of a single row to RemoveItemRunnable.
 */
package app.adapters;

import android.view.View;

import java.util.Collections;

import utils.AppUtils;

/**
 * Minus-button handler. In dynamic mode it removes the last entry row, or clears this product's
 * state when the count reaches zero.
 */
final class QuantityClickListener implements View.OnClickListener {
    final PickupAdapter adapter;
    final PickupAdapter.PickupViewHolder holder;
    final int position;

    QuantityClickListener(final PickupAdapter adapter, final PickupAdapter.PickupViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(final View view) {
        // Already clamped to 0, so the zero branch below also covers a minus press on an empty
        // card.
        final double decrementQuantity = this.adapter.decrementQuantity(this.holder.quantityText, this.holder.subImage);
        if (!this.adapter.dynamicEntry) {
            if (this.adapter.selectionCallback != null && this.position < this.adapter.products.size()) {
                this.adapter.selectionCallback.onQuantityChanged(this.adapter.products.get(this.position), this.position, (int) decrementQuantity, 0.0, 0.0, 0.0, -1.0);
            }
        } else if (decrementQuantity == 0.0) {
            this.holder.dynamicLayout.removeAllViews();
            // Only this product's entries leave the shared lists.
            final int productId = (int) this.adapter.products.get(this.position).getId();
            AppUtils.addedProductIds.removeAll(Collections.singleton(productId));
            // Walks backwards so each removal does not shift the indices still to be checked.
            for (int i = AppUtils.objectMeasures.size() - 1; i >= 0; i--) {
                if (AppUtils.objectMeasures.get(i).getProductID() == productId) {
                    AppUtils.objectMeasures.remove(i);
                }
            }
            this.holder.addButtonCard.setVisibility(View.GONE);
            this.holder.hintText.setVisibility(View.INVISIBLE);
            if (this.adapter.selectionCallback != null && this.position < this.adapter.products.size()) {
                this.adapter.selectionCallback.onQuantityChanged(this.adapter.products.get(this.position), this.position, 0, 0.0, 0.0, 0.0, -1.0);
            }
        } else {
            // Posted to the layout's message queue, so the row removal runs after this click
            // handler returns.
            this.holder.dynamicLayout.post(new RemoveItemRunnable(this, decrementQuantity));
        }
    }
}
