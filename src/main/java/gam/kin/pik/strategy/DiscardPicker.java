/*
 * Picks which card a computer seat from 2 to 4 plays when leading, adding, covering or passing.
 * Each pick is an index into a local hand copy, or -1 when there is nothing to offer. Each chooser
 * rebuilds the shared hand and tableCards arrays through setupHand before scanning, so those
 * fields are scratch state overwritten on every call. Tile ids run 0 to 35 and split into suit by
 * val%4 and rank by val/4. Scans mostly run from the back of the hand, so later cards in the pile
 * are tried first.
 */
package gam.kin.pik.strategy;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.MessageIo;
import gam.kin.pik.StringTable;

/**
 * Base chooser of the computer's leads, adds, covers and passes.
 * The local hand and table copies are rebuilt from the game state on each call.
 */
public class DiscardPicker {
    /**
     * Holds up to 36 tile ids followed by a -1 sentinel; canCoverAll relies on that sentinel when
     * it shifts cards down.
     */
    final int[] hand=new int[37];// tile ids
    /**
     * Packed copy of the occupied table slots; only the first tableCount entries are meaningful.
     */
    final int[] tableCards=new int[13];// tile ids
    int handCount;
    int tableCount;

    // Number of players still holding cards
    static int countPlayersWithCards(){
        int ret = 0;
        try {
            // In a team game the count is relative to the current seat: its own side counts as 2,
            // plus 1 when both opposing players still hold cards, so the result is 2 or 3, and a
            // seat outside 1 to 4 gives 0.
            if(AppGlobals.teamGame){
                int seat = AppGlobals.currentSeat();
                if(seat == 1 || seat == 3){
                    ret = (AppGlobals.player2.count() > 0 && AppGlobals.player4.count() > 0) ? 1 : 0;
                    return ret + 2;
                }
                if(seat == 2 || seat == 4){
                    ret = (AppGlobals.player1.count() > 0 && AppGlobals.player3.count() > 0) ? 1 : 0;
                    return ret + 2;
                }
                return ret;
            }
            // Outside team play, each active player holding at least one card adds 1.
            if(AppGlobals.player1.active && AppGlobals.player1.count() > 0){ ret++;}
            if(AppGlobals.player2.active && AppGlobals.player2.count() > 0){ ret++;}
            if(AppGlobals.player3.active && AppGlobals.player3.count() > 0){ ret++;}
            if(AppGlobals.player4.active && AppGlobals.player4.count() > 0){ ret++;}
        }
        catch (Throwable e){
            // On failure the count gathered so far is returned.
            AppGlobals.logError("L1_CP",e);
        }
        return ret;
    }

    // Suit index 0..3
    public static int suitOf(int val){
        try {
            if(val < 0 || val > 35){return -1;}
            // Ids outside 0..35 give -1, which never equals a valid suit. Example: id 14 gives
            // suit 14%4 = 2 and rank 14/4 = 3.
            return val%4;
        }
        catch (Throwable e){
            AppGlobals.logError("L1_Mt",e);
        }
        return -1;
    }

    // Rank value 0..8
    public static int rankOf(int val) {
        try {
            if(val < 0 || val > 35){return -1;}
            // Four consecutive ids share a rank, so ids 32 to 35 all have rank 8.
            return val/4;
        }
        catch (Throwable e){
            AppGlobals.logError("L1_V",e);
        }
        return -1;
    }

    // Pick a card to add, with safety
    public int chooseAdd(int who){
        try {
            if(who < 2 || who > 4) {
                AppGlobals.logWarning("L1_Ad", "mo_" + who);
                return -1;
            }
            setupHand(who);
            if(handCount < 1){return -1;}
            for (int i = handCount-1; i >= 0; i--) {
                // A card can be added only if its rank already appears on the table, and the first
                // such non-trump from the back is returned.
                if (!isRankOnTable(hand[i])) {continue;}
                if (suitOf(hand[i]) != AppGlobals.trumpSuit()) {return i;}
                // A matching trump is offered only when the stock is empty and it is the last card
                // in the hand; otherwise the scan moves on and -1 means no add.
                if (AppGlobals.stock.count() == 0) {
                    if (handCount == 1) {return i;}
                }
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L1_Ad",e);
        }
        return -1;
    }

    // Pick a card to cover with
    public int findCoverIndex(int who, int tile, boolean setup){
        // Returns index to cover with
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_An","ans_"+who);
                return -1;
            }
            // Passing false keeps the hand as already edited, which canCoverAll needs while it
            // removes used covers.
            if(setup){setupHand(who);}
            if(tableCount == 0){
                AppGlobals.logWarning("L1_An","cntT_0");
                return -1;
            }
            // A negative tile means the most recently placed table card is the one to cover.
            if(tile < 0){
                tile = tableCards[tableCount -1];
            }
            //Find higher same suit
            for (int i = handCount-1; i >= 0; i--) {
                if (suitOf(hand[i]) != suitOf(tile)) {continue;}
                // Equal rank does not beat the tile: a tile of rank 3 needs rank 4 or more in the
                // same suit.
                if (rankOf(hand[i]) <= rankOf(tile)) {continue;}
                return i;
            }
            // Any trump beats a non-trump tile whatever its rank, but a trump tile can only be
            // beaten by the higher trump searched for above.
            if (suitOf(tile) != AppGlobals.trumpSuit()) {
                //Find any trump
                for (int i = handCount-1; i >= 0; i--) {
                    if (suitOf(hand[i]) != AppGlobals.trumpSuit()) {continue;}
                    return i;
                }
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L1_An",e);
        }
        return -1;
    }

    // Fallback for answers
    public int chooseFallback(int who){
        return chooseAdd(who);
    }

    // Cover every table card from the local copy of the hand
    boolean canCoverAll(int who){
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_AA","ans_"+who);
                return false;
            }
            setupHand(who);
            // Only tables holding 2 to 7 cards are checked.
            if(tableCount < 2 || tableCount >= 8){
                AppGlobals.logWarning("L1_AA","cntT_"+tableCount);
                return false;
            }
            // Table cards are matched greedily in order, and each chosen cover is removed so it
            // cannot serve a later card.
            for (int i = 0; i < tableCount; i++) {
                int coverIndex = findCoverIndex(who, tableCards[i], false);
                if(coverIndex < 0){
                    return false;
                }
                // Shifts later entries down until the -1 sentinel is copied. Example: removing
                // index 1 from [5, 9, 20, -1] gives [5, 20, -1].
                for (int j = coverIndex; j < 36; j++) {
                    hand[j] = hand[j+1];
                    if(hand[j] < 0){break;}
                }
                // handCount shrinks in step so findCoverIndex scans only the cards that remain.
                handCount -= 1;
            }
            return true;
        }
        catch (Throwable e){
            AppGlobals.logError("L1_AA",e);
        }
        return false;
    }

    // Any non-trump lead
    public int chooseLead(int who){
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_M","mo_"+who);
                return -1;
            }
            setupHand(who);
            if(handCount < 1){return -1;}
            // The first non-trump from the back is led; when every card is trump, the last card is
            // led.
            for(int i = handCount-1; i >= 0; i--){
                if(suitOf(hand[i]) != AppGlobals.trumpSuit()){
                    return i;
                }
            }
            return handCount -1;//Must lead
        }
        catch (Throwable e){
            AppGlobals.logError("L1_M",e);
        }
        return -1;
    }

    // True if the rank is on the table
    boolean isRankOnTable(int val){
        try
        {
            int rank = rankOf(val);//Rank of concern
            for (int j = 0; j < tableCount; j++) {
                if (rank == rankOf(tableCards[j])) {
                    return true;
                }
            }
        }
        catch (Throwable e)
        {
            AppGlobals.logError("L1_OT",e);
        }
        return false;
    }

    // Find a card with the rank shared by all table cards
    public int findPassIndex(int who){
        try{
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_P","ans_"+who);
                return -1;
            }
            setupHand(who);
            if(tableCount == 0){
                AppGlobals.logWarning("L1_P", "cntT_0");
                return -1;
            }
            if(handCount == 0){
                AppGlobals.logWarning("L1_P", "cntH_0");
                return -1;
            }
            // Passing is possible only when every table card shares one rank; any mismatch returns
            // -1.
            int rank = rankOf(tableCards[0]);
            for (int j = 1; j < tableCount; j++)
            {
                if(rank != rankOf(tableCards[j])){
                    return -1;
                }
            }
            for (int j = handCount - 1; j >= 0; j--){
                if(rank == rankOf(hand[j])){
                    if(j > 0) {
                        // When the found card is trump and the card just before it has the same
                        // rank, that earlier card is returned so the trump is kept.
                        if (rank == rankOf(hand[j-1]) && AppGlobals.trumpSuit() == suitOf(hand[j])) {return j - 1;}
                    }
                    return j;
                }
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L1_P",e);
        }
        return -1;
    }

    // Refresh hand and table lists
    void setupHand(int who){
        try
        {
            // An invalid seat returns before the counters are reset, so the previous copies stay
            // in place.
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_SHT","who_"+who);
                return;
            }
            tableCount = 0;
            handCount = 0;
            tableCards[0] = -1;
            hand[0] = -1;
            int i;
            MessageIo pile = AppGlobals.handOf(who);
            // A missing hand leaves both counts at zero.
            if(pile == null){
                AppGlobals.logWarning("L1_SHT", "h_null_who_" + who);
                return;
            }
            handCount = pile.count();
            tableCount = 0;
            for (i = 0; i < handCount; i++) {
                hand[i] = pile.get(i).value();
            }
            // Hand order follows the pile, and this sentinel needs the hand to hold at most 36
            // cards.
            hand[i] = -1;
            // All 12 slots are read and empty ones skipped, so tableCards has no gaps.
            for (i = 0; i < 12; i++) {
                StringTable slotCard = AppGlobals.table.get(i);
                if(slotCard == null){continue;}
                tableCards[tableCount++] = slotCard.value();
            }
            tableCards[i] = -1;
        }
        catch (Throwable e)
        {
            AppGlobals.logError("L1_SHT",e);
        }
    }

    // Pick a "safe" tile
    int findSafeTile(int who){
        try{
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L1_T3","add_"+who);
                return -1;
            }
            setupHand(who);
            if(tableCount == 0){
                AppGlobals.logWarning("L1_T2", "cntT_0_who_" + who + "_M_" +
                        AppGlobals.movingPlayer() + "_A_" + AppGlobals.answeringPlayer());
                return -1;
            }
            int stockSize = AppGlobals.stock.count();
            // The highest allowed rank grows as the stock runs down: 6 with more than 6 cards
            // left, 7 with 1 to 6, and 8 when it is empty. Example: a stock of 4 gives 7, so rank
            // 8 cards are held back.
            int maxRank = 6;
            if(stockSize == 0){
                maxRank = 8;
            }
            else{
                if(stockSize <= 6){
                    maxRank++;
                }
            }
            // Under the last-card rule, a single remaining card is always played.
            if(AppGlobals.settings.lastCardRule && handCount == 1){
                return 0;
            }
            // Otherwise the first non-trump from the back whose rank is on the table and within
            // the limit is chosen; -1 means none.
            for (int i = handCount-1; i >= 0; i--) {
                if (suitOf(hand[i]) == AppGlobals.trumpSuit()) {continue;}
                if(!isRankOnTable(hand[i])){continue;}
                if(rankOf(hand[i]) > maxRank){continue;}
                return i;
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L1_T",e);
        }
        return -1;
    }
}
