/*
 * Serializes game-state updates as a command string followed by a payload specific to that
 * command, for exchange between multiplayer peers. onWriteTransmissionData pulls its fields from
 * the shared static MultiplayerManager state. onReadTransmissionData writes them straight back
 * into that same state on the receiving side. Apart from command, only playerIndex and value are
 * kept on the message itself. For every command the two methods must handle exactly the same
 * fields in the same order, since the stream carries no lengths or field tags.
 */
package com.telrelor.kinghd;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.server.ServerMessage;

public class GameMessage extends ServerMessage {
	
	/**
	 * Selects which payload follows; each method compares it with equals, and an unrecognised
	 * command carries nothing after itself.
	 */
	String command;
	/**
	 * Sent as a single byte by the move and take_trick commands, so only 0 to 255 arrive intact.
	 */
	int playerIndex;
	/**
	 * Single-byte payload of the user and stage commands, with the same 0 to 255 range as
	 * playerIndex.
	 */
	int value;
	
	/**
	 * Fixed flag value 1 for every command; the command string, not the flag, tells the payloads
	 * apart.
	 */
	@Override
	public short getFlag() {
		return 1;
	}

	@Override
	protected void onReadTransmissionData(final DataInputStream pDataInputStream) throws IOException {
		// The command is read first, then at most one of the following blocks matches it.
		command = pDataInputStream.readUTF();
		
		if (command.equals("data")) {
			MultiplayerManager.playerNames[0] = pDataInputStream.readUTF();
			MultiplayerManager.playerNames[1] = pDataInputStream.readUTF();
			MultiplayerManager.playerNames[2] = pDataInputStream.readUTF();
			
			// The card count is not sent, so the receiver's cards array must have the same length
			// as the sender's. Each card takes four bytes, and read returns -1 at end of stream
			// instead of throwing.
			for (int i = 0; i < MultiplayerManager.activity.game.cards.length; i++) {
				MultiplayerManager.activity.game.cards[i].value = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].suit = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].owner = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].dealtOwner = pDataInputStream.read();
			}
			
			// Index 0 of scores and counts is skipped on both sides.
			for (int i = 1; i < MultiplayerManager.activity.game.scores.length; i++) {
				MultiplayerManager.activity.game.scores[i] = pDataInputStream.readInt();
			}
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
			
			// The long-mode setting is a static on GameConfig, so receiving data also switches the
			// receiver's mode.
			GameConfig.longMode = pDataInputStream.readBoolean();
			
			MultiplayerManager.activity.game.stage = pDataInputStream.readInt();
			
			// Exactly four labels are read, unlike the length-driven card and score loops.
			for (int i = 0; i < 4; i++) {
				MultiplayerManager.activity.game.labels[i] = pDataInputStream.readUTF();
			}
		}
		
		if (command.equals("next_round")) {
			for (int i = 0; i < MultiplayerManager.activity.game.cards.length; i++) {
				MultiplayerManager.activity.game.cards[i].value = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].suit = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].owner = pDataInputStream.read();
				MultiplayerManager.activity.game.cards[i].dealtOwner = pDataInputStream.read();
			}
			MultiplayerManager.activity.game.stage = pDataInputStream.readInt();
		}
		
		if (command.equals("round_over")) {
			for (int i = 1; i < MultiplayerManager.activity.game.scores.length; i++) {
				MultiplayerManager.activity.game.scores[i] = pDataInputStream.readInt();
			}
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
		}
		
		if (command.equals("drop")) {
			MultiplayerManager.playerNames[0] = pDataInputStream.readUTF();
			MultiplayerManager.playerNames[1] = pDataInputStream.readUTF();
			MultiplayerManager.playerNames[2] = pDataInputStream.readUTF();
		}
		
		if (command.equals("move")) {
			playerIndex = pDataInputStream.read();
		}
		
		if (command.equals("take_trick")) {
			// Discards are cleared before refilling, so they hold only this trick's cards. Slots
			// of -1 are padding from the sender and are dropped; for example, receiving 12, 7, -1,
			// -1 leaves discards as [12, 7].
			MultiplayerManager.activity.game.discards.clear();
			for (int i = 0; i < 4; i++) {
				int card = pDataInputStream.readInt();
				if (card > -1) {
					MultiplayerManager.activity.game.discards.add(card);
				}
			}
			
			playerIndex = pDataInputStream.read();
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
		}
		
		if (command.equals("user")) {
			value = pDataInputStream.read();
		}
		
		if (command.equals("stage")) {
			value = pDataInputStream.read();
		}
		
		if (command.equals("updmoney")) {
			// updmoney and game_over use fixed ranges, scores 1 to 4 and counts 1 to 5, so those
			// arrays need at least 5 and 6 entries respectively.
			for (int i = 1; i < 5; i++) {
				MultiplayerManager.activity.game.scores[i] = pDataInputStream.readInt();
			}
			
			for (int i = 1; i < 6; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
		}
		
		if (command.equals("updstage")) {
			MultiplayerManager.activity.game.stage = pDataInputStream.readInt();
			
			for (int i = 1; i < 6; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
			
			// usedStages travels as a full 5 by 15 grid, row by row: 75 ints or 300 bytes.
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 15; j++) {
					MultiplayerManager.activity.game.usedStages[i][j] = pDataInputStream.readInt();
				}
			}
		}
		
		if (command.equals("game_over")) {
			for (int i = 1; i < 5; i++) {
				MultiplayerManager.activity.game.scores[i] = pDataInputStream.readInt();
			}
			
			for (int i = 1; i < 6; i++) {
				MultiplayerManager.activity.game.counts[i] = pDataInputStream.readInt();
			}
		}
	}

	@Override
	protected void onWriteTransmissionData(final DataOutputStream pDataOutputStream) throws IOException {
		// writeUTF throws on a null command, and likewise on null player names or labels in the
		// data and drop blocks below.
		pDataOutputStream.writeUTF(command);
		
		if (command.equals("data")) {
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[0]);
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[1]);
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[2]);
			
			for (int i = 0; i < MultiplayerManager.activity.game.cards.length; i++) {
				// write keeps only the low eight bits, so a card field outside 0 to 255 reaches
				// the reader altered.
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].value);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].suit);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].owner);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].dealtOwner);
			}
			
			for (int i = 1; i < MultiplayerManager.activity.game.scores.length; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.scores[i]);
			}
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
			
			pDataOutputStream.writeBoolean(GameConfig.longMode);
			
			pDataOutputStream.writeInt(MultiplayerManager.activity.game.stage);
			
			for (int i = 0; i < 4; i++) {
				pDataOutputStream.writeUTF(MultiplayerManager.activity.game.labels[i]);
			}
		}
		
		if (command.equals("next_round")) {
			for (int i = 0; i < MultiplayerManager.activity.game.cards.length; i++) {
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].value);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].suit);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].owner);
				pDataOutputStream.write(MultiplayerManager.activity.game.cards[i].dealtOwner);
			}
			pDataOutputStream.writeInt(MultiplayerManager.activity.game.stage);
		}
		
		if (command.equals("round_over")) {
			for (int i = 1; i < MultiplayerManager.activity.game.scores.length; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.scores[i]);
			}
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
		}
		
		if (command.equals("drop")) {
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[0]);
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[1]);
			pDataOutputStream.writeUTF(MultiplayerManager.playerNames[2]);
		}
		
		if (command.equals("move")) {
			pDataOutputStream.write(playerIndex);
		}
		
		if (command.equals("take_trick")) {
			// The selected list is padded to four slots with -1, which the reader filters out;
			// more than four selected entries would overflow this array.
			int[] values = {-1, -1, -1, -1};
			
			for (int i = 0; i < MultiplayerManager.activity.game.selected.size(); i++) {
				values[i] = MultiplayerManager.activity.game.selected.get(i);
			}
			
			for (int i = 0; i < 4; i++) {
				pDataOutputStream.writeInt(values[i]);
			}
			
			// playerIndex follows the four card ints, matching the read order.
			pDataOutputStream.write(playerIndex);
			
			for (int i = 1; i < MultiplayerManager.activity.game.counts.length; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
		}
		
		if (command.equals("user")) {
			pDataOutputStream.write(value);
		}
		
		if (command.equals("stage")) {
			pDataOutputStream.write(value);
		}
		
		if (command.equals("updmoney")) {
			for (int i = 1; i < 5; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.scores[i]);
			}
			
			for (int i = 1; i < 6; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
		}
		
		if (command.equals("updstage")) {
			// Stage precedes counts here, the reverse of the data command, where counts come
			// first.
			pDataOutputStream.writeInt(MultiplayerManager.activity.game.stage);
			
			for (int i = 1; i < 6; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
			
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 15; j++) {
					pDataOutputStream.writeInt(MultiplayerManager.activity.game.usedStages[i][j]);
				}
			}
		}
		
		if (command.equals("game_over")) {
			for (int i = 1; i < 5; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.scores[i]);
			}
			
			for (int i = 1; i < 6; i++) {
				pDataOutputStream.writeInt(MultiplayerManager.activity.game.counts[i]);
			}
		}
	}
}
