/*
 * A peer wraps one connection. Its constructor starts a daemon reader thread that turns every
 * frame from GameSession.readFrame into an entry of frames, and await and awaitGone poll that list
 * through until while the main looper keeps running. The static helpers reach the app's screens by
 * reflection and by searching views, and start the lobby server for the Internet mode. They also
 * hold the two scenarios, hostTwoPeers and joinedHostGoes, that every lobby mode runs. These read
 * and set AppGlobals and InternetLobby statics, so the tests that use them share that state.
 */
package gam.kin.pik.session;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import app.game.ui.LocalizedStrings;
import gam.kin.pik.server.LobbyServer;
import gam.kin.pik.AppGlobals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another device in the lobby tests, speaking the frame protocol through GameSession's statics
 * over loopback TCP or a shadow Bluetooth socket (Robolectric runs one app per JVM); and the
 * scenarios and waits the tests share.
 */
public final class LobbyPeer
{
	/**
	 * Marks the end of the stream in frames; it is compared by identity, so a real frame that ends
	 * up with zero bytes is never mistaken for it.
	 */
	private static final byte[] GONE=new byte[0];

	final Object socket;

	final OutputStream out;

	/**
	 * Written by the reader thread and read by the test thread, so every access is synchronized on
	 * the list itself.
	 */
	private final List<byte[]> frames=new ArrayList<byte[]>();

	LobbyPeer(Object socket,final InputStream in,OutputStream out)
	{
		this.socket=socket;
		this.out=out;

		Thread reader=new Thread()
		{
			@Override
			public void run()
			{
				for(byte[] data=GameSession.readFrame(in); ; data=GameSession.readFrame(in))
				{
					synchronized(frames)
					{
						// An empty read is treated as the end of the stream: GONE is added once
						// and the reader stops.
						if(0==data.length)
						{
							frames.add(GONE);

							return;
						}

						// The last three bytes of each frame are dropped before it is stored; a
						// 10-byte frame is kept as 7 bytes.
						byte[] frame=new byte[data.length-3];

						System.arraycopy(data,0,frame,0,frame.length);

						frames.add(frame);
					}
				}
			}
		};

		// Daemon, so a reader still blocked on its stream never keeps the JVM alive.
		reader.setDaemon(true);

		reader.start();
	}

	static LobbyPeer tcp(int port) throws Exception
	{
		Socket s=new Socket(InetAddress.getLoopbackAddress(),port);

		return new LobbyPeer(s,s.getInputStream(),s.getOutputStream());
	}

	static LobbyPeer accept(ServerSocket server) throws Exception
	{
		// A 10-second timeout turns a peer that never connects into a SocketTimeoutException
		// instead of a hang.
		server.setSoTimeout(10000);

		Socket s=server.accept();

		return new LobbyPeer(s,s.getInputStream(),s.getOutputStream());
	}

	/** What the app writes to a shadow Bluetooth socket arrives in its sink; the feeder is read by the app. */
	static LobbyPeer bluetooth(BluetoothSocket s)
	{
		ShadowBluetoothSocket shadow=shadowOf(s);

		return new LobbyPeer(s,shadow.getOutputStreamSink(),shadow.getInputStreamFeeder());
	}

	void send(String text)
	{
		GameSession.send(false,text.getBytes(),out);
	}

	/** The first frame not taken yet that starts with prefix (frames may come in any order). */
	byte[] await(final String prefix)
	{
		// A one-slot array carries the match out of the lambda; the frame is removed, so a second
		// await for the same prefix needs a second matching frame.
		final byte[][] found=new byte[1][];

		until("a frame "+prefix,() ->
		{
			synchronized(frames)
			{
				for(Iterator<byte[]> i=frames.iterator(); i.hasNext(); )
				{
					byte[] frame=i.next();

					if(frame!=GONE && new String(frame).startsWith(prefix))
					{
						i.remove();

						found[0]=frame;

						return true;
					}
				}
			}

			return false;
		});

		return found[0];
	}

	/** The game commands (a capital and digits) received so far, in order, once there are n. */
	List<String> commands(final int n)
	{
		final List<String> found=new ArrayList<String>();

		until("command "+n,() ->
		{
			found.clear();

			synchronized(frames)
			{
				for(byte[] frame : frames)
				{
					if(frame!=GONE && new String(frame).matches("[A-Z][0-9]+"))
					{
						found.add(new String(frame));
					}
				}
			}

			return n<=found.size();
		});

		return found;
	}

	void awaitGone()
	{
		until("the end of the stream",() ->
		{
			synchronized(frames)
			{
				return frames.contains(GONE);
			}
		});
	}

	/** The peer goes away: a TCP socket is closed, a Bluetooth stream ends. */
	void leave() throws Exception
	{
		if(socket instanceof Socket)
		{
			((Socket)socket).close();
		}
		else
		{
			out.close();
		}
	}

	public static void until(String what,BooleanSupplier ok)
	{
		until(15,what,ok);
	}

	public static void until(int seconds,String what,BooleanSupplier ok)
	{
		// Each round idles 20 ms of looper time and sleeps 20 ms, so seconds * 50 rounds last the
		// requested time; the default of 15 seconds gives 750 rounds.
		for(int i=0; i<seconds*50; ++i)
		{
			// The main looper's clock runs in step with real time, so delayed steps come due.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));

			// The condition is checked after the looper has run, so work the looper just did is
			// seen in the same round.
			if(ok.getAsBoolean())
			{
				return;
			}

			try
			{
				Thread.sleep(20);
			}
			catch(InterruptedException e)
			{
				// An interrupt stops the wait and falls through to the failure.
				break;
			}
		}

		fail("timed out waiting for "+what);
	}

	/** Starts a lobby server on a free port and points the Internet lobby at it over loopback. */
	static LobbyServer lobbyServer() throws java.io.IOException
	{
		// Port 0 lets the system choose a free port, which is read back with getPort.
		LobbyServer server=new LobbyServer(0);

		Thread thread=new Thread(server);

		thread.setDaemon(true);

		thread.start();

		InternetLobby.host=InetAddress.getLoopbackAddress().getHostAddress();

		InternetLobby.port=server.getPort();

		return server;
	}

	/** Shows a lobby and lets its first layout run, as the main thread would before any peer comes. */
	static <T extends GameScreen> T open(gam.kin.pik.MainActivity activity,T lobby)
	{
		activity.showScreen(lobby);

		// Idling the main looper runs what showScreen posted, so the lobby's first layout is done
		// when open returns.
		shadowOf(Looper.getMainLooper()).idle();

		return lobby;
	}

	/** Clicks the lobby's button held in the field of that name. */
	static void click(GameScreen lobby,String button)
	{
		((View)field(lobby,button)).performClick();
	}

	/** The port the Wi-Fi lobby offers itself on. */
	static int port(WifiLobby wifi)
	{
		return ((ShadowNsdManager)Shadow.extract(wifi.nsd)).getRegisteredServiceInfo(wifi.registration).getPort();
	}

	static Object field(GameScreen lobby,String name)
	{
		try
		{
			// Only fields declared on GameScreen itself are found; a missing name or a failed read
			// becomes an AssertionError that fails the test at that point.
			Field f=GameScreen.class.getDeclaredField(name);

			f.setAccessible(true);

			return f.get(lobby);
		}
		catch(Exception e)
		{
			throw new AssertionError(e);
		}
	}

	static String scoreboard(GameScreen lobby)
	{
		return ((TextView)field(lobby,"infoText")).getText().toString();
	}

	static boolean toast(int id)
	{
		// Only the most recent toast counts, which is why both scenarios reset ShadowToast first.
		return LocalizedStrings.getString(id).equals(ShadowToast.getTextOfLatestToast());
	}

	static TextView row(ViewGroup group,String text)
	{
		// Depth-first search: a direct TextView child with exactly this text wins; otherwise the
		// first child group that holds one is searched again to return the match.
		for(int i=0; i<group.getChildCount(); ++i)
		{
			View child=group.getChildAt(i);

			if(child instanceof TextView && text.equals(((TextView)child).getText().toString()))
			{
				return (TextView)child;
			}

			if(child instanceof ViewGroup && null!=row((ViewGroup)child,text))
			{
				return row((ViewGroup)child,text);
			}
		}

		return null;
	}

	/** Taps the listed row of text, then Join (the action button, enabled by the tap). */
	static void join(final GameScreen lobby,final String text)
	{
		until("a row "+text,() -> null!=row(lobby.hostList,text));

		row(lobby.hostList,text).performClick();

		View join=(View)field(lobby,"actionButton");

		// The id is checked before the click, so the test fails if the action button is anything
		// other than 51.
		assertEquals(51,((app.game.ui.ButtonView)join).getButtonId());

		join.performClick();
	}

	static Bitmap photo()
	{
		Bitmap bmp=Bitmap.createBitmap(12,12,Bitmap.Config.ARGB_8888);

		// A plain 12 by 12 image; its width is what hostTwoPeers checks once the photo arrives.
		bmp.eraseColor(0xff2060a0);

		return bmp;
	}

	/**
	 * This device hosts: Ann takes seat three and Bob seat four, both get the slot lists, Ann's
	 * photo is read, the passing option reaches both; Ann leaves and Bob shifts into seat three;
	 * Bob leaves and the host waits again with status 45.
	 */
	static void hostTwoPeers(final GameScreen lobby,Callable<LobbyPeer> connect) throws Exception
	{
		ShadowToast.reset();

		// Ann opens with her name behind a flag character; the host's photo request and slot list
		// may then arrive in either order, because await searches all the frames.
		LobbyPeer ann=connect.call();

		ann.send("1Ann");

		ann.await("foto_");
		ann.await("stol_2_Host_Ann_");

		until("hosting",() -> 6==lobby.phase && scoreboard(lobby).contains("2 - Ann"));

		assertEquals("1Ann",lobby.nameTwo);

		// The photo is sent back under the five-byte prefix foto_, and the host's photoTwo field
		// must then hold a bitmap 12 pixels wide.
		GameSession.sendImage("foto_",5,photo(),ann.out);

		until("Ann's photo",() -> null!=field(lobby,"photoTwo"));

		assertEquals(12,((Bitmap)field(lobby,"photoTwo")).getWidth());

		LobbyPeer bob=connect.call();

		bob.send("0Bob");

		// Both peers must get the three-name list, which names Host, Ann and Bob in seat order.
		bob.await("stol_3_Host_Ann_Bob_");
		ann.await("stol_3_Host_Ann_Bob_");

		until("Bob listed",() -> scoreboard(lobby).contains("3 - Bob"));

		assertEquals("0Bob",lobby.nameThree);

		assertNotNull(AppGlobals.socketFour);

		assertNull(AppGlobals.socketTwo);

		// Passing (15) is switched on; every peer is told.
		click(lobby,"passingButton");

		ann.await("game_0_1_");
		bob.await("game_0_1_");

		// Once Ann's socket closes, Bob gets a two-name list and his name moves into nameTwo.
		ann.leave();

		bob.await("stol_2_Host_Bob_");

		until("seats shifted",() -> scoreboard(lobby).contains("2 - Bob") && null==AppGlobals.socketFour);

		assertEquals("0Bob",lobby.nameTwo);

		bob.leave();

		until("waiting again",() -> 5==lobby.phase && toast(45));
	}

	/**
	 * This device has joined host: its flag and name come first; the slot list shows it seated,
	 * it answers the host's photo request with its own photo, takes the host's options, and goes
	 * back to waiting with status 45 when the host goes away.
	 */
	static void joinedHostGoes(final GameScreen lobby,LobbyPeer host) throws Exception
	{
		ShadowToast.reset();

		// The expected frame 1Joe depends on joe having been called before the join.
		host.await("1Joe");

		host.send("stol_2_Hal_Joe_");

		until("joined",() -> 7==lobby.phase && scoreboard(lobby).contains("2 - Joe"));

		host.send("foto_");

		byte[] reply=host.await("foto_");

		// Decoding starts at byte 5 to skip the five bytes of foto_ at the start of the reply; a
		// null result would mean no image followed the prefix.
		assertNotNull(BitmapFactory.decodeByteArray(reply,5,reply.length-5));

		// game_1_1_ must leave both teamGame and passingGame true, whereas hostTwoPeers sees
		// game_0_1_ when only passing is switched on.
		host.send("game_1_1_");

		until("options taken",() -> AppGlobals.teamGame && AppGlobals.passingGame);

		host.leave();

		until("waiting again",() -> 5==lobby.phase && toast(45));
	}

	/** The joining device's name and photo. */
	static void joe(File filesDir) throws Exception
	{
		AppGlobals.playerName="Joe";

		AppGlobals.firstAvatarSelected=true;

		try(FileOutputStream out=new FileOutputStream(new File(filesDir,"foto.png")))
		{
			photo().compress(Bitmap.CompressFormat.PNG,100,out);
		}
	}
}
