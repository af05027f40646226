package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The network mappings that test calls use; a read-only copy of the list it is built from.
 */
public final class TestNetworkConfig {
   public final List<Object> networkMappings;

   public TestNetworkConfig(List<?> mappings) {
      this.networkMappings = Collections.unmodifiableList(new ArrayList<Object>(mappings));
   }

   @Override
   public String toString() {
      return "TestNetworkConfig{, networkMappings=" + networkMappings + ", testBillingURL=}";
   }
}
