/*
 * Runs the host side of a four-seat multiplayer card game, plus the client's outgoing requests. On
 * the host, each send method takes a GameMessage from the pool, broadcasts it to all clients
 * through the static SocketServer, recycles it, then advances shared state on activity.game and
 * schedules the next step on a new Timer. Play proceeds as a chain: sendData, then moves through
 * sendMove until a trick is complete, then trick, round and next-round steps. Seats whose name has
 * fewer than five characters are played by scheduled tasks; other seats receive a "user" turn
 * message. Client-side methods send GameClientMessages through connector.
 */
package com.telrelor.kinghd;

import java.io.IOException;
import java.util.Timer;

import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.util.MessagePool;

public class MultiplayerManager {

	
	/**
	 * Static so that the tasks and message handlers reach the activity and its game without a
	 * manager reference; each new manager replaces it.
	 */
	static MainActivity activity;
	private final MessagePool messagePool = new MessagePool();
	/**
	 * Static and assigned only in startServer, and every broadcast method dereferences it, so
	 * those methods need startServer to have run first.
	 */
	private static SocketServer server;
	public ServerConnector connector;
	/**
	 * Player names by seat, with index 0 for seat 1; the server's "connect" handler fills them in
	 * arrival order, and their lengths decide which seats are automated.
	 */
	public static final String[] playerNames = new String[4];
	public boolean ready = false;
	public boolean started = true;
	public boolean multiplayer = false;
	public boolean reconnect = false;
	//no connection yet, or it ended: a further end is reported
	public boolean connectionLost = true;
	public int playerCount = 2;	
	/**
	 * Counts registered players; the server handler pushes it to playerCount + 1 once the table is
	 * full, after which any further connect message gets a drop broadcast.
	 */
	int connectedCount = 0;
	/**
	 * Host's current seat, 1 to 4, kept in step with activity.game.turn.
	 */
	int turn = 0;
	
	
	public MultiplayerManager(MainActivity act)
	{
		activity = act;
		// These ids are what obtainMessage uses below: 0x01 yields a server GameMessage and 0x02 a
		// client GameClientMessage.
		messagePool.registerMessage((short) 0x01, GameMessage.class);
		messagePool.registerMessage((short) 0x02, GameClientMessage.class);
	}
	
	final void sendMove(int cardIndex)
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "move";
		message.playerIndex = cardIndex;
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// The message is recycled as soon as the broadcast returns; an IOException is only
		// printed, so the game state below still advances.
		messagePool.recycleMessage(message);
		
		// Records the played card; once four cards are in selected, the trick is complete.
		activity.game.selected.add(cardIndex);
		activity.game.cards[cardIndex].owner = 5;
		if(activity.game.selected.size() > 3)
		{
			// The trick winner is found and tallied now, while the TakeTrickTask step follows 600
			// ms later.
			int taker = activity.game.trickWinner();
			activity.game.tallyCounts(taker);
			final Timer t = new Timer();
			t.schedule(new TakeTrickTask(MultiplayerManager.this,taker), 600);
		}
		else
		{
			// Seats run 1 to 4, so after seat 4 the turn wraps back to seat 1; playerNames is
			// indexed turn - 1.
			turn++;
			if(turn == 5)
				turn = 1;
			// A short name, such as an empty string filled in by sendConnect, makes StartMoveTask
			// play the seat after a delay; otherwise that player is told it is their turn.
			if (playerNames[turn - 1].length() < 5)
			{
				final Timer t = new Timer();
				t.schedule(new StartMoveTask(MultiplayerManager.this), 600);
			}
			else
			{
				sendUserTurn(turn);
			}
		}
		
	}
	
	final void sendUserTurn(int playerIndex)
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "user";
		message.value = playerIndex;
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
	
	}
	
	
	final void sendData()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "data";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
		
		// Long mode opens with a bidding seat instead of a lead: random seats keep being drawn for
		// as long as chooseStage returns -1 for the drawn seat.
		if(GameConfig.longMode)
		{
			activity.game.resetStageChoices();
			int firstBid = activity.game.randomSeat();
			if(activity.game.chooseStage(firstBid) == -1)
			{
				while(activity.game.chooseStage(firstBid) == -1)
				{
					firstBid = activity.game.randomSeat();
				}
			}
			
			activity.game.turn = firstBid;
			turn = firstBid;
			
			// An automated bidder picks its stage here, which is marked in usedStages (indexed by
			// the 1-based seat); counts are then reset, the update is broadcast, and PickMoveTask
			// leads a card 600 ms later. A human bidder is sent a stage prompt instead.
			if (playerNames[turn - 1].length() < 5)
			{
				int bidLevel = activity.game.chooseStage(firstBid);
				activity.game.stage = bidLevel;
				
				activity.game.usedStages[firstBid][bidLevel] = 1;
				
				activity.game.resetCounts();
				sendUpdateStage();
	
				final Timer t = new Timer();
				t.schedule(new PickMoveTask(MultiplayerManager.this,firstBid), 600);
			}
			else
			{
				sendStage(firstBid);
			}
		}
		else
		{
			// Without long mode a random seat leads, and the stage stays as it was already set.
			turn = activity.game.randomSeat();
			activity.game.turn = turn;
			if (playerNames[turn - 1].length() < 5)
			{
				final Timer t = new Timer();
				t.schedule(new ForcedMoveTask(MultiplayerManager.this,turn), 600);
			}
			else
			{
				sendUserTurn(turn);
			}
		}
	}
	
	final void sendStage(int playerIndex)
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "stage";
		message.value = playerIndex;
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
	}
	
	
	final void sendDrop()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "drop";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
	}
	
	
	/**
	 * Called with the winning seat, which goes out in playerIndex and is passed on to
	 * TrickResultTask.
	 */
	final void sendTakeTrick(int playerIndex)
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "take_trick";
		message.playerIndex = playerIndex;
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
		
		//Resolve the trick after a short delay
		final Timer t = new Timer();
		t.schedule(new TrickResultTask(MultiplayerManager.this,playerIndex), 700);
	}
	
	final void sendUpdateStage()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "updstage";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Recycling is wrapped on its own, so a failure is printed rather than thrown to callers
		// such as the stage_selected handler.
		try{
			messagePool.recycleMessage(message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	final void sendRoundOver()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "round_over";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
		
		// Long mode ends when no seat has a stage left; otherwise stages run in order and the game
		// ends after stage 14. For example, finishing stage 14 makes it 15, which sends game_over
		// instead of scheduling another round.
		if(GameConfig.longMode)
		{
			if(!activity.game.hasStagesLeft())
			{
				sendGameOver();
			}
			else
			{
				final Timer t = new Timer();
				t.schedule(new RoundStartTask(MultiplayerManager.this), 600);
			}
		}
		else
		{
			activity.game.stage++;
			if(activity.game.stage>14)
			{
				//Game over man!
				sendGameOver();
			}
			else
			{
				final Timer t = new Timer();
				t.schedule(new RoundStartRetryTask(MultiplayerManager.this), 600);
			}
		}
	}
	
	final void sendNextRound()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "next_round";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
		
		// Clears the trick's cards, then passes the turn to the next seat, wrapping from 4 to 1.
		activity.game.selected.clear();
		
		if(GameConfig.longMode)
		{
			activity.game.turn++;
			if(activity.game.turn > 4)
				activity.game.turn = 1;
			
			// In long mode, seats for which chooseStage returns -1 are skipped until one can
			// choose.
			if(activity.game.chooseStage(activity.game.turn) == -1)
			{
				while(activity.game.chooseStage(activity.game.turn) == -1)
				{
					activity.game.turn++;
					if(activity.game.turn > 4)
						activity.game.turn = 1;
				}
			}
			
			turn = activity.game.turn;
			
			if (playerNames[turn - 1].length() < 5)
			{
				int bidLevel = activity.game.chooseStage(activity.game.turn);
				activity.game.stage = bidLevel;
				
				// An automated seat's stage is chosen and broadcast immediately, with AutoMoveTask
				// following after 600 ms; a human seat instead gets StageSendTask after 600 ms.
				activity.game.usedStages[turn][bidLevel] = 1;
				
				activity.game.resetCounts();
				sendUpdateStage();
	
				final Timer t = new Timer();
				t.schedule(new AutoMoveTask(MultiplayerManager.this), 600);
			}
			else
			{
				final Timer t = new Timer();
				t.schedule(new StageSendTask(MultiplayerManager.this), 600);
			}
		}
		else
		{
			activity.game.turn++;
			if(activity.game.turn > 4)
				activity.game.turn = 1;
			
			turn = activity.game.turn;
			if (playerNames[turn - 1].length() < 5)
			{
				final Timer t = new Timer();
				t.schedule(new RetryMoveTask(MultiplayerManager.this), 600);
			}
			else
			{
				sendUserTurn(turn);
			}
		}
	}
	
	private void sendGameOver()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "game_over";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
	}

	
	private void sendLost()
	{
		final GameMessage message = (GameMessage)messagePool.obtainMessage((short)0x01);
		message.command = "lost";
		
		try {
			server.sendBroadcastServerMessage(message);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(message);
	}
	
	
	public void startServer()
	{
		connectedCount = 0;
		// Listens on port 4997 and resets connectedCount so a new table fills from seat 1; the
		// server and both listeners receive this manager.
		server = new GameSocketServer(this,4997,new ConnectionListener(this),new ClientLostServerListener(this));
		server.start();
	}
	
	/**
	 * Client side: reports the chosen card index to the host, whose handler replays it through
	 * sendMove.
	 */
	public void sendMoved(int cardIndex) {
		final GameClientMessage clientMessage = (GameClientMessage)messagePool.obtainMessage((short)0x02);
		clientMessage.type = "moved";
		clientMessage.value = cardIndex;
		try {
			connector.sendClientMessage(clientMessage);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(clientMessage);
	}
	
	public void connectTo(String host)
	{
		// The connection is made on the activity's update thread through ConnectTask.
		activity.runOnUpdateThread(new ConnectTask(this,host));
	}
	
	/**
	 * Replaces null names with empty strings first, so the length checks on playerNames never meet
	 * null, then sends the local and display names for the host to record.
	 */
	public void sendConnect(String localName,String displayName) {
		//Make sure all player names set properly
		for(int i=0;i<4;i++)
			if(playerNames[i] == null)
				playerNames[i] = "";
		final GameClientMessage clientMessage = (GameClientMessage)messagePool.obtainMessage((short)0x02);
		clientMessage.type = "connect";
		clientMessage.playerName = localName;
		clientMessage.extraInfo = displayName;
		try {
			this.connector.sendClientMessage(clientMessage);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(clientMessage);
	}
	
	//Set all seat assignments based on order of player names (Server order)
	public void assignSeats()
	{
		// Seats are 1-based. bottomPlayer becomes the seat whose name equals the local name, and
		// the other three seats fill left, top and right in ascending order; for example, bottom 3
		// gives left 1, top 2 and right 4. If no name matches, GameConfig is left unchanged.
		for(int i=1;i<5;i++)
		{
			if(playerNames[i-1] != null)
			{
				if(playerNames[i-1].equals(activity.localName))
				{
						GameConfig.bottomPlayer = i; 
						if(GameConfig.bottomPlayer == 1)
						{
							GameConfig.leftPlayer = 2;
							GameConfig.topPlayer = 3;
							GameConfig.rightPlayer = 4;
						}
						if(GameConfig.bottomPlayer == 2)
						{
							GameConfig.leftPlayer = 1;
							GameConfig.topPlayer = 3;
							GameConfig.rightPlayer = 4;
						}
						if(GameConfig.bottomPlayer == 3)
						{
							GameConfig.leftPlayer = 1;
							GameConfig.topPlayer = 2;
							GameConfig.rightPlayer = 4;
						}
						if(GameConfig.bottomPlayer == 4)
						{
							GameConfig.leftPlayer = 1;
							GameConfig.topPlayer = 2;
							GameConfig.rightPlayer = 3;
						}
				}
			}
		}
	}
	
	public void sendStageSelected(int stageIndex) {
		final GameClientMessage clientMessage = (GameClientMessage)messagePool.obtainMessage((short)0x02);
		clientMessage.type = "stage_selected";
		clientMessage.value = stageIndex;
		try {
			connector.sendClientMessage(clientMessage);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		messagePool.recycleMessage(clientMessage);
	}

	public void stop() {
		// The host broadcasts "lost" before terminating, so clients are told while the connection
		// is still open; connector, when set, is terminated as well.
		if(server != null)
		{
			sendLost();
			server.terminate();
		}
		if(connector != null)
			connector.terminate();
	}

}
