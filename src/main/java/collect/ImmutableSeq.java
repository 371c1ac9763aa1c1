/*
 * A static entry point that only creates a new ImmutableSeqBuilder.
 */
package collect;

public final class ImmutableSeq {
    private ImmutableSeq() {
    }

    public static ImmutableSeqBuilder builder() {
        return new ImmutableSeqBuilder();
    }
}
