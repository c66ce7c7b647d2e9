/*
 * Runs one table of the card game as a view. Taps, the computer and a session all send their moves
 * through handleCommand, which checks them with the rule methods, changes the hands, stock and
 * table held in AppGlobals, ends the round when actor finds nobody left to move, and then redraws
 * and schedules the next step. Whose turn it is is never stored: actor works it out each time from
 * the table, the taking flag and the per-seat done flags. Against the computer, schedule posts
 * step after a delay, and step feeds the command from computerMove back through handleCommand,
 * which schedules again. layoutHand computes the card rectangles that both drawing and tap
 * hit-testing use.
 */
package gam.kin.pik;

import static gam.kin.pik.strategy.DiscardPicker.rankOf;
import static gam.kin.pik.strategy.DiscardPicker.suitOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Random;

import app.game.ui.LabeledPicture;
import app.game.ui.LocalizedStrings;
import app.game.ui.TextInput;
import gam.kin.pik.session.GameSession;
import gam.kin.pik.strategy.DiscardPicker;
import gam.kin.pik.strategy.SmartDiscardPicker;
import gam.kin.pik.view.BaseView;

/**
 * The game table: Durak with 36 cards for two to four seats, against the computer or networked.
 * The hands, the stock, the table, the trump and the attacker and defender live in AppGlobals,
 * where the computer's pickers read them.
 *
 * <p>handleCommand(code, args) is the one way a move changes the game; local taps and computer
 * moves go through it too. Every command is letters and digits, at least two characters:
 * <ul>
 * <li>{@code D} + 72 digits: the deal. The shuffled deck as 36 two-digit card values, top first:
 * six cards to each seat in play in seat order, the rest is the stock, whose last card shows the
 * trump. The seat holding the lowest trump leads. Starts a new game in any state.</li>
 * <li>{@code C} + seat digit + two-digit card value: the seat plays that card of its hand. The
 * state decides what it is: the attacker leads on an empty table; the defender passes the attack
 * on (Passing variant, no cover yet, the same rank, the next seat holds enough cards) or else
 * covers the first open attack card it beats; any other attacking seat adds it (a rank on the
 * table, at most 6 attack cards, never more open cards than the defender holds).</li>
 * <li>{@code T} + seat digit: the defender takes; the attackers may still add, then he takes the
 * table.</li>
 * <li>{@code E} + seat digit: an attacking seat is done adding, once nothing is open or the
 * defender takes.</li>
 * </ul>
 * Illegal commands are ignored. A round ends by itself when nobody can or wants to add: the table
 * is taken or discarded, everyone draws up to six (the attacker first, the defender last), and
 * the game ends when the stock is out and at most one seat (one team in 2 x 2) holds cards.
 *
 * <p>Against the computer (no session) seat 1 is the local player, the others are the computer,
 * and every move is applied at once. With a session every seat with a name is a person, the local
 * seat is session.seat, local moves go out through session.submit and are applied when they come
 * back; seat 1 deals once it is shown.
 */
public class GameEngine extends BaseView {
    /**
     * phase moves from NONE or WAITING to PLAYING on a valid deal, and to OVER in isOver; any
     * later deal sets it back to PLAYING.
     */
    static final int NONE = 0;
    static final int WAITING = 1;
    static final int PLAYING = 2;
    static final int OVER = 3;

    /**
     * Drawing indexes these arrays by rankOf and suitOf, so those must stay within 0 to 8 and 0 to
     * 3.
     */
    private static final String[] RANKS = {"6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    private static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    public TextInput chatInput = null;
    public LabeledPicture photoViewOne;
    public LabeledPicture photoViewTwo;
    public LabeledPicture photoViewThree;
    /**
     * Null when playing the computer. In that case moves apply at once and the computer's steps
     * are scheduled.
     */
    GameSession session;

    int phase = NONE;
    /**
     * The seat the screen is drawn for: its hand is shown and tapped, and the other seats'
     * pictures are placed relative to it.
     */
    int localSeat = 1;
    /** The losing seat, 5 for seats 1 and 3, 6 for seats 2 and 4, 0 for none. */
    int loser = 0;
    /**
     * Set once the defender chooses to take. Throwers may still add cards, and endRound then moves
     * the whole table into the defender's hand.
     */
    boolean taking = false;
    /**
     * 2 x 2 mode. deal sets it only when teamGame is on and exactly four seats are seated.
     */
    private boolean team = false;
    /**
     * These arrays are indexed by seat 1 to 4, and slot 0 is unused. done marks throwers who have
     * said they will add nothing more; it is cleared whenever a card is played or the defender
     * takes.
     */
    private final boolean[] done = new boolean[5];
    private final boolean[] seated = new boolean[5];
    /**
     * The computer never moves for human seats; computerMove plays every other seat.
     */
    private final boolean[] human = new boolean[5];
    private final boolean[] firstAvatar = new boolean[5];
    /**
     * givenNames holds the raw names from the settings or the session, with null marking a
     * computer seat; names holds the labels that updateLabels builds from them.
     */
    private final String[] givenNames = new String[5];
    private final String[] names = new String[5];
    private final LabeledPicture[] pictures = new LabeledPicture[5];

    private boolean active = false;
    /**
     * Guards the session deal so that seat 1 submits it at most once per engine, even if setActive
     * runs again.
     */
    private boolean dealSent = false;
    /**
     * True while step is posted, so schedule never queues it twice.
     */
    private boolean stepPending = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final Random random = new Random();
    private final DiscardPicker plainPicker = new DiscardPicker();
    private final SmartDiscardPicker smartPicker = new SmartDiscardPicker();

    private float touchX = -1;
    private float touchY = -1;
    /**
     * Parallel arrays holding the value and screen rectangle of each local card; every call to
     * layoutHand rebuilds them.
     */
    int[] handValues = new int[0];
    private RectF[] handRects = new RectF[0];
    /**
     * Cached decodes, reloaded only when the chosen page changes.
     */
    private Bitmap background = null;
    private int backgroundPage = -1;
    private Bitmap back = null;
    private int backPage = -1;
    private final RectF cardRect = new RectF();
    private final Rect textBounds = new Rect();

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            try {
                stepPending = false;
                // The conditions are checked again because the game may have changed, or been
                // left, during the delay.
                if (!active || null != session || PLAYING != phase) {
                    return;
                }
                int who = actor();
                if (0 != who && !human[who]) {
                    String command = computerMove(who);
                    // Applying the move through handleCommand schedules again, so computer seats
                    // keep moving one step at a time until a human must act or nobody can.
                    handleCommand(command.charAt(0), command.substring(1));
                }
            } catch (Throwable t) {
                AppGlobals.logError("gE_St", t);
            }
        }
    };

    public GameEngine(GameSession session, String hostDevice) {
        super(3);
        this.session = session;
        photoViewOne = new LabeledPicture("");
        photoViewTwo = new LabeledPicture("");
        photoViewThree = new LabeledPicture("");
        try {
            setWillNotDraw(false);
            pictures[1] = new LabeledPicture("");
            pictures[2] = photoViewOne;
            pictures[3] = photoViewTwo;
            pictures[4] = photoViewThree;
            for (int s = 1; s <= 4; s++) {
                addView(pictures[s]);
            }
            placePictures();
            if (null != session) {
                localSeat = session.seat;
                for (int s = 1; s <= 4; s++) {
                    String name = s <= session.names.length ? session.names[s - 1] : "";
                    // The local seat is always seated, even if its name in the session list is
                    // blank.
                    seated[s] = name.trim().length() > 0 || s == localSeat;
                    human[s] = seated[s];
                    // A name that starts with '0' selects the second avatar; the name shown is
                    // everything after the first character.
                    firstAvatar[s] = name.length() == 0 || '0' != name.charAt(0);
                    givenNames[s] = name.length() > 1 ? name.substring(1) : "";
                }
                // Stays waiting until the deal command arrives through the session.
                phase = WAITING;
                setupSeats();
            }
        } catch (Throwable t) {
            AppGlobals.logError("gE_", t);
        }
    }

    public void setActive(boolean active) {
        setVisibility(active ? VISIBLE : INVISIBLE);
        if (active) {
            ((MainActivity) getContext()).showScreen(null);
        }
        try {
            // While the lobby's statistics are kept, the engine counts as inactive: no steps run
            // and taps are ignored.
            this.active = active && !statistics();
            if (!this.active) {
                handler.removeCallbacks(step);
                stepPending = false;
                return;
            }
            // In a session only seat 1 deals, and only once. The deal is applied when it comes
            // back through the session, like any other command.
            if (null != session && 1 == localSeat && WAITING == phase && !dealSent) {
                dealSent = true;
                session.submit(dealCommand());
            }
            schedule();
            invalidate();
        } catch (Throwable t) {
            AppGlobals.logError("gE_A", t);
        }
    }

    /**
     * Starts a game against the computer with the current settings, dropping any session.
     */
    public void newGame() {
        try {
            if (null != session) {
                GameSession.closeAll();
            }
            session = null;
            localSeat = 1;
            int players = Math.max(2, Math.min(4, AppGlobals.savedPlayers));
            for (int s = 1; s <= 4; s++) {
                // Seats fill in the order 1, 3, 4, 2: two players sit opposite each other, three
                // take seats 1, 3 and 4, and four take every seat.
                seated[s] = 1 == s || 3 == s || (4 == s && players >= 3) || (2 == s && 4 == players);
                human[s] = 1 == s;
                // The local seat uses the saved avatar choice; computer seats use the second
                // avatar on odd seats and the first on even ones.
                firstAvatar[s] = 1 == s ? AppGlobals.firstAvatarSelected : 0 == s % 2;
                givenNames[s] = 1 == s ? AppGlobals.playerName : null;
            }
            setupSeats();
            String command = dealCommand();
            // The deal goes through handleCommand like any other move, which also starts the
            // computer if it holds the lead.
            handleCommand(command.charAt(0), command.substring(1));
        } catch (Throwable t) {
            AppGlobals.logError("gE_N", t);
        }
    }

    public void handleCommand(char code, String args) {
        try {
            boolean applied = false;
            if ('D' == code) {
                // Every command other than D needs a game in progress and a seat digit for a
                // seated seat. The length of args then fixes the format: 3 for C, and 1 for T or
                // E.
                applied = deal(args);
            } else if (PLAYING == phase && null != args && args.length() >= 1) {
                int who = args.charAt(0) - '0';
                if (who >= 1 && who <= 4 && seated[who]) {
                    switch (code) {
                        case 'C':
                            // parseNumber returns -1 for bad digits; that value matches no card in
                            // the hand, so canPlay rejects it.
                            applied = 3 == args.length() && playCard(who, parseNumber(args.substring(1)));
                            break;
                        case 'T':
                            applied = 1 == args.length() && take(who);
                            break;
                        case 'E':
                            applied = 1 == args.length() && finish(who);
                            break;
                    }
                }
            }
            if (applied) {
                // When actor is 0 and there are cards on the table, nobody can or wants to move,
                // so the round closes here.
                if (PLAYING == phase && 0 == actor() && attackCount() > 0) {
                    endRound();
                }
                updateLabels();
                invalidate();
                // Runs after endRound, so the computer sees the next round's lead seat.
                schedule();
            }
        } catch (Throwable t) {
            AppGlobals.logError("gE_H", t);
        }
    }

    public void refresh() {
        try {
            updateLabels();
            invalidate();
        } catch (Throwable t) {
            AppGlobals.logError("gE_R", t);
        }
        // Kept outside the try, so the main view refreshes even if updating the labels failed.
        AppGlobals.mainView.refresh();
    }

    // Seats and names

    private void setupSeats() {
        // Rotation depends on place relative to the local seat: the seat on the left turns 270
        // degrees, the seat on the right turns 90, and the seat across stays upright.
        int[] rotation = {0, 270, 0, 90};
        for (int s = 1; s <= 4; s++) {
            AppGlobals.handOf(s).active = seated[s];
            Bitmap avatar = firstAvatar[s] ? AppGlobals.firstAvatar : AppGlobals.secondAvatar;
            if (null != avatar) {
                pictures[s].setPicture(avatar, rotation[(s - localSeat + 4) % 4]);
            }
        }
        placePictures();
        updateLabels();
    }

    private void placePictures() {
        // Depends on getWidth, so onSizeChanged runs this again once the view has a size.
        float pad = getWidth() * 0.025f;
        float rowHeight = AppGlobals.pictureSize + pad * 0.6f;
        float pictureWidth = AppGlobals.textSize * 2 + AppGlobals.pictureSize + 2 * AppGlobals.columnWidth;
        for (int s = 1; s <= 4; s++) {
            // Place 0 is the local seat. Place 1 sits on the left one row down, place 2 is centred
            // at the top, and place 3 sits on the right two rows down. With local seat 2, seat 1
            // gets place 3.
            int place = (s - localSeat + 4) % 4;
            float x = 1 == place ? pad / 2 : 2 == place ? (getWidth() - pictureWidth) / 2 : getWidth() - pictureWidth - pad / 2;
            float y = pad + (1 == place ? rowHeight : 3 == place ? 2 * rowHeight : 0);
            pictures[s].setX(x);
            pictures[s].setY(y);
            // The local seat has no picture; its hand is drawn instead.
            pictures[s].setVisibility(0 != place && seated[s] ? VISIBLE : GONE);
        }
    }

    private void updateLabels() {
        for (int s = 1; s <= 4; s++) {
            String name = givenNames[s];
            if (null == name) {
                // A computer seat is labelled with string 11 and its seat number. An empty name
                // becomes string 28 for the local seat, or the bare seat number for any other
                // seat.
                name = LocalizedStrings.getString(11) + " " + s;
            } else if (0 == name.length()) {
                name = s == localSeat ? LocalizedStrings.getString(28) : String.valueOf(s);
            }
            names[s] = name;
            android.widget.TextView label = findLabel(pictures[s]);
            if (null != label) {
                // The number in brackets is the count of cards in that hand; it stays current
                // because handleCommand calls this after every move.
                label.setText(name + " (" + AppGlobals.handOf(s).count() + ")");
            }
        }
    }

    private static android.widget.TextView findLabel(LabeledPicture picture) {
        // Searches from the last child, so the last TextView inside the picture is the one used.
        for (int i = picture.getChildCount() - 1; i >= 0; i--) {
            if (picture.getChildAt(i) instanceof android.widget.TextView) {
                return (android.widget.TextView) picture.getChildAt(i);
            }
        }
        return null;
    }

    // Rules

    static boolean beats(int card, int attack) {
        // With the same suit, only a higher rank beats. With a different suit, only a trump beats,
        // so a trump covers any non-trump, and a trump can only be beaten by a higher trump.
        return suitOf(card) == suitOf(attack) ? rankOf(card) > rankOf(attack) : suitOf(card) == AppGlobals.trump;
    }

    private static int parseNumber(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean inPlay(int s) {
        return seated[s] && AppGlobals.handOf(s).count() > 0;
    }

    /** The next seat after s holding cards; an opponent of s in 2 x 2 when opponent is set. */
    private int next(int s, boolean opponent) {
        for (int i = 1; i <= 3; i++) {
            // Walks through the seat numbers in a cycle: from seat 2 it tries 3, 4 and 1, and from
            // seat 4 it tries 1, 2 and 3. Seats without cards are skipped. In 2 x 2 with opponent
            // set, seats of the same parity as s, meaning s's partner, are skipped too.
            int n = (s + i - 1) % 4 + 1;
            if (inPlay(n) && !(opponent && team && n % 2 == s % 2)) {
                return n;
            }
        }
        return 0;
    }

    private boolean isThrower(int s) {
        int defender = AppGlobals.defender;
        // A thrower is any seat holding cards other than the defender; in 2 x 2 the defender's
        // partner is excluded as well.
        return s != defender && inPlay(s) && !(team && s % 2 == defender % 2);
    }

    private static int attackCount() {
        int n = 0;
        // Attack cards fill the even slots from 0 without gaps, so counting stops at the first
        // empty one.
        while (n < 6 && null != AppGlobals.table.get(2 * n)) {
            n++;
        }
        return n;
    }

    private static int openCount() {
        int n = 0;
        for (int i = 0; i < 6; i++) {
            // A card is open when it is an attack card whose cover slot is still empty.
            if (null != AppGlobals.table.get(2 * i) && null == AppGlobals.table.get(2 * i + 1)) {
                n++;
            }
        }
        return n;
    }

    private static boolean rankOnTable(int r) {
        for (int i = 0; i < 12; i++) {
            StringTable card = AppGlobals.table.get(i);
            if (null != card && rankOf(card.value()) == r) {
                return true;
            }
        }
        return false;
    }

    private static int handIndex(int s, int value) {
        MessageIo hand = AppGlobals.handOf(s);
        for (int i = 0; i < hand.count(); i++) {
            if (hand.get(i).value() == value) {
                return i;
            }
        }
        return -1;
    }

    boolean canAdd(int s, int value) {
        int attacks = attackCount();
        // Adding needs a rank that is already on the table, fewer than six attack cards, and fewer
        // open cards than the defender holds. For example, a defender holding 2 cards with 2 open
        // blocks any add.
        return isThrower(s) && attacks > 0 && attacks < 6 && rankOnTable(rankOf(value))
                && openCount() < AppGlobals.handOf(AppGlobals.defender).count();
    }

    boolean canPass(int s, int value) {
        int attacks = attackCount();
        // Passing is allowed only before any cover: every attack card must still be open, and the
        // card played must have the same rank as the first attack card.
        if (!AppGlobals.passingGame || s != AppGlobals.defender || taking || 0 == attacks || attacks >= 6
                || openCount() != attacks || rankOf(value) != rankOf(AppGlobals.table.get(0).value())) {
            return false;
        }
        int receiver = next(s, true);
        // The receiver must hold more cards than there are attack cards, so it can face all of
        // them once the pass adds one. With 2 cards on the table, the next opponent needs at least
        // 3.
        return 0 != receiver && AppGlobals.handOf(receiver).count() > attacks;
    }

    /** The table slot a cover by the defender s would fill, or -1. */
    int coverSlot(int s, int value) {
        if (s != AppGlobals.defender || taking) {
            return -1;
        }
        // Picks the first open attack the card beats, scanning the slots in order, so a tap cannot
        // choose which attack card to cover.
        for (int i = 0; i < 6; i++) {
            StringTable attack = AppGlobals.table.get(2 * i);
            if (null != attack && null == AppGlobals.table.get(2 * i + 1) && beats(value, attack.value())) {
                return 2 * i + 1;
            }
        }
        return -1;
    }

    /** True when seat s may play the card now: lead, add, pass or cover. */
    boolean canPlay(int s, int value) {
        if (PLAYING != phase || handIndex(s, value) < 0) {
            return false;
        }
        if (0 == attackCount()) {
            // On an empty table only the lead seat may play.
            return s == AppGlobals.attacker;
        }
        if (s == AppGlobals.defender) {
            // A card from the defender counts as a pass when it qualifies, and as a cover
            // otherwise.
            return canPass(s, value) || coverSlot(s, value) >= 0;
        }
        return canAdd(s, value);
    }

    private boolean canAddAny(int s) {
        MessageIo hand = AppGlobals.handOf(s);
        for (int i = 0; i < hand.count(); i++) {
            if (canAdd(s, hand.get(i).value())) {
                return true;
            }
        }
        return false;
    }

    /** The seat the game waits on, or 0 when the round is over. */
    int actor() {
        if (PLAYING != phase) {
            return 0;
        }
        if (0 == attackCount()) {
            return AppGlobals.attacker;
        }
        // Open cards wait on the defender, unless the defender is taking.
        if (!taking && openCount() > 0) {
            return AppGlobals.defender;
        }
        // Throwers take their turn in seat order starting from the lead seat; the first one that
        // is not done and has a card it can add is the actor.
        for (int i = 0; i < 4; i++) {
            int s = (AppGlobals.attacker + i - 1) % 4 + 1;
            if (isThrower(s) && !done[s] && canAddAny(s)) {
                return s;
            }
        }
        return 0;
    }

    private boolean playCard(int s, int value) {
        if (!canPlay(s, value)) {
            return false;
        }
        // A lead or an added card goes into the next free attack slot.
        int slot = 2 * attackCount();
        if (s == AppGlobals.defender && slot > 0) {
            if (canPass(s, value)) {
                // After a pass, the passer leads and the next opponent defends; the card goes into
                // the next attack slot, just like an added card.
                AppGlobals.attacker = s;
                AppGlobals.defender = next(s, true);
            } else {
                slot = coverSlot(s, value);
            }
        }
        // Moves the card from the hand to the table; canPlay has already confirmed that the card
        // is in the hand.
        AppGlobals.table.set(slot, AppGlobals.handOf(s).remove(handIndex(s, value)));
        // Any new card reopens the round for throwers who had already said they were done.
        clearDone();
        return true;
    }

    private boolean take(int s) {
        if (s != AppGlobals.defender || taking || 0 == openCount()) {
            return false;
        }
        taking = true;
        // Clearing done lets every thrower add again now that the defender has chosen to take.
        clearDone();
        return true;
    }

    private boolean finish(int s) {
        // Done is accepted only when there are cards on the table and either nothing is waiting
        // for a cover or the defender is taking.
        if (!isThrower(s) || done[s] || 0 == attackCount() || (!taking && openCount() > 0)) {
            return false;
        }
        done[s] = true;
        return true;
    }

    private void clearDone() {
        for (int s = 1; s <= 4; s++) {
            done[s] = false;
        }
    }

    private void endRound() {
        int attacker = AppGlobals.attacker;
        int defender = AppGlobals.defender;
        boolean took = taking;
        for (int i = 0; i < 12; i++) {
            StringTable card = AppGlobals.table.get(i);
            // When the defender takes, it receives every card on the table, covers included;
            // otherwise the table is simply cleared.
            if (took && null != card) {
                AppGlobals.handOf(defender).add(card);
            }
        }
        AppGlobals.table.clear();
        taking = false;
        clearDone();
        // Drawing order: the lead seat first, then the other seats in cycle order from it, and the
        // defender last, each drawing up to six cards while the stock lasts.
        draw(attacker);
        for (int i = 1; i < 4; i++) {
            int s = (attacker + i - 1) % 4 + 1;
            if (s != defender) {
                draw(s);
            }
        }
        draw(defender);
        if (isOver()) {
            return;
        }
        // After a take, the defender loses the lead and the next seat holding cards leads. After a
        // full cover, the defender leads, unless its hand is now empty.
        setAttacker(took || !inPlay(defender) ? next(defender, false) : defender);
    }

    private void draw(int s) {
        MessageIo hand = AppGlobals.handOf(s);
        // Unseated seats never draw; a seat stops at six cards or when the stock runs out.
        while (seated[s] && hand.count() < 6 && AppGlobals.stock.count() > 0) {
            hand.add(AppGlobals.stock.remove(0));
        }
    }

    private void setAttacker(int s) {
        AppGlobals.attacker = s;
        // The defender is the next opponent holding cards, and seat follows the new lead seat.
        AppGlobals.defender = next(s, true);
        AppGlobals.seat = s;
    }

    private boolean isOver() {
        // The game cannot end while the stock still has cards.
        if (AppGlobals.stock.count() > 0) {
            return false;
        }
        int holding = 0;
        int last = 0;
        for (int s = 1; s <= 4; s++) {
            if (inPlay(s)) {
                holding++;
                last = s;
            }
        }
        boolean teamOne = inPlay(1) || inPlay(3);
        boolean teamTwo = inPlay(2) || inPlay(4);
        // In 2 x 2 the game continues while both teams hold cards; otherwise it continues while
        // two or more seats do.
        if (team ? (teamOne && teamTwo) : holding > 1) {
            return false;
        }
        // The loser is the last seat holding cards, or 5 or 6 for a team, or 0 when every hand is
        // empty.
        loser = 0 == holding ? 0 : team ? (teamOne ? 5 : 6) : last;
        phase = OVER;
        AppGlobals.gamesPlayed++;
        // 6 - localSeat % 2 is 5 for an odd local seat and 6 for an even one, which is the code of
        // the local seat's team, so a team loss that includes the local seat is not counted as a
        // win.
        if (loser != localSeat && loser != 6 - localSeat % 2) {
            AppGlobals.gamesWon++;
        }
        return true;
    }

    private boolean deal(String args) {
        // Exactly 36 two-digit values from 00 to 35, each appearing once; anything else is
        // rejected before the game is touched.
        if (null == args || 72 != args.length()) {
            return false;
        }
        int[] deck = new int[36];
        boolean[] seen = new boolean[36];
        for (int i = 0; i < 36; i++) {
            int value = parseNumber(args.substring(2 * i, 2 * i + 2));
            if (value < 0 || value > 35 || seen[value]) {
                return false;
            }
            seen[value] = true;
            deck[i] = value;
        }
        // A new deal cancels any computer step still queued for the old game.
        handler.removeCallbacks(step);
        stepPending = false;
        int k = 0;
        int players = 0;
        for (int s = 1; s <= 4; s++) {
            MessageIo hand = AppGlobals.handOf(s);
            hand.clear();
            hand.active = seated[s];
            if (seated[s]) {
                players++;
                // Six cards to each seated seat, in seat order, taken from the front of the deck.
                for (int i = 0; i < 6; i++) {
                    hand.add(new StringTable(deck[k++]));
                }
            }
        }
        AppGlobals.stock.clear();
        while (k < 36) {
            AppGlobals.stock.push(new StringTable(deck[k++]));
        }
        AppGlobals.table.clear();
        // The trump is the suit of the last card in the deck.
        AppGlobals.trump = suitOf(deck[35]);
        team = AppGlobals.teamGame && 4 == players;
        taking = false;
        loser = 0;
        clearDone();
        phase = PLAYING;
        int first = 0;
        int lowest = 99;
        for (int s = 1; s <= 4; s++) {
            MessageIo hand = AppGlobals.handOf(s);
            for (int i = 0; seated[s] && i < hand.count(); i++) {
                int value = hand.get(i).value();
                // Compares values within the trump suit; the seat holding the smallest trump value
                // leads.
                if (suitOf(value) == AppGlobals.trump && value < lowest) {
                    lowest = value;
                    first = s;
                }
            }
        }
        // When no hand holds a trump, next(4, false) tries seats 1, 2 and 3 in that order.
        setAttacker(0 != first ? first : next(4, false));
        return true;
    }

    private String dealCommand() {
        int[] deck = new int[36];
        for (int i = 0; i < 36; i++) {
            deck[i] = i;
        }
        StringBuilder command = new StringBuilder("D");
        // A Fisher-Yates shuffle run from the end of the array. Each value is appended as soon as
        // its position is fixed, so the command lists all 36 values in a random order,
        // zero-padded: value 7 is written as 07.
        for (int i = 35; i >= 0; i--) {
            int j = random.nextInt(i + 1);
            int value = deck[j];
            deck[j] = deck[i];
            deck[i] = value;
            command.append(value < 10 ? "0" : "").append(value);
        }
        return command.toString();
    }

    // The computer

    private void schedule() {
        // Only local games move the computer; in a session every seat is a person.
        if (stepPending || !active || null != session || PLAYING != phase) {
            return;
        }
        int who = actor();
        if (0 == who || human[who]) {
            return;
        }
        stepPending = true;
        // The delay is 600 ms at animation speed 1 and 200 ms at speed 3; the divisor never drops
        // below 1.
        handler.postDelayed(step, 600 / Math.max(1, AppGlobals.animationSpeed));
    }

    /**
     * The computer's move for seat who, always legal: its picker's card, or else take or done.
     */
    String computerMove(int who) {
        // Sets the shared seat to the moving seat before any picker is asked.
        AppGlobals.seat = who;
        int level = AppGlobals.savedLevel;
        // Level 1 uses the plain picker throughout, level 2 uses the smart one for leading and
        // defending, and level 3 uses it for adding too.
        DiscardPicker leader = level >= 2 ? smartPicker : plainPicker;
        DiscardPicker adder = level >= 3 ? smartPicker : plainPicker;
        MessageIo hand = AppGlobals.handOf(who);
        if (0 == attackCount()) {
            int index = leader.chooseLead(who);
            // An index out of range falls back to the last card in the hand.
            index = index >= 0 && index < hand.count() ? index : hand.count() - 1;
            return cardCommand(who, hand.get(index).value());
        }
        if (who == AppGlobals.defender) {
            int pass = leader.findPassIndex(who);
            if (pass >= 0 && pass < hand.count() && canPass(who, hand.get(pass).value())) {
                return cardCommand(who, hand.get(pass).value());
            }
            for (int i = 0; i < 6; i++) {
                StringTable attack = AppGlobals.table.get(2 * i);
                if (null != attack && null == AppGlobals.table.get(2 * i + 1)) {
                    int index = leader.findCoverIndex(who, attack.value(), true);
                    // The suggested cover is used only if it would land on this first open attack,
                    // the same slot coverSlot would fill; otherwise the defender takes.
                    if (index >= 0 && index < hand.count() && coverSlot(who, hand.get(index).value()) == 2 * i + 1) {
                        return cardCommand(who, hand.get(index).value());
                    }
                    // Only the first open attack is tried.
                    break;
                }
            }
            return "T" + who;
        }
        // While the defender takes, chooseFallback picks the card to add. Every pick is checked
        // with canAdd, and a pick that does not fit means done.
        int index = taking ? adder.chooseFallback(who) : adder.chooseAdd(who);
        if (index >= 0 && index < hand.count() && canAdd(who, hand.get(index).value())) {
            return cardCommand(who, hand.get(index).value());
        }
        return "E" + who;
    }

    private static String cardCommand(int who, int value) {
        // The card value is written with two digits: seat 3 playing value 5 gives C305.
        return "C" + who + (value < 10 ? "0" : "") + value;
    }

    // The local player

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (MotionEvent.ACTION_UP == event.getActionMasked()) {
                touchX = event.getX();
                touchY = event.getY();
                // Taps are handled on release only, and the coordinates are stored for
                // performClick.
                performClick();
            }
        } catch (Throwable t) {
            AppGlobals.logError("gE_T", t);
        }
        // Always consumes the event, so that the release reaches this view.
        return true;
    }

    /**
     * A tap at the last touch, or on the table when there was none.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        try {
            float x = touchX;
            float y = touchY;
            // Reset so that a click without a touch, such as one from accessibility, taps at -1,
            // -1; that point lies off the cards and acts as a tap on the table.
            touchX = -1;
            touchY = -1;
            tap(x, y);
        } catch (Throwable t) {
            AppGlobals.logError("gE_C", t);
        }
        return true;
    }

    private void tap(float x, float y) {
        if (!active) {
            return;
        }
        if (NONE == phase || OVER == phase) {
            if (null == session) {
                // With no session, any tap outside play starts a new local game. In a session,
                // only seat 1 may deal again, and only after a game is over.
                newGame();
            } else if (1 == localSeat && OVER == phase) {
                session.submit(dealCommand());
            }
            return;
        }
        if (PLAYING != phase) {
            return;
        }
        layoutHand();
        // Checked from the last rectangle, which is drawn on top where cards overlap.
        for (int i = handRects.length - 1; i >= 0; i--) {
            if (handRects[i].contains(x, y)) {
                if (canPlay(localSeat, handValues[i])) {
                    submit(cardCommand(localSeat, handValues[i]));
                }
                // A tap on a card that cannot be played does nothing.
                return;
            }
        }
        // A tap off the cards means take for a defender with open cards, or done for a thrower
        // once adding is allowed to end.
        if (localSeat == AppGlobals.defender && !taking && openCount() > 0) {
            submit("T" + localSeat);
        } else if (isThrower(localSeat) && !done[localSeat] && attackCount() > 0 && (taking || 0 == openCount())) {
            submit("E" + localSeat);
        }
    }

    private void submit(String command) {
        if (null != session) {
            // In a session the command is applied only when it comes back, the same as for other
            // seats.
            session.submit(command);
        } else {
            handleCommand(command.charAt(0), command.substring(1));
        }
    }

    /** Where card value of the local hand is drawn, or null. */
    RectF cardRect(int value) {
        // Lays out the hand again, so the rectangle matches the current hand and view size.
        layoutHand();
        for (int i = 0; i < handValues.length; i++) {
            if (handValues[i] == value) {
                return handRects[i];
            }
        }
        return null;
    }

    // Drawing

    private float cardWidth() {
        return getWidth() * 0.15f;
    }

    private float cardHeight() {
        return cardWidth() * 1.4f;
    }

    private float pad() {
        return getWidth() * 0.025f;
    }

    /** The top of the table: below the opponents, centred in the room above the status line. */
    private float tableTop() {
        float top = pad();
        for (int s = 1; s <= 4; s++) {
            if (VISIBLE == pictures[s].getVisibility()) {
                top = Math.max(top, pictures[s].getY() + AppGlobals.pictureSize + pad());
            }
        }
        // The room left over, after the opponents, two table rows, the status text and a two-row
        // hand, is split so half of it goes above the table.
        float room = getHeight() - pad() - cardHeight() * 1.62f - AppGlobals.textSize * 2 - top - 2 * cellHeight();
        return top + Math.max(0, room / 2);
    }

    private float cellHeight() {
        return cardHeight() * 1.3f + pad();
    }

    private float statusY() {
        // A hand of more than 12 cards uses two rows, which raises the status line by 0.62 of a
        // card height.
        float handTop = getHeight() - pad() - cardHeight() * (AppGlobals.handOf(localSeat).count() > 12 ? 1.62f : 1f);
        return handTop - AppGlobals.textSize;
    }

    /** The local hand on screen: by suit (trumps last) then value when handLayout is 1, else by value; lowest left. */
    private void layoutHand() {
        MessageIo hand = AppGlobals.handOf(localSeat);
        int n = hand.count();
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            // Reads the hand starting from its last card, so with handLayout 0 the cards are shown
            // in the reverse of the hand's order.
            values[i] = hand.get(n - 1 - i).value();
        }
        if (1 == AppGlobals.handLayout) {
            for (int i = 1; i < n; i++) {
                // Insertion sort by sortKey; because it is stable, cards with equal keys keep
                // their reversed hand order.
                for (int j = i; j > 0 && sortKey(values[j - 1]) > sortKey(values[j]); j--) {
                    int value = values[j];
                    values[j] = values[j - 1];
                    values[j - 1] = value;
                }
            }
        }
        RectF[] rects = new RectF[n];
        float w = cardWidth();
        float h = cardHeight();
        float pad = pad();
        // Above 12 cards, the first half goes into an upper row: 13 cards give 6 above and 7
        // below.
        int upper = n > 12 ? n / 2 : 0;
        for (int i = 0; i < n; i++) {
            boolean lower = i >= upper;
            int column = lower ? i - upper : i;
            int rowCount = lower ? n - upper : upper;
            // Cards are spaced one card width plus half a pad apart, or closer when a row would
            // not fit, so that the row spans at most the width less two pads.
            float step = rowCount > 1 ? Math.min(w + pad / 2, (getWidth() - 2 * pad - w) / (rowCount - 1)) : 0;
            float left = (getWidth() - (step * (rowCount - 1) + w)) / 2 + column * step;
            // The upper row sits 0.62 of a card height higher, so the lower row covers its bottom
            // part.
            float top = getHeight() - pad - h - (lower ? 0 : h * 0.62f);
            rects[i] = new RectF(left, top, left + w, top + h);
        }
        handValues = values;
        handRects = rects;
    }

    private static int sortKey(int value) {
        // Trumps get suit key 4, after suits 0 to 3, and the key is the suit times 10 plus the
        // rank; for example, rank 2 of the trump suit sorts as 42.
        return (suitOf(value) == AppGlobals.trump ? 4 : suitOf(value)) * 10 + rankOf(value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (null != pictures && null != pictures[1]) {
                // Placed again because the pictures' positions scale with the view's width.
                placePictures();
            }
        } catch (Throwable t) {
            AppGlobals.logError("gE_Z", t);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawGame(canvas);
        // Drawn after drawGame, so the statistics band covers the table.
        if (statistics()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xd0000000);
            float top = getHeight() / 2f - AppGlobals.textSize * 3;
            canvas.drawRect(0, top, getWidth(), top + AppGlobals.textSize * 6, paint);
            drawCentered(canvas, LocalizedStrings.getString(40), top + AppGlobals.textSize * 1.8f, 0xffffd040);
            drawCentered(canvas, LocalizedStrings.getString(41) + ": " + AppGlobals.gamesPlayed, top + AppGlobals.textSize * 3.4f, 0xffffe0b0);
            drawCentered(canvas, LocalizedStrings.getString(42) + ": " + AppGlobals.gamesWon, top + AppGlobals.textSize * 4.8f, 0xffffe0b0);
        }
    }

    /** The lobby's Statistics (40) show over the table while the lobby is kept; it takes no moves meanwhile. */
    private boolean statistics() {
        return ((MainActivity) getContext()).keepsLobby();
    }

    private void drawGame(Canvas canvas) {
        try {
            drawBackground(canvas);
            if (NONE == phase) {
                drawCentered(canvas, LocalizedStrings.getString(46), statusY(), 0xffffe0b0);
                return;
            }
            if (WAITING == phase) {
                drawCentered(canvas, LocalizedStrings.getString(66), statusY(), 0xffffe0b0);
                return;
            }
            int actor = actor();
            // Highlights the picture of the opponent the game is waiting on.
            if (0 != actor && actor != localSeat && pictures[actor].getVisibility() == VISIBLE) {
                LabeledPicture p = pictures[actor];
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x60ffd040);
                canvas.drawRoundRect(p.getX() - pad() / 3, p.getY() - pad() / 3, p.getX() + p.getWidth() + pad() / 3,
                        p.getY() + p.getHeight() + pad() / 3, pad(), pad(), paint);
            }
            drawStock(canvas);
            drawTable(canvas);
            // The local hand is highlighted when it is the local seat's turn.
            drawHand(canvas, actor == localSeat);
            drawStatus(canvas, actor);
        } catch (Throwable t) {
            AppGlobals.logError("gE_D", t);
        }
    }

    private void drawBackground(Canvas canvas) {
        int page = AppGlobals.savedPage1;
        if (page < 1 || page > 3) {
            // A page outside 1 to 3 fills the screen with a plain colour instead of a picture.
            canvas.drawColor(-16752640);
            return;
        }
        if (page != backgroundPage || null == background) {
            int id = 1 == page ? R.drawable.bg1 : 2 == page ? R.drawable.bg2 : R.drawable.bg3;
            // Decoded with power-of-two sampling for the view's size, then stretched to fill it.
            background = AppGlobals.loadBitmap(getResources(), id, getWidth(), getHeight());
            backgroundPage = page;
        }
        if (null != background) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(background, null, bounds, null);
        }
    }

    private void drawBack(Canvas canvas, float left, float top, float w, float h) {
        // The card-set page is clamped to 0 to 2.
        int page = Math.max(0, Math.min(2, AppGlobals.savedPage2));
        if (page != backPage || null == back) {
            back = AppGlobals.loadBitmap(getResources(), 0 == page ? R.drawable.set_a : 1 == page ? R.drawable.set_b : R.drawable.set_c, (int) w, (int) h);
            backPage = page;
        }
        cardRect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawRoundRect(cardRect, w / 10, w / 10, paint);
        if (null != back) {
            // The back picture is inset inside the white card by a twentieth of the card width.
            bounds.set((int) (left + w / 20), (int) (top + w / 20), (int) (left + w - w / 20), (int) (top + h - w / 20));
            canvas.drawBitmap(back, null, bounds, null);
        }
    }

    private void drawCard(Canvas canvas, int value, float left, float top, float w, float h) {
        cardRect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xfffffdf5);
        canvas.drawRoundRect(cardRect, w / 10, w / 10, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, AppGlobals.strokeWidth));
        paint.setColor(0xff404040);
        canvas.drawRoundRect(cardRect, w / 10, w / 10, paint);
        paint.setStyle(Paint.Style.FILL);
        // Suits 1 and 2 are drawn in red, the others in black.
        paint.setColor(1 == suitOf(value) || 2 == suitOf(value) ? 0xffd01010 : 0xff101010);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(w * 0.34f);
        canvas.drawText(RANKS[rankOf(value)], left + w * 0.08f, top + w * 0.36f, paint);
        canvas.drawText(SUITS[suitOf(value)], left + w * 0.08f, top + w * 0.72f, paint);
        paint.setTextSize(w * 0.6f);
        paint.getTextBounds(SUITS[suitOf(value)], 0, 1, textBounds);
        // The large suit symbol is aligned by its glyph bounds, 8 percent in from the bottom-right
        // corner.
        canvas.drawText(SUITS[suitOf(value)], left + w * 0.92f - textBounds.right, top + h * 0.92f - textBounds.bottom, paint);
    }

    private void drawStock(Canvas canvas) {
        float w = cardWidth();
        float h = cardHeight();
        // The stock is centred vertically on the line between the two table rows.
        float top = tableTop() + cellHeight() - h / 2;
        float left = pad();
        int count = AppGlobals.stock.count();
        if (count > 0) {
            StringTable trump = AppGlobals.stock.get(count - 1);
            canvas.save();
            // The last stock card is drawn face up and turned a quarter to lie sideways under the
            // face-down pile.
            canvas.rotate(-90, left + h / 2, top + h / 2);
            drawCard(canvas, trump.value(), left + (h - w) / 2, top, w, h);
            canvas.restore();
            if (count > 1) {
                // Drawn only when cards other than the face-up one remain, and offset so the
                // turned card stays partly visible.
                drawBack(canvas, left + h * 0.45f, top, w, h);
            }
            paint.setTextSize(AppGlobals.textSize);
            paint.setColor(0xffffe0b0);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            canvas.drawText(String.valueOf(count), left, top + h + AppGlobals.textSize * 1.3f, paint);
        } else {
            // Once the stock is empty, only a large symbol of the trump suit remains.
            paint.setTextSize(w);
            paint.setColor(1 == AppGlobals.trump || 2 == AppGlobals.trump ? 0xffff5050 : 0xffffe0b0);
            canvas.drawText(SUITS[AppGlobals.trump], left + w * 0.2f, top + h * 0.7f, paint);
        }
    }

    private void drawTable(Canvas canvas) {
        float w = cardWidth();
        float h = cardHeight();
        float x0 = pad() * 3 + h;
        // The table starts to the right of the stock and holds the six attack slots in two rows of
        // three.
        float cellWidth = (getWidth() - x0 - pad()) / 3;
        for (int i = 0; i < 6; i++) {
            StringTable attack = AppGlobals.table.get(2 * i);
            if (null == attack) {
                continue;
            }
            float left = x0 + (i % 3) * cellWidth;
            float top = tableTop() + (i / 3) * cellHeight();
            drawCard(canvas, attack.value(), left, top, w, h);
            StringTable cover = AppGlobals.table.get(2 * i + 1);
            if (null != cover) {
                // A cover is offset down and to the right so the attack card beneath stays
                // readable.
                drawCard(canvas, cover.value(), left + w * 0.4f, top + h * 0.3f, w, h);
            }
        }
    }

    private void drawHand(Canvas canvas, boolean waiting) {
        layoutHand();
        if (waiting && handRects.length > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60ffd040);
            RectF first = handRects[0];
            RectF last = handRects[handRects.length - 1];
            // With two rows, the first and last cards lie in different rows, so taking the min and
            // max gives a box around both rows.
            canvas.drawRoundRect(Math.min(first.left, last.left) - pad() / 2, Math.min(first.top, last.top) - pad() / 2,
                    Math.max(first.right, last.right) + pad() / 2, Math.max(first.bottom, last.bottom) + pad() / 2,
                    pad(), pad(), paint);
        }
        for (int i = 0; i < handRects.length; i++) {
            RectF r = handRects[i];
            drawCard(canvas, handValues[i], r.left, r.top, r.width(), r.height());
        }
    }

    private void drawStatus(Canvas canvas, int actor) {
        float y = statusY();
        if (OVER == phase) {
            // Loser codes 5 and 6 name both members of the team, and 0 leaves the result line
            // without a name.
            String who = 5 == loser ? names[1] + " + " + names[3] : 6 == loser ? names[2] + " + " + names[4] : 0 == loser ? "" : names[loser];
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xb0000000);
            canvas.drawRect(0, tableTop() + cellHeight() * 0.4f, getWidth(), tableTop() + cellHeight() * 1.6f, paint);
            float middle = tableTop() + cellHeight();
            drawCentered(canvas, LocalizedStrings.getString(29) + (who.length() > 0 ? ": " + who : ""), middle - AppGlobals.textSize * 0.4f, 0xffffd040);
            drawCentered(canvas, LocalizedStrings.getString(46), middle + AppGlobals.textSize * 1.2f, 0xffffe0b0);
            return;
        }
        // Shows the lead seat and defender names, with an extra mark while the defender is taking.
        String line = names[AppGlobals.attacker] + "  \u2192  " + names[AppGlobals.defender] + (taking ? "  \u2193" : "");
        drawCentered(canvas, line, y, actor == localSeat ? 0xffffd040 : 0xffffe0b0);
    }

    private void drawCentered(Canvas canvas, String text, float y, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(AppGlobals.textSize);
        float width = paint.measureText(text);
        // Centred horizontally; y is the text baseline.
        canvas.drawText(text, (getWidth() - width) / 2, y, paint);
    }
}
