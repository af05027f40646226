package app.audio.noise;

/**
 * Whether a faint dither (comfort noise) is added to recorded audio (AudioUtils.addDither), and
 * at which level.
 */
public final class ComfortNoiseConfig {
   public final boolean enabled;
   public final int level;

   public ComfortNoiseConfig(boolean enabled, int level) {
      this.enabled = enabled;
      this.level = level;
   }

   @Override
   public final String toString() {
      return "ComfortNoiseConfig{isEnabled=" + enabled + ", level=" + level + '}';
   }
}
