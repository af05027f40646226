package stream;

import app.callback.DataCallback;
import app.callback.ExceptionCallback;
import app.dialer.tasks.TaskWrapper;

import com.koushikdutta.async.l_2;
import com.koushikdutta.async.p_2;
import com.koushikdutta.async.q_2;

import java.io.InputStream;

import actions.CloseAction;

/**
 * Emitter fed by an InputStream that is read on its own thread. a() returns the socket given at
 * construction.
 */
public final class InputStreamEmitter implements q_2 {
   public DataCallback dataCallback;
   public final p_2 buffer;
   public final InputStream inputStream;
   public int readPosition;
   public final TaskWrapper readTask;
   public final l_2 server;
   public ExceptionCallback writeCallback;
   public boolean paused;

   /**
    * Every field is set before the first read thread starts, and it starts at once.
    */
   public InputStreamEmitter(l_2 socket, InputStream inputStream) {
      this.readPosition = 0;
      this.buffer = new p_2();
      this.readTask = new TaskWrapper(this, 23);
      this.server = socket;
      this.inputStream = inputStream;
      (new Thread(this.readTask)).start();
   }

   @Override
   public final l_2 a() {
      return this.server;
   }

   @Override
   public final void close() {
      // The close is posted to the server as a CloseAction. The stream itself is closed at once,
      // and its errors are ignored.
      this.server.e(new CloseAction(this, 22, null, false));

      try {
         this.inputStream.close();
      } catch (Exception ignored) {
      }

   }

   @Override
   public final void d(ExceptionCallback writeCallback) {
      this.writeCallback = writeCallback;
   }

   @Override
   public final String e() {
      return null;
   }

   @Override
   public final void h(DataCallback callback) {
      this.dataCallback = callback;
   }

   @Override
   public final DataCallback i() {
      return this.dataCallback;
   }

   @Override
   public final boolean isPaused() {
      return this.paused;
   }

   @Override
   public final void pause() {
      // Only sets the flag. No running thread is stopped here.
      this.paused = true;
   }

   @Override
   public final void resume() {
      // Each resume starts a fresh thread running the same readTask.
      this.paused = false;
      (new Thread(this.readTask)).start();
   }
}
