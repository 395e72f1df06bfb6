package com.belnono.app.models;

/**
 * Marker for the things a load-out can hold (assets, coupon books).
 */
public interface LoadParent {
}
