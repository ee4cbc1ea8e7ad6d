/*
 * Holds the per-version codeword layouts of the QR Code standard and looks them up by number.
 * buildVersions runs once while the class loads and fills VERSIONS with versions 1 to 40 in
 * ascending order, so getVersionForNumber can index by number minus one. Each Version keeps its
 * error correction layouts, one ECBlocks per level in the order passed. The constructor derives
 * its total codeword count from the first layout alone.
 */
package unnamed;

/**
 * QR Code version table: for each version number, the error correction block layouts and the
 * total number of codewords.
 */
public final class Version {
    /**
     * The QR version number, 1 to 40 for every entry built here; toString reports it.
     */
    public final int versionNumber;
    /**
     * Four layouts per version in the table, in the order passed. Each holds one error correction
     * codeword count per block and one or two ECB groups. Version 5's third entry, for example,
     * has 2 blocks of 15 and 2 blocks of 16 data codewords, each block with 18 error correction
     * codewords, which gives 2 × 33 + 2 × 34 = 134.
     */
    public final ECBlocks[] ecBlocks;
    /**
     * Only the first layout is read, so each later layout of a version must add up to the same
     * total. In version 1, 1 × (19 + 7) = 26 at the first level matches 1 × (9 + 17) = 26 at the
     * last, and in version 5, 1 × (108 + 26) = 134 matches the third layout above.
     */
    public final int totalCodewords;

    /**
     * Static and built eagerly, so the whole table exists before any lookup. Index i holds version
     * i + 1; VERSIONS[6] is version 7.
     */
    public static final Version[] VERSIONS = buildVersions();

    /**
     * At least one ECBlocks must be passed, since the first is read without a check. Version
     * numbers are not checked here; the range rule lives in getVersionForNumber.
     */
    public Version(int versionNumber, 
                                int[] alignmentPatternCenters,
                                ECBlocks... ecBlocks) {
        // The varargs array is stored as given, so this field and the array the caller passed are
        // the same object.
        this.versionNumber = versionNumber;
        this.ecBlocks = ecBlocks;
        // Within one layout every group shares this per-block error correction count; version 7's
        // third layout uses 18 for its groups of 14 and of 15 data codewords alike.
        int ecCodewordsPerBlock = ecBlocks[0].ecCodewordsPerBlock;
        ECB[] ecbArray = ecBlocks[0].blocks;
        // Summed in int. The largest version, 40, comes to 19 × (118 + 30) + 6 × (119 + 30) = 2812
        // + 894 = 3706 at its first level, far below overflow.
        int total = 0;
        for (ECB ecBlock : ecbArray) {
            // count is the number of blocks of this size, and dataCodewords the data codewords in each
            // of them. Every block also carries ecCodewordsPerBlock error correction codewords.
            // Version 7 level 1: 2 × (78 + 20) = 196. Version 7 level 3 gives the same: 2 × (14 +
            // 18) + 4 × (15 + 18) = 64 + 132 = 196.
            total += ecBlock.count * (ecBlock.dataCodewords + ecCodewordsPerBlock);
        }
        // Fixed once built; nothing below changes it.
        this.totalCodewords = total;
    }

    /**
     * Returns a new array on each call; it runs once for VERSIONS, and lookups read that shared
     * array. Rows must stay in ascending version order, because lookup depends on position and not
     * on versionNumber. In each row an int array follows the number, then come four ECBlocks. Each
     * ECBlocks takes the per-block error correction count first and then ECB groups of block count
     * and data codewords per block.
     */
    public static Version[] buildVersions() {
    // @formatter:off

        return(new Version[] {
            new Version(1,  new int[] {},
                        new ECBlocks(7,  new ECB(1, 19)),
                        new ECBlocks(10, new ECB(1, 16)),
                        new ECBlocks(13, new ECB(1, 13)),
                        new ECBlocks(17, new ECB(1, 9))),
            new Version(2,  new int[] {6, 18},
                        new ECBlocks(10, new ECB(1, 34)),
                        new ECBlocks(16, new ECB(1, 28)),
                        new ECBlocks(22, new ECB(1, 22)),
                        new ECBlocks(28, new ECB(1, 16))),
            new Version(3,  new int[] {6, 22},
                        new ECBlocks(15, new ECB(1, 55)),
                        new ECBlocks(26, new ECB(1, 44)),
                        new ECBlocks(18, new ECB(2, 17)),
                        new ECBlocks(22, new ECB(2, 13))),
            new Version(4,  new int[] {6, 26},
                        new ECBlocks(20, new ECB(1, 80)),
                        new ECBlocks(18, new ECB(2, 32)),
                        new ECBlocks(26, new ECB(2, 24)),
                        new ECBlocks(16, new ECB(4, 9))),
            new Version(5,  new int[] {6, 30},
                        new ECBlocks(26, new ECB(1, 108)),
                        new ECBlocks(24, new ECB(2, 43)),
                        new ECBlocks(18, new ECB(2, 15), new ECB(2, 16)),
                        new ECBlocks(22, new ECB(2, 11), new ECB(2, 12))),
            new Version(6,  new int[] {6, 34},
                        new ECBlocks(18, new ECB(2, 68)),
                        new ECBlocks(16, new ECB(4, 27)),
                        new ECBlocks(24, new ECB(4, 19)),
                        new ECBlocks(28, new ECB(4, 15))),
            new Version(7,  new int[] {6, 22, 38},
                        new ECBlocks(20, new ECB(2, 78)),
                        new ECBlocks(18, new ECB(4, 31)),
                        new ECBlocks(18, new ECB(2, 14), new ECB(4, 15)),
                        new ECBlocks(26, new ECB(4, 13), new ECB(1, 14))),
            new Version(8,  new int[] {6, 24, 42},
                        new ECBlocks(24, new ECB(2, 97)),
                        new ECBlocks(22, new ECB(2, 38), new ECB(2, 39)),
                        new ECBlocks(22, new ECB(4, 18), new ECB(2, 19)),
                        new ECBlocks(26, new ECB(4, 14), new ECB(2, 15))),
            new Version(9,  new int[] {6, 26, 46},
                        new ECBlocks(30, new ECB(2, 116)),
                        new ECBlocks(22, new ECB(3, 36), new ECB(2, 37)),
                        new ECBlocks(20, new ECB(4, 16), new ECB(4, 17)),
                        new ECBlocks(24, new ECB(4, 12), new ECB(4, 13))),
            new Version(10, new int[] {6, 28, 50},
                        new ECBlocks(18, new ECB(2, 68), new ECB(2, 69)),
                        new ECBlocks(26, new ECB(4, 43), new ECB(1, 44)),
                        new ECBlocks(24, new ECB(6, 19), new ECB(2, 20)),
                        new ECBlocks(28, new ECB(6, 15), new ECB(2, 16))),
            new Version(11, new int[] {6, 30, 54},
                        new ECBlocks(20, new ECB(4, 81)),
                        new ECBlocks(30, new ECB(1, 50), new ECB(4, 51)),
                        new ECBlocks(28, new ECB(4, 22), new ECB(4, 23)),
                        new ECBlocks(24, new ECB(3, 12), new ECB(8, 13))),
            new Version(12, new int[] {6, 32, 58},
                        new ECBlocks(24, new ECB(2, 92), new ECB(2, 93)),
                        new ECBlocks(22, new ECB(6, 36), new ECB(2, 37)),
                        new ECBlocks(26, new ECB(4, 20), new ECB(6, 21)),
                        new ECBlocks(28, new ECB(7, 14), new ECB(4, 15))),
            new Version(13, new int[] {6, 34, 62},
                        new ECBlocks(26, new ECB(4, 107)),
                        new ECBlocks(22, new ECB(8, 37), new ECB(1, 38)),
                        new ECBlocks(24, new ECB(8, 20), new ECB(4, 21)),
                        new ECBlocks(22, new ECB(12, 11), new ECB(4, 12))),
            new Version(14, new int[] {6, 26, 46, 66},
                        new ECBlocks(30, new ECB(3, 115), new ECB(1, 116)),
                        new ECBlocks(24, new ECB(4, 40), new ECB(5, 41)),
                        new ECBlocks(20, new ECB(11, 16), new ECB(5, 17)),
                        new ECBlocks(24, new ECB(11, 12), new ECB(5, 13))),
            new Version(15, new int[] {6, 26, 48, 70},
                        new ECBlocks(22, new ECB(5, 87), new ECB(1, 88)),
                        new ECBlocks(24, new ECB(5, 41), new ECB(5, 42)),
                        new ECBlocks(30, new ECB(5, 24), new ECB(7, 25)),
                        new ECBlocks(24, new ECB(11, 12), new ECB(7, 13))),
            new Version(16, new int[] {6, 26, 50, 74},
                        new ECBlocks(24, new ECB(5, 98), new ECB(1, 99)),
                        new ECBlocks(28, new ECB(7, 45), new ECB(3, 46)),
                        new ECBlocks(24, new ECB(15, 19), new ECB(2, 20)),
                        new ECBlocks(30, new ECB(3, 15), new ECB(13, 16))),
            new Version(17, new int[] {6, 30, 54, 78},
                        new ECBlocks(28, new ECB(1, 107), new ECB(5, 108)),
                        new ECBlocks(28, new ECB(10, 46), new ECB(1, 47)),
                        new ECBlocks(28, new ECB(1, 22), new ECB(15, 23)),
                        new ECBlocks(28, new ECB(2, 14), new ECB(17, 15))),
            new Version(18, new int[] {6, 30, 56, 82},
                        new ECBlocks(30, new ECB(5, 120), new ECB(1, 121)),
                        new ECBlocks(26, new ECB(9, 43), new ECB(4, 44)),
                        new ECBlocks(28, new ECB(17, 22), new ECB(1, 23)),
                        new ECBlocks(28, new ECB(2, 14), new ECB(19, 15))),
            new Version(19, new int[] {6, 30, 58, 86},
                        new ECBlocks(28, new ECB(3, 113), new ECB(4, 114)),
                        new ECBlocks(26, new ECB(3, 44), new ECB(11, 45)),
                        new ECBlocks(26, new ECB(17, 21), new ECB(4, 22)),
                        new ECBlocks(26, new ECB(9, 13), new ECB(16, 14))),
            new Version(20, new int[] {6, 34, 62, 90},
                        new ECBlocks(28, new ECB(3, 107), new ECB(5, 108)),
                        new ECBlocks(26, new ECB(3, 41), new ECB(13, 42)),
                        new ECBlocks(30, new ECB(15, 24), new ECB(5, 25)),
                        new ECBlocks(28, new ECB(15, 15), new ECB(10, 16))),
            new Version(21, new int[] {6, 28, 50, 72, 94},
                        new ECBlocks(28, new ECB(4, 116), new ECB(4, 117)),
                        new ECBlocks(26, new ECB(17, 42)),
                        new ECBlocks(28, new ECB(17, 22), new ECB(6, 23)),
                        new ECBlocks(30, new ECB(19, 16), new ECB(6, 17))),
            new Version(22, new int[] {6, 26, 50, 74, 98},
                        new ECBlocks(28, new ECB(2, 111), new ECB(7, 112)),
                        new ECBlocks(28, new ECB(17, 46)),
                        new ECBlocks(30, new ECB(7, 24), new ECB(16, 25)),
                        new ECBlocks(24, new ECB(34, 13))),
            new Version(23, new int[] {6, 30, 54, 78, 102},
                        new ECBlocks(30, new ECB(4, 121), new ECB(5, 122)),
                        new ECBlocks(28, new ECB(4, 47), new ECB(14, 48)),
                        new ECBlocks(30, new ECB(11, 24), new ECB(14, 25)),
                        new ECBlocks(30, new ECB(16, 15), new ECB(14, 16))),
            new Version(24, new int[] {6, 28, 54, 80, 106},
                        new ECBlocks(30, new ECB(6, 117), new ECB(4, 118)),
                        new ECBlocks(28, new ECB(6, 45), new ECB(14, 46)),
                        new ECBlocks(30, new ECB(11, 24), new ECB(16, 25)),
                        new ECBlocks(30, new ECB(30, 16), new ECB(2, 17))),
            new Version(25, new int[] {6, 32, 58, 84, 110},
                        new ECBlocks(26, new ECB(8, 106), new ECB(4, 107)),
                        new ECBlocks(28, new ECB(8, 47), new ECB(13, 48)),
                        new ECBlocks(30, new ECB(7, 24), new ECB(22, 25)),
                        new ECBlocks(30, new ECB(22, 15), new ECB(13, 16))),
            new Version(26, new int[] {6, 30, 58, 86, 114},
                        new ECBlocks(28, new ECB(10, 114), new ECB(2, 115)),
                        new ECBlocks(28, new ECB(19, 46), new ECB(4, 47)),
                        new ECBlocks(28, new ECB(28, 22), new ECB(6, 23)),
                        new ECBlocks(30, new ECB(33, 16), new ECB(4, 17))),
            new Version(27, new int[] {6, 34, 62, 90, 118},
                        new ECBlocks(30, new ECB(8, 122), new ECB(4, 123)),
                        new ECBlocks(28, new ECB(22, 45), new ECB(3, 46)),
                        new ECBlocks(30, new ECB(8, 23), new ECB(26, 24)),
                        new ECBlocks(30, new ECB(12, 15), new ECB(28, 16))),
            new Version(28, new int[] {6, 26, 50, 74, 98, 122},
                        new ECBlocks(30, new ECB(3, 117), new ECB(10, 118)),
                        new ECBlocks(28, new ECB(3, 45), new ECB(23, 46)),
                        new ECBlocks(30, new ECB(4, 24), new ECB(31, 25)),
                        new ECBlocks(30, new ECB(11, 15), new ECB(31, 16))),
            new Version(29, new int[] {6, 30, 54, 78, 102, 126},
                        new ECBlocks(30, new ECB(7, 116), new ECB(7, 117)),
                        new ECBlocks(28, new ECB(21, 45), new ECB(7, 46)),
                        new ECBlocks(30, new ECB(1, 23), new ECB(37, 24)),
                        new ECBlocks(30, new ECB(19, 15), new ECB(26, 16))),
            new Version(30, new int[] {6, 26, 52, 78, 104, 130},
                        new ECBlocks(30, new ECB(5, 115), new ECB(10, 116)),
                        new ECBlocks(28, new ECB(19, 47), new ECB(10, 48)),
                        new ECBlocks(30, new ECB(15, 24), new ECB(25, 25)),
                        new ECBlocks(30, new ECB(23, 15), new ECB(25, 16))),
            new Version(31, new int[] {6, 30, 56, 82, 108, 134},
                        new ECBlocks(30, new ECB(13, 115), new ECB(3, 116)),
                        new ECBlocks(28, new ECB(2, 46), new ECB(29, 47)),
                        new ECBlocks(30, new ECB(42, 24), new ECB(1, 25)),
                        new ECBlocks(30, new ECB(23, 15), new ECB(28, 16))),
            new Version(32, new int[] {6, 34, 60, 86, 112, 138},
                        new ECBlocks(30, new ECB(17, 115)),
                        new ECBlocks(28, new ECB(10, 46), new ECB(23, 47)),
                        new ECBlocks(30, new ECB(10, 24), new ECB(35, 25)),
                        new ECBlocks(30, new ECB(19, 15), new ECB(35, 16))),
            new Version(33, new int[] {6, 30, 58, 86, 114, 142},
                        new ECBlocks(30, new ECB(17, 115), new ECB(1, 116)),
                        new ECBlocks(28, new ECB(14, 46), new ECB(21, 47)),
                        new ECBlocks(30, new ECB(29, 24), new ECB(19, 25)),
                        new ECBlocks(30, new ECB(11, 15), new ECB(46, 16))),
            new Version(34, new int[] {6, 34, 62, 90, 118, 146},
                        new ECBlocks(30, new ECB(13, 115), new ECB(6, 116)),
                        new ECBlocks(28, new ECB(14, 46), new ECB(23, 47)),
                        new ECBlocks(30, new ECB(44, 24), new ECB(7, 25)),
                        new ECBlocks(30, new ECB(59, 16), new ECB(1, 17))),
            new Version(35, new int[] {6, 30, 54, 78, 102, 126, 150},
                        new ECBlocks(30, new ECB(12, 121), new ECB(7, 122)),
                        new ECBlocks(28, new ECB(12, 47), new ECB(26, 48)),
                        new ECBlocks(30, new ECB(39, 24), new ECB(14, 25)),
                        new ECBlocks(30, new ECB(22, 15), new ECB(41, 16))),
            new Version(36, new int[] {6, 24, 50, 76, 102, 128, 154},
                        new ECBlocks(30, new ECB(6, 121), new ECB(14, 122)),
                        new ECBlocks(28, new ECB(6, 47), new ECB(34, 48)),
                        new ECBlocks(30, new ECB(46, 24), new ECB(10, 25)),
                        new ECBlocks(30, new ECB(2, 15), new ECB(64, 16))),
            new Version(37, new int[] {6, 28, 54, 80, 106, 132, 158},
                        new ECBlocks(30, new ECB(17, 122), new ECB(4, 123)),
                        new ECBlocks(28, new ECB(29, 46), new ECB(14, 47)),
                        new ECBlocks(30, new ECB(49, 24), new ECB(10, 25)),
                        new ECBlocks(30, new ECB(24, 15), new ECB(46, 16))),
            new Version(38, new int[] {6, 32, 58, 84, 110, 136, 162},
                        new ECBlocks(30, new ECB(4, 122), new ECB(18, 123)),
                        new ECBlocks(28, new ECB(13, 46), new ECB(32, 47)),
                        new ECBlocks(30, new ECB(48, 24), new ECB(14, 25)),
                        new ECBlocks(30, new ECB(42, 15), new ECB(32, 16))),
            new Version(39, new int[] {6, 26, 54, 82, 110, 138, 166},
                        new ECBlocks(30, new ECB(20, 117), new ECB(4, 118)),
                        new ECBlocks(28, new ECB(40, 47), new ECB(7, 48)),
                        new ECBlocks(30, new ECB(43, 24), new ECB(22, 25)),
                        new ECBlocks(30, new ECB(10, 15), new ECB(67, 16))),
            new Version(40, new int[] {6, 30, 58, 86, 114, 142, 170},
                        new ECBlocks(30, new ECB(19, 118), new ECB(6, 119)),
                        new ECBlocks(28, new ECB(18, 47), new ECB(31, 48)),
                        new ECBlocks(30, new ECB(34, 24), new ECB(34, 25)),
                        new ECBlocks(30, new ECB(20, 15), new ECB(61, 16)))
        });
    // @formatter:on
    }

    /**
     * <p>
     * Returns the version with the given number.
     * </p>
     * 
     * @param versionNumber number of the QR code version (1-40)
     * @return Version with that number
     */
    public static Version getVersionForNumber(int versionNumber) {
        // Accepts 1 to 40 only. Zero, negative numbers and anything above 40 throw before the
        // array is touched.
        if (versionNumber <= 0 || versionNumber > 40) {
            // Thrown without a message, so callers see no hint of the bad number.
            throw new IllegalArgumentException();
        }
        // Version 1 sits at index 0, so 40 maps to 39, the last slot of the forty built.
        return VERSIONS[versionNumber - 1];
    }

    
    /**
     * Gives the bare number with no prefix, for example "7" for version 7.
     */
    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }

    
   
}
