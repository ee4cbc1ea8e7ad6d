package unnamed;

/** The app's barcode formats. The order is fixed (BarcodeUtils maps by ordinal); value is the format flag stored with a code. */
public enum BarcodeFormat {
    /**
     * Each value is a distinct power of two, so formats can be ORed into one mask; for example,
     * QR_CODE | EAN_13 is 256 + 32 = 288.
     */
    CODE_128(1), CODE_39(2), CODE_93(4), CODABAR(8), DATA_MATRIX(16), EAN_13(32), EAN_8(64), ITF(128), QR_CODE(256),
    UPC_A(512), UPC_E(1024), PDF417(2048), AZTEC(4096);

    public final int value;

    BarcodeFormat(int value) {
        this.value = value;
    }

    public static BarcodeFormat fromValue(int value) {
        return BarcodeUtils.barcodeFormatFromFlag(value);
    }
}
