/*
 * Encodes text as one row of Code 93 modules: a start pattern, then one 9-module pattern per
 * character, two check characters, a stop pattern and a final bar. Each character is looked up by
 * its position in a 48-character alphabet string, and that index selects a bit-packed table entry.
 * The entry is expanded into a reusable 9-element buffer and copied into the boolean result.
 * Scaling to the requested width and height is left to the base writer's encode.
 */
package unnamed;

import java.util.Map;

public class Code93Writer extends BarcodeWriter {
    public Code93Writer() {
    }

    /**
     * Copies each pattern entry as a bit starting at pos, but returns a fixed 9 rather than the
     * pattern length, so callers advance by 9 and assume a 9-entry pattern.
     */
    public static int appendPattern(boolean[] target, int pos, int[] pattern) {
        int[] bits = pattern;
        int count = pattern.length;

        for(int index = 0; index < count; ++index) {
            int bit = bits[index];
            target[pos++] = bit != 0;
        }

        return 9;
    }

    /**
     * Weights characters from the right, starting at 1 and wrapping back to 1 after weightMax,
     * then reduces the sum of index times weight mod 47. Example: "AB" with weightMax 20 gives B
     * 11×1 + A 10×2 = 31.
     */
    public static int computeChecksum(String contents, int weightMax) {
        int weight = 1;
        int total = 0;

        for(int i = contents.length() - 1; i >= 0; --i) {
            int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
            total += indexInString * weight;
            ++weight;
            if(weight > weightMax) {
                weight = 1;
            }
        }

        return total % 47;
    }

    /**
     * Writes the low 9 bits of b, most significant first: pattern[0] receives bit 8 and pattern[8]
     * receives bit 0.
     */
    public static void expandPattern(int b, int[] pattern) {
        for(int i = 0; i < 9; i++) {
            pattern[i] = (b & 1 << 8 - i) == 0?0:1;
        }
    }

    @Override
    public BarcodeMatrix encode(String contents, ZxingFormat format, int width, int height, Map<EncodeHint, ?> hints) {
        if(format != ZxingFormat.CODE_93) {
            throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
        } else {
            return super.encode(contents, format, width, height, hints);
        }
    }

    @Override
    public boolean[] encodeContents(String contents) {
        int inputLength = contents.length();
        if(inputLength > 80) {
            throw new IllegalArgumentException("Requested contents should be less than 80 digits long, but got " + inputLength);
        } else {
            int[] widths = new int[9];
            // Example: "AB" needs (2+2+2)×9+1 = 55 modules: start, two characters, two check
            // characters, stop, and one termination bar.
            int codeWidth = (contents.length() + 2 + 2) * 9 + 1;

            boolean[] result;
            int checkPosition;
            int i;
            int check;
            int k;

            // Index 47, the '*' entry of the alphabet, serves as both the start and the stop
            // pattern.
            expandPattern(Code93Table.PATTERNS[47], widths);
            result = new boolean[codeWidth];
            checkPosition = appendPattern(result, 0, widths);
            k = checkPosition;

            for(int ix = 0; ix < inputLength; ++ix) {
                // A character outside the alphabet gives index -1, so the table lookup throws.
                int index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(ix));
                expandPattern(Code93Table.PATTERNS[index], widths);
                k += appendPattern(result, k, widths);
            }

            // The first check character uses weights up to 20 over the contents alone; the second
            // uses weights up to 15 over the contents followed by the first check character.
            int check1 = computeChecksum(contents, 20);
            expandPattern(Code93Table.PATTERNS[check1], widths);
            i = k + appendPattern(result, k, widths);
            char c = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1);
            check = computeChecksum(Strings.newBuilder(contents).append(c).toString(), 15);
            expandPattern(Code93Table.PATTERNS[check], widths);
            i += appendPattern(result, i, widths);
            expandPattern(Code93Table.PATTERNS[47], widths);
            // The return value is not needed, because the termination bar's position is computed
            // directly as i + 9.
            appendPattern(result, i, widths);
            // termination bar after the stop pattern
            result[i + 9] = true;
            return result;
        }
    }
}
