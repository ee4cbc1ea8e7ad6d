/*
 * Encodes text of 1 to 80 characters as a CODE 128 bar row. encode rejects any other format before
 * handing off to the base writer. encodeContents validates the text, walks it choosing code set A,
 * B or C with classifyDigits look-ahead, collects one pattern per symbol with a running weighted
 * checksum, then appends the check and stop patterns and expands everything into a boolean array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Renders a CODE 128 code as a {@link BitMatrix}.
 */
public final class Code128BarcodeEncoder extends BarcodeWriter {

    private static final int MAX_LENGTH = 80;

    /* Classifies the character at start: FNC1, a digit followed by another digit,
     * a single digit, or anything else (including the end of the content). */
    public static DigitRun classifyDigits(final CharSequence content, final int start) {
        int length = content.length();

        // A start past the end reports UNCODABLE, so look-ahead callers need no bounds check.
        if (start >= length) {
            return DigitRun.UNCODABLE;
        }

        char c = content.charAt(start);
        if (c == '\u00f1') {
            return DigitRun.FNC_1;
        }

        if (c >= '0' && c <= '9') {
            if (start + 1 >= length) {
                return DigitRun.ONE_DIGIT;
            }
            char next = content.charAt(start + 1);
            if (next >= '0' && next <= '9') {
                return DigitRun.TWO_DIGITS;
            }
            return DigitRun.ONE_DIGIT;
        }

        return DigitRun.UNCODABLE;
    }

    @Override
    public BitMatrix encode(String contents,
                            ZxingFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) {
        if (format != ZxingFormat.CODE_128) {
            throw new IllegalArgumentException("Can only encode CODE_128, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeContents(String contents) {
        // Check length
        int length = contents.length();
        if (length <= 0 || length > MAX_LENGTH) {
            throw new IllegalArgumentException
                    ("Contents length should be between 1 and 80 characters, but got "
                            + length);
        }

        // Check content
        for (int i = 0; i < length; i++) {
            char c = contents.charAt(i);
            switch (c) {
                case '\u00f1':   // FNC-1
                case '\u00f2':   // FNC-2
                case '\u00f3':   // FNC-3
                case '\u00f4':   // FNC-4
                    break;

                default:
                    // Apart from the four FNC characters, only 7-bit ASCII is accepted.
                    if (c > 127) {
                        throw new IllegalArgumentException
                                ("Bad character in input: " + c);
                    }
                    break;
            }
        }

        Collection<int[]> patterns = new ArrayList<>();
        int checkSum = 0;
        int checkWeight = 1;
        int codeSet = 0;  // selected code set: 99 = C, 100 = B, 101 = A
        int position = 0; // position in contents

        // Each pass either emits a code-set change without consuming input, or encodes one
        // character, or two digits in code set C.
        while (position < length) {
            //Select code to use
            DigitRun digitRun = classifyDigits(contents, position);
            int newCodeSet;
            if (digitRun != DigitRun.ONE_DIGIT) {
                if (digitRun == DigitRun.UNCODABLE) {
                    if (position < contents.length()) {
                        char c = contents.charAt(position);
                        // Code set A is chosen for control characters, and kept while already in A
                        // for any character below '`'; otherwise B.
                        if (c < ' ' || codeSet == 101 && c < '`') {
                            newCodeSet = 101;
                        } else {
                            newCodeSet = 100;
                        }
                    } else {
                        newCodeSet = 100;
                    }
                } else {
                    newCodeSet = 99;
                    // In B, a digit pair moves to C only if more digits follow: a second pair
                    // whose run of pairs does not end in a lone digit, or FNC1 followed by another
                    // pair; FNC1 itself stays in B. So "A1234" switches to C at "12", while
                    // "A12345" stays in B.
                    if (codeSet != 99) {
                        if (codeSet == 100) {
                            if (digitRun != DigitRun.FNC_1) {
                                DigitRun next = classifyDigits(contents, position + 2);
                                if (next != DigitRun.UNCODABLE && next != DigitRun.ONE_DIGIT) {
                                    if (next != DigitRun.FNC_1) {
                                        // skip the digit pairs that follow
                                        int index = position + 4;
                                        DigitRun following;
                                        while (true) {
                                            following = classifyDigits(contents, index);
                                            if (following != DigitRun.TWO_DIGITS) {
                                                break;
                                            }
                                            index += 2;
                                        }
                                        if (following == DigitRun.ONE_DIGIT) {
                                            newCodeSet = 100;
                                        }
                                    } else if (classifyDigits(contents, position + 3) != DigitRun.TWO_DIGITS) {
                                        newCodeSet = 100;
                                    }
                                } else {
                                    newCodeSet = 100;
                                }
                            } else {
                                newCodeSet = 100;
                            }
                        } else {
                            // From no set or from A, FNC1 is judged by the character after it, and
                            // C is kept only for a digit pair.
                            if (digitRun == DigitRun.FNC_1) {
                                digitRun = classifyDigits(contents, position + 1);
                            }
                            if (digitRun != DigitRun.TWO_DIGITS) {
                                newCodeSet = 100;
                            }
                        }
                    }
                }
            } else {
                // A lone digit always selects code set B, even when A is active.
                newCodeSet = 100;
            }

            // 101 is the default, so FNC4 in code set A encodes as 101.
            int patternIndex = 101;
            // On a change, the first one uses start code 103, 104 or 105 for A, B or C, and later
            // ones emit the new set's own number.
            if (newCodeSet == codeSet) {
                // Encode the current character
                // First handle escapes
                switch (contents.charAt(position)) {
                    case '\u00f1':  // FNC1
                        patternIndex = 102;
                        break;
                    case '\u00f2':  // FNC2
                        patternIndex = 97;
                        break;
                    case '\u00f3':  // FNC3
                        patternIndex = 96;
                        break;
                    case '\u00f4':  // FNC4
                        if (codeSet == 101) {
                            break;
                        }
                        patternIndex = 100;
                        break;

                    default:
                        if (codeSet != 100) {
                            if (codeSet != 101) {
                                // In C two digits form one symbol: "07" gives index 7, and
                                // position moves by two in total.
                                patternIndex = Integer.parseInt(contents.substring(position, position + 2));
                                position++; // Also incremented below
                                break;
                            }
                            // In A, characters below space wrap around: a tab (9) gives 9 - 32 +
                            // 96 = 73.
                            patternIndex = contents.charAt(position) - ' ';
                            if (patternIndex < 0) {
                                patternIndex += '`'; // Control chars in code set A
                            }
                            break;
                        }
                        patternIndex = contents.charAt(position) - ' ';
                        break;
                }
                position++;
            } else {
                // Switch code set; the first one is announced with a start code
                patternIndex = codeSet == 0
                        ? newCodeSet != 100 ? newCodeSet != 101 ? 105 : 103 : 104
                        : newCodeSet;
                codeSet = newCodeSet;
            }
            patterns.add(Code128Patterns.PATTERNS[patternIndex]);

            // Compute checksum contribution
            checkSum += patternIndex * checkWeight;

            // Advance on a new character (except for the first time)
            if (position != 0) {
                // The start symbol and the first data character both get weight 1. For "AB": 104×1
                // + 33×1 + 34×2 = 205, and 205 mod 103 = 102 is the check symbol.
                checkWeight += 1;
            }
        }

        // Compute and append checksum
        checkSum %= 103;
        patterns.add(Code128Patterns.PATTERNS[checkSum]);

        // Append stop code
        patterns.add(Code128Patterns.PATTERNS[106]);

        // Compute code width
        length = 0;
        // The row width is the sum of all module widths, so result holds one entry per module.
        for (int[] pattern : patterns) {
            for (int width : pattern) {
                length += width;
            }
        }

        // Compute result
        boolean[] result = new boolean[length];
        int pos = 0;
        for (int[] pattern : patterns) {
            // Each pattern is written starting with true, and the returned width advances pos.
            pos += appendPattern(result, pos, pattern, true);
        }

        return result;
    }
}
