// The first commit's branches of androidx.activity.g_2 that are copies of libraries' private internals,
// moved here unchanged from g_2.java: Material's BottomSheetBehavior settling post (case 7, its private
// state constant and settle method under shrunk names), CameraX's list future combining one input's
// result (the default case: y.l_2 and y.i_2, the private ListFuture and Futures of camera-core under
// shrunk names), and a library callback handed a request code and an Intent whose library the shrunk name
// b5.j_2 doesn't tell and that no app code names (case 3). They read members that the served libraries
// don't open and classes that no served library holds, so they can't compile; nothing in the app builds
// these cases (the signalling code builds cases 5 and 6 only). The build leaves this file out for good
// (build/left-out.txt).
package androidx.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.util.Preconditions;

public final class g_2LibraryInternals implements Runnable {
    public final int a;

    @Override
    public final void run() {
        switch (this.a) {
            case 3:
                int index3 = this.b;
                ((b5.j_2) this.d).a(index3, (Intent) this.c);
                return;
            case 7:
                int bottomSheetConstant = BottomSheetBehavior.X1;
                ((BottomSheetBehavior) this.c).N((View) this.d, this.b, false);
                return;
            default:
                // Stores the result of one input future and completes the combined future once all inputs are done.
                com.google.common.util.concurrent.ListenableFuture inputFuture = (com.google.common.util.concurrent.ListenableFuture) this.d;
                y.l_2 combinedFuture = (y.l_2) this.c;
                AtomicInteger atomicInteger = combinedFuture.d;
                ArrayList arrayList = combinedFuture.b;
                boolean isDone = combinedFuture.isDone();
                boolean propagateFailures = combinedFuture.c;
                // Once the combined future is finished or its result list is gone, this input is
                // not stored and the counter is not decremented.
                if (isDone || arrayList == null) {
                    boolean mayBeDone = propagateFailures;
                    Preconditions.checkState(mayBeDone, "Future was done before all dependencies completed");
                    return;
                }
                try {
                    try {
                        Preconditions.checkState(inputFuture.isDone(), "Tried to set value from future which is not done");
                        Object value = y.i_2.d(inputFuture);
                        // Each result goes into slot b, so the output order follows the inputs,
                        // not the completion order.
                        arrayList.set(this.b, value);
                    } catch (CancellationException cancelled) {
                        // Without propagation, a cancelled or failed input leaves its slot unset
                        // and the other inputs still complete.
                        if (propagateFailures) {
                            combinedFuture.cancel(false);
                        }
                    } catch (ExecutionException executionException) {
                        if (propagateFailures) {
                            combinedFuture.f.d(executionException.getCause());
                        }
                    } catch (RuntimeException runtimeException) {
                        if (propagateFailures) {
                            combinedFuture.f.d(runtimeException);
                        }
                    } catch (Error error) {
                        // Errors are always forwarded, whether or not failures propagate.
                        combinedFuture.f.d(error);
                    }
                } catch (Throwable th) {
                    int decrementAndGet2 = atomicInteger.decrementAndGet();
                    Preconditions.checkState(decrementAndGet2 >= 0, "Less than 0 remaining futures");
                    if (decrementAndGet2 == 0) {
                        ArrayList arrayList3 = combinedFuture.b;
                        if (arrayList3 != null) {
                            combinedFuture.f.b(new ArrayList(arrayList3));
                        } else {
                            Preconditions.checkState(combinedFuture.isDone(), null);
                        }
                    }
                    throw th;
                }

                // The last input to finish publishes a copy of the list, so the delivered result
                // does not share the list's storage.
                int decrementAndGet = atomicInteger.decrementAndGet();
                Preconditions.checkState(decrementAndGet >= 0, "Less than 0 remaining futures");
                if (decrementAndGet != 0) {
                    return;
                }
                ArrayList arrayList2 = combinedFuture.b;
                if (arrayList2 != null) {
                    combinedFuture.f.b(new ArrayList(arrayList2));
                } else {
                    Preconditions.checkState(combinedFuture.isDone(), null);
                }
                return;
        }
    }

    public final Object c;

    public final int b;

    public final Object d;

}
