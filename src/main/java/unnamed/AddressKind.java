package unnamed;

/** The kind of an e-mail address. Order fixed by BarcodeUtils.toEmailModel/toEmailRecord (ordinal = stored type). */
public enum AddressKind {
    /**
     * New kinds go at the end; reordering would change what stored values mean.
     */
    Unknown, Work, Home
}
