/*
 * Exercises network play over port 4997 on the loopback address, each test running a full activity
 * under Robolectric. In the first test by name, the test itself acts as the host on a plain
 * ServerSocket and writes the wire format by hand, while the activity joins as seat 2 and must
 * keep illegal cards in hand. In the second, the activity hosts a game, Device joins as a second
 * person through AndEngine's multiplayer connector, and both sides must agree on the first trick
 * before the device drops. step, portFree and openNetworkDialog pace the looper, check the port
 * and open the network dialog from the main menu.
 */
package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.extension.multiplayer.protocol.adt.message.IMessage;
import org.andengine.extension.multiplayer.protocol.adt.message.server.IServerMessage;
import org.andengine.extension.multiplayer.protocol.client.IServerMessageHandler;
import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.Connector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//the joining device first: the hosted game's server timers outlive their test and reach the next activity
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	//a second device in seat 2: the project's own messages through the replacement's connector
	static class Device implements IServerMessageHandler {
		/**
		 * Connects to the activity's server and receives the server messages registered under flag
		 * 1.
		 */
		final SocketConnectionServerConnector connector;
		/**
		 * The connector's thread adds moves while the test thread reads them, hence the
		 * synchronized list and the volatile fields.
		 */
		final List<Integer> moves = Collections.synchronizedList(new ArrayList<Integer>());
		volatile boolean dealt = false;
		volatile int winner = -1;
		volatile int[] counts;

		Device(MainActivity host) throws IOException {
			// The socket opens at construction, so the host must already be listening; the
			// connection thread starts before "connect" is sent, so the replies are read.
			connector = new SocketConnectionServerConnector(new SocketConnection(new Socket("127.0.0.1", 4997)), new ServerConnectorListener(host.network));
			// Server messages carry flag 1, matching the short 1 the other test writes ahead of
			// each message it sends as host.
			connector.registerServerMessage((short) 1, GameMessage.class, this);
			((SocketConnection) connector.getConnection()).start();
			send("connect", 0);
		}

		void send(String type, int value) throws IOException {
			final GameClientMessage message = new GameClientMessage();
			message.type = type;
			message.value = value;
			message.playerName = "device-two";
			message.extraInfo = "Remote";
			connector.sendClientMessage(message);
		}

		@Override
		public void onHandleMessage(ServerConnector pServerConnector, IServerMessage pServerMessage) {
			final GameMessage message = (GameMessage) pServerMessage;
			// Once any "data" message arrives, dealt stays true.
			dealt |= message.command.equals("data");
			// The winner < 0 checks keep only what happens in the first trick.
			if (message.command.equals("move") && winner < 0) {
				moves.add(message.playerIndex);
			}
			if (message.command.equals("take_trick") && winner < 0) {
				// Cloned at the moment take_trick arrives, because the host's array keeps
				// changing; the device reads the host's game through the static activity, since
				// both run in this process.
				counts = MultiplayerManager.activity.game.counts.clone();
				winner = message.playerIndex;
			}
			//plays its turns of the first trick, after a person's pause
			if (message.command.equals("user") && message.value == 2 && winner < 0) {
				// Runs on a Timer thread 500 ms later, and the host's GameAi picks seat 2's card,
				// as the device keeps no game of its own.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							send("moved", MultiplayerManager.activity.game.chooseCard(2));
						} catch (IOException e) {
							// TimerTask.run cannot throw a checked exception, so the IOException
							// is wrapped.
							throw new RuntimeException(e);
						}
					}
				}, 500);
			}
		}

		@Override
		public void onHandleMessage(Connector pConnector, IMessage pMessage) {
			// The generic callback casts and forwards to the server-message overload.
			onHandleMessage((ServerConnector) pConnector, (IServerMessage) pMessage);
		}
	}

	static void step() throws InterruptedException {
		// Advances the main looper by 50 ms, then sleeps 20 ms of real time so the socket threads
		// can run.
		Play.idle(50);
		Thread.sleep(20);
	}

	static boolean portFree() {
		try {
			final ServerSocket probe = new ServerSocket();
			// Reuse lets the probe bind a port that was just closed; the bind fails while anything
			// still listens on 4997.
			probe.setReuseAddress(true);
			probe.bind(new java.net.InetSocketAddress(4997));
			probe.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static void openNetworkDialog(MainActivity a) {
		SaveRestoreTest.back(a);
		a.mainMenu.dialog.findViewById(R.id.mm_multi).performClick();
		Play.idle(10);
		assertTrue(a.dialogs.networkDialog.isShowing());
	}

	@Test
	public void aHostedGameIsPlayedByBothDevicesUntilOneDrops() throws Exception {
		final MainActivity a = Play.launch();
		final String interrupted = a.getString(R.string.connection_interrupted);

		//a client needs an address of digits and dots; a connect that fails is reported
		openNetworkDialog(a);
		((RadioButton) a.dialogs.networkDialog.findViewById(R.id.network_client)).setChecked(true);
		final EditText ip = (EditText) a.dialogs.networkDialog.findViewById(R.id.network_ip);
		assertEquals(View.VISIBLE, ip.getVisibility());
		// setText runs through the IP filter: "1.2x" has a letter, so the whole text is refused
		// and the field stays empty.
		ip.setText("1.2x");
		assertEquals("", ip.getText().toString());
		ip.setText("1.2");
		// "1.2" passes the filter, yet Connect refuses it with the missing_ip toast.
		a.dialogs.networkDialog.findViewById(R.id.network_connect).performClick();
		assertEquals(a.getString(R.string.missing_ip), ShadowToast.getTextOfLatestToast());
		ip.setText("127.0.0.1");
		a.dialogs.networkDialog.findViewById(R.id.network_connect).performClick();
		// Nothing listens on 4997 at this point, so the attempt fails within the wait and is
		// reported as interrupted, while the address is still stored as last_ip.
		Play.idle(3100);
		assertEquals("127.0.0.1", a.preferences.getString("last_ip", ""));
		assertEquals(interrupted, ShadowToast.getTextOfLatestToast());

		//the server waits with this device's address; Cancel stops it and frees the port
		openNetworkDialog(a);
		((RadioButton) a.dialogs.networkDialog.findViewById(R.id.network_server)).setChecked(true);
		a.dialogs.networkDialog.findViewById(R.id.network_connect).performClick();
		Play.idle(10);
		assertTrue(a.dialogs.serverWaitDialog.isShowing());
		assertEquals("Server IP: unknown", ((TextView) a.dialogs.serverWaitDialog.findViewById(R.id.srvwait_ip)).getText().toString());
		a.dialogs.serverWaitDialog.findViewById(R.id.srvwait_cancel).performClick();
		// The wait gives the stopped server time to release the port.
		Play.idle(3100);
		assertFalse(a.dialogs.serverWaitDialog.isShowing());
		assertTrue(portFree());

		//host a 2-person short game; the second device joins after the host's own client
		openNetworkDialog(a);
		// The server choice made above is still checked, so this click hosts again.
		a.dialogs.networkDialog.findViewById(R.id.network_connect).performClick();
		// Up to 400 steps for the host's own client to count as connected before the second device
		// joins.
		for (int i = 0; i < 400 && a.network.connectedCount < 1; i++) {
			step();
		}
		final Device device = new Device(a);
		// Waits until the device has been dealt and both the wait dialog and the main menu are
		// gone.
		for (int i = 0; i < 400 && (!device.dealt || a.dialogs.serverWaitDialog.isShowing() || a.mainMenu.dialog.isShowing()); i++) {
			step();
		}
		assertTrue(device.dealt);
		assertFalse(a.mainMenu.dialog.isShowing());
		assertEquals(1, GameConfig.bottomPlayer);
		assertTrue(Play.texts(a.scene).contains("[Remote][Computer 1][Computer 2][Player][" + a.getString(R.string.stage1) + "]"));

		//the first trick: both people and the computers play; both see the same winner and counts
		for (int i = 0; i < 600 && (device.winner < 0 || a.game.counts[5] != 7); i++) {
			if (!a.busy.get()) {
				Play.tapCard(a, Play.legalCard(a));
			}
			step();
		}
		Play.idle(100);
		assertEquals(4, device.moves.size());
		// Recomputes the trick's winner: the highest card of the first move's suit. For example,
		// with a led 9, a queen of that suit, an ace of another suit and a jack of the led suit,
		// the queen wins.
		int best = device.moves.get(0);
		for (int c : device.moves) {
			if (a.game.cards[c].suit.equals(a.game.cards[best].suit) && a.game.cards[c].value > a.game.cards[best].value) {
				best = c;
			}
		}
		assertEquals(a.game.cards[best].dealtOwner, device.winner);
		// In stage 1 each trick gives its taker one count.
		assertEquals(1, device.counts[device.winner]);
		final int[] seats = {GameConfig.leftPlayer, GameConfig.topPlayer, GameConfig.rightPlayer, GameConfig.bottomPlayer};
		// The scene shows the counts left, top, right and bottom, then the bank of 7.
		assertTrue(Play.texts(a.scene).startsWith("[" + device.counts[seats[0]] + "][" + device.counts[seats[1]] + "]["
				+ device.counts[seats[2]] + "][" + device.counts[seats[3]] + "][7]"));

		//the device drops: the host's game stops
		device.connector.terminate();
		for (int i = 0; i < 400 && !portFree(); i++) {
			step();
		}
		Play.idle(100);
		assertEquals(interrupted, ShadowToast.getTextOfLatestToast());
		assertFalse(a.mainMenu.canResume());
		assertTrue(portFree());
	}

	@Test
	public void aDeviceThatJoinsKeepsTheTrickAndFollowsTheLeadSuit() throws Exception {
		//this test is the host: it hears the joining device's connect, deals, plays seat 1's card and gives seat 2 the turn
		final ServerSocket host = new ServerSocket();
		host.setReuseAddress(true);
		// The test binds 4997 itself before the activity starts, so the activity's connect reaches
		// it.
		host.bind(new InetSocketAddress("127.0.0.1", 4997));
		final MainActivity a = Play.launch();
		openNetworkDialog(a);
		((RadioButton) a.dialogs.networkDialog.findViewById(R.id.network_client)).setChecked(true);
		((EditText) a.dialogs.networkDialog.findViewById(R.id.network_ip)).setText("127.0.0.1");
		a.dialogs.networkDialog.findViewById(R.id.network_connect).performClick();
		Play.idle(1600);
		final Socket socket = host.accept();
		socket.setSoTimeout(5000);
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		// A client message starts with flag 2, then its type; for connect, the activity's
		// localName and one more string follow.
		assertEquals(2, in.readShort());
		assertEquals("connect", in.readUTF());
		assertEquals(a.localName, in.readUTF());
		in.readUTF();

		final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// A server message starts with flag 1, then its command, the sender, the receiver's name
		// and an empty string.
		out.writeShort(1);
		out.writeUTF("data");
		out.writeUTF("host-device");
		out.writeUTF(a.localName);
		out.writeUTF("");
		//card i is dealt to seat i % 4 + 1: seat 2 holds 1 and 5 of the first suit, 9 of the second
		for (int i = 0; i < 32; i++) {
			// Each card is written as value i % 8 + 7, suit i / 8 + 1, then owner and dealt owner
			// i % 4 + 1; card 1 is an 8 and card 5 a 12 of suit 1, card 9 an 8 of suit 2.
			out.write(i % 8 + 7);
			out.write(i / 8 + 1);
			out.write(i % 4 + 1);
			out.write(i % 4 + 1);
		}
		for (int i = 0; i < 9; i++) {
			out.writeInt(i == 8 ? 8 : 0);
		}
		out.writeBoolean(false);
		out.writeInt(1);
		for (String label : new String[] {"Host", "Player", "Computer 1", "Computer 2"}) {
			out.writeUTF(label);
		}
		out.writeShort(1);
		// Card 0, the 7 of suit 1 held by seat 1, is played as the lead; "user" with 2 then gives
		// seat 2 the turn.
		out.writeUTF("move");
		out.write(0);
		out.writeShort(1);
		out.writeUTF("user");
		out.write(2);
		out.flush();
		// Waits until card 0 is on the table (owner 5) and input is open.
		for (int i = 0; i < 400 && (a.game.cards[0].owner != 5 || a.busy.get()); i++) {
			step();
		}
		assertEquals(2, GameConfig.bottomPlayer);
		assertFalse(a.busy.get());

		//another suit while the lead suit is held stays in the hand, and nothing is sent
		Play.tapCard(a, 9);
		step();
		assertEquals(2, a.game.cards[9].owner);
		assertFalse(a.busy.get());
		// Nothing waiting on the socket shows that no message went out.
		assertEquals(0, in.available());

		//a card of the lead suit goes to the host as the move
		Play.tapCard(a, 1);
		// The legal card goes out as a client message: flag 2, "moved", then the card index as one
		// byte.
		assertEquals(2, in.readShort());
		assertEquals("moved", in.readUTF());
		assertEquals(1, in.read());
		socket.close();
		host.close();
	}
}
