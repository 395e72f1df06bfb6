package com.belnono.app.models;

/**
 * State entry of CountriesStates; no member of it is read.
 */
public class StatesProvinces {
}
