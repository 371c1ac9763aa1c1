package app.bundle;

public final class IndexedName {
    // Field key, written in radix 36.
    public static final String KEY_NAME = Integer.toString(0, 36);
    /**
     * Stored under "0", the same key that IndexedItem uses for its name.
     */
    public final String name;

    public IndexedName(String name) {
        this.name = name;
    }
}
