// Stand-in servers: BillingServer (to be written).
package standin;

import java.io.IOException;

public final class BillingServer
{
    private final Store store;

    public BillingServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
    }
}
