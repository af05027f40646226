/*
 * Records microphone audio as 16-bit mono PCM and encodes it to an MP3 file in a background loop,
 * then either sends the file's path through ChatController or deletes it. startRecording requests
 * audio focus, reads the output sample rate, sizes the buffer and starts an AudioRecord. It then
 * hands the encoding loop to the executor through DelayedDispatch, and starts a ten-minute
 * CountDownTimer that reports elapsed time and peak amplitude to the listener every 500 ms. The
 * loop and stopRecording share androidLame and fileOutputStream under this object's lock, so the
 * encoder is flushed and closed at most once, and after that the loop breaks. sendAudio,
 * getRecordingPath and cancelRecodring all end the loop through keepRecording and stopRecording.
 */
package com.solnetro.base.im.chat_window.bottom_fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.solnetro.base.apputil.chat.media.ChatMediaUtil;
import com.solnetro.base.apputil.utils.AppUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.logger.Timber;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.solnetro.base.im.chatList.DelayedDispatch;

public class AudioRecorderHelper {

	private final BaseDialerActivity context;
	AlertDialog helperDialog;
	boolean isCancelled = false;
	/**
	 * Written from the calling and executor threads and read by the encoding loop on every pass;
	 * false ends the loop once its current read returns.
	 */
	volatile boolean keepRecording = false;
	/**
	 * Largest sample value seen since the last timer tick: the loop raises it and onTick reports
	 * it, then resets it to 0.
	 */
	volatile int maxAmplitude = 0;
	/**
	 * Floor for the record buffer size computed in startRecording.
	 */
	private static final int AUDIO_RECORD_MIN_BUF = 3840;
	AndroidLame androidLame;


	FileOutputStream fileOutputStream = null;

	/**
	 * True while idle; startRecording returns at once unless it is true, and stopRecording sets it
	 * back.
	 */
	private boolean isStoppedRecording = true;
	private final MediaRecorder mRecorder = null;
	private File mAudioFile = null;
	private CountDownTimer timer = null;
	AudioManager audioManager;
	private final AudioTimerListener audioTimerListener;
	int sampleRate;
	AudioRecord audioRecord;
	/**
	 * Set by onRecordComplete only when the finished file is non-empty; doFinishSendAudio reads
	 * its duration from this path.
	 */
	private String audioPath = "";

	public AudioRecorderHelper(BaseDialerActivity context, AlertDialog helperDialog, AudioTimerListener audioTimerListener) {
		Timber.d("called...");

		this.context = context;
		this.helperDialog = helperDialog;
		this.audioTimerListener = audioTimerListener;
	}

	/**
	 * The name is stamped to the second, so two recordings started within the same second get the
	 * same file name.
	 */
	private File createAudioFile() {
		@SuppressLint("SimpleDateFormat") String fileName = "RECORDING_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".mp3";
		Timber.d("file created: %s", fileName);
		return ProfilePicUploadDownloadHelper.getVoiceRecordDirectory(fileName);
	}

	/**
	 * Little-endian order, low byte first: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}, as the WAV
	 * header fields need.
	 */
	private static byte[] intToByteArray(int i) {
		byte[] byteArray = new byte[4];
		// "<<" denotes left shift and ">>" denotes right shift
		byteArray[0] = (byte) (i & 0xFF);
		byteArray[1] = (byte) (i >> 8 & 0xFF);
		byteArray[2] = (byte) (i >> 16 & 0xFF);
		byteArray[3] = (byte) (i >> 24 & 0xFF);
		return byteArray;
	}

	/**
	 * Ends the loop and stops the recorder, then returns the file path, or "" if no file was ever
	 * created. It clears isCancelled so a later send is not blocked.
	 */
	public String getRecordingPath() {
		keepRecording = false;
		stopRecording();
		isCancelled = false;
		if (mAudioFile == null) return "";
		return mAudioFile.getAbsolutePath();
	}

	/**
	 * Runs on the executor thread through sendAudio. A cancelled recording returns before
	 * stopping, because cancelRecodring has already stopped it and deleted the file.
	 */
	private void doFinishSendAudio() {

		keepRecording = false;

		if (isCancelled) return;

		stopRecording();

		// Recordings shorter than one second are not sent. The dialog is posted to the UI thread
		// because this code runs on the executor.
		if (ChatMediaUtil.getAudioFileDurationInMs(audioPath) < 1000) {
			context.runOnUiThread(this::showHelperDialog);
			return;
		}

		ChatController.getInstance().sendText(mAudioFile.getAbsolutePath());
	}

	/** Runs helper's recording loop with the given buffer size; DelayedDispatch kind 2 calls it. */
	public static void beginRecording(AudioRecorderHelper helper, int buffersize) {
		helper.doBeginRecording(buffersize);
	}

	/**
	 * Runs on the executor thread until keepRecording turns false. The LAME encoder is set to mono
	 * output at 32 kbps constant bitrate, with input and output at the same sample rate.
	 */
	private void doBeginRecording(int buffersize) {
		mAudioFile = createAudioFile();

		Timber.d("file getAbsolutePath: %s", mAudioFile.getAbsolutePath());

		LameBuilder builder = new LameBuilder();
		builder.mode = LameBuilder.Mode.DEFAULT;
		builder.vbrMode = LameBuilder.VbrMode.VBR_OFF;
		builder.quality = 5;
		builder.abrMeanBitrate = 128;
		builder.inSampleRate = sampleRate;
		builder.outChannel = 1;
		builder.outBitrate = 32;
		builder.outSampleRate = sampleRate;
		androidLame = new AndroidLame(builder);

		try {
			fileOutputStream = new FileOutputStream(mAudioFile);

			Timber.i("Audio File Recording: Started %s", mAudioFile.getName());
			Timber.i("Audio File Recording: State %s", audioRecord.getState());

			// The array holds twice buffersize shorts, but each read asks for at most buffersize.
			short[] buffer = new short[buffersize * 2];
			// Worst-case MP3 output size: for buffersize 3840 this is 7200 + 3840 * 4 * 1.25 =
			// 26400 bytes.
			byte[] mp3buf = new byte[(int) (7200 + buffersize * 4 * 1.25)];
			keepRecording = true;
			while (keepRecording) {
				// AudioRecord.read returns the number of shorts read, or a negative error code;
				// the encode step below skips results that are not positive.
				int bufferReadResult = audioRecord.read(buffer, 0, buffersize);

				for (int i = 0; i < bufferReadResult; i++) {
					if (maxAmplitude < buffer[i]) {
						maxAmplitude = buffer[i];
					}
				}


				if (bufferReadResult > 0) {
					synchronized (this) {
						// Stop has flushed and closed the encoder and stream: nothing more is written. Until
						// then the chunk that the stop's read returned is still encoded.
						if (androidLame == null) break;
						// The same array is passed as left and right input; with outChannel 1 the
						// output is mono.
						int bytesEncoded = androidLame.encode(buffer, buffer, bufferReadResult, mp3buf);
						fileOutputStream.write(mp3buf, 0, bytesEncoded);
					}

				}

			}
		} catch (IOException e) {
			// An IOException from opening or writing the file ends the loop. Stopping here also
			// releases the recorder and closes the stream.
			stopRecording();
			e.printStackTrace();
			Timber.i("Audio File Recording: error %s", e.getMessage());
		}
	}

	/**
	 * An empty file is deleted and audioPath is left as it was; a non-empty file's path becomes
	 * the one that doFinishSendAudio checks.
	 */
	private void onRecordComplete(String audioPath) {
		if (new File(audioPath).length() <= 0) {
			Timber.w("Can not send empty file.");
			if (mAudioFile != null && mAudioFile.exists()) {
				mAudioFile.delete();
			}
		} else {
			this.audioPath = audioPath;
		}
	}

	/**
	 * Turns raw PCM into a WAV file. It renames the file to a temporary name, writes a 44-byte
	 * header to a new file at the original path, copies the raw bytes after the header, then
	 * deletes the temporary file.
	 */
	private void prepareWAVFile(File file) {

		Timber.i("Audio File Recording: writing headers");

		try {
			File rawFile = new File(file.getAbsolutePath() + "_temp_" + random());
			File newFile = new File(file.getAbsolutePath());

			file.renameTo(rawFile);

			int RECORDER_BPP = 16;
			// Bytes per second for 16-bit samples: at 44100 Hz this is 16 * 44100 / 8 = 88200.
			long byteRate = RECORDER_BPP * (long) sampleRate / 8; // 16 bit
			int blockAlign = RECORDER_BPP / 8;    // 16 bit
			long totalAudioLen = rawFile.length();
			int bitsPerSample = 1;


			long totalDataLen = totalAudioLen * RECORDER_BPP / 8 + 36;

			FileOutputStream output = new FileOutputStream(newFile);
			BufferedOutputStream bufferedOut = new BufferedOutputStream(output);
			DataOutputStream dataOut = new DataOutputStream(bufferedOut);

			dataOut.writeBytes("RIFF");                       // Chunk id
			dataOut.write(intToByteArray((int) totalDataLen), 0, 4); // Chunk Size
			dataOut.writeBytes("WAVE");                       // Format

			dataOut.writeBytes("fmt ");                  // Subchunk 1 ID

			dataOut.write(intToByteArray(16), 0, 4);           // Subchunk 1 Size
			dataOut.write(shortToByteArray((short) 1), 0, 2);  // Audio format (1 = PCM)
			dataOut.write(shortToByteArray((short) bitsPerSample), 0, 2);    // Number of channels
			dataOut.write(intToByteArray(sampleRate), 0, 4);   // Sample rate
			dataOut.write(intToByteArray((int) byteRate), 0, 4); // Byte rate
			dataOut.write(shortToByteArray((short) blockAlign), 0, 2); // Block align
			dataOut.write(shortToByteArray((short) RECORDER_BPP), 0, 2);   // Bits per sample

			dataOut.writeBytes("data");                     // Subchunk 2 ID
			dataOut.write(intToByteArray((int) totalAudioLen), 0, 4);      // Subchunk 2 Size

			byte[] data = new byte[1024];
			FileInputStream in = new FileInputStream(rawFile);
			int read;
			while ((read = in.read(data)) > 0) {
				dataOut.write(data, 0, read);
			}
			in.close();

			dataOut.flush();
			dataOut.close();
			rawFile.delete();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-negative int below Integer.MAX_VALUE that keeps temporary file names from colliding.
	 */
	public static int random() {
		return (int) (Math.random() * Integer.MAX_VALUE);
	}

	/**
	 * Little-endian pair: 16 becomes {0x10, 0x00}.
	 */
	public static byte[] shortToByteArray(short data) {
		return new byte[]{(byte) (data & 0xff), (byte) ((data >>> 8) & 0xff)};
	}

	private void showHelperDialog() {
		Timber.d("Showing helperDialog - %s", helperDialog);

		// A dialog shown on a finishing or destroyed activity would fail, so those cases return
		// early; an already-visible dialog is not shown again.
		if (context == null || context.isFinishing() || context.isDestroyed()) {
			return;
		}

		if (helperDialog != null && !helperDialog.isShowing()) {
			helperDialog.show();
		}
	}

	/**
	 * Shared by every path that ends a recording. Any exception is logged and swallowed, so the
	 * steps after the failing one are skipped.
	 */
	private void stopRecording() {
		Timber.d("Stop recording isStoppedRecording: %s", isStoppedRecording);
		try {
			if (timer != null) timer.cancel();

			isStoppedRecording = true;
			AppUtil.vibrate(context, 250);
			keepRecording = false;

			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}

			audioRecord.release();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				audioManager.abandonAudioFocus(null);
			}
			Timber.i("Audio File Recording: stopped ");

			// This is the same lock the encoding loop holds. Nulling androidLame inside it makes
			// the loop's next chunk break instead of writing to the closed stream.
			synchronized (this) {
				if (androidLame != null) {
					// Room for the encoder's buffered final frames.
					byte[] tail = new byte[7200];
					int flushed = androidLame.flush(tail);
					if (this.fileOutputStream != null && flushed > 0) {
						this.fileOutputStream.write(tail, 0, flushed);
					}
					androidLame.close();
					androidLame = null;
				}
				if (this.fileOutputStream != null) {
					this.fileOutputStream.flush();
					this.fileOutputStream.close();
					Timber.i("Audio File Recording: File LENGTH = %s", this.mAudioFile.length());
				}
			}

			onRecordComplete(mAudioFile.getAbsolutePath());

			Timber.d("Recording Stopped");
		} catch (Exception e) {
			e.printStackTrace();
			Timber.e("stopRecording failed: %s", e.getMessage());
		}
	}

	/**
	 * isCancelled is set before stopping so a pending doFinishSendAudio returns without sending.
	 * The delete targets the file of the recording being cancelled.
	 */
	public void cancelRecodring() {
		isCancelled = true;

		keepRecording = false;
		stopRecording();

		// The delete comes after stopRecording, so the stream is already closed. If the file was
		// empty, onRecordComplete already deleted it and this delete does nothing.
		if (mAudioFile != null) mAudioFile.delete();
	}

	public void sendAudio() {

		// Runs off the calling thread because stopping writes and closes the file and reads its
		// duration.
		Executor.ex(AudioRecorderHelper.this::doFinishSendAudio);
	}

	@SuppressWarnings("ALL")
	public void startRecording() {
		// A second start while a recording runs is ignored.
		if (!isStoppedRecording) return;

		// Default for the output frames-per-buffer property when the lookup below fails.
		int outputFramePerBuffer = 1280;

		try {
			audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			}


			// Get the device's sample rate and buffer size to enable
			// low-latency Android audio output, if available.
			Method getPropertyMethod = null;

			// The sample rate comes from the output sample-rate property. A NoSuchMethodException
			// is caught here, and any other failure is caught by the outer catch; either way
			// sampleRate keeps its previous value.
			try {
				getPropertyMethod = AudioManager.class.getMethod("getProperty", String.class);
				Field framesPerBufferField = AudioManager.class.getField("PROPERTY_OUTPUT_FRAMES_PER_BUFFER");
				Field sampleRateField = AudioManager.class.getField("PROPERTY_OUTPUT_SAMPLE_RATE");

				outputFramePerBuffer = Integer.valueOf((String) getPropertyMethod.invoke(audioManager, framesPerBufferField.get(audioManager)));


				sampleRate = Integer.valueOf((String) getPropertyMethod.invoke(audioManager, sampleRateField.get(audioManager)));

			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		AppUtil.vibrate(context, 250);

		// Eight times the minimum buffer size for this rate, mono, 16-bit; values below 3840 are
		// raised to it.
		int buffersize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 8;

		if (buffersize < AUDIO_RECORD_MIN_BUF)
			buffersize = AUDIO_RECORD_MIN_BUF;


		// Permission is checked only when there is no usable AudioRecord. Without it the method
		// returns before isStoppedRecording is cleared.
		if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}

		// Cleared here, on the calling thread, so a second start is refused before the loop runs.
		isStoppedRecording = false;
		isCancelled = false;

		// This VOICE_COMMUNICATION recorder is released right away; the recorder actually read
		// from uses the DEFAULT source.
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
				sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, buffersize);
		audioRecord.release();

		audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
				sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, buffersize);
		audioRecord.startRecording();
		final int recordBufferSize = buffersize;
		// DelayedDispatch kind 2 calls beginRecording on the executor, which starts the encoding
		// loop with this buffer size.
		Executor.ex(new DelayedDispatch(recordBufferSize, 2, this));

		// Runs for ten minutes and ticks every 500 ms. onFinish is empty, so after ten minutes the
		// ticks stop while the recording keeps going.
		timer = new CountDownTimer(10 * 60 * 1000, 500) {
			int count = 0;

			@Override
			public void onTick(long millisUntilFinished) {

				try {
					count++;

					// Elapsed time: with 535000 ms remaining, 600000 - 535000 = 65000 ms, shown as
					// "01:05".
					long recordingTimeMills = 10 * 60 * 1000L - millisUntilFinished;

					String recordingTime = String.format(Locale.getDefault(), "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(recordingTimeMills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(recordingTimeMills)),
							TimeUnit.MILLISECONDS.toSeconds(recordingTimeMills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(recordingTimeMills)));

					getAudioTimerListener().onAudioTimeTick(recordingTime);
					getAudioTimerListener().onMaxAmplitude(maxAmplitude);
					// The reset means each tick reports only the peak since the previous tick.
					maxAmplitude = 0;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {

			}
		};

		timer.start();
	}

	private AudioTimerListener getAudioTimerListener() {
		return audioTimerListener;
	}

	public interface AudioTimerListener {
		void onAudioTimeTick(String recordingTime);

		void onMaxAmplitude(int max);
	}

}
