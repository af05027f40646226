// The first commit's branches of BackgroundTask2 that are copies of library internals, moved here
// unchanged: cases 1 to 6 and the constructor that always builds case 3. Case 1 is AndroidX core's
// window-insets animation start (core.view.b2_2/f2_2 under shrunk names), cases 2 and 3 AndroidAsync's
// socket connect and request timeout (async.g_2/l_2, async.http.f_2/c_2/h_2), case 4 Ion's request
// delivery (ion.i_2/j_2), case 5 WorkManager's progress updater, case 6 AppCompat's cascading menu
// popup closing a submenu. They read private members of those libraries under shrunk names that the
// served libraries don't open, and classes that the app doesn't hold (app.menu.*, app.work.ProgressUpdater,
// SocketErrorCallback, PrefsUtil); nothing in the app builds these kinds (its one caller, UriLoader,
// builds kind 7), so they can't compile; the build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

import app.callback.SocketErrorCallback;
import app.menu.MenuEntry;
import app.menu.MenuItemData;
import app.menu.MenuModel;
import app.menu.MenuPopup;
import app.util.PrefsUtil;
import app.work.ProgressUpdater;

public final class BackgroundTask2LibraryInternals implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                androidx.core.view.f2_2 compat = (androidx.core.view.f2_2) this.c;
                androidx.work.impl.model.MultiHolder model = (androidx.work.impl.model.MultiHolder) this.d;
                androidx.core.view.b2_2.h((View) this.b, compat, model);
                ((ValueAnimator) this.e).start();
                return;
            }
            case 2: {
                com.koushikdutta.async.g_2 connectFuture = (com.koushikdutta.async.g_2) this.b;
                // A cancelled future opens no socket.
                if (!connectFuture.isCancelled()) {
                    connectFuture.j = (SocketErrorCallback) this.c;
                    SocketChannel channel = null;
                    SelectionKey key = null;
                    try {
                        channel = SocketChannel.open();
                        connectFuture.i = channel;
                        // The channel must be non-blocking before it can be registered with a
                        // selector.
                        channel.configureBlocking(false);
                        // 8 is SelectionKey.OP_CONNECT
                        key = channel.register((AbstractSelector) ((com.koushikdutta.async.l_2) this.e).a.b, 8);
                        // Registration and the attachment happen before connect, so the connect
                        // event can be routed back to this future.
                        key.attach(connectFuture);
                        channel.connect((InetSocketAddress) this.d);
                    } catch (Throwable th) {
                        // On any failure, the key is cancelled and the channel closed. The cause
                        // is then passed to the future wrapped in a RuntimeException.
                        if (key != null) {
                            key.cancel();
                        }
                        PrefsUtil.closeQuietly(channel);
                        connectFuture.l(new RuntimeException(th), null, null);
                    }
                }
                return;
            }
            case 3: {
                com.koushikdutta.async.http.f_2 connection = (com.koushikdutta.async.http.f_2) this.b;
                com.koushikdutta.async.future.a_2 pending = connection.d;
                // The socket is closed only when a pending operation existed. A TimeoutException
                // is reported either way.
                if (pending != null) {
                    pending.cancel();
                    com.koushikdutta.async.q_2 socket = connection.e;
                    if (socket != null) {
                        socket.close();
                    }
                }
                TimeoutException timeoutException = new TimeoutException();
                CallRecordDao.reportCompleted((com.koushikdutta.async.http.c_2) this.c, timeoutException, null,
                        (com.koushikdutta.async.http.h_2) this.d, (ResponseCallback) this.e);
                return;
            }
            case 4: {
                String reason = ((com.koushikdutta.ion.j_2) this.e).b.a();
                com.koushikdutta.ion.i_2 request = (com.koushikdutta.ion.i_2) this.b;
                // A non-null reason stops delivery of any result. Otherwise a non-null exception
                // takes precedence over the value in `d`.
                if (reason != null) {
                    "context has died: ".concat(reason);
                    request.e(true);
                } else {
                    Exception exception = (Exception) this.c;
                    if (exception != null) {
                        request.l(exception, null, null);
                    } else {
                        request.l(null, this.d, null);
                    }
                }
                return;
            }
            case 5: {
                androidx.work.impl.utils.futures.SettableFuture<Void> future = (androidx.work.impl.utils.futures.SettableFuture<Void>) this.d;
                UUID uuid = (UUID) this.b;
                String id = uuid.toString();
                androidx.work.Logger logger = androidx.work.Logger.get();
                String tag = ProgressUpdater.TAG;
                androidx.work.Data data = (androidx.work.Data) this.c;
                logger.debug(tag, "Updating progress for " + uuid + " (" + data + ")");
                ProgressUpdater progressUpdater = (ProgressUpdater) this.e;
                WorkDatabase workDatabase = progressUpdater.workDatabase;
                // Runs in a WorkDatabase transaction. If anything throws, it is not marked
                // successful, so endTransaction rolls it back and the future fails with the cause.
                workDatabase.beginTransaction();
                try {
                    androidx.work.impl.model.WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(id);
                    // A missing WorkSpec means the worker has already finished. The exception is
                    // caught below and fails the future.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only for RUNNING work. In any other state it is logged
                    // and dropped, but the future still completes with null.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        androidx.work.impl.model.WorkProgress progress = new androidx.work.impl.model.WorkProgress(id, data);
                        workDatabase.workProgressDao().insert(progress);
                    } else {
                        androidx.work.Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                    }
                    future.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    androidx.work.Logger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", th);
                    future.setException(th);
                } finally {
                    workDatabase.endTransaction();
                }
                return;
            }
            case 6: {
                MenuEntry menuEntry = (MenuEntry) this.b;
                if (menuEntry != null) {
                    com.koushikdutta.async.http.k_2 holder = (com.koushikdutta.async.http.k_2) this.e;
                    ((MenuPopup) holder.b).closeImmediately = true;
                    menuEntry.menu.close(false);
                    ((MenuPopup) holder.b).closeImmediately = false;
                }
                MenuItemData menuItem = (MenuItemData) this.c;
                // The action runs only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuModel) this.d).performAction(menuItem, null, 4);
                }
                return;
            }
        }
    }

    /**
     * Always builds case 3, the timeout path.
     */
    public BackgroundTask2(CallRecordDao callRecordDao, com.koushikdutta.async.http.f_2 connection, com.koushikdutta.async.http.c_2 callback, com.koushikdutta.async.http.h_2 request, ResponseCallback responseCallback) {
        this.a = 3;
        this.b = connection;
        this.c = callback;
        this.d = request;
        this.e = responseCallback;
    }
}
