// Stand-in servers: SignallingServer (to be written).
package standin;

import java.io.IOException;

public final class SignallingServer
{
    private final Store store;

    public SignallingServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
    }
}
