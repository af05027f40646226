// Stand-in servers: the program. Starts every stand-in of the app's outside servers on this machine (Ports),
// sharing one in-memory Store, and prints each one-time code that it would send by SMS.
package standin;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class Servers
{
    private static Store running;

    public static void main(String[] args) throws Exception
    {
        if (startIfNotRunning() == null) {
            System.out.println("stand-in servers: already running on this machine");
            return;
        }
        System.out.println("stand-in servers: running on " + Ports.HOST + " (Ctrl-C ends them)");
        Thread.currentThread().join();
    }

    /** Starts every stand-in with one new store, unless they already run on this machine; gives the store, or null. */
    public static synchronized Store startIfNotRunning() throws IOException
    {
        if (running != null) {
            return running;
        }
        try (DatagramSocket probe = new DatagramSocket(Ports.SIGNALLING, InetAddress.getByName(Ports.HOST))) {
            // free: nobody runs them
        } catch (IOException busy) {
            return null;
        }
        Store store = new Store();
        new SignallingServer(store).start();
        new ProvisioningServer(store).start();
        new TopUpServer(store).start();
        new BillingServer(store).start();
        new PaymentStandIns.Mpesa().start();
        new ImServer(store).start();
        new MailServer().start();
        new DriveServer(store).start();
        running = store;
        return store;
    }
}
