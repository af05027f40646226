/*
 * Runnable wrapper that performs the group-name conversion in convertOldGroupNames when run.
 */
package com.solnetro.base.data.db;

public final class MigrationRunnable implements Runnable {
    @Override
    public final void run() {
        Migration17To18.convertOldGroupNames();
    }
}
