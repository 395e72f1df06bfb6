package com.belnono.app.models.dto.dayend;

/**
 * Load-out asset line of the day-end report; no member of it is read.
 */
public class LoadOutAssets {
}
