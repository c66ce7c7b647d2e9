/*
 * Refines the base choices with rules that weigh trumps, equal-rank neighbours and the stock size,
 * and, once the stock is empty, the answering player's cards. The setupHand override rebuilds the
 * base copies and records the stock size in stockCount. The base methods call setupHand, chooseAdd
 * and findCoverIndex through dynamic dispatch, so these versions also run from base code such as
 * canCoverAll and chooseFallback. Each override tries its own rules first. findCoverIndex,
 * chooseFallback and chooseLead then fall back to the base method, while chooseAdd returns -1.
 */
package gam.kin.pik.strategy;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.MessageIo;

/**
 * Lead, add and cover logic that also looks at trump pairs, the stock size
 * and the answering player's hand.
 */
public class SmartDiscardPicker extends DiscardPicker {
    /**
     * Answering player's tile ids with a -1 sentinel, filled by loadAnswer and read by
     * chooseTrumpLead.
     */
    final int[] answerHand=new int[37];// tile ids answer set
    int answerCount;
    /**
     * Stock size captured at the latest setupHand call.
     */
    int stockCount;

    // Find a tile by rank and suit
    private int findTileIndex(int rank, int suit){
        int ret;
        try {
            ret = -1;
            if (rank < 0 || rank > 9) {
                AppGlobals.logWarning("L2_Se", "val_" + rank);
                return ret;
            }
            if (suit < 0 || suit > 3) {
                AppGlobals.logWarning("L2_Se", "mas_" + suit);
                return ret;
            }
            // The first card from the front with that rank and suit is returned, or -1 when there
            // is none.
            for (int i = 0; i < handCount; i++) {
                if (rankOf(hand[i]) == rank) {
                    if (suitOf(hand[i]) == suit) {
                        ret = i;
                        break;
                    }
                }
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L2_Se",e);
            ret = -1;
        }
        return ret;
    }

    // Pick a trump to lead when at most two players are left
    private int chooseTrumpLead(){
        //Return index into players hand of card to lead
        int ret;
        try {
            ret = -1;
            // Trump leads are considered only when at most two players are counted as holding
            // cards.
            if (countPlayersWithCards() > 2){return ret;}//More than two players still in play
            int i = answerCount -1;
            int answerTrumpRank = -1;
            // Scanning back to front and overwriting keeps the rank of the answering hand's trump
            // nearest the front. It stays -1 when that hand has no trump, so any trump of ours
            // then counts as higher.
            while(i >= 0){
                if(suitOf(answerHand[i]) == AppGlobals.trumpSuit()){
                    answerTrumpRank = rankOf(answerHand[i]);
                }
                i--;
            }
            i = handCount -1;
            int firstTrumpRank = -1;
            int rankGroups = 1;//Distinct ranks in hand
            int secondTrumpRank = -1;
            // Each further trump shifts the pair along, so secondTrumpRank ends on the trump
            // nearest the front and firstTrumpRank on the next one. Example: trumps at indices 5,
            // 3 and 1 leave firstTrumpRank from index 3 and secondTrumpRank from index 1.
            while(i >= 0){
                if(suitOf(hand[i]) == AppGlobals.trumpSuit()) {
                    if (firstTrumpRank < 0) {
                        firstTrumpRank = rankOf(hand[i]);
                    }
                    else {
                        if (secondTrumpRank < 0) {
                            secondTrumpRank = rankOf(hand[i]);
                        } else {
                            firstTrumpRank = secondTrumpRank;
                            secondTrumpRank = rankOf(hand[i]);
                        }
                    }
                }
                // rankGroups counts runs of equal rank between neighbouring cards, starting at 1;
                // ranks 2, 2, 5, 7 give 3.
                if(i > 0){
                    if(rankOf(hand[i]) != rankOf(hand[i-1])){
                        rankGroups++;
                    }
                }
                i--;
            }
            // firstTrumpRank is led when it outranks answerTrumpRank and its count in our hand
            // does not exceed answerCount. The hand must also have fewer than three rank groups,
            // or exactly three with a second trump present.
            if(firstTrumpRank > answerTrumpRank) {
                if(countRank(firstTrumpRank) <= answerCount && countPlayersWithCards() < 3) {
                    if(rankGroups < 3)
                    {
                        return findTileIndex(firstTrumpRank,AppGlobals.trumpSuit());
                    }
                    if(rankGroups <= 3 && secondTrumpRank >= 0){
                        return findTileIndex(firstTrumpRank,AppGlobals.trumpSuit());
                    }
                }
            }
            // secondTrumpRank is led directly with at most two rank groups. With three groups,
            // firstTrumpRank is preferred when it also outranks and is single or few enough, and
            // otherwise secondTrumpRank is led when firstTrumpRank is single.
            if(secondTrumpRank > answerTrumpRank)
            {
                if(rankGroups <= 2) {
                    if (countRank(secondTrumpRank) <= answerCount) {
                        return findTileIndex(secondTrumpRank, AppGlobals.trumpSuit());
                    }
                }
                if(rankGroups <= 3){
                    if(firstTrumpRank > answerTrumpRank &&(
                            countRank(firstTrumpRank) <= answerCount ||
                            countRank(firstTrumpRank) == 1)){
                        return findTileIndex(firstTrumpRank, AppGlobals.trumpSuit());
                    }
                    if(countRank(firstTrumpRank) == 1 && countRank(secondTrumpRank) <=
                            answerCount){
                        return findTileIndex(secondTrumpRank, AppGlobals.trumpSuit());
                    }
                }
                //No trump to lead
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L2_TE", e);
        }
        return -1;
    }

    // Count occurrences of a rank in current hand
    private int countRank(int rank) {
        int i;
        int count = 0;
        try {
            // Ranks outside 0..8 log a warning and count as zero.
            if (rank < 0 || rank > 8) {
                AppGlobals.logWarning("L2_BC", "val_" + rank);
                return 0;
            }
            for (i = 0; i < handCount; i++) {
                if(rankOf(hand[i]) == rank) {
                    count++;
                }
            }
        }
        catch (Throwable e) {
            AppGlobals.logError("L2_BC",e);
        }
        return count;
    }

    @Override
    // smart add
    public int chooseAdd(int who)
    {
        int ret = -1;
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L2_Ad","mov_"+who);
                return ret;
            }
            setupHand(who);
            if(handCount < 1){return ret;}
            int trumpedSuit = -1;
            int lastTrumpedSuit = -1;
            // Looks at adjacent table cards where a non-trump of rank below 8 is directly followed
            // by a trump. The first such suit goes in trumpedSuit and the last later one in
            // lastTrumpedSuit. If none is found, both stay -1 and the first hand scan cannot match.
            for (int i = 0; i < this.tableCount - 1; i++) {
                if(rankOf(tableCards[i]) >= 8){continue;}
                if(suitOf(this.tableCards[i]) ==
                        AppGlobals.trumpSuit()){continue;}
                if(suitOf(this.tableCards[i + 1]) !=
                        AppGlobals.trumpSuit()){continue;}
                if(trumpedSuit < 0) {
                    trumpedSuit = suitOf(tableCards[i]);
                }
                else {
                    lastTrumpedSuit = suitOf(tableCards[i]);
                }
            }
            // First choice is a card of a suit that was trumped on the table, below rank 8 and
            // sharing a rank with a table card.
            for (int i = handCount - 1; i >= 0; i--) {
                if (suitOf(hand[i]) != trumpedSuit && suitOf(hand[i]) != lastTrumpedSuit) {
                    continue;
                }
                if (!super.isRankOnTable(hand[i])) {
                    continue;
                }
                if (rankOf(hand[i]) >= 8) {
                    continue;
                }
                return i;
            }
            int trumpCount = 0;
            for (int i = 0; i < handCount; i++) {
                if (suitOf(hand[i]) != AppGlobals.trumpSuit()){continue;}
                trumpCount++;
            }
            // Second choice is any non-trump whose rank is on the table.
            for (int i = handCount - 1; i >= 0; i--) {
                if(suitOf(hand[i]) == AppGlobals.trumpSuit()) {
                    continue;
                }
                if(!super.isRankOnTable(hand[i])){
                    continue;
                }
                return i;
            }
            // Any card with a table rank that reaches this scan is a trump. While the stock has
            // cards, it is held back if it is our only trump, or if its rank is above 4 and rank*2
            // + stockCount reaches 16. Example: rank 6 with 4 stock cards gives 16 and is skipped,
            // while rank 5 with 5 gives 15 and is added. With an empty stock the first match is
            // added.
            for (int i = handCount - 1; i >= 0; i--) {
                if(!super.isRankOnTable(hand[i])){
                    continue;
                }
                if(trumpCount <= 1 ||
                        (rankOf(hand[i]) > 4 &&
                        rankOf(hand[i])*2+stockCount >= 16))
                {
                    if (stockCount != 0)
                    {
                        continue;
                    }
                }
                return i;
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L2_Ad",e);
        }
        return ret;
    }

    @Override
    // smart cover index
    public int findCoverIndex(int who, int tile, boolean setup)
    {
        int ret = -1;
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L2_An","ans_"+who);
                return ret;
            }
            if(setup){setupHand(who);}
            if(tableCount == 0){
                AppGlobals.logWarning("L2_An","cntT_0");
                return ret;
            }
            if(tile < 0){
                tile = tableCards[tableCount-1];
            }
            // A trump sharing a rank with a table card covers a non-trump tile at once if it is
            // below rank 6 or at most 2 stock cards remain.
            for (int i = handCount - 1; i >= 0; i--) {
                if(suitOf(hand[i]) == AppGlobals.trumpSuit() &&
                        suitOf(tile) != AppGlobals.trumpSuit() &&
                        super.isRankOnTable(hand[i])) {
                    if (rankOf(hand[i]) < 6 || stockCount <= 2) {
                        return i;
                    }
                }
            }
            // alt remembers the first unpaired trump met from the back.
            int alt = -1;
            for (int i = handCount - 1; i >= 0; i--) {
                // Only trumps over a non-trump tile count, and a trump of rank 6 or more while
                // over 2 stock cards remain ends the scan.
                if (suitOf(hand[i]) != AppGlobals.trumpSuit() ||
                        suitOf(tile) == AppGlobals.trumpSuit()) {continue;}
                if(rankOf(hand[i]) >= 6 && stockCount > 2){
                    break;
                }
                // A trump with an equal-rank neighbour that outranks the tile is used, unless alt
                // is more than 2 ranks lower, in which case alt is used. Example: alt rank 2 and a
                // paired trump of rank 6 give 6 - 2 = 4, so alt is returned.
                if((i > 0 && rankOf(hand[i]) ==
                        rankOf(hand[i-1])) ||
                        (i < handCount-1 && rankOf(hand[i]) ==
                        rankOf(hand[i+1])))
                {
                    if (rankOf(hand[i]) > rankOf(tile))
                    {
                        if (alt >= 0)
                        {
                            if((rankOf(hand[i]) - rankOf(hand[alt])) > 2){
                                return alt;
                            }
                        }
                        return i;
                    }
                    continue;
                }
                else{
                    if(alt == -1) {alt = i;}
                }
            }
        }
        catch (Throwable e)
        {
            AppGlobals.logError("L2_An",e);
        }
        // The same setup flag is passed on, so a hand already edited by canCoverAll is still the
        // one searched.
        return super.findCoverIndex(who, tile, setup);
    }

    @Override
    //  smart fallback
    public int chooseFallback(int who)
    {
        int ret = -1;
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L2_Ad2","mov_"+who);
                return ret;
            }
            setupHand(who);
            if(handCount < 1){return ret;}
            // Prefers a non-trump below rank 6 whose rank is on the table, scanning from the back.
            for (int i = handCount-1; i >= 0; i--) {
                if (suitOf(hand[i]) == AppGlobals.trumpSuit()) {continue;}
                if(rankOf(hand[i]) >= 6){continue;}
                if(super.isRankOnTable(hand[i])){
                    return i;
                }
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L2_Ad2",e);
        }
        // The base fallback calls chooseAdd, which resolves to the override in this class.
        return super.chooseFallback(who);
    }

    @Override
    // smart move selection
    public int chooseLead(int who)
    {
        int ret = -1;
        try {
            if(who < 2 || who > 4){
                AppGlobals.logWarning("L2_M","mov_"+who);
                return ret;
            }
            setupHand(who);
            if(handCount < 1){return ret;}
            // The answering hand and trump leads are consulted only once the stock is empty.
            if(stockCount == 0){
                loadAnswer(AppGlobals.answeringPlayer());
                ret = chooseTrumpLead();
                if(ret >= 0) {
                    return ret;
                }
            }
            // ret marks the last non-trump and is the rank reference for the pair scan. When a
            // non-trump exists, the base lead at the end returns this same card if no pair is
            // chosen.
            int i = handCount-1;
            //No trump lead: the lowest non-trump
            while(i >= 0) {
                if(suitOf(hand[i]) != AppGlobals.trumpSuit()) {
                    ret = i;
                    break;
                }
                i--;
            }
            int trumpCount = 0;
            for(int j = 0; j < handCount; j++)
            {
                if(suitOf(hand[j]) != AppGlobals.trumpSuit()){continue;}
                trumpCount++;
            }
            // Neighbouring equal ranks are checked from the back. The scan stops once a pair is
            // over 2 ranks above the reference, or rank*2 plus the stock rounded down to even
            // exceeds 14. Example: rank 5 with 5 stock cards gives 10 + 4 = 14 and goes on, while
            // 6 stock cards give 16 and stop.
            for (int j = handCount-1; j >= 1; j--) {
                if(rankOf(hand[j]) != rankOf(hand[j-1])){
                    continue;
                }
                if((rankOf(hand[j]) - rankOf(hand[ret])) > 2 ||
                        (rankOf(hand[j])*2+(stockCount/2)*2) > 14)
                {
                    break;
                }
                // Pairs involving a trump are skipped when at most one trump is held.
                if((suitOf(hand[j]) == AppGlobals.trumpSuit() ||
                        suitOf(hand[j-1]) == AppGlobals.trumpSuit()) &&
                        (trumpCount <= 1 || (rankOf(hand[j])*2+(stockCount/2)*2) > 14))
                {
                    continue;
                }
                // If the back card of the pair is trump, its neighbour is led instead.
                return (suitOf(hand[j]) == AppGlobals.trumpSuit() ? j-1: j);
            }
        }
        catch (Throwable e){
            AppGlobals.logError("L2_M",e);
        }
        return super.chooseLead(who);
    }

    @Override
    // local copy of hand plus stock size
    void setupHand(int who)
    {
        try
        {
            super.setupHand(who);// always setup base copy
            // Because base methods call setupHand too, stockCount is refreshed for every chooser.
            stockCount = AppGlobals.stock.count();
        }
        catch (Throwable e)
        {
            AppGlobals.logError("L2_SHT",e);
        }
    }

    // Load the answering player's hand
    void loadAnswer(int who)
    {
        try {
            int i;
            answerCount = 0;
            answerHand[0] = -1;
            // Any seat 1 to 4 is accepted here, and the reset above means an invalid seat or
            // missing hand leaves an empty answer hand.
            if(who < 1 || who > 4){
                AppGlobals.logWarning("L2_Sp","ans_"+who);
                return;
            }
            MessageIo pile = AppGlobals.handOf(who);
            if(pile == null){
                AppGlobals.logWarning("L2_Sp", "h_null_ans_" + who);
                return;
            }
            answerCount = pile.count();
            for (i = 0; i < answerCount; i++) {
                answerHand[i] = pile.get(i).value();
            }
            // This sentinel needs the hand to hold at most 36 cards.
            answerHand[i] = -1;
        }
        catch (Throwable e)
        {
            AppGlobals.logError("L2_Sp",e);
        }
    }
}
