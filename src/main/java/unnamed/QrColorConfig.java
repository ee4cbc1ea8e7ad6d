package unnamed;

/** Colours of the generated code image: dark modules on a light background. */
public class QrColorConfig {
    /**
     * ARGB with full alpha: opaque black modules on opaque white.
     */
    public int onColor = 0xFF000000;
    public int offColor = 0xFFFFFFFF;
}
