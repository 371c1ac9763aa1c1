package graphics;

/** Glyph checks go straight to Paint.hasGlyph on every supported API level; state is not used by them. */
public final class PaintCompat {
    public static int state;
}
