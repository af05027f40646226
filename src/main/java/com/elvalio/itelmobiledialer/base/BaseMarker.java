/*
 * Empty final class with no fields or methods.
 */
package com.elvalio.itelmobiledialer.base;

public final class BaseMarker {
}
