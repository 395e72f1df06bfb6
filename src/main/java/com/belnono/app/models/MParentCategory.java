package com.belnono.app.models;

/**
 * Merchant category entry of NearMerchant; no member of it is read.
 */
public class MParentCategory {
}
