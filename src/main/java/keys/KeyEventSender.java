/*
 * Turns a stream of typed code points into characters, holding a dead-key accent until the next
 * plain character arrives.
 */
package keys;

import android.view.KeyCharacterMap;

/** Joins dead keys (combining accents) with the character typed after them. */
public final class KeyEventSender {
    /** The accent waiting for its base character; 0 when none. */
    public int pendingAccent;

    /**
     * A combining accent is kept (joined with one already waiting) and given back as typed. The
     * next plain character is joined with the waiting accent when the two make one character.
     */
    public Character combine(int codePoint) {
        // Narrowing keeps the low 16 bits, so an accent code point comes back without its
        // combining flag.
        char character = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // A second accent is combined through getDeadChar; if the two do not combine, that
            // gives 0, which clears the wait.
            pendingAccent = pendingAccent == 0 ? accent : KeyCharacterMap.getDeadChar(pendingAccent, accent);
        } else if (pendingAccent != 0) {
            int joined = KeyCharacterMap.getDeadChar(pendingAccent, codePoint);
            // If accent and base do not combine, the base is returned alone and the accent is
            // dropped.
            if (joined > 0) {
                character = (char) joined;
            }
            pendingAccent = 0;
        }
        return character;
    }
}
