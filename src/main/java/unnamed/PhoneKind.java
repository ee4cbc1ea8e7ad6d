package unnamed;

/** Order fixed by BarcodeUtils.toPhoneModel/toPhoneRecord (ordinal = stored type). */
public enum PhoneKind {
    /**
     * Do not reorder or insert: Unknown is stored as 0 and Mobile as 4.
     */
    Unknown, Work, Home, Fax, Mobile
}
