/*
 * Immutable result tag whose dataType is fixed at construction.
 */
package source;

/** What a load fetched; dataType tells the kind of data. */
public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
