/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.belnono.app.models;

public abstract class Model {
}
