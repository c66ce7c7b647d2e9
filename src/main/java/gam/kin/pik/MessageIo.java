/*
 * Keeps the cards of one pile in an ArrayList. add keeps a hand in descending order of value, push
 * keeps the order cards arrive in, and set grows the list with null slots until the table slot
 * exists. count skips null slots, and get returns null for an index out of range instead of
 * throwing.
 */
package gam.kin.pik;

import java.util.ArrayList;

/**
 * A pile of cards: a player's hand (kept sorted by value, highest first), the stock, or the table
 * (twelve slots, 2i the attack card and 2i+1 its cover, null while empty).
 */
public final class MessageIo {
    /** A seat that takes part in the game. */
    public boolean active = true;

    private final ArrayList<StringTable> cards = new ArrayList<StringTable>();

    /**
     * The number of cards, empty table slots not counted.
     */
    public int count() {
        int n = 0;
        for (StringTable card : cards) {
            if (null != card) {
                n++;
            }
        }
        return n;
    }

    public StringTable get(int i) {
        return (i >= 0 && i < cards.size()) ? cards.get(i) : null;
    }

    /**
     * Puts a card into a hand at its place by value, highest first.
     */
    public void add(StringTable card) {
        int i = 0;
        // A new card goes before cards of equal value: adding 20 to 30,20,10 puts it at index 1.
        while (i < cards.size() && cards.get(i).value() > card.value()) {
            i++;
        }
        cards.add(i, card);
    }

    /**
     * Appends a card at the end, keeping the order it was given (the stock).
     */
    public void push(StringTable card) {
        cards.add(card);
    }

    /**
     * Puts a card into a table slot.
     */
    public void set(int slot, StringTable card) {
        // Setting slot 5 on an empty table first appends six nulls.
        while (cards.size() <= slot) {
            cards.add(null);
        }
        cards.set(slot, card);
    }

    public StringTable remove(int i) {
        return cards.remove(i);
    }

    public void clear() {
        cards.clear();
    }
}
