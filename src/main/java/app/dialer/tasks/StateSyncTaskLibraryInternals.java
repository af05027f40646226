// The first commit's branch of StateSyncTask that is a copy of library internals, moved here
// unchanged: the default branch is an AndroidX internal under shrunk names: it sets the boolean of
// androidx.room.o_2 on the thread that the guard accepts and tells its listener of a change (the holder,
// listener and guard renamed as app.state.StateHolder, app.state.StateListener and
// app.threading.ThreadGuard, which the app doesn't hold). The served AndroidX libraries don't open
// those members, and nothing in the app builds this task type, so it can't compile; the build leaves
// this file out (build/left-out.txt).
package app.dialer.tasks;

import app.state.StateHolder;
import app.state.StateListener;
import app.threading.ThreadGuard;

public final class StateSyncTaskLibraryInternals implements Runnable {
   public final Object target;
   public final boolean enabled;
   public final int taskType;

   @Override
   public final void run() {
      switch(this.taskType) {
      default:
         StateHolder holder = (StateHolder)this.target;
         // Must run on the thread ThreadGuard accepts.
         ThreadGuard.check();
         androidx.room.o_2 state = (androidx.room.o_2)holder.state;
         boolean previous = state.a;
         boolean current = this.enabled;
         // The new value is stored even when it is unchanged.
         state.a = current;
         // Listeners are only told about an actual change
         if(previous != current) {
            ((StateListener)state.b).onStateChanged(current);
         }
      }
   }
}
