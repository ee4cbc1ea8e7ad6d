package unnamed;

/** The kind of a postal address. Order fixed by BarcodeUtils.toPostalAddress/toAddressRecord (ordinal = stored type). */
public enum AddressType {
    /**
     * New types go at the end; reordering would change what stored values mean.
     */
    Unknown, Work, Home
}
