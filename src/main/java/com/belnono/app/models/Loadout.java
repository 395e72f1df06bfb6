package com.belnono.app.models;

/**
 * The load-out the loadout manager returns; no member of it is read.
 */
public class Loadout {
}
