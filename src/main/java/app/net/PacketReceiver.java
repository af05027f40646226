package app.net;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import app.media.MediaReceiver;

import mediasocket.SocketManager;

public final class PacketReceiver extends Thread {
   public static int threadCount;
   public volatile DatagramSocket socket;
   public int packetCount;
   public final MediaReceiver listener;
   public volatile boolean running;
   public volatile boolean paused;
   
   /**
    * Starts paused, so run() waits until resumeReceiving() supplies a socket and clears the flag.
    */
   public PacketReceiver(MediaReceiver listener, DatagramSocket socket) {
      super("ReceiverThread_" + threadCount++);
      this.socket = null;
      this.packetCount = 0;
      this.socket = socket;
      this.listener = listener;
      this.running = true;
      this.paused = true;
      if(SIPProvider.config.debug.enabled) {
         Timber.d("Receiver created");
      }
   }
   
   /**
    * Clearing running before closing the socket matters. close() makes a blocked receive() throw,
    * and the catch in run() returns only when running is already false. interrupt() wakes a thread
    * parked in wait().
    */
   public final void shutdown() {
      if(SIPProvider.config.debug.enabled) {
         Timber.d("Requested for closing..");
      }
      
      this.running = false;
      this.interrupt();
      if(this.socket != null) {
         this.socket.close();
      }
   }
   
   public final void resumeReceiving(DatagramSocket newSocket) {
      Timber.i("resumeReceiving()", new Object[0]);
      // The same socket passed again is kept open. Only a different one replaces and closes the
      // old.
      if(this.socket != null && !this.socket.equals(newSocket)) {
         try {
            this.socket.close();
         } catch (Exception e) {
            Timber.e(e);
         }

         this.socket = null;
      }

      Timber.i("Closed old socket", new Object[0]);
      // The socket is assigned before paused is cleared and notify() is sent, so the woken thread
      // sees the new socket. notify() must hold this object's monitor or it throws
      // IllegalMonitorStateException.
      this.socket = newSocket;
      Timber.i("Assigned new socket", new Object[0]);
      this.paused = false;
      synchronized(this) {
         this.notify();
      }

      this.packetCount = 0;
      Timber.i("resumeReceiving() Done ...", new Object[0]);
   }

   @Override
   public final void run() {
      // Lower values mean higher priority on Android. -19 is near the top of the -20..19 range.
      android.os.Process.setThreadPriority(-19);
      this.running = true;
      // A datagram longer than 1600 bytes is truncated to fit the buffer.
      byte[] buffer = new byte[1600];
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
      if(SIPProvider.config.debug.enabled) {
         Timber.i("Receiver started : %s", new Object[]{this.getName()});
      }

      while(this.running) {
         // Wait in 5 second steps until a usable socket is assigned and receiving is resumed.
         while(this.running && (this.paused || this.socket == null || this.socket.isClosed())) {
            synchronized(this) {
               try {
                  if(SIPProvider.config.debug.enabled) {
                     Timber.i("Going to wait for Socket is invalid or paused %s", new Object[]{Boolean.valueOf(this.paused)});
                  }

                  this.wait(5000L);
               } catch (Exception e) {
                  if(SIPProvider.config.debug.enabled) {
                     Timber.w(e, "Receiver crashed while resuming", new Object[0]);
                  }
               }

               if(SIPProvider.config.debug.enabled) {
                  Timber.i("Receiver resumed", new Object[0]);
               }

               if(!this.listener.getMediaBuffer().running) {
               }
            }
         }

         // receive() shrinks the packet length to the last datagram's size. Resetting the data
         // restores the full 1600-byte capacity for the next receive.
         packet.setData(buffer);

         try {
            if(this.socket != null && !this.socket.isClosed()) {
               this.socket.receive(packet);
               if(SIPProvider.config.debug.enabled) {
                  Timber.i("receiving data Length: " + packet.getLength() + " Seq No: "
                        + (int) packet.getData()[packet.getLength() - 1] + " from local port: "
                        + this.socket.getLocalPort() + " from remote address: " + packet.getSocketAddress(), new Object[0]);
               }

               ++this.packetCount;
               SocketManager.fastSend = true;
               this.listener.processPacket(packet);
            }
         } catch (Exception e) {
            // A receive error while still running is logged and the loop keeps reading.
            if(!this.running) {
               return;
            }

            Timber.e(e, "ReceivedPacket: " + this.packetCount + " Exception reading data: Exception: ", new Object[0]);
         }
      }
   }
}
