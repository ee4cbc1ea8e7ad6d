/*
 * Packs uppercase letters, digits, space, CR, '*' and '>' into values 0 to 39 and writes them in
 * threes until fewer than three message characters remain. It then rewinds any unwritten
 * characters and settles the end of data.
 */
package unnamed;

public final class C40Encoder extends BaseEncoder {

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            context.pos++;

            encodeChar(c, buffer);

            int unwrittenCharsCount = buffer.length();

            // Each character adds exactly one value, so the buffer length reaches a multiple of
            // three on every third character.
            if (unwrittenCharsCount % 3 == 0) {
                writeTriplet(context, buffer);

                int available = Arrays2.countRemaining(context.message, context.pos, 3);
                if (available != 3) {
                    context.newEncoding = 0;
                    break;
                }
            }
        }
        handleEndOfData(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append((char) 0);
        } else if (c == ' ') {
            sb.append((char) 3);
        } else if (c == '*') {
            sb.append((char) 1);
        } else if (c == '>') {
            sb.append((char) 2);
        } else if (c >= '0' && c <= '9') {
            // Digits map to 4 to 13 and letters to 14 to 39; e.g. '7' gives 55 - 48 + 4 = 11 and
            // 'C' gives 67 - 65 + 14 = 16.
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
        } else {
            Arrays2.illegalCharacter(c);
            throw null;
        }
        return 1;
    }

    @Override
    public int getTripletSize() {
        return 3;
    }

    @Override
    public void handleEndOfData(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.symbolInfoCache.dataCapacity - context.getCodewordCount();
        int count = buffer.length();
        // Values still in the buffer are given back by moving pos back by their count.
        context.pos -= count;
        // Codeword 254 is skipped only when the remaining and available counts are equal and at
        // most one, e.g. both 1.
        if (context.getRemainingCount() > 1 || available > 1 ||
                context.getRemainingCount() != available) {
            context.codewords.append((char) 254);
        }
        if (context.newEncoding < 0) {
            context.newEncoding = 0;
        }
    }
}
