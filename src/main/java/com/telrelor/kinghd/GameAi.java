/*
 * Holds the state of a four-seat game played over 32 cards and fourteen stages, and makes the
 * stage and card choices for computer seats. Each PlayerSlot in cards records a suit, a value and
 * an owner (seat 1 to 4, or 0 when undealt), and every search helper scans all 32 slots filtering
 * on those fields. The list selected holds the indices played to the current trick, lead first.
 * deal hands out eight cards per seat, chooseStage picks an unused stage from hand strength,
 * isLegalPlay checks the bottom seat's card, and chooseCard picks a card for another seat by
 * trying a stage-specific chain of helpers. After a trick, trickWinner names a seat and
 * tallyCounts moves that trick's points out of the pool counts[5]; updateTotals then scales counts
 * into scores, so resetCounts has to run whenever a stage starts.
 */
package com.telrelor.kinghd;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameAi {
	//all cards within the deck
	public final PlayerSlot[] cards;
	//one seat entry per card
	public PlayerSeat[] slots;
	public List history;
	/**
	 * The constructor and clearLabels set only entries 0 to 3 to empty.
	 */
	public final String[] labels;
	//selected cards
	public final List<Integer> selected;
	public final List discards;
	//the bottom hand in screen order
	public final List<Integer> handCards;
	/**
	 * Indexed [seat][stage] with seats 1 to 4 and stages 1 to 14; a zero entry marks a stage the
	 * seat may still choose, and the stage methods here only read columns 1 to 14.
	 */
	public int[][] usedStages;
	/**
	 * stage selects the rule set in every switch below; for s from 1 to 7, stages s and s+7 share
	 * legality, counting and pool size, and differ in the sign updateTotals applies.
	 */
	public Integer bidLevel,stage,turn;
	//seat choosing the stage in a long game
	public int chooser;
	public String message;
	
	/**
	 * protectedSlots lists every value-13 card (6, 14, 22, 30) and then every value-11 card (4,
	 * 12, 20, 28); reservedSlots lists each value-12 card, one per suit in suit order.
	 */
	private final int[] protectedSlots,reservedSlots;
	/**
	 * scores and counts are indexed by seat 1 to 4; counts[5] is the pool of points not yet won in
	 * the current stage, filled by resetCounts and drained by tallyCounts.
	 */
	public int[] scores,counts,pending;
	
	public GameAi(){
		cards=new PlayerSlot[32];
		slots=new PlayerSeat[32];
		history=new ArrayList(11);
		labels=new String[5];
		//selected cards
		selected= new ArrayList(4);
		discards=new ArrayList(4);
		handCards=new ArrayList<Integer>(8);
		usedStages=new int[5][15];
		bidLevel=0;stage=1;turn=1;
		message="";
		protectedSlots=new int[]{6,14,22,30,4,12,20,28};
		reservedSlots=new int[]{5,13,21,29};
		scores=new int[5];counts=new int[1+5];
		pending=new int[1+5];
		for(int i=0;i<scores.length;i++){scores[i]=0;}
		for(int i=0;i<counts.length;i++){counts[i]=0;}
		for(int i=0;i<4;i++){labels[i]="";}
		// Fills cards and slots so every entry holds an object before any method reads cards[k].
		resetSlots();
	}
	/**
	 * Returns the player's lowest card of reqSuit, or -1 if they hold none; starting tval at 15
	 * lets any value up to 14 qualify.
	 */
	private int lowestOfSuitInOwner(int reqSuit,int player){
		int idx=-1,tval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value<tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
		
	}
	/**
	 * Like lowestOfSuitInOwner but passes over the value-11 and value-13 cards, so it can return
	 * -1 while the player still holds the suit.
	 */
	private int lowestUnprotectedOfSuit(int reqSuit,int player){
		int idx=-1,tval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value<tval){
				boolean found=false;
				for(int p:protectedSlots){
					if(k==p){
						found=true;
						break;
					}
				}
				if(!found){
					tval=cards[k].value;
					idx=k;
				}
			}
		}
		
		return idx;
	}
	/**
	 * Returns the player's cheapest card of reqSuit that still beats tval, or -1; tmpval 0 means
	 * nothing found yet, since no card has value 0. Example: tval 10 with 8, 12 and 14 of the suit
	 * held yields the 12.
	 */
	private int nextHigherOfSuit(int reqSuit,int tval,int player){
		int idx=-1,tmpval=0;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value>tval){
				if(tmpval==0){
					tmpval=cards[k].value;
					idx=k;
				}
				if(cards[k].value<tmpval){
					tmpval=cards[k].value;
					idx=k;
				}
			}
		}
		
		return idx;
	}
	/**
	 * Same as lowestOfSuitInOwner except that the value-12 card is passed over.
	 */
	private int lowestUnreservedOfSuit(int reqSuit,int player){
		int idx=-1,tval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value<tval){
				boolean found=false;
				for(int p:reservedSlots){
					if(k==p){
						found=true;
						break;
					}
				}
				if(!found){
					tval=cards[k].value;
					idx=k;
				}
			}
		}
		
		return idx;
	}
	/**
	 * On equal values the strict < keeps the lowest index, which is the lowest suit number.
	 */
	private int lowestOfOtherSuit(int reqSuit,int player){
		int idx=-1,tval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit!=reqSuit && cards[k].value<tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
	}
	private int highestOfSuit(int reqSuit,int player){
		int idx=-1,tval=0;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value>tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
	}
	/**
	 * Returns the player's value-14 card of the given suit, or -1.
	 */
	private int findAceOfSuit(int player,int suit){
		int idx=-1;
		for(int k=0;k<32;k++){
			if(cards[k].value==14 && cards[k].owner==player && cards[k].suit==suit){
				idx=k;
				break;
			}
		}
		return idx;
	}
	/**
	 * Lowest card held across all suits, skipping value-11 and value-13 cards; returns -1 when
	 * only those remain.
	 */
	private int lowestUnprotectedOwned(int player){
		int idx=-1,tmpv=15;
		for(int i=0;i<32;i++){
			if(cards[i].owner==player && cards[i].value<tmpv){
				boolean found=false;
				for(int p:protectedSlots){
					if(i==p){
						found=true;
						break;
					}
				}
				if(!found){
					tmpv=cards[i].value;
					idx=i;
				}
			}
		}
		return idx;
	}
	/**
	 * Returns the player's value-14 card of the lowest-numbered suit other than suit, or -1.
	 */
	private int findAceOtherSuit(int player,int suit){
		int idx=-1;
		for(int k=0;k<32;k++){
			if(cards[k].value==14 && cards[k].owner==player && cards[k].suit!=suit){
				idx=k;
				break;
			}
		}
		return idx;
	}
	/**
	 * Lowest card held across all suits, skipping value-12 cards; returns -1 when only those
	 * remain.
	 */
	private int lowestUnreservedOwned(int player){
		int idx=-1,tmpv=15;
		for(int i=0;i<32;i++){
			if(cards[i].owner==player && cards[i].value<tmpv){
				boolean found=false;
				for(int p:reservedSlots){
					if(i==p){
						found=true;
						break;
					}
				}
				if(!found){
					tmpv=cards[i].value;
					idx=i;
				}
			}
		}
		return idx;
	}
	private int highestOfOtherSuit(int reqSuit,int player){
		int idx=-1,tval=-1;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit!=reqSuit && cards[k].value>tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
	}
	private int lowestOwned(int player){
		int idx=-1,tval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].value<tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
	}
	/**
	 * Also false for a player who holds no cards.
	 */
	private boolean hasOtherSuit(int suit,int player){
		boolean found=false;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit != suit){
				found=true;
				break;
			}
		}
		
		return found;
	}
	/**
	 * Ties in value go to the lowest suit number because the comparison is strict.
	 */
	private int highestOwned(int player){
		int idx=-1,tval=0;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].value>tval){
				tval=cards[k].value;
				idx=k;
			}
		}
		
		return idx;
	}
	/**
	 * Scans down from index 31 for a card with owner 5 that is not in the trick and whose lower
	 * index neighbour the player holds in suit, and returns that neighbour. Example: if index 13
	 * (value 12 of suit 2) has owner 5, the player's index 12 (value 11 of suit 2) is returned.
	 */
	private int findFollowingCard(int suit,int player){
		int idx=-1;
		for(int i=31;i>0;i--){
			if(cards[i].value>6 && cards[i].owner==5 && !isSelected(i) && cards[i-1].owner==player && cards[i-1].suit==suit){
				idx=i-1;
				break;
			}
		}
		
		return idx;
	}
	private void resetSlots(){
		//set the positions and statuses of all cards, both the simulated player slots
		//and the playercard components are separately retained and manipulated
		int idx=0;
		// Suit-major order puts suit s, value v at index (s-1)*8+(v-7), which protectedSlots,
		// reservedSlots and index 22 rely on; fresh objects are made on every call, so nothing
		// carries over from an earlier deal.
		for(int suit=1;suit<5;suit++){
			for(int value=7;value<15;value++){
				cards[idx]=new PlayerSlot(this);
				slots[idx]=new PlayerSeat(this);
				cards[idx].value=value;
				cards[idx].suit=suit;
				cards[idx].owner=0;//general owner assignment
				cards[idx].dealtOwner=0;//owner at deal time
				cards[idx++].sprite=null;//component reference
			}
		}
		return;
	}
	
	/**
	 * Index of the highest played card in the lead suit; with a non-empty trick it is at least the
	 * lead card itself, and it is -1 only when selected is empty.
	 */
	private int highestSelectedSameSuit(){
		int tmpv=-1,idx=-1;
		final Iterator cSelIt=selected.iterator();
		while(cSelIt.hasNext()){
			final int p=(Integer)cSelIt.next();
			if(cards[p].suit==(cards[(Integer)selected.get(0)].suit) && cards[p].value>tmpv){
				tmpv=cards[p].value;
				idx=p;
			}
		}
		return idx;
	}
	
	/**
	 * Highest card of reqSuit that is either not owner 5 or is in the trick; it may be the asking
	 * seat's own card.
	 */
	private int highestPlayableOfSuit(int reqSuit){
		int idx=-1,tmpval=0;
		for(int i=0;i<32;i++){
			if((cards[i].owner!=5 || isSelected(i)) && cards[i].suit==reqSuit && cards[i].value>tmpval){
				tmpval=cards[i].value;
				idx=i;
			}
		}
		return idx;
	}
	
	/**
	 * Counts cards whose owner is 5; stages 9 and 14 lead high when this is positive and low when
	 * it is zero.
	 */
	private int countInHand(){
		int t=0;
		for(int i=0;i<32;i++){
			if(cards[i].owner==5){t++;}
		}
		
		return t;
	}
	
	private boolean isSelected(int i){
		boolean found=false;
		final Iterator it=selected.iterator();
		while(it.hasNext()){
			if(((Integer)it.next()).intValue()==i){
				found=true;
				break;
			}
		}
		return found;
	}
	private int findAceOwned(int player){
		int idx=-1;
		for(int k=0;k<32;k++){
			if(cards[k].value==14 && cards[k].owner==player){
				idx=k;
				break;
			}
		}
		return idx;
	}
	/**
	 * True if any card in the trick is suit 3.
	 */
	private boolean containsHeart(){
		boolean found=false;
		final Iterator sIt=selected.iterator();
		while(sIt.hasNext()){
			final int p=(Integer)sIt.next();
			if(cards[p].suit==3){
				found=true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Highest lead-suit card the player can play while staying under the trick's current top
	 * lead-suit card, or -1. selected must be non-empty so that highestSelectedSameSuit returns a
	 * valid index. Example: the top lead-suit card is 12 and the player holds 8, 10 and 13 of that
	 * suit; possible becomes {8, 10} and the 10 is returned.
	 */
	private int pickMatchingSuitCard(int player){
		int tmp=-1;
		final List possible=new ArrayList(9);
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==cards[(Integer)selected.get(0)].suit){
				int highest=highestSelectedSameSuit();
				if(highest>=-1){
					if(cards[k].value<cards[highest].value){
						possible.add(k);
					}
				}else{
					possible.add(k);
				}
			}
		}
		if(possible.size()==0){
			tmp=-1;
		}else{
			// Indices within one suit sort in value order, so the last entry is the highest value.
			Collections.sort(possible);
			tmp=possible.size()>1?(Integer)possible.get(possible.size()-1):(Integer)possible.get(0);
		}
		return tmp;
	}
	
	/**
	 * The break only leaves the inner loop, so every played card is still checked.
	 */
	private boolean selectionHitsProtected(){
		boolean found=false;
		final Iterator sIt=selected.iterator();
		while(sIt.hasNext()){
			final int p=(Integer)sIt.next();
			for(int i=0;i<protectedSlots.length;i++){
				if(p==protectedSlots[i]){
					found=true;
					break;
				}
			}
		}
		return found;
	}
	/**
	 * Scans down from index 31 for a card that has owner 5 or is in the trick and whose lower
	 * neighbour the player holds, and returns that neighbour. At a suit boundary the neighbour is
	 * in another suit: index 8 (value 7 of suit 2) pairs with index 7 (value 14 of suit 1).
	 */
	private int findPairPartner(int player){
		int idx=-1;
		for(int i=31;i>0;i--){
			if(cards[i].value>6 && (cards[i].owner==5 || isSelected(i)) && cards[i-1].owner==player){
				idx=i-1;
				break;
			}
		}
		
		return idx;
	}
	private boolean selectionHitsReserved(){
		boolean found=false;
		final Iterator sIt=selected.iterator();
		while(sIt.hasNext()){
			final int p=(Integer)sIt.next();
			for(int i=0;i<reservedSlots.length;i++){
				if(p==reservedSlots[i]){
					found=true;
					break;
				}
			}
		}
		return found;
	}
	/**
	 * Like findPairPartner, but the upper card must have owner 5 and not be in the trick, and the
	 * neighbour must not be suit 3.
	 */
	private int findPairPartnerNotHeart(int player){
		int idx=-1;
		for(int i=31;i>0;i--){
			if(cards[i].value>6 && cards[i].owner==5 && !isSelected(i) && cards[i-1].owner==player && cards[i-1].suit!=3){
				idx=i-1;
				break;
			}
		}
		
		return idx;
	}
	/**
	 * Index 22 is value 13 of suit 3.
	 */
	private boolean containsKingOfHearts(){
		boolean found=false;
		final Iterator sIt=selected.iterator();
		while(sIt.hasNext()){
			final int p=(Integer)sIt.next();
			if(p==22){
				found=true;
				break;
			}
		}
		return found;
	}
	/**
	 * Returns the lowest-numbered suit absent from the hand of whoever owns card 22, not from the
	 * seat choosing a card, or -1 when that owner holds all four suits.
	 */
	private int missingSuit(){
		boolean[] suits=new boolean[]{false,false,false,false};
		for(int i=0;i<32;i++){
			if(cards[i].owner==cards[22].owner){suits[cards[i].suit-1]=true;}
		}
		
		return !suits[0]? 1 : !suits[1] ? 2 : !suits[2] ? 3 : !suits[3] ? 4 : -1;
	}
	
	/**
	 * Gives the same result as nextHigherOfSuit by narrowing down from 15 instead of tracking a
	 * first match.
	 */
	public int findNextCardOfSuit(int tval,int reqSuit,int player){
		int idx=-1,tmpval=15;
		for(int k=0;k<32;k++){
			if(cards[k].owner==player && cards[k].suit==reqSuit && cards[k].value<tmpval && cards[k].value>tval){
				tmpval=cards[k].value;
				idx=k;
			}
		}
		return idx;
	}
	public void clearLabels(){
		for(int i=0;i<4;i++){labels[i]="";}
	}
	
	/**
	 * The loop breaks at the first free stage, so false means all fourteen stages are used.
	 */
	public boolean canChoose(int player){
		boolean unused=true;
		for(int i=1;i<15;i++){
			if(usedStages[player][i]==0){
				unused=true;
				break;
			}else{
				unused=false;
			}
		}
		return unused;
	}
	/**
	 * Scores the whole hand by summing per-suit bonuses and penalties, then picks a stage. Stage 5
	 * comes first when the seat holds value 13 of suit 3 and 5 is free. Otherwise a score of 50 or
	 * more takes 14, or else a random free stage from 8 to 13; a score of 10 or less takes a
	 * random free stage from 1 to 7. Other scores, and bands with nothing free, get a random free
	 * stage from 1 to 14, and -1 comes only when none is left.
	 */
	public int chooseStage(int player){
		int idx=-1,score=0;
		
		boolean holdsKingOfHearts=false;
		for(int suitIt=1;suitIt<5;suitIt++){
			// SparseIntArray.get returns 0 for absent keys, so each test below sees 1 only for
			// values held in this suit.
			SparseIntArray suitFlags=new SparseIntArray();
			for(int k=0;k<32;k++){
				if(cards[k].owner==player && cards[k].suit==suitIt){
					suitFlags.put(cards[k].value,1);
				}
			}
			// The rules stack. A suit holding just 14 and 13 earns 50+20+3 = 73 and alone passes
			// the 50 threshold, while one holding 8, 9 and 10 earns -100-3-3 = -106.
			if(suitFlags.get(14)==1 && suitFlags.get(13)==1 && suitFlags.get(12)==1 && suitFlags.get(11)==1){score+=100;}
			if(suitFlags.get(14)==1 && suitFlags.get(12)==1 && suitFlags.get(11)==1){score+=100;}
			if(suitFlags.get(14)==1 && suitFlags.get(13)==1 && suitFlags.get(12)==1){score+=80;}
			if(suitFlags.get(14)==1 && suitFlags.get(13)==1){score+=50;}
			if(suitFlags.get(14)==1){score+=20;}
			if(suitFlags.get(13)==1){score+=3;}
			if(suitFlags.get(12)==1){score+=3;}
			if(suitFlags.get(11)==1){score+=3;}
			if(suitFlags.get(13)==1 && suitFlags.get(12)==1 && suitFlags.get(11)==1){score+=20;}
			if(suitFlags.get(6)==1 && suitFlags.get(7)==1 && suitFlags.get(8)==1 && suitFlags.get(9)==1 && suitFlags.get(10)==1){score+=-150;}
			if(suitFlags.get(6)==1 && suitFlags.get(7)==1 && suitFlags.get(8)==1 && suitFlags.get(9)==1){score+=-100;}
			if(suitFlags.get(6)==1 && suitFlags.get(7)==1 && suitFlags.get(8)==1){score+=-80;}
			if(suitFlags.get(6)==1 && suitFlags.get(7)==1){score+=-50;}
			if(suitFlags.get(6)==1){score+=-10;}
			if(suitFlags.get(7)==1){score+=-3;}
			if(suitFlags.get(8)==1){score+=-3;}
			if(suitFlags.get(9)==1){score+=-3;}
			if(suitFlags.get(7)==1 && suitFlags.get(8)==1 && suitFlags.get(9)==1 && suitFlags.get(10)==1){score+=-120;}
			if(suitFlags.get(8)==1 && suitFlags.get(9)==1 && suitFlags.get(10)==1 && suitFlags.get(11)==1){score+=-100;}
			if(suitFlags.get(8)==1 && suitFlags.get(9)==1 && suitFlags.get(10)==1){score+=-100;}
			if(suitFlags.get(13)==1 && suitIt==3){holdsKingOfHearts=true;}
		}
		if(holdsKingOfHearts && usedStages[player][5]==0){return 5;}else if(score>=50){
			if(usedStages[player][14]==0){return 14;}
			List sav=new ArrayList(15);
			for(int i=8;i<14;i++){
				if(usedStages[player][i]==0){
					sav.add(i);
				}
			}
			if(sav.size()>0){
				Collections.shuffle(sav);
				return (Integer)sav.get(0);
			}
		}else if(score<=10){
			List sav=new ArrayList(15);
			for(int i=1;i<8;i++){
				if(usedStages[player][i]==0){
					sav.add(i);
				}
			}
			if(sav.size()>0){
				Collections.shuffle(sav);
				return (Integer)sav.get(0);
			}
		}
		List savor=new ArrayList(15);
		for(int i=1;i<15;i++){
			if(usedStages[player][i]==0){
				savor.add(i);
			}
		}
		if(savor.size()>0){
			Collections.shuffle(savor);
			return (Integer)savor.get(0);
		}else{
			return idx;
		}
	}
	
	/**
	 * Makes every stage free again for seats 1 to 4, as canChoose, chooseStage and hasStagesLeft
	 * read it.
	 */
	public void resetStageChoices(){
		for(int a=1;a<5;a++){
			for(int b=1;b<15;b++){
				usedStages[a][b]=0;
			}
		}
		return;
	}
	
	public int countOwned(int owner){
		int t=0;
		for(int o=0;o<32;o++){
			if(cards[o].owner==owner){
				t++;
			}
		}
		return t;
	}
	
	public void resetTotals(){
		scores[GameConfig.leftPlayer]=0;scores[GameConfig.topPlayer]=0;scores[GameConfig.rightPlayer]=0;scores[GameConfig.bottomPlayer]=0;
		return;
	}
	
	/**
	 * Recreates all cards, then gives seats 1 to 4 eight cards each by drawing random indices
	 * until eight unowned ones are hit, so all 32 end up owned. The Random is seeded with the
	 * current time in milliseconds.
	 */
	public void deal(){
		int p=0;
		resetSlots();
		final Random dealRnd=new Random(new Date().getTime());
		for(int f=1;f<5;f++){
			//find 8 cards each for players 1-4
			while(p<8){
				final int r=dealRnd.nextInt(32);
				if(cards[r].owner==0){
					cards[r].owner=f;
					cards[r].dealtOwner=f;
					p++;
				}
			}
			p=0;
		}
		//shuffle the owners
		for(int i=cards.length-1;i>=0;i--){
			// Swapping owners between random pairs keeps each seat at eight cards; one tmp serves
			// both fields because owner and dealtOwner are still equal after the deal loop, so
			// they stay equal.
			final int j=dealRnd.nextInt(cards.length);
			final int tmp=cards[i].owner;
			cards[i].owner=cards[j].owner;
			cards[i].dealtOwner=cards[j].dealtOwner;
			cards[j].owner=tmp;
			cards[j].dealtOwner=tmp;
		}
		return;
	}
	/**
	 * Checks card c against the hand of GameConfig.bottomPlayer, whoever c belongs to; stages
	 * without a case allow any card.
	 */
	public boolean isLegalPlay(int c){
		boolean legal=true;
		// These stages only require following the lead suit; 2 and 9 add the suit-3 lead rule, and
		// 5, 7, 12 and 14 add both that rule and the card-22 rule.
		switch(stage){
			case 6:
			case 13:
			case 3:
			case 10:
			case 4:
			case 11:
			case 1:
			case 8:
				//a card off the lead suit is illegal while the lead suit is still held
				if(selected.size()==0){
					break;
				}else if(cards[c].suit!=cards[(Integer)selected.get(0)].suit){
					// Once any held lead-suit card is found, legal stays false; the loop just
					// keeps scanning.
					for(int i=0;i<32;i++){
						if(cards[i].owner==GameConfig.bottomPlayer && cards[i].suit==cards[(Integer)selected.get(0)].suit){
							legal=false;
						}
					}
				}
				
				break;
			case 9:
			case 2:
				if(selected.size()==0){
					//suit three may only lead when nothing else is held
					if(cards[c].suit==3){
						for(int i=0;i<32;i++){
							if(cards[i].owner==GameConfig.bottomPlayer && cards[i].suit!=3){
								legal=false;
								break;
							}
						}
					}
					break;
				}
				if(cards[c].suit!=cards[(Integer)selected.get(0)].suit){
					for(int i=0;i<32;i++){
						if(cards[i].owner==GameConfig.bottomPlayer && cards[i].suit==cards[(Integer)selected.get(0)].suit){
							legal=false;
						}
					}
				}
				break;
			case 5:
			case 12:
			case 7:
			case 14:
				if(selected.size()==0){
					//suit three may only lead when nothing else is held
					if(cards[c].suit==3){
						for(int i=0;i<32;i++){
							if(cards[i].owner==GameConfig.bottomPlayer && cards[i].suit!=3){
								legal=false;
								break;
							}
						}
					}
					break;
				}
				if(cards[c].suit!=cards[(Integer)selected.get(0)].suit){
					//card 22 must go first when off suit
					if(cards[22].owner==GameConfig.bottomPlayer && c!=22){
						legal=false;
						break;
					}
					for(int i=0;i<32;i++){
						if(cards[i].owner==GameConfig.bottomPlayer && cards[i].suit==cards[(Integer)selected.get(0)].suit){
							legal=false;
							break;
						}
					}
				}
				
				break;
			default:
				break;
		}
		return legal;
	}
	/**
	 * Gives seat c the points of the trick in selected, moving each from counts[5] to counts[c] so
	 * their sum stays constant. Points come from: tricks in 1/8; tricks won while c owns at most
	 * one card in 6/13; value-12 cards in 4/11; value-11 and value-13 cards in 3/10; suit-3 cards
	 * in 2/9; card 22 in 5/12; and all of these combined in 7/14.
	 */
	public void tallyCounts(int c){
		switch(stage){
			case 1:
			case 8:
				counts[c]++;counts[5]--;
				break;
			case 6:
			case 13:
				if(countOwned(c)==1 || countOwned(c)==0){counts[c]++;counts[5]--;}
				break;
			case 4:
			case 11:
				final Iterator pcsIt=selected.iterator();
				while(pcsIt.hasNext()){
					final int p=(Integer)pcsIt.next();
					if(cards[p].value==12){
						counts[c]++;counts[5]--;
					}
				}
				break;
			case 3:
			case 10:
				final Iterator pcsIt2=selected.iterator();
				while(pcsIt2.hasNext()){
					final int p=(Integer)pcsIt2.next();
					if(cards[p].value==11 || cards[p].value==13){counts[c]++;counts[5]--;}
				}
				break;
			case 9:
			case 2:
				final Iterator pcsIt3=selected.iterator();
				while(pcsIt3.hasNext()){
					final int p=(Integer)pcsIt3.next();
					if(cards[p].suit==3){counts[c]++;counts[5]--;}
				}
				break;
			case 7:
			case 14:
				counts[c]++;counts[5]--;
				final Iterator pcrIt=selected.iterator();
				while(pcrIt.hasNext()){
					final int p=(Integer)pcrIt.next();
					if(cards[p].suit==3){counts[c]++;counts[5]--;}
					if(cards[p].value==11 || cards[p].value==13){counts[c]++;counts[5]--;}
					// Card 22 earns 1 for suit 3, 1 for value 13 and 8 more, 10 in all. Summed
					// over a deal, the rules give 8 tricks + 8 suit-3 cards + 8 value-11/13 cards
					// + 4×2 + 8 + 2×4 = 48, the pool resetCounts sets.
					if(cards[p].value==12){counts[c]+=2;counts[5]-=2;}
					if(cards[p].value==13 && cards[p].suit==3){counts[c]+=8;counts[5]-=8;}
				}
				if(countOwned(c)==1 || countOwned(c)==0){counts[c]+=4;counts[5]-=4;}
				break;
			case 5:
			case 12:
				final Iterator pcsIt5=selected.iterator();
				while(pcsIt5.hasNext()){
					final int p=(Integer)pcsIt5.next();
					if(cards[p].value==13 && cards[p].suit==3){counts[c]++;counts[5]--;}
				}
				break;
		}
		return;
	}
	/**
	 * Returns as soon as any seat has a free stage; false only when every entry for seats 1 to 4
	 * and stages 1 to 14 is non-zero.
	 */
	public boolean hasStagesLeft(){
		boolean unused=true;
		for(int i=1;i<5;i++){
			for(int j=1;j<15;j++){
				if(usedStages[i][j]==0){
					return true;
				}else{
					unused=false;
				}
			}
		}
		return unused;
	}
	/**
	 * A fresh Random is seeded from the millisecond clock, so two calls in the same millisecond
	 * return the same seat.
	 */
	public int randomSeat(){
		final Random r=new Random(new Date().getTime());
		return r.nextInt(4)+1;
	}
	
	/**
	 * Each case tries helpers in order and keeps the first that returns an index; the empty if
	 * bodies only mean the value is kept and the next fallback is skipped.
	 */
	public int chooseCard(int player){
		int idx=-1;
		switch(stage){
			case 6:
				// With more than three cards the seat plays high; with three or fewer it plays
				// low, and with fewer than three it first tries to stay under the trick's top
				// card.
				if(selected.size()==0){
					if(countOwned(player)>3){idx=highestOwned(player);}else{idx=lowestOwned(player);}
				}else{
					if(countOwned(player)<3){idx=pickMatchingSuitCard(player);}else{idx=-1;}
					if(idx>-1){
						
					}else if(countOwned(player)>3){
						idx=highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
					}else{
						idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
					}
					if(idx>-1){
						
					}else if(countOwned(player)>3){
						idx=highestOwned(player);
					}else{
						idx=lowestOwned(player);
					}
				}
				break;
			// Opposite of stage 6: low while more than three cards remain, then a findPairPartner
			// card or the highest; when following, a pair partner is returned at once only if it
			// is in the lead suit.
			case 13:
				if(selected.size()==0){
					if(countOwned(player)>3){
						idx=lowestOwned(player);
					}else{
						idx=findPairPartner(player);
						if(idx>-1){
							break;
						}else{
							idx=highestOwned(player);
						}
					}
				}else if(countOwned(player)>3){
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}else{
					idx=findPairPartner(player);
					if(idx>-1 && cards[idx].suit==cards[(Integer)selected.get(0)].suit){return idx;}
					idx=highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else if(countOwned(player)>3){
					idx=lowestOwned(player);
				}else{
					idx=highestOwned(player);
				}
				break;
			case 4:
				//prefer the reserved cards when nothing else fits
				if(selected.size()==0){
					idx=lowestOwned(player);
					break;
				}else if(selected.size()==3 && !selectionHitsReserved()){
					idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						break;
					}
				}
				idx=pickMatchingSuitCard(player);
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					// The last match in reservedSlots order wins, so the value-12 card of the
					// highest-numbered suit held is discarded.
					for(final int p:reservedSlots){
						if(cards[p].owner==player){idx=p;}
					}
				}
				if(idx>-1){
					
				}else{
					idx=highestOwned(player);
				}
				break;
			// Leads a value-14 card, then a pair partner, then its highest. Following, it only
			// tries to take the top spot while some value-12 card has owner 5, and otherwise plays
			// low, keeping value-12 cards back.
			case 11:
				if(selected.size()==0){
					idx=findAceOwned(player);
					if(idx>-1){
						break;
					}else{
						idx=findPairPartner(player);
						if(idx>-1){break;}
					}
					idx=highestOwned(player);
				}else{
					boolean conv=false;
					for(final int p:reservedSlots){
						if(cards[p].owner==5){
							conv=true;
						}
					}
					if(conv){
						int highest=highestSelectedSameSuit();
						idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
						// Comparing indices works because both cards are in the lead suit, where
						// index order is value order; a -1 from highestOfSuit is also rejected
						// here.
						if(idx<=highest){idx=-1;}
					}else{
						idx=-1;
					}
					if(idx>-1){
						
					}else{
						idx=lowestUnreservedOfSuit(cards[(Integer)selected.get(0)].suit,player);
						if(idx>-1){break;}
						idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
						if(idx>-1){break;}
						idx=lowestUnreservedOwned(player);
						if(idx>-1){
							
						}else{
							idx=lowestOwned(player);
						}
					}
				}
				break;
			// Same shape as stage 11, with the value-11 and value-13 cards in place of the
			// value-12 cards.
			case 10:
				if(selected.size()==0){
					idx=findAceOwned(player);
					if(idx>-1){
						
					}else{idx=findPairPartner(player);if(idx>-1){break;}else{idx=highestOwned(player);}
					}
				}else{
					boolean conv=false;
					for(final int p:protectedSlots){
						if(cards[p].owner==5){
							conv=true;
						}
					}
					if(conv){
						int highest=highestSelectedSameSuit();
						idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
						if(idx<=highest){idx=-1;}
					}else{
						idx=-1;
					}
					if(idx>-1){
						
					}else{
						idx=lowestUnprotectedOfSuit(cards[(Integer)selected.get(0)].suit,player);
						if(idx>-1){break;}
						idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
						if(idx>-1){break;}
						idx=lowestUnprotectedOwned(player);
						if(idx>-1){
							
						}else{
							idx=lowestOwned(player);
						}
					}
				}
				break;
			case 5:
				// Leads outside suit 3 when possible. As fourth seat, with card 22 absent from the
				// trick, it plays its highest lead-suit card; otherwise it ducks, then plays low
				// in suit, and when void discards card 22 if held.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						idx=lowestOfOtherSuit(3,player);
					}else{
						idx=lowestOwned(player);
					}
					break;
				}else if(selected.size()==3 && !containsKingOfHearts()){
					idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						break;
					}
				}
				idx=pickMatchingSuitCard(player);
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					if(cards[22].owner==player){
						idx=22;
					}else{
						idx=highestOwned(player);
					}
				}
				break;
			case 7:
				// Like stage 5 without the fourth-seat rule; a seat holding only suit 3 also leads
				// card 22.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						idx=lowestOfOtherSuit(3,player);
					}else{
						if(cards[22].owner==player){idx=22;}else{
							idx=lowestOwned(player);
						}
					}
					break;
				}else {
					idx=pickMatchingSuitCard(player);
				}
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					if(cards[22].owner==player){idx=22;}else{
						idx=highestOwned(player);
						break;
					}
				}
				break;
			case 1:
				// Leads lowest, follows just under the top card or else lowest in suit, and when
				// void discards its highest card.
				if(selected.size()==0){
					idx=lowestOwned(player);
					break;
				}else{
					idx=pickMatchingSuitCard(player);
				}
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					idx=highestOwned(player);
				}
				break;
			case 3:
				//prefer the protected cards when nothing else fits
				if(selected.size()==0){
					idx=lowestOwned(player);
					break;
				}else if(selected.size()==3 && !selectionHitsProtected()){
					idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						break;
					}
				}
				idx=pickMatchingSuitCard(player);
				
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					// The last match in protectedSlots order wins, so a value-11 card (highest
					// suit first) goes before any value-13 card.
					for(final int p:protectedSlots){
						if(cards[p].owner==player){idx=p;}
					}
				}
				if(idx>-1){
					
				}else{
					idx=highestOwned(player);
				}
				break;
			case 8:
				// Leads a value-14 card, then a pair partner, then lowest. Following, it takes the
				// cheapest lead-suit card that beats the top one, else lowest in suit, else lowest
				// overall.
				if(selected.size()==0){
					idx=findAceOwned(player);
					if(idx>-1){return idx;}
					idx=findPairPartner(player);
					if(idx>-1){return idx;}
					idx=lowestOwned(player);
				}else{
					int highest=highestSelectedSameSuit();
					// highest is a valid index here because the trick is non-empty.
					idx=nextHigherOfSuit(cards[(Integer)selected.get(0)].suit,cards[highest].value,player);
					if(idx>-1){
						break;
					}else{
						idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
					}
					if(idx>-1){
						break;
					}else{
						idx=lowestOwned(player);
					}
				}
				break;
			case 2:
				// Leads outside suit 3 if possible. As fourth seat with no suit-3 card in the
				// trick, and holding some other suit, it plays its highest lead-suit card, or when
				// void its highest card outside suit 3. Otherwise it ducks, plays low in suit, and
				// when void discards its highest suit-3 card before its highest overall.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						idx=lowestOfOtherSuit(3,player);
					}else{
						idx=lowestOwned(player);
					}
					break;
				}else if(selected.size()==3 && !containsHeart()){
					if(hasOtherSuit(3,player)){
						idx = highestOfSuit(cards[(Integer)selected.get(0)].suit,player);
						if(idx<0){idx=highestOfOtherSuit(3,player);}
					}else{
						idx=-1;
					}
					if(idx>-1){
						break;
					}
				}
				idx=pickMatchingSuitCard(player);
				
				if(idx>-1){
					
				}else{
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
				}
				if(idx>-1){
					
				}else{
					idx=highestOfSuit(3,player);
					if(idx>-1){
						break;
					}else{
						idx=highestOwned(player);
					}
				}
				break;
			case 9:
				// Leads a value-14 card outside suit 3, then a pair partner outside suit 3, then
				// high or low by countInHand; a seat holding only suit 3 leads its suit-3 value-14
				// card, a pair partner, or its lowest.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						idx=findAceOtherSuit(player,3);
						if(idx>-1){break;}else{
							idx=findPairPartnerNotHeart(player);
							if(idx>-1){break;}else{
								if(countInHand()>0){
									idx=highestOfOtherSuit(3,player);
								}else{idx=lowestOfOtherSuit(3,player);}
								break;
							}
						}
					}else{
						idx=findAceOfSuit(player,3);
						if(idx>-1){break;}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}else{
								idx=lowestOfSuitInOwner(3,player);break;
							}
						}
					}
				}else{
					int highest=highestSelectedSameSuit();
					// Only the fourth seat, and only with suit 3 in the trick, tries the cheapest
					// card beating the top lead-suit value.
					if(selected.size()==3){
						if(hasOtherSuit(3,player)){
							if(containsHeart()){
								idx=nextHigherOfSuit(cards[(Integer)selected.get(0)].suit,cards[highest].value,player);
								if(idx>-1){break;}
							}
						}else if(containsHeart()){
							idx=nextHigherOfSuit(3,cards[highest].value,player);
							if(idx>-1){break;}
						}
					}else{
						idx=-1;
					}
					if(hasOtherSuit(3,player)){
						idx=findAceOfSuit(player,cards[(Integer)selected.get(0)].suit);
						if(idx>-1){break;}else{
							idx=findFollowingCard(cards[(Integer)selected.get(0)].suit,player);
							if(idx>-1){break;}
						}
					}else if(cards[(Integer)selected.get(0)].suit==3){
						idx=findAceOfSuit(player,3);
						if(idx>-1){
							break;
						}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}
						}
					}else{
						idx=lowestOfSuitInOwner(3,player);
						if(idx>-1){break;}
					}
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						
					}else{
						if(hasOtherSuit(3,player)){idx=lowestOfOtherSuit(3,player);}
						if(idx>-1){break;}else{
							idx=lowestOwned(player);
						}
					}
				}
				break;
			case 14:
				// With other suits, the lead prefers a value-14 card outside suit 3, then a card
				// beating the top card of the suit missingSuit names, then a pair partner outside
				// suit 3, then high or low by countInHand; a seat holding only suit 3 leads card
				// 22 first.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						idx=findAceOtherSuit(player,3);
						if(idx>-1){
							
						}else{
							int w=missingSuit();
							if(w>-1 && w!=3){
								idx=highestPlayableOfSuit(w);
								// If highestPlayableOfSuit returns the seat's own card, nothing
								// beats it and the search moves on; with no candidate it passes
								// -1, so any held card of suit w qualifies.
								idx=nextHigherOfSuit(w,idx>-1?cards[idx].value:-1,player);
								if(idx>-1){break;}
							}
							idx=findPairPartnerNotHeart(player);
							if(idx>-1){
								break;
							}else{
								if(countInHand()>0){
									idx=highestOfOtherSuit(3,player);
								}else{
									idx=lowestOfOtherSuit(3,player);
								}
								break;
							}
						}
					}else{
						if(cards[22].owner==player){
							idx=22;
							break;
						}
						idx=findAceOfSuit(player,3);
						if(idx>-1){
							break;
						}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}else{
								idx=lowestOfSuitInOwner(3,player);
								break;
							}
						}
					}
				}else{
					// Void in the lead suit with card 22 in hand, the seat plays card 22 at once.
					if(lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player)==-1 && cards[22].owner==player){
						idx=22;
						break;
					}
					int highest=highestSelectedSameSuit();
					if(selected.size()==3){
						if(hasOtherSuit(3,player)){
							idx=nextHigherOfSuit(cards[(Integer)selected.get(0)].suit,cards[highest].value,player);
							if(idx>-1){break;}
						}else{
							idx=nextHigherOfSuit(3,cards[highest].value,player);
							if(idx>-1){break;}
						}
					}else{
						idx=-1;
					}
					if(hasOtherSuit(3,player)){
						idx=findAceOfSuit(player,cards[(Integer)selected.get(0)].suit);
						if(idx>-1){break;}else{
							idx=findFollowingCard(cards[(Integer)selected.get(0)].suit,player);
							if(idx>-1){break;}
						}
					}else if(cards[(Integer)selected.get(0)].suit==3){
						idx=findAceOfSuit(player,3);
						if(idx>-1){break;}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}
						}
					}else{
						idx=lowestOfSuitInOwner(3,player);
						if(idx>-1){break;}
					}
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						
					}else{
						if(hasOtherSuit(3,player)){idx=lowestOfOtherSuit(3,player);}
						if(idx>-1){break;}else{
							idx=lowestOwned(player);
						}
					}
				}
				break;
			case 12:
				// The lead first tries the highest card of the suit missingSuit names; a seat
				// holding only suit 3 leads card 22, a value-14 card, a pair partner, then low.
				if(selected.size()==0){
					if(hasOtherSuit(3,player)){
						int w=missingSuit();
						if(w>-1 && w!=3){
							idx=highestOfSuit(w,player);
							if(idx>-1){break;}
						}
						idx=findAceOtherSuit(player,3);
						if(idx>-1){
							break;
						}
						idx=findPairPartnerNotHeart(player);
						if(idx>-1){
							break;
						}else{
							
							idx=lowestOfOtherSuit(3,player);
							break;
						}
					}else{
						if(cards[22].owner==player){
							idx=22;
							break;
						}
						idx=findAceOfSuit(player,3);
						if(idx>-1){
							break;
						}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}else{
								idx=lowestOfSuitInOwner(3,player);
								if(idx>-1){
									
								}else{
									idx=lowestOwned(player);
								}
								break;
							}
						}
					}
				}else{
					if(lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player)==-1 && cards[22].owner==player){
						idx=22;
						break;
					}
					int highest=highestSelectedSameSuit();
					// As fourth seat, a trick without suit 3 gets the lowest lead-suit card (the
					// lowest suit-3 card when only suit 3 is held), while a trick with suit 3 gets
					// the cheapest card beating the top.
					if(selected.size()==3 && !containsHeart()){
						if(hasOtherSuit(3,player)){
							idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
							if(idx>-1){break;}
						}else{
							idx=lowestOfSuitInOwner(3,player);
							if(idx>-1){break;}
						}
					}
					if(selected.size()==3 && containsHeart()){
						if(hasOtherSuit(3,player)){
							idx=nextHigherOfSuit(cards[(Integer)selected.get(0)].suit,cards[highest].value,player);
							if(idx>-1){break;}
						}else{
							idx=nextHigherOfSuit(3,cards[highest].value,player);
							if(idx>-1){break;}
						}
					}else{
						idx=-1;
					}
					if(hasOtherSuit(3,player)){
						idx=findAceOfSuit(player,cards[(Integer)selected.get(0)].suit);
						if(idx>-1){break;}else{
							idx=findFollowingCard(cards[(Integer)selected.get(0)].suit,player);
							if(idx>-1){break;}
						}
					}else{
						idx=findAceOfSuit(player,3);
						if(idx>-1){break;}else{
							idx=findPairPartner(player);
							if(idx>-1){break;}
						}
					}
					idx=lowestOfSuitInOwner(cards[(Integer)selected.get(0)].suit,player);
					if(idx>-1){
						
					}else{
						idx=lowestOwned(player);
					}
				}
				break;
			default:
				idx=-1;
				break;
		}
		//flag a chosen card off the lead suit while its dealt owner still holds the lead suit
		for(int i=0;i<32;i++){
			if(selected.size()>0 && i!=idx && cards[i].suit==cards[(Integer)selected.get(0)].suit && cards[i].dealtOwner==cards[idx].dealtOwner && cards[i].owner==cards[idx].dealtOwner && cards[idx].suit!=cards[(Integer)selected.get(0)].suit){
				System.out.println("BAD CARD ");
			}
		}
		return idx;
	}
	/**
	 * Sets the pool to the total the stage can award, so tallyCounts drains it to zero: 8 per
	 * trick or per scoring card, 4 value-12 cards, 1 card 22, 2 late tricks, or 48 for 7/14; other
	 * stage values leave the pool as it was.
	 */
	public void resetCounts(){
		counts[GameConfig.leftPlayer]=0;counts[GameConfig.topPlayer]=0;counts[GameConfig.rightPlayer]=0;counts[GameConfig.bottomPlayer]=0;
		switch(stage){
			case 3:
			case 10:
			case 8:
			case 1:
			case 9:
			case 2:
				counts[5]=8;break;
			case 4:
			case 11:
				counts[5]=4;break;
			case 5:
			case 12:
				counts[5]=1;break;
			case 6:
			case 13:
				counts[5]=2;break;
			case 7:
			case 14:
				counts[5]=48;break;
		}
		return;
	}
	/**
	 * Subtracts in stages 1 to 7 and adds in 8 to 14. A full pool scales to 160 in each stage
	 * (8×20, 4×40, 2×80, 1×160) except 7/14, where it is 48×20 = 960.
	 */
	public void updateTotals(){
		switch(stage){
			case 6:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 80 * ( counts[i] ) ) );}
				return;
			case 13:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 80 * ( counts[i] ) ) );}
				return;
			case 5:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 160 * ( counts[i] ) ) );}
				return;
			case 12:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 160 * ( counts[i] ) ) );}
				return;
			case 7:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 20 * ( counts[i] ) ) );}
				return;
			case 14:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 20 * ( counts[i] ) ) );}
				return;
			case 4:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 40 * ( counts[i] ) ) );}
				return;
			case 11:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 40 * ( counts[i] ) ) );}
				return;
			case 3:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 20 * ( counts[i] ) ) );}
				return;
			case 10:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 20 * ( counts[i] ) ) );}
				return;
			case 1:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 20 * ( counts[i] ) ) );}
				return;
			case 8:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 20 * ( counts[i] ) ) );}
				return;
			case 2:
				for(int i=1;i<5;i++){scores[i]=scores[i]-( ( 20 * ( counts[i] ) ) );}
				return;
			case 9:
				for(int i=1;i<5;i++){scores[i]=scores[i]+( ( 20 * ( counts[i] ) ) );}
				return;
			default:
				return;
		}
	}
	/**
	 * A card that is off suit or not higher sets p to idx, so idx keeps the last card that raised
	 * the top value. Example: lead 9 of suit 2, then 12 of suit 2, 14 of suit 1 and 10 of suit 2
	 * gives the 12.
	 */
	public int trickWinner(){
		//dealt owner of the highest selected card that follows the lead suit
		int n=cards[(Integer)selected.get(0)].suit,tv= cards[(Integer)selected.get(0)].value,idx=-1;
		Iterator it=selected.iterator();
		while(it.hasNext()){
			int p=(Integer)it.next();
			if(cards[p].value>tv && cards[p].suit==n){tv=cards[p].value;}else{
				p=idx;
			}
			idx=p;
		}
		// With no card beating the lead, idx stays -1 and the lead card's seat wins; dealtOwner
		// names the seat a card was dealt to, whatever owner it has now.
		return idx>-1 ? cards[idx].dealtOwner : cards[(Integer)selected.get(0)].dealtOwner;
	}
}
