/*
 * A CallEventListener2 that declares no members of its own.
 */
package app.dialer.tasks;

import app.callback.CallEventListener2;

public final class NoOpCallback implements CallEventListener2 {}
