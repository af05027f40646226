package stream;

import app.dialer.tasks.TaskWrapper;
import app.font.TypefaceCompatBase;

/**
 * Both modes do the same thing: pass the owning emitter and its buffer to drainData. The owner
 * must be an InputStreamEmitter or the cast fails.
 */
public final class StreamReadTask implements Runnable {
   public final int mode;
   public final TaskWrapper task;

   public StreamReadTask(TaskWrapper task, int mode) {
      this.mode = mode;
      this.task = task;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            InputStreamEmitter emitter = (InputStreamEmitter)this.task.owner;
            TypefaceCompatBase.drainData(emitter, emitter.buffer);
            break;
         default:
            InputStreamEmitter readEmitter = (InputStreamEmitter)this.task.owner;
            TypefaceCompatBase.drainData(readEmitter, readEmitter.buffer);
      }

   }
}
