/*
 * Keeps one shared, static raw HashMap that any code can read and change.
 */
package com.elvalio.itelmobiledialer.util;

import java.util.HashMap;

public abstract class CallCache {
	public static final HashMap entries = new HashMap<>();
}
