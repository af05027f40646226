// Stand-in servers: ProvisioningServer (to be written).
package standin;

import java.io.IOException;

public final class ProvisioningServer
{
    private final Store store;

    public ProvisioningServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
    }
}
