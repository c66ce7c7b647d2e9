/*
 * Checks the lobby rules with a LobbyFixture activity, raw LobbyPeer clients on loopback sockets
 * and the static AppGlobals fields the lobby writes. The lobby's threads run on their own, so each
 * step waits with until or a peer's await before it asserts. The frame test drives GameSession
 * directly. The seat and statistics tests script peers against a WifiLobby, and the last two open
 * lobbies that cannot connect and look for the status toast.
 */
package gam.kin.pik.session;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.game.ui.ButtonView;
import app.game.ui.LocalizedStrings;

import gam.kin.pik.AppGlobals;

import static gam.kin.pik.session.LobbyPeer.scoreboard;
import static gam.kin.pik.session.LobbyPeer.toast;
import static gam.kin.pik.session.LobbyPeer.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the lobbies rest on: binary-safe frames kept in order, the seats of four players, the
 * statistics shown over a running lobby, and the status shown when the server or a permission is
 * missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xhdpi")
public class LobbyRulesTest extends LobbyFixture
{
	@Test
	public void framesAreBinarySafeInOrderAndTellTheEnd() throws Exception
	{
		// Port 0 picks a free port; a and b are the two ends of one loopback TCP connection.
		ServerSocket server=new ServerSocket(0,1,InetAddress.getLoopbackAddress());

		Socket a=new Socket(InetAddress.getLoopbackAddress(),server.getLocalPort());

		Socket b=server.accept();

		InputStream in=b.getInputStream();

		// The 768 bytes run through every byte value three times, so any byte a framing scheme
		// could treat as special also sits inside the payload.
		byte[] all=new byte[256*3];

		for(int i=0; i<all.length; ++i)
		{
			all[i]=(byte)i;
		}

		GameSession.send(false,all,a);

		byte[] frame=GameSession.readFrame(in);

		// readFrame returns the payload plus three more bytes: 768 bytes sent come back as 771,
		// and only the first 768 are compared.
		assertEquals(all.length+3,frame.length);

		assertArrayEquals(all,Arrays.copyOf(frame,all.length));

		// A photo: the tag, then PNG bytes, decoded from offset 5 as the readers do.
		GameSession.sendImage("foto_xyz",5,LobbyPeer.photo(),a.getOutputStream());

		frame=GameSession.readFrame(in);

		assertEquals("foto_",new String(frame,0,5));

		// The PNG begins after the five tag bytes and stops three bytes before the end of the
		// frame, hence the length frame.length-3-5.
		Bitmap photo=BitmapFactory.decodeByteArray(frame,5,frame.length-3-5);

		assertEquals(LobbyPeer.photo().getPixel(3,3),photo.getPixel(3,3));

		// Frames queued on the sender thread leave in the order given; a null target is ignored.
		for(int i=0; i<200; ++i)
		{
			// Even rounds pass the Socket and odd rounds its OutputStream; n0 to n199 arriving in
			// order shows that both kinds share one queue.
			GameSession.send(true,("n"+i).getBytes(),(0==i%2) ? a : a.getOutputStream());

			GameSession.send(true,new byte[1],null);
		}

		for(int i=0; i<200; ++i)
		{
			frame=GameSession.readFrame(in);

			assertEquals("n"+i,new String(frame,0,frame.length-3));
		}

		assertTrue(GameSession.isOpen(b));

		a.close();

		// With a closed, readFrame returns an empty array instead of throwing, and that empty
		// frame is how a reader learns the stream ended.
		assertEquals(0,GameSession.readFrame(in).length);

		// b itself is still open, but its peer is gone.
		assertFalse(b.isClosed());

		assertFalse(GameSession.isOpen(b));

		GameSession.closeSocket(b);

		server.close();
	}

	@Test
	public void fourSeatsAtMostAndSeatsShiftOrEmpty() throws Exception
	{
		WifiLobby wifi=open(new WifiLobby());

		int port=LobbyPeer.port(wifi);

		LobbyPeer ann=LobbyPeer.tcp(port);

		ann.send("1Ann");

		// The number after stol_ counts the players, host included: 2 after Ann, 3 after Bob and 4
		// after Cat.
		ann.await("stol_2_");

		LobbyPeer bob=LobbyPeer.tcp(port);

		bob.send("0Bob");

		bob.await("stol_3_");

		LobbyPeer cat=LobbyPeer.tcp(port);

		cat.send("1Cat");

		// Seats three, four, then two; the slot list runs in that order.
		cat.await("stol_4_Host_Ann_Bob_Cat_");

		// nameOne holds the player in seat two, just as nameTwo and nameThree hold seats three and
		// four.
		assertEquals("1Cat",wifi.nameOne);

		// Scoreboard numbers are list positions, not seats: Host 1, Ann 2, Bob 3, Cat 4, though
		// Cat sits in seat two.
		until("four players",() -> scoreboard(wifi).contains("4 - Cat"));

		Object[] seats={AppGlobals.socketTwo,AppGlobals.socketThree,AppGlobals.socketFour};

		// A fifth player is refused.
		LobbyPeer dan=LobbyPeer.tcp(port);

		dan.awaitGone();

		assertArrayEquals(seats,new Object[]{AppGlobals.socketTwo,AppGlobals.socketThree,AppGlobals.socketFour});

		// 2 x 2 (17) can be chosen with four players, and every peer is told.
		LobbyPeer.click(wifi,"teamButton");

		assertTrue(AppGlobals.teamGame);

		ann.await("game_1_0_");
		bob.await("game_1_0_");
		cat.await("game_1_0_");

		// Cat leaves seat two: it is emptied, no one moves; below four players 2 x 2 is off again.
		cat.leave();

		bob.await("stol_3_Host_Ann_Bob_");

		until("seat two empty",() -> null==AppGlobals.socketTwo && !scoreboard(wifi).contains("Cat"));

		assertFalse(AppGlobals.teamGame);

		// Eve takes the free seat two.
		LobbyPeer eve=LobbyPeer.tcp(port);

		eve.send("0Eve");

		eve.await("stol_4_Host_Ann_Bob_Eve_");

		seats=new Object[]{AppGlobals.socketTwo,AppGlobals.socketThree,AppGlobals.socketFour};

		// Ann leaves seat three: Bob moves from four to three, Eve from two to four.
		ann.leave();

		eve.await("stol_3_Host_Bob_Eve_");

		// The list is now Host, Bob, Eve, so Eve is numbered 3 while she sits in seat four.
		until("seats shifted",() -> null==AppGlobals.socketTwo && scoreboard(wifi).contains("3 - Eve"));

		// seats[2] was Bob's socket and seats[0] was Eve's: the same socket objects move between
		// seats.
		assertSame(seats[2],AppGlobals.socketThree);

		assertSame(seats[0],AppGlobals.socketFour);

		assertEquals("0Eve",wifi.nameThree);

		// Bob is asked for his photo again in seat three; his reply is read as seat three's.
		bob.await("foto_");
		bob.await("foto_");

		GameSession.sendImage("foto_",5,LobbyPeer.photo(),bob.out);

		// photoTwo is seat three's photo, so a value there shows the reply went to seat three's
		// reader.
		until("Bob's photo in seat three",() -> null!=LobbyPeer.field(wifi,"photoTwo"));
	}

	@Test
	public void statisticsShowOverTheTableWhileTheLobbyKeepsItsPeers() throws Exception
	{
		// The table before any game shows no picture.
		for(int i=0; i<AppGlobals.engine.getChildCount(); ++i)
		{
			assertEquals(View.GONE,AppGlobals.engine.getChildAt(i).getVisibility());
		}

		WifiLobby wifi=open(new WifiLobby());

		LobbyPeer ann=LobbyPeer.tcp(LobbyPeer.port(wifi));

		ann.send("1Ann");

		final ButtonView statistics=(ButtonView)LobbyPeer.field(wifi,"actionButton");

		until("Ann seated",() -> scoreboard(wifi).contains("2 - Ann") && 40==statistics.getButtonId());

		Object seat=AppGlobals.socketThree;

		// Set by hand so that the drawn line is string 41 followed by ": 3".
		AppGlobals.gamesPlayed=3;

		statistics.performClick();

		// The lobby is detached, not closed: the back press attaches it again with the same seat
		// socket.
		assertNull(wifi.getParent());

		assertEquals(View.VISIBLE,AppGlobals.engine.getVisibility());

		final List<String> texts=new ArrayList<String>();

		// This Canvas only records the text passed to drawText, so the check reads what the engine
		// draws rather than its pixels.
		AppGlobals.engine.draw(new Canvas(Bitmap.createBitmap(AppGlobals.engine.getWidth(),AppGlobals.engine.getHeight(),Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text,float x,float y,Paint paint)
			{
				texts.add(text);
			}
		});

		assertTrue(texts.containsAll(Arrays.asList(LocalizedStrings.getString(40),LocalizedStrings.getString(41)+": 3",LocalizedStrings.getString(42)+": 0")));

		// A tap on the table starts no game meanwhile.
		AppGlobals.engine.performClick();

		assertEquals(0,AppGlobals.player1.count());

		activity.onBackPressed();

		assertNotNull(wifi.getParent());

		assertSame(seat,AppGlobals.socketThree);

		// The lobby still writes to Ann and reads her leaving.
		LobbyPeer.click(wifi,"passingButton");

		ann.await("game_0_1_");

		ann.leave();

		until("waiting again",() -> 5==wifi.phase && toast(45));
	}

	@Test
	public void noLobbyServerShowsStatus27() throws Exception
	{
		// The port is bound and at once released, so a connection to it is refused.
		ServerSocket free=new ServerSocket(0,1,InetAddress.getLoopbackAddress());

		InternetLobby.host="127.0.0.1";

		InternetLobby.port=free.getLocalPort();

		free.close();

		open(new InternetLobby());

		until("status 27",() -> toast(27));

		assertEquals("",AppGlobals.ownId);
	}

	@Test
	public void refusedBluetoothPermissionShowsStatus69()
	{
		BluetoothLobby bt=open(new BluetoothLobby());

		String[] asked=shadowOf(activity).getLastRequestedPermission().requestedPermissions;

		assertTrue(Arrays.asList(asked).contains(Manifest.permission.BLUETOOTH_CONNECT));

		// Every requested permission is answered denied, under the request code the shadow
		// recorded.
		int[] denied=new int[asked.length];

		Arrays.fill(denied,PackageManager.PERMISSION_DENIED);

		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,asked,denied);

		until("status 69",() -> toast(69));

		assertNull(bt.server);
	}
}
