/*
 * Plays the joining side of NetGameTest's two-JVM game: a Robolectric activity joins the host's
 * Wi-Fi lobby over loopback, waits for the deal, plays to the end and prints one PEER line, which
 * the host reads from this JVM's log and compares with its own.
 */
package gam.kin.pik.session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.GameEngine;
import gam.kin.pik.MainActivity;
import gam.kin.pik.StartApp;

import static gam.kin.pik.session.NetGameTest.game;

/**
 * The peer of NetGameTest's two-JVM game, run in a JVM of its own (JUnitCore; surefire's includes
 * leave it out): Joe, with a photo, joins the Wi-Fi lobby at the loopback port given, plays his
 * seat to the end and prints the deal he saw, the loser and the passing option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xhdpi")
public class NetGamePeer
{
	@Test
	public void joinAndPlayToTheEnd() throws Exception
	{
		MainActivity activity=Robolectric.setupActivity(MainActivity.class);

		LobbyPeer.joe(activity.getFilesDir());

		// Cleared first, so printing passing true shows that the host's choice arrived.
		AppGlobals.passingGame=false;

		final GameEngine menu=AppGlobals.engine;

		WifiLobby wifi=LobbyPeer.open(activity,new WifiLobby());

		// The port is the -D system property the host set when it started this JVM.
		LobbySeats.connect(wifi,"127.0.0.1",Integer.getInteger(NetGameTest.PORT));

		LobbyPeer.until(60,"the host's deal",() -> menu!=AppGlobals.engine && game("PLAYING").equals(game("phase")));

		String dealt=NetGameTest.dealt();

		int loser=StartApp.playToTheEnd(90);

		System.out.println("PEER "+dealt+" loser "+loser+" passing "+AppGlobals.passingGame);
	}
}
