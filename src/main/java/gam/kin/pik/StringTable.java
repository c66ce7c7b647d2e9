/*
 * Holds one card as an immutable int; equality is by identity, because equals is not overridden.
 */
package gam.kin.pik;

/**
 * One card of the 36-card deck. Its value is 0..35: rank = value / 4 (6 up to ace), suit =
 * value % 4.
 */
public final class StringTable {
    private final int value;

    public StringTable(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
