/*
 * Empty interface implemented by AboutActivityCallback; it declares no methods.
 */
package com.elvalio.itelmobiledialer.ui.activity.about;

public interface AboutActionListener {}
