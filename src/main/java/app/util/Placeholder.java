/*
 * Empty package-private final class that declares no fields or methods.
 */
package app.util;

final class Placeholder {}
