/*
 * Tests the game engine through the same one-letter commands the sessions carry: 'D' deals from a
 * 72-digit card list, 'C' plays a card for a seat, 'T' takes and 'E' ends the turn. Helpers build
 * these argument strings from short card names, set hands directly through AppGlobals and read the
 * table. On the table, even slots hold attacks and odd slots their covers. Each test starts from
 * the activity built in setUp and drives the engine it leaves in AppGlobals.engine, with passing,
 * teams and level reset.
 */
package gam.kin.pik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.game.ui.ActionPanel;
import gam.kin.pik.session.GameSession;
import gam.kin.pik.session.SeatOneSession;
import gam.kin.pik.strategy.SmartDiscardPicker;

/**
 * The game against the computer from the menu, and the rules it rests on, driven through
 * handleCommand. Cards are written rank (6789TJQKA) and suit (S H D C = 0..3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameEngineTest {
    private MainActivity activity;
    private GameEngine engine;

    @Before
    public void setUp() {
        // Each test gets a fresh activity, and its engine is the one the test drives.
        activity = Robolectric.setupActivity(MainActivity.class);
        engine = AppGlobals.engine;
        // The variant flags are globals that some tests set, so every test starts with them off.
        AppGlobals.passingGame = false;
        AppGlobals.teamGame = false;
        AppGlobals.savedLevel = 1;
    }

    public static int v(String card) {
        // A card's value is its rank index times four plus its suit, so value % 4 is the suit. For
        // example, 8C is 2*4+3 = 11 and AS is 8*4+0 = 32.
        return "6789TJQKA".indexOf(card.charAt(0)) * 4 + "SHDC".indexOf(card.charAt(1));
    }

    /** The deal's arguments: cards first (six a seat in play), the rest by value, trump last. */
    public static String deck(String trump, String... cards) {
        List<Integer> deck = new ArrayList<Integer>();
        for (String card : cards) {
            deck.add(v(card));
        }
        // Every value not listed and not the trump follows in ascending order. The trump goes
        // last, making it the bottom card of the stock.
        for (int value = 0; value < 36; value++) {
            if (!deck.contains(value) && value != v(trump)) {
                deck.add(value);
            }
        }
        deck.add(v(trump));
        StringBuilder args = new StringBuilder();
        for (int value : deck) {
            // Each card takes two digits, so 36 cards give the 72 digits a deal carries; for
            // example, 6H (value 1) is written 01.
            args.append(value < 10 ? "0" : "").append(value);
        }
        return args.toString();
    }

    private void deal(int players, String trump, String... cards) {
        AppGlobals.savedPlayers = players;
        engine.newGame();
        engine.handleCommand('D', deck(trump, cards));
    }

    private void card(int seat, String card) {
        int value = v(card);
        // The argument is the seat digit followed by the two-digit value, so card(1, "6S") sends
        // 100.
        engine.handleCommand('C', seat + (value < 10 ? "0" : "") + value);
    }

    private static void hand(int seat, String... cards) {
        // Replaces a hand outright, bypassing the deal, to set up a position.
        AppGlobals.handOf(seat).clear();
        for (String card : cards) {
            AppGlobals.handOf(seat).add(new StringTable(v(card)));
        }
    }

    private static boolean holds(int seat, String card) {
        MessageIo hand = AppGlobals.handOf(seat);
        for (int i = 0; i < hand.count(); i++) {
            if (hand.get(i).value() == v(card)) {
                return true;
            }
        }
        return false;
    }

    private static int slot(int i) {
        StringTable card = AppGlobals.table.get(i);
        // -1 marks an empty slot.
        return null == card ? -1 : card.value();
    }

    private static int attacks() {
        int n = 0;
        // Attacks sit at the even slots 0..10, six in all; each cover sits at the odd slot after
        // its attack.
        for (int i = 0; i < 12; i += 2) {
            n += null == AppGlobals.table.get(i) ? 0 : 1;
        }
        return n;
    }

    private static void roles(int attacker, int defender) {
        assertEquals(attacker, AppGlobals.movingPlayer());
        assertEquals(defender, AppGlobals.answeringPlayer());
    }

    @Test
    public void menuGameDealsLetsTheLocalLeadAndTheComputerCoverAndEndsWithALoser() {
        // Level 2 and a fixed seed make the deal and the computer's play repeatable.
        AppGlobals.savedLevel = 2;
        AppGlobals.savedPlayers = 2;
        engine.random.setSeed(7);
        int played = AppGlobals.gamesPlayed;
        int won = AppGlobals.gamesWon;
        // Button 5 of the first action panel starts a game against the computer.
        MenuTest.button(MenuTest.find(activity.getWindow().getDecorView(), ActionPanel.class).get(0), 5).performClick();
        assertEquals(View.VISIBLE, engine.getVisibility());
        assertEquals(GameEngine.PLAYING, engine.phase);
        assertEquals(6, AppGlobals.player1.count());
        assertEquals(6, AppGlobals.player3.count());
        assertFalse(AppGlobals.player2.active || AppGlobals.player4.active);
        // 36 cards less two hands of six leave 24 in the stock, and the last stock card sets the
        // trump suit.
        assertEquals(24, AppGlobals.stock.count());
        assertEquals(AppGlobals.stock.get(23).value() % 4, AppGlobals.trumpSuit());

        SmartDiscardPicker smart = new SmartDiscardPicker();
        boolean led = false;
        // Plays the local seat until the game ends. The cap of 2000 steps makes a stuck game fail
        // instead of hanging.
        for (int i = 0; i < 2000 && GameEngine.OVER != engine.phase; i++) {
            if (!led && 1 == engine.actor() && 0 == AppGlobals.table.count()) {
                StartApp.playLocal(engine);
                assertEquals(1, AppGlobals.table.count());
                AppGlobals.seat = 3;
                // The picker's choice for seat 3 is the card the computer is expected to cover
                // with; a negative index means it should take instead.
                int index = smart.findCoverIndex(3, slot(0), true);
                int expected = index >= 0 ? AppGlobals.player3.get(index).value() : -1;
                // Idling the main looper lets the computer's delayed reply run.
                ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
                if (expected >= 0) {
                    assertEquals(expected, slot(1));
                } else {
                    assertTrue(engine.taking);
                }
                led = true;
            } else if (1 == engine.actor()) {
                StartApp.playLocal(engine);
            }
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        }
        assertTrue(led);
        assertEquals(GameEngine.OVER, engine.phase);
        // The loser is the seat still holding cards, or 0 when both hands are empty.
        int holding = AppGlobals.player1.count() > 0 ? 1 : AppGlobals.player3.count() > 0 ? 3 : 0;
        assertFalse(AppGlobals.player1.count() > 0 && AppGlobals.player3.count() > 0);
        assertEquals(holding, engine.loser);
        assertEquals(played + 1, AppGlobals.gamesPlayed);
        // A game counts as won unless seat 1 lost.
        assertEquals(won + (1 == holding ? 0 : 1), AppGlobals.gamesWon);

        // A click on the finished table deals a new game.
        engine.performClick();
        assertEquals(GameEngine.PLAYING, engine.phase);
        assertEquals(6, AppGlobals.player1.count());
    }

    @Test
    public void coverAddsAndTheirLimitsDoneAndDrawOrder() {
        // Seat 1 gets 7C 6S 6H 6D 7S TH, seat 3 gets TS 9H AS 8D QC KH, and clubs are trumps.
        deal(2, "8C", "7C", "6S", "6H", "6D", "7S", "TH", "TS", "9H", "AS", "8D", "QC", "KH");
        assertEquals(3, AppGlobals.trumpSuit());
        roles(1, 3);
        // The defender cannot open, so the table stays empty.
        card(3, "AS");
        assertEquals(0, AppGlobals.table.count());
        card(1, "6S");
        // 7S matches no rank on the table and is refused.
        card(1, "7S");
        // 9H and 8D are neither spades nor trumps, so neither can beat 6S.
        card(3, "9H");
        card(3, "8D");
        assertEquals(1, AppGlobals.table.count());
        // TS covers 6S in slot 1. 6H is then added on the matching rank, and QC, a trump, covers
        // it.
        card(3, "TS");
        card(1, "6H");
        card(3, "QC");
        // TH may be added because a ten already lies on the table.
        card(1, "TH");
        assertEquals(v("TS"), slot(1));
        assertEquals(v("QC"), slot(3));
        assertEquals(v("TH"), slot(4));
        // Done is refused while TH lies uncovered, so the table keeps its five cards.
        engine.handleCommand('E', "1");
        assertEquals(5, AppGlobals.table.count());
        card(3, "KH");
        int[] top = new int[6];
        for (int i = 0; i < 6; i++) {
            top[i] = AppGlobals.stock.get(i).value();
        }
        // With every attack covered, done clears the table and refills from the stock: the
        // attacker draws its three cards first, then the defender draws three.
        engine.handleCommand('E', "1");
        assertEquals(0, AppGlobals.table.count());
        assertEquals(18, AppGlobals.stock.count());
        for (int i = 0; i < 6; i++) {
            assertTrue(AppGlobals.handOf(i < 3 ? 1 : 3).count() == 6 && contains(AppGlobals.handOf(i < 3 ? 1 : 3), top[i]));
        }
        // The defender who beat every card leads next.
        roles(3, 1);

        // Seat 1 holds eight clubs, all trumps, so it can cover anything; this position tests the
        // cap of six attacks.
        hand(3, "6S", "6H", "6D", "7S", "7H", "7D", "8S");
        hand(1, "7C", "8C", "9C", "TC", "JC", "QC", "KC", "AC");
        card(3, "6S");
        card(1, "7C");
        card(3, "7S");
        card(1, "8C");
        card(3, "6H");
        card(3, "6D");
        card(3, "7H");
        card(3, "8S");
        // 7D would be a seventh attack, so it is refused and stays in the hand.
        card(3, "7D");
        assertEquals(6, attacks());
        assertTrue(holds(3, "7D"));

        deal(2, "8C", "7C", "6S", "6H", "6D", "7S", "TH", "TS", "9H", "AS", "8D", "QC", "KH");
        // With no stock, the defender's two cards cap the attacks, so 6D is refused.
        AppGlobals.stock.clear();
        hand(3, "7S", "8S");
        card(1, "6S");
        card(1, "6H");
        card(1, "6D");
        assertEquals(2, attacks());
        // After 7S covers 6S, the defender holds one card against one open attack, so 6D is still
        // refused.
        card(3, "7S");
        card(1, "6D");
        assertEquals(2, attacks());
    }

    private static boolean contains(MessageIo hand, int value) {
        for (int i = 0; i < hand.count(); i++) {
            if (hand.get(i).value() == value) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void takeLetsOthersAddThenDrawsAttackerFirstAndPassesTheLeadOn() {
        // Three players: seat 1 gets the first six cards, seat 3 the next six and seat 4 the last
        // six.
        deal(3, "8C", "6C", "6S", "7H", "8D", "9D", "TD", "7C", "JS", "QS", "KS", "AS", "9H",
                "6H", "JD", "QD", "KD", "AD", "TH");
        roles(1, 3);
        card(1, "6S");
        engine.handleCommand('T', "1");
        // After the defender's take, the other players may still add cards of matching rank.
        engine.handleCommand('T', "3");
        assertTrue(engine.taking);
        // The defender cannot add JS to its own attack, and seat 4's TH matches no rank; seat 4's
        // 6H is added.
        card(3, "JS");
        card(4, "TH");
        card(4, "6H");
        assertEquals(2, attacks());
        assertEquals(-1, slot(1));
        // Only the trump is left in the stock, so only the first player to draw gets a card.
        while (AppGlobals.stock.count() > 1) {
            AppGlobals.stock.remove(0);
        }
        // Seat 3 takes both sixes (6+2 = 8). Attacker seat 1 draws the single trump 8C first, seat
        // 4 keeps five cards, and the lead skips the taker, so seat 4 attacks seat 1.
        engine.handleCommand('E', "1");
        assertEquals(0, AppGlobals.table.count());
        assertEquals(8, AppGlobals.player3.count());
        assertTrue(holds(3, "6S") && holds(3, "6H"));
        assertTrue(holds(1, "8C"));
        assertEquals(5, AppGlobals.player4.count());
        roles(4, 1);
    }

    @Test
    public void passingVariantPassesTheAttackOnBeforeAnyCover() {
        String[] cards = {"6C", "6S", "7H", "8D", "9D", "TD", "6H", "JS", "QS", "KS", "AS", "9H",
                "6D", "7S", "QD", "KD", "AD", "TH"};
        // Seat 3 holds 6H; seat 4 holds 6D and 7S.
        deal(3, "8C", cards);
        card(1, "6S");
        // Without the passing variant, 6H cannot beat 6S and the defender may not add it.
        card(3, "6H");
        roles(1, 3);
        assertEquals(1, AppGlobals.table.count());

        AppGlobals.passingGame = true;
        // Passing 6H would leave seat 4 with two attacks against one card, so the pass is refused.
        hand(4, "QD");
        card(3, "6H");
        roles(1, 3);
        hand(4, "6D", "7S", "QD");
        // With enough cards at seat 4, the computer passes with 6H (value 01).
        assertEquals("C301", engine.computerMove(3));
        hand(3, "JS", "6C");
        // Holding no six, it covers 6S with 6C, the lowest trump (value 03).
        assertEquals("C303", engine.computerMove(3));
        hand(3, "6H", "JS");
        // The pass lands in slot 2 and makes seat 3 the attacker and seat 4 the defender.
        card(3, "6H");
        roles(3, 4);
        assertEquals(v("6H"), slot(2));
        card(4, "7S");
        // Once 7S has covered 6S, 6D can no longer pass the attack on, so it stays in the hand.
        card(4, "6D");
        assertEquals(v("7S"), slot(1));
        assertTrue(holds(4, "6D"));
        roles(3, 4);
    }

    @Test
    public void teamsTwoByTwoAddAsPartnersAndLoseTogether() {
        AppGlobals.teamGame = true;
        // Seat 1 leads against seat 2. The test treats seat 3 as seat 1's partner and seat 4 as
        // seat 2's.
        deal(4, "8C", "6C", "6S", "7H", "8D", "9D", "TD", "7S", "JS", "QS", "KS", "AS", "9H",
                "6H", "JD", "QD", "KD", "AD", "TH", "6D", "7D", "QH", "KH", "AH", "TS");
        roles(1, 2);
        card(1, "6S");
        // Seat 4, on the defending side, may not add 6D, while seat 3 may add 6H.
        card(4, "6D");
        card(3, "6H");
        assertEquals(v("6H"), slot(2));
        assertTrue(holds(4, "6D"));
        // An empty stock and empty hands for seats 1 and 3 leave seat 2 to cover the last cards.
        AppGlobals.stock.clear();
        AppGlobals.player1.clear();
        AppGlobals.player3.clear();
        card(2, "7S");
        card(2, "9H");
        // The game ends with the loser reported as 6, not as a single seat number.
        assertEquals(GameEngine.OVER, engine.phase);
        assertEquals(6, engine.loser);
    }

    @Test
    public void playersWithoutCardsLeaveAndTheLastHolderLoses() {
        deal(3, "8C", "6C", "6S", "7H", "8D", "9D", "TD", "7C", "JS", "QS", "KS", "AS", "9H",
                "6H", "JD", "QD", "KD", "AD", "TH");
        // With no stock, a player whose hand empties leaves the game at once.
        AppGlobals.stock.clear();
        hand(1, "6S");
        hand(3, "7S", "8H");
        hand(4, "9D", "TD", "JD");
        card(1, "6S");
        card(3, "7S");
        // Seat 1 is out after 6S; seat 3 beat it and now leads against seat 4.
        roles(3, 4);
        card(3, "8H");
        // Seat 3 plays its last card and seat 4 takes, so seat 4 is the last holder and loses.
        engine.handleCommand('T', "4");
        assertEquals(GameEngine.OVER, engine.phase);
        assertEquals(4, engine.loser);

        deal(2, "8C", "6C", "6S", "7H", "8D", "9D", "TD", "7C", "JS", "QS", "KS", "AS", "9H");
        AppGlobals.stock.clear();
        hand(1, "6S");
        hand(3, "7S");
        card(1, "6S");
        // Both last cards leave two empty hands at once, which is reported as loser 0.
        card(3, "7S");
        assertEquals(GameEngine.OVER, engine.phase);
        assertEquals(0, engine.loser);
    }

    @Test
    public void networkedMovesGoThroughTheSessionAndTheHostDeals() {
        final List<String> sent = new ArrayList<String>();
        // submit is captured, so nothing is applied locally until the test feeds a command back as
        // the host's reader would.
        GameSession host = new SeatOneSession(activity, 3, "1Ann__0Bob_") {
            @Override
            public void submit(String command) {
                sent.add(command);
            }
        };
        activity.startGame(host, "a_b_c_d_");
        GameEngine game = AppGlobals.engine;
        assertNotSame(engine, game);
        assertEquals(1, sent.size());
        // startGame makes the host submit a deal: D followed by 72 digits.
        assertTrue(sent.get(0).matches("D\\d{72}"));
        // The engine waits for the deal to come back through the session.
        assertEquals(GameEngine.WAITING, game.phase);

        // Two players here, so seats 2 and 4 stay inactive.
        game.handleCommand('D', deck("8C", "6C", "6S", "7H", "8D", "9D", "TD", "7C", "JS", "QS", "KS", "AS", "9H"));
        assertFalse(AppGlobals.player2.active || AppGlobals.player4.active);
        RectF r = game.cardRect(v("6S"));
        // Tapping near the top edge of 6S submits C100 but leaves the hand untouched until the
        // command returns.
        StartApp.tap(game, r.centerX(), r.top + 5);
        assertEquals("C100", sent.get(1));
        assertEquals(6, AppGlobals.player1.count());
        game.handleCommand('C', "100");
        assertEquals(5, AppGlobals.player1.count());
        // The card's move to the table finishes only after the looper has run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, AppGlobals.table.count());
        // Seat 3 covers with JS (value 20); a click on the table then submits done for seat 1.
        game.handleCommand('C', "320");
        game.performClick();
        assertEquals("E1", sent.get(2));
    }
}
