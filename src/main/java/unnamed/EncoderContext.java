/*
 * Tracks the state of encoding one message: the message as ISO-8859-1 characters, a read position,
 * a count of trailing characters to skip, the codewords produced, and a symbol size lookup that
 * only grows as codewords are added.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Holds all the information while encoding.
 */
public final class EncoderContext {
    public final String message;

    public int pos;

    public ShapeHint shape;

    public final StringBuilder codewords;

    public int newEncoding;

    public SymbolInfoLookup symbolInfoCache;

    public SymbolInfo newSymbolInfo;

    public SymbolInfo symbolInfo;

    public int skipAtEnd;

    public EncoderContext(String msg) {
        // getBytes replaces any character it cannot encode with '?', so a '?' whose source
        // character is not '?' means the message cannot be encoded; 'é' passes as 0xE9, while '€'
        // throws.
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            // Masking with 0xff turns the signed byte back into 0..255, so 0xE9 becomes 'é' rather
            // than a negative value.
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString();

        this.pos = 0;
        this.shape = ShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.newEncoding = -1;
    }

    public char getCurrentChar() {
        return this.message.charAt(this.pos);
    }

    public int getCodewordCount() {
        return this.codewords.length();
    }

    /**
     * With a message length of 10, skipAtEnd 2 and pos 3, this gives 5 remaining characters.
     */
    public int getRemainingCount() {
        return this.message.length() - this.skipAtEnd - this.pos;
    }

    public boolean hasMoreCharacters() {
        return this.pos < this.message.length() - this.skipAtEnd;
    }

    public void updateSymbolInfo() {
        this.ensureSymbolInfo(this.getCodewordCount());
    }

    /**
     * Looks up again only when the needed capacity exceeds the cached one, so a later call with a
     * smaller count keeps the larger symbol.
     */
    public void ensureSymbolInfo(int capacity) {
        if (this.symbolInfoCache == null || capacity > this.symbolInfoCache.capacity) {
            this.symbolInfoCache = SymbolInfoLookup.lookup(capacity, this.shape, true);
        }
    }
}
