package audio;

import app.util3.TelemetryLogger;

import com.elvalio.droidrecorder.AudioRecorder;
import com.elvalio.droidrecorder.RecordingState;
import com.elvalio.logger.Timber;

import java.util.GregorianCalendar;

/**
 * Wraps a native recorder addressed by recorderPointer. A pointer of 0 means no native recorder is
 * held.
 */
public final class NativeAudioRecorder implements Recorder {
   public static NativeAudioRecorder instance = null;
   public int sampleRate = 48000;
   public int channelCount = 1;
   public int deviceId;
   public int burstTime;
   public Long recorderPointer;
   public int bufferFlag;
   public RecordingState state;
   public final Object lock;
   public AudioRecorder recorder;

   /**
    * per becomes the device id. The channel count is fixed at 1 and the burst time at 10 ms.
    */
   public NativeAudioRecorder(int sampleRate, int per) {
      this.deviceId = -1;
      this.burstTime = 10;
      this.recorderPointer = 0L;
      this.bufferFlag = 1;
      this.state = RecordingState.Uninitialized;
      this.lock = new Object();
      this.recorder = null;
      TelemetryLogger.trace("OBRecorder");
      this.sampleRate = sampleRate;
      this.channelCount = 1;
      this.burstTime = 10;
      this.deviceId = per;
      this.bufferFlag = 1;
   }

   @Override
   public final int getSessionId() {
      TelemetryLogger.trace("OBRecorder");

      try {
         // Any failure returns 0 instead of throwing. This includes a null recorder, because the
         // resulting exception is caught.
         return recorder.getAudioSessionId(this.recorderPointer);
      } catch (Exception e) {
         Timber.e(e, "getAudioSessionId: %s", new Object[]{e.getMessage()});
         return 0;
      }
   }

   @Override
   public final RecordingState getState() {
      return this.state;
   }

   @Override
   public final void initialize() {
      TelemetryLogger.trace("OBRecorder");

      try {
         if (this.recorderPointer != 0L && recorder != null) {
            recorder.cleanupRecorder(this.recorderPointer);
            this.recorderPointer = 0L;
         }
         this.recorder = new AudioRecorder();
         this.recorderPointer = recorder.initializeRecorder();
         Timber.tag("OBRecorderDevice").info("initializeAudioStream: deviceId=%s, burstTime=%sms", new Object[]{this.deviceId, this.burstTime});
         int defaultAudioSessionId = recorder.initializeAudioStream(this.recorderPointer, this.sampleRate, this.channelCount, this.deviceId, this.burstTime, this.bufferFlag);
         // A negative result counts as failure, and state stays Uninitialized. recorderPointer
         // keeps the native pointer, so release can still free it.
         if (defaultAudioSessionId < 0) {
            throw new Exception("Error initializing audio stream");
         }

         this.state = RecordingState.Initialized;
         defaultAudioSessionId = recorder.getAudioSessionId(this.recorderPointer);
      } catch (Exception e) {
         // Failures are only logged. Callers learn whether this succeeded from getState.
         Timber.e(e, "initializeRecorder: %s", new Object[]{e.getMessage()});
      }

   }

   @Override
   public final int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
      synchronized (this.lock) {
         if (this.recorderPointer == 0L || recorder == null) {
            return 0;
         }
         return recorder.readAudioData(this.recorderPointer, audioData, 0, sizeInShorts);
      }
   }

   @Override
   public final void release() {
      TelemetryLogger.trace("OBRecorder");
      synchronized (this.lock) {
         // A pointer of 0 means there is nothing to free, so this branch only logs.
         if (this.recorderPointer != 0L) {
            try {
               recorder.cleanupRecorder(this.recorderPointer);
               // The pointer is cleared only after cleanupRecorder returns. A failed cleanup
               // leaves it set, so a later release tries again.
               this.recorderPointer = 0L;
               Timber.v("ObRecorder releaseRecorder: at %s", new Object[]{(new GregorianCalendar()).getTime()});
               this.state = RecordingState.Uninitialized;
               this.recorder = null;
            } catch (Exception e) {
               Timber.e(e, "releaseRecorder: %s", new Object[]{e.getMessage()});
            }

         } else {
            Timber.e("ObRecorder releaseRecorder: recorderPointer is already released or never have been initialized as Pointer is %s", new Object[]{this.recorderPointer});
         }
      }
   }

   @Override
   public final void start() {
      Timber.d("OBRecorder StackTracePrinter %s", new Object[]{this.state.name()});
      TelemetryLogger.trace("OBRecorder");
      // Calling start while already Recording does nothing.
      if (this.state != RecordingState.Recording) {
         try {
            recorder.startRecording(this.recorderPointer);
            this.state = RecordingState.Recording;
         } catch (Exception e) {
            Timber.e(e, "startRecording: %s", new Object[]{e.getMessage()});
         }

      }
   }

   @Override
   public final void stop() {
      TelemetryLogger.trace("OBRecorder");

      synchronized (this.lock) {
         try {
            recorder.stopRecording(this.recorderPointer);
            // The state becomes Stopped only if stopRecording returns normally.
            this.state = RecordingState.Stopped;
         } catch (Exception e) {
            Timber.e(e, "stopRecording: %s", new Object[]{e.getMessage()});
         }
      }

   }
}
