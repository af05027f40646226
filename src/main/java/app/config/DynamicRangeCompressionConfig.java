/*
 * Holds a compression on/off flag and a threshold: the no-argument constructor gives disabled at
 * -8.0 and the int constructor gives enabled at -10.0. The ratio is a fixed 2.0 that appears only
 * in toString.
 */
package app.config;

public final class DynamicRangeCompressionConfig {
   public final boolean enabled;
   public final double threshold;

   public DynamicRangeCompressionConfig() {
      this.enabled = false;
      this.threshold = -8.0D;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("DynamicRangeCompressionConfig{isEnabled=");
      sb.append(this.enabled);
      sb.append(", threshold=");
      sb.append(this.threshold);
      sb.append(", ratio=");
      sb.append(2.0D);
      sb.append('}');
      return sb.toString();
   }

   // Enabled variant with a lower threshold; the argument is not used
   public DynamicRangeCompressionConfig(int i) {
      this.enabled = true;
      this.threshold = -10.0D;
   }
}
