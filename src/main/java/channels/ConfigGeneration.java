/*
 * Holds a single generation number that is set at construction and never changes.
 */
package channels;

/** A configuration sent on the settings channel, numbered in sending order. */
public final class ConfigGeneration {
    public final int generationNumber;

    public ConfigGeneration(int generationNumber) {
        this.generationNumber = generationNumber;
    }
}
