/*
 * Holds named int constants for colour, font, drawable, icon, layout, card, snackbar and status
 * bar attributes, and has no behaviour of its own. Each value is distinct, and the values rise in
 * the same order as the alphabetically listed names, so a new entry needs an unused value. Because
 * the class is abstract it cannot be instantiated, and it is used only through its static fields.
 */
package unnamed;

public abstract class AttrIds {
    public static final int alpha = 0x7f020003;
    public static final int cardItemBackground = 0x7f02000c;
    public static final int cardItemBackgroundSelected = 0x7f02000d;
    public static final int cardRadius = 0x7f02000e;
    public static final int colorAccent = 0x7f020010;
    public static final int colorAccentVariant = 0x7f020011;
    public static final int colorDisabled = 0x7f020012;
    public static final int colorOnPrimary = 0x7f020013;
    public static final int colorPrimary = 0x7f020014;
    public static final int colorPrimaryDark = 0x7f020015;
    public static final int colorPrimaryDarkOpacity = 0x7f020016;
    public static final int coordinatorLayoutStyle = 0x7f020018;
    public static final int drawableBottomCompat = 0x7f02001b;
    public static final int drawableLeftCompat = 0x7f02001c;
    public static final int drawableRightCompat = 0x7f02001d;
    public static final int drawableTopCompat = 0x7f02001e;
    public static final int font = 0x7f020024;
    public static final int fontProviderAuthority = 0x7f020025;
    public static final int fontProviderCerts = 0x7f020026;
    public static final int fontProviderFetchStrategy = 0x7f020027;
    public static final int fontProviderFetchTimeout = 0x7f020028;
    public static final int fontProviderPackage = 0x7f020029;
    public static final int fontProviderQuery = 0x7f02002a;
    public static final int fontStyle = 0x7f02002b;
    public static final int fontVariationSettings = 0x7f02002c;
    public static final int fontWeight = 0x7f02002d;
    public static final int iconColor = 0x7f02002e;
    public static final int iconColorHighLight = 0x7f02002f;
    public static final int iconTint = 0x7f020030;
    public static final int inputTextRadius = 0x7f020033;
    /**
     * This field is declared blank final and only gets its value in the static block, so unlike
     * the others it is not a compile-time constant. Callers read it at run time instead of having
     * it inlined, and it cannot be used as a switch case label.
     */
    public static final int isAlwaysLightStatusBar;
    public static final int keylines = 0x7f020036;
    public static final int layout_anchor = 0x7f020038;
    public static final int layout_anchorGravity = 0x7f020039;
    public static final int layout_behavior = 0x7f02003a;
    public static final int layout_dodgeInsetEdges = 0x7f02003b;
    public static final int layout_insetEdge = 0x7f02003c;
    public static final int layout_keyline = 0x7f02003d;
    public static final int lineColor = 0x7f02003e;
    public static final int screenBackground = 0x7f020047;
    public static final int snackbarBackgroundColor = 0x7f020048;
    public static final int snackbarTextColor = 0x7f020049;
    public static final int statusBarBackground = 0x7f02004c;
    public static final int tabSelectedColor = 0x7f02004d;
    public static final int textColorPrimary = 0x7f02004e;
    public static final int textColorSecondary = 0x7f02004f;
    public static final int ttcIndex = 0x7f020050;

    static {
        // Runs once when the class initializes. The value falls between inputTextRadius and
        // keylines, which keeps the list in ascending order.
        isAlwaysLightStatusBar = 0x7f020034;
    }
}
