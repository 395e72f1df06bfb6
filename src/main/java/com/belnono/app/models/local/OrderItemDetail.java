package com.belnono.app.models.local;

/**
 * A row of the customer history: an invoice transaction, an asset or a coupon code.
 */
public interface OrderItemDetail {
}
