// Stand-in servers: ImServer (to be written).
package standin;

import java.io.IOException;

public final class ImServer
{
    private final Store store;

    public ImServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
    }
}
