/*
 * Runs networked games over loopback and checks that every device sees the same commands in one
 * order. The first test starts NetGamePeer in a second JVM and compares its printed PEER line with
 * the host's. The others script raw LobbyPeer clients, or a host socket driven by hand, and check
 * both the frames on the wire and the host's AppGlobals table and hands. Commands are text: D plus
 * two-digit cards for a deal, C plus seat and card for a move.
 */
package gam.kin.pik.session;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.GameEngine;
import gam.kin.pik.GameEngineTest;
import gam.kin.pik.StartApp;

import static gam.kin.pik.GameEngineTest.v;
import static gam.kin.pik.session.LobbyPeer.scoreboard;
import static gam.kin.pik.session.LobbyPeer.toast;
import static gam.kin.pik.session.LobbyPeer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The networked game over loopback: a host and a peer of this app, each in its own JVM, play a
 * game to its end; the host applies and relays every command in one order; a joined device sends
 * its moves to its host only; a peer gone ends the game on every device. Cards are written rank
 * (6789TJQKA) and suit (S H D C = 0..3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xhdpi")
public class NetGameTest extends LobbyFixture
{
	/** The system property that gives NetGamePeer the host's port. */
	static final String PORT="net.peer.port";

	@Test
	public void hostAndPeerInTwoJvmsPlayAGameToTheSameLoser() throws Exception
	{
		final WifiLobby wifi=open(new WifiLobby());

		final GameEngine menu=AppGlobals.engine;

		// The peer's stdout and stderr go to this file; the PEER line is read back from it, and
		// the whole log is attached to any failure.
		File log=new File("target/net-peer.log");

		List<String> command=new ArrayList<String>();

		command.add(System.getProperty("java.home")+File.separator+"bin"+File.separator+"java");

		// The child JVM gets the same java binary and JVM arguments as this one, then the host's
		// port as a system property and the test classpath (surefire's when present), and runs
		// NetGamePeer through JUnitCore.
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());

		command.addAll(Arrays.asList("-D"+PORT+"="+LobbyPeer.port(wifi),"-cp",System.getProperty("surefire.test.class.path",System.getProperty("java.class.path")),
			"org.junit.runner.JUnitCore",NetGamePeer.class.getName()));

		final Process peer=new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();

		try
		{
			// Joe takes seat three and sends his photo; passing is chosen, then the game starts.
			until(120,"Joe seated with his photo",() -> "1Joe".equals(wifi.nameTwo) && null!=LobbyPeer.field(wifi,"photoTwo"));

			LobbyPeer.click(wifi,"passingButton");

			LobbyPeer.click(wifi,"startButton");

			until(30,"the host's deal",() -> menu!=AppGlobals.engine && game("PLAYING").equals(game("phase")));

			String dealt=dealt();

			int loser=StartApp.playToTheEnd(90);

			assertTrue(AppGlobals.passingGame);

			// The host shows Joe's photo at seat three.
			Bitmap shown=AppGlobals.engine.photoViewTwo.getPictureBitmap();

			assertEquals(LobbyPeer.photo().getPixel(3,3),shown.getPixel(3,3));

			// Joe's JVM prints what it saw and ends, which ends the game here too.
			until(60,"the peer's end",() -> !peer.isAlive());

			String out=new String(Files.readAllBytes(log.toPath()));

			// Both JVMs must print the same dealt() text and loser, and the peer must have printed
			// passing true; the log serves as the failure message.
			assertTrue(out,out.contains("PEER "+dealt+" loser "+loser+" passing true"));

			until("status 45 and the menu",() -> toast(45) && menuShown());
		}
		catch(AssertionError e)
		{
			throw new AssertionError(e.getMessage()+"\npeer: "+new String(Files.readAllBytes(log.toPath())),e);
		}
		finally
		{
			// The peer is killed in every case, so one that hangs or fails does not outlive the
			// test.
			peer.destroyForcibly();
		}
	}

	@Test
	public void theHostAppliesAndRelaysEveryCommandInOneOrder() throws Exception
	{
		final WifiLobby wifi=open(new WifiLobby());

		int port=LobbyPeer.port(wifi);

		LobbyPeer ann=seat(port,"1Ann");

		LobbyPeer bob=seat(port,"0Bob");

		LobbyPeer cat=seat(port,"1Cat");

		until("four players",() -> scoreboard(wifi).contains("4 - Cat"));

		// 2 x 2: seats 1 and 3 against 2 and 4.
		LobbyPeer.click(wifi,"teamButton");

		LobbyPeer.click(wifi,"startButton");

		// Told in seat order two, three, four, each after the one before answered.
		LobbyPeer[] peers={cat,ann,bob};

		for(LobbyPeer peer : peers)
		{
			peer.await("play_");

			peer.send("over_");
		}

		// The host's deal comes first; then Ann deals known cards. Seat 1 holds the lowest trump.
		assertTrue(ann.commands(1).get(0).matches("D\\d{72}"));

		// Hands are listed by seat, 1 to 4: seat 1 holds 6C, the lowest club with clubs as trump,
		// seat three (Ann) holds 6H and seat four (Bob) holds 6D.
		String deal=deal("7C","6S 6C 8S 8H 9S 9H  7S 7H TS TH JS JH  6H 8D 9D TD JD QD  6D QS QH KS KH AS");

		ann.send(deal);

		// The host relays Ann's deal back to Ann too, as the second command after its own deal.
		assertEquals(deal,ann.commands(2).get(1));

		GameSession.running.submit("C1"+card("6S"));

		// Three moves at once: the host and Ann add, Bob (the defender's partner) may not.
		ann.send("C3"+card("6H"));

		bob.send("C4"+card("6D"));

		GameSession.running.submit("C1"+card("6C"));

		// Each peer gets six commands: the host's deal, Ann's deal, the lead 6S and the three
		// adds, identical on every peer.
		List<String> order=ann.commands(6);

		assertEquals(order,bob.commands(6));

		assertEquals(order,cat.commands(6));

		assertEquals(new HashSet<String>(Arrays.asList("C3"+card("6H"),"C4"+card("6D"),"C1"+card("6C"))),new HashSet<String>(order.subList(3,6)));

		until("the host's table",() -> 3==AppGlobals.table.count());

		// The host applied them in the order it relayed them.
		String first=order.indexOf("C1"+card("6C"))<order.indexOf("C3"+card("6H")) ? "6C" : "6H";

		assertEquals(v("6S"),AppGlobals.table.get(0).value());

		assertEquals(v(first),AppGlobals.table.get(2).value());

		// Bob still holds six cards, so his 6D never left his hand.
		assertEquals(6,AppGlobals.player4.count());
	}

	@Test
	public void afterASeatShiftTheGameGetsEveryFrameAndNoLeftSeatAndAPeerLeavingEndsIt() throws Exception
	{
		final WifiLobby wifi=open(new WifiLobby());

		int port=LobbyPeer.port(wifi);

		LobbyPeer ann=seat(port,"1Ann");

		LobbyPeer bob=seat(port,"0Bob");

		LobbyPeer cat=seat(port,"1Cat");

		// Ann leaves seat three: Bob moves to three, Cat from two to four, and each answers the
		// photo request of his new seat's reader while his old seat's reader still waits too.
		ann.leave();

		bob.await("foto_");

		bob.send("foto_0_");

		cat.await("foto_");

		cat.send("foto_0_");

		cat.await("stol_3_Host_Bob_Cat_");

		LobbyPeer.click(wifi,"startButton");

		byte[] play=bob.await("play_3_");

		bob.send("over_");

		cat.await("play_4_");

		cat.send("over_");

		// Seat two, left empty, is named no more.
		assertTrue(new String(play).endsWith("_1Host__0Bob_1Cat"));

		String first=cat.commands(1).get(0);

		// 18 is six cards each for seats one, three and four; seat two is dealt nothing and is
		// marked inactive.
		until("the host's deal",() -> 18==AppGlobals.player1.count()+AppGlobals.player3.count()+AppGlobals.player4.count());

		assertFalse(AppGlobals.player2.active);

		// Bob's first frame of the game reaches the game, not a lobby reader.
		String deal=deal("7C","6S 6C 8S 8H 9S 9H  6H 8D 9D TD JD QD  6D QS QH KS KH AS");

		bob.send(deal);

		// Cat receives the host's deal and then Bob's, so Bob's frame went to the game and was
		// relayed.
		assertEquals(Arrays.asList(first,deal),cat.commands(2));

		// Bob goes: the host ends the game, and Cat sees the host gone.
		bob.leave();

		cat.awaitGone();

		until("status 45 and the menu",() -> toast(45) && menuShown());

		assertNull(AppGlobals.socketFour);
	}

	@Test
	public void aJoinedDeviceSendsItsMovesToTheHostAndEndsWhenTheHostGoes() throws Exception
	{
		AppGlobals.playerName="Joe";

		WifiLobby wifi=open(new WifiLobby());

		// hal plays the host: it is a plain ServerSocket driven by hand, so the test writes
		// exactly what a host would send.
		ServerSocket hal=new ServerSocket(0,1,InetAddress.getLoopbackAddress());

		LobbySeats.connect(wifi,"127.0.0.1",hal.getLocalPort());

		LobbyPeer host=LobbyPeer.accept(hal);

		host.await("1Joe");

		host.send("stol_2_Hal_Joe_");

		// play_ names Hal in seat one and Joe in seat three, with seats two and four empty, so the
		// deal below has two hands: seat one's, then seat three's.
		host.send("play_3_a_b_c_d_1Hal__1Joe");

		host.await("over_");

		// Joe, in seat three, holds the lowest trump and leads.
		host.send(deal("7C","7S 8S 8H 9S 9H TS  6S 6C 7H TH AS AH"));

		until("the deal",() -> game("PLAYING").equals(game("phase")) && 6==AppGlobals.player3.count());

		StartApp.playLocal(AppGlobals.engine);

		// playLocal makes Joe's move, and its only effect on the wire is C3 plus 6S sent to the
		// host.
		assertEquals(Arrays.asList("C3"+card("6S")),host.commands(1));

		// It shows only once the host sends it back, then the host's cover shows too.
		shadowOf(Looper.getMainLooper()).idle();

		// Even after the main looper has run all pending work the table is empty: a joined device
		// waits for the host's echo before it applies its own move.
		assertEquals(0,AppGlobals.table.count());

		host.send("C3"+card("6S"));

		host.send("C1"+card("7S"));

		until("both moves",() -> 2==AppGlobals.table.count());

		assertEquals(v("7S"),AppGlobals.table.get(1).value());

		host.leave();

		until("status 45 and the menu",() -> toast(45) && menuShown());

		assertNull(AppGlobals.socketOne);

		hal.close();
	}

	/** A raw peer takes the next free seat and answers the host's photo request with none. */
	private static LobbyPeer seat(int port,String name) throws Exception
	{
		LobbyPeer peer=LobbyPeer.tcp(port);

		peer.send(name);

		peer.await("foto_");

		peer.send("foto_0_");

		return peer;
	}

	private static boolean menuShown()
	{
		// The menu counts as shown when the main view is attached again and the game engine is not
		// visible.
		return null!=AppGlobals.mainView.getParent() && View.VISIBLE!=AppGlobals.engine.getVisibility();
	}

	static String card(String card)
	{
		return String.format("%02d",v(card));
	}

	/** A deal command: the cards given (six a seat in play), then the rest by value, trump last. */
	private static String deal(String trump,String cards)
	{
		// The cards are split on runs of spaces, so the double spaces between hands only help
		// reading.
		return "D"+GameEngineTest.deck(trump,cards.trim().split(" +"));
	}

	/** A field or no-argument method of the running game (package-private in gam.kin.pik). */
	static Object game(String member)
	{
		try
		{
			// Tries a field first and falls back to a no-argument method, so
			// game("PLAYING").equals(game("phase")) works whichever kind each name is; any
			// reflection failure becomes an AssertionError.
			try
			{
				Field f=GameEngine.class.getDeclaredField(member);

				f.setAccessible(true);

				return f.get(AppGlobals.engine);
			}
			catch(NoSuchFieldException e)
			{
				Method m=GameEngine.class.getDeclaredMethod(member);

				m.setAccessible(true);

				return m.invoke(AppGlobals.engine);
			}
		}
		catch(Exception e)
		{
			throw new AssertionError(e);
		}
	}

	/** The trump and the stock in order: the same on every device after the same deal. */
	static String dealt()
	{
		StringBuilder s=new StringBuilder("trump "+AppGlobals.trumpSuit()+" stock");

		for(int i=0; i<AppGlobals.stock.count(); ++i)
		{
			s.append(' ').append(AppGlobals.stock.get(i).value());
		}

		return s.toString();
	}
}
