package app.net;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import app.codec2.PayloadCodec;
import app.media.MediaReceiver;

public final class DnsPacketReceiver extends Thread {
   public static int threadCount;
   public DatagramSocket socket;
   public volatile boolean running;
   public volatile boolean paused;
   public MediaReceiver listener;
   public int packetCount;
   public String key;
   
   /**
    * Fields keep Java defaults: paused false, socket and listener null. listener must be set
    * before the first wake-up, because run() reads the listener's media buffer after waiting.
    */
   public DnsPacketReceiver(String name) {
      super(name);
   }

   public final void resumeReceiving(DatagramSocket newSocket, String newKey) {
      if(SIPProvider.config.debug.enabled) {
         Timber.i("resumeReceiving()", new Object[0]);
      }

      if(this.socket != null && !this.socket.equals(newSocket)) {
         try {
            this.socket.close();
         } catch (Exception e) {
            Timber.e(e);
         }

         this.socket = null;
      }

      if(SIPProvider.config.debug.enabled) {
         Timber.i("Closed old socket", new Object[0]);
      }

      try {
         // The new socket and key are assigned only after a 5 ms pause. An interrupt during the
         // pause is ignored.
         Thread.sleep(5L);
      } catch (Exception e) {
         ;
      }

      this.socket = newSocket;
      this.key = newKey;
      if(this.socket != null) {
         try {
            // With a 60 s timeout, receive() throws SocketTimeoutException if no datagram arrives.
            // The exception is logged, and the finally block then closes the socket.
            this.socket.setSoTimeout(60000);
         } catch (Exception e) {
            Timber.e(e);
         }
      }

      if(SIPProvider.config.debug.enabled) {
         Timber.i("Assigned new socket", new Object[0]);
      }

      this.paused = false;
      synchronized(this) {
         this.notify();
      }

      this.packetCount = 0;
      if(SIPProvider.config.debug.enabled) {
         Timber.i("resumeReceiving() Done ...", new Object[0]);
      }
   }

   @Override
   public final void run() {
      this.running = true;
      byte[] buffer = new byte[1600];
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
      if(SIPProvider.config.debug.enabled) {
         Timber.i("Receiver started : " + this.getName(), new Object[0]);
      }

      while(this.running) {
         // This is a single check, unlike the loop in PacketReceiver. A wake-up that brings no
         // usable socket falls through: a null socket skips receive, and a closed one makes
         // receive throw into the catch.
         if(this.paused || this.socket == null || this.socket.isClosed()) {
            synchronized(this) {
               try {
                  if(SIPProvider.config.debug.enabled) {
                     Timber.i("Going to wait", new Object[0]);
                  }

                  // The wait has no timeout, so only resumeReceiving()'s notify or an interrupt
                  // wakes this thread.
                  this.wait();
               } catch (Exception e) {
                  if(SIPProvider.config.debug.enabled) {
                     Timber.e(e, "Receiver crashed while resuming", new Object[0]);
                  }
               }

               if(SIPProvider.config.debug.enabled) {
                  Timber.i("Receiver resumed", new Object[0]);
               }

               // When the listener is stopped, this continue restarts the outer loop and skips the
               // receive.
               if(!this.listener.getMediaBuffer().running) {
                  continue;
               }
            }
         }

         packet.setData(buffer);

         // The socket is closed after every receive attempt.
         try {
            if(this.socket != null) {
               this.socket.receive(packet);
               // Datagrams are handled only when the call state is neither READY nor INITIATING.
               // Otherwise the datagram is dropped and the receiver pauses. The socket is also
               // closed, so a new resumeReceiving() is needed.
               if(SIPProvider.callState != CallState.READY && SIPProvider.callState != CallState.INITIATING) {
                  if(SIPProvider.config.debug.enabled) {
                     Timber.i("receiving data Length: " + packet.getLength() + " Seq No: "
                           + (int) packet.getData()[packet.getLength() - 1] + " from local port: "
                           + this.socket.getLocalPort() + " from remote address: " + packet.getSocketAddress(), new Object[0]);
                  }

                  ++this.packetCount;
                  // Strip the DNS framing to get the media payload.
                  byte[] payload;
                  byte[] data;
                  // Both decoders use the current key. extractPayload also takes the "###"
                  // argument. A null result means the datagram could not be decoded, and it is
                  // dropped.
                  if(SIPProvider.alternateDnsDecoding) {
                     data = packet.getData();
                     payload = PayloadCodec.extractField(this.key, data);
                  } else {
                     data = packet.getData();
                     payload = PayloadCodec.extractPayload("###", this.key, data);
                  }

                  if(payload != null) {
                     // setData sets the packet length to the payload's full length. The next
                     // iteration resets the data to the 1600-byte buffer.
                     packet.setData(payload);
                     if(SIPProvider.config.debug.enabled) {
                        Timber.i("receiving data Length: " + packet.getLength() + " Seq No: " + (int) packet.getData()[packet.getLength() - 1] + " (after removing DNS headers) ", new Object[0]);
                     }

                     // Payloads of 15 bytes or fewer are logged and not passed to the listener.
                     if(packet.getLength() > 15) {
                        this.listener.processPacket(packet);
                     } else if(SIPProvider.config.debug.enabled) {
                        Timber.w("No Voice", new Object[0]);
                     }
                  } else if(SIPProvider.config.debug.enabled) {
                     Timber.e("Invalid DNS Response from Media", new Object[0]);
                  }
               } else {
                  this.paused = true;
               }
            }
         } catch (Exception e) {
            if(!this.running) {
               return;
            }

            if(SIPProvider.config.debug.enabled) {
               Timber.e("ReceivedPacket: " + this.packetCount + " Exception reading data: Exception: " + e, new Object[0]);
            }
         } finally {
            if(this.socket != null && !this.socket.isClosed()) {
               this.socket.close();
            }
         }
      }

   }
}
