// Stand-in servers: TopUpServer (to be written).
package standin;

import java.io.IOException;

public final class TopUpServer
{
    private final Store store;

    public TopUpServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
    }
}
