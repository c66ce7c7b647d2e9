/*
 * Frames bytes over sockets and keeps the shared state of a networked game: the running session,
 * the last lobby, and the socketOne..socketFour seats in AppGlobals. Outgoing frames go through
 * send, which keeps them in order through one sender thread. Incoming frames are read by
 * readFrame, which lets one reader take a stream over from another without losing or splitting a
 * frame. A subclass turns local moves into submit and received commands into apply, which posts
 * them to the main thread. A stream that ends calls leave, and closeAll closes every socket and
 * switches off the lobby.
 */
package gam.kin.pik.session;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A networked game seen from one seat, and the frames its devices exchange. A frame is a
 * four-byte big-endian length followed by that many bytes, so any bytes (PNG photos too) travel
 * unchanged. Sockets are java.net.Socket or BluetoothSocket; send also takes a bare OutputStream.
 *
 * <p>A command of the game is one frame. Every device applies the commands in the order the host
 * (seat 1) applies them: the host applies its own and every peer's and relays each to all peers;
 * a peer sends its own to the host and applies what comes back. A peer gone ends the game on
 * every device.
 */
public abstract class GameSession
{
	/**
	 * 1 for the host, 2..4 for peers; it matches the seat numbers used by names.
	 */
	public final int seat;

	/**
	 * Flag character plus name for seats 1..4 (index 0..3), "" for an empty seat.
	 */
	public final String[] names;

	/**
	 * Gives apply and leave the main looper; leave also casts it to MainActivity.
	 */
	final Context context;

	/**
	 * The lobby opened last; closeAll switches off what it offers and lists. Received commands go
	 * through its dispatchCommand.
	 */
	static GameScreen lobby=null;

	/**
	 * The session of the game in progress. closeAll drops it, so sockets closed on purpose (a new
	 * lobby, the end of a game) end no game.
	 */
	static volatile GameSession running=null;

	// Streams a reader has taken over from another, and frames the other still waiting on one of
	// them read after that, kept for the new reader in order.
	private static final Map<InputStream,Takeover> takeovers=Collections.synchronizedMap(new WeakHashMap<InputStream,Takeover>());

	// Streams that reached their end in readFrame: their peers are gone.
	private static final Set<InputStream> ended=Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<InputStream,Boolean>()));

	// One sender thread, so frames sent with async=true leave in the order they were given.
	private static final ExecutorService sender=Executors.newSingleThreadExecutor();

	/**
	 * names holds "flagname1_flagname2_flagname3_flagname4_" by seat.
	 */
	GameSession(Context context,int transport,String names,int seat)
	{
		this.context=context;
		this.seat=seat;
		this.names=new String[4];

		// The limit -1 keeps trailing empty parts: "a_b_" gives a, b and "", and seat 4, which has
		// no part, also gets "".
		String[] parts=names.split("_",-1);

		for(int i=0; i<4; ++i)
		{
			this.names[i]=(i<parts.length) ? parts[i] : "";
		}

		// A new session at once becomes running, so an older one no longer ends the game in leave.
		running=this;
	}

	/**
	 * Sends data to the host's peers, seats two, three and four, in that order.
	 */
	static void sendToPeers(byte[] data)
	{
		// Each send is queued, so seat two's copy leaves before seat three's; an empty seat is
		// null and is skipped.
		send(true,data,AppGlobals.socketTwo);

		send(true,data,AppGlobals.socketThree);

		send(true,data,AppGlobals.socketFour);
	}

	/**
	 * A move of the local seat.
	 */
	public abstract void submit(String command);

	/**
	 * A command read from a peer; a peer's session applies it.
	 */
	void received(String command)
	{
		apply(command);
	}

	/**
	 * Hands command to the game on the main thread, through the lobby's dispatchCommand. Commands
	 * are applied in the order of the calls.
	 */
	void apply(final String command)
	{
		// A new Handler on each call still keeps the order, because every post goes to the same
		// main-looper queue.
		new Handler(context.getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// lobby is read when the command runs, so the command goes to the lobby
						// opened last.
						lobby.dispatchCommand(command);
					}
					catch(Throwable e)
					{
						AppGlobals.logError("gsAp",e);
					}
				}
			});
	}

	/**
	 * Reads the commands of socket (null is ignored) on a thread of its own until the peer is
	 * gone, which ends the game. The stream is taken over at once: a lobby reader still waiting
	 * on it passes on whatever it reads from now on.
	 */
	void startReader(Object socket)
	{
		try
		{
			if(null==socket)
			{
				return;
			}

			final InputStream in=inputOf(socket);

			Thread reader=
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							for( ; ; )
							{
								byte[] data=readFrame(in);

								// An empty array means the peer's stream has ended, the failure
								// case of readWhole.
								if(0==data.length)
								{
									leave();

									return;
								}

								// Drops the three spare bytes that readFrame adds; the bytes are
								// decoded with the platform charset.
								received(new String(data,0,data.length-3));
							}
						}
						catch(Throwable e)
						{
							AppGlobals.logError("gsRr",e);
						}
					}
				};

			// Registered before the start, so the new thread finds its Takeover on its first read,
			// and frames an old reader reads are already queued for it.
			takeOver(in,reader);

			reader.start();
		}
		catch(Throwable e)
		{
			AppGlobals.logError("gsSr",e);
		}
	}

	/**
	 * From now on reader alone reads in: what another thread still waiting on in reads waits for
	 * reader.
	 */
	static void takeOver(InputStream in,Thread reader)
	{
		// Replacing an entry drops any frames still queued for an earlier reader.
		takeovers.put(in,new Takeover(reader));
	}

	/**
	 * A peer is gone: the game ends here with status 45 and the menu, and closing every socket
	 * tells the other devices. Only the running session ends a game, and only once.
	 */
	void leave()
	{
		synchronized(GameSession.class)
		{
			// The check and the clearing run under the class lock, so two readers that end
			// together show the status only once.
			if(this!=running)
			{
				return;
			}

			running=null;
		}

		AppGlobals.showStatus(45,1);

		closeAll();

		new Handler(context.getMainLooper()).post(
			new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						((MainActivity)context).showScreen(AppGlobals.mainView);
					}
					catch(Throwable e)
					{
						AppGlobals.logError("gsLv",e);
					}
				}
			});
	}

	/**
	 * Drops the running session, closes and clears socketOne..socketFour and switches off the last
	 * lobby's server socket and discovery.
	 */
	public static void closeAll()
	{
		// Cleared first, so when the sockets close below, the readers' calls to leave find no
		// running session and end no game.
		running=null;

		closeSocket(AppGlobals.socketOne);
		closeSocket(AppGlobals.socketTwo);
		closeSocket(AppGlobals.socketThree);
		closeSocket(AppGlobals.socketFour);

		GameScreen last=lobby;

		if(null!=last)
		{
			last.setOffering(false);

			last.setDiscovering(false);
		}
	}

	/**
	 * Sends data as one frame to target (a socket or an OutputStream; null is ignored). async=true
	 * queues it on the sender thread, false writes it on the caller's thread once the frames
	 * queued before it have left, so a frame never overtakes an earlier one.
	 */
	public static void send(boolean async,final byte[] data,final Object target)
	{
		if(null==target)
		{
			return;
		}

		// An empty task is queued and awaited, so every frame queued before it has been written;
		// this frame is then written on the caller's thread.
		if(!async)
		{
			try
			{
				sender.submit(new Runnable()
				{
					@Override
					public void run()
					{
					}
				}).get();
			}
			catch(Throwable e)
			{
				AppGlobals.logError("gsSe",e);
			}

			// The write still happens if the wait failed.
			write(data,target);

			return;
		}

		sender.execute(
			new Runnable()
			{
				@Override
				public void run()
				{
					write(data,target);
				}
			});
	}

	private static void write(byte[] data,Object target)
	{
		try
		{
			// A bare OutputStream is used as it is; a socket gives its own stream.
			OutputStream out=(target instanceof OutputStream) ? (OutputStream)target : outputOf(target);

			byte[] frame=new byte[4+data.length];

			// Big-endian length: 300 bytes gives the header 0, 0, 1, 44.
			frame[0]=(byte)(data.length>>>24);
			frame[1]=(byte)(data.length>>>16);
			frame[2]=(byte)(data.length>>>8);
			frame[3]=(byte)data.length;

			System.arraycopy(data,0,frame,4,data.length);

			// One write per frame, so frames from several threads never interleave.
			synchronized(out)
			{
				out.write(frame);

				out.flush();
			}
		}
		catch(Throwable e)
		{
			// A failed write is only logged.
			AppGlobals.logWarning("gsW",e);
		}
	}

	/**
	 * Reads one frame. Returns its bytes followed by 3 zero bytes (callers take length-3 as the
	 * frame's length), or an empty array when the peer is gone. Once a reader has taken the stream
	 * over (a session's, or a lobby seat's after a seat shift), any other thread gets a frame of
	 * five zero bytes, which no lobby reader acts on (their loops then end), and what it read
	 * waits for that reader.
	 */
	public static byte[] readFrame(InputStream in)
	{
		// After a seat shift an old reader thread can still wait on a stream a new one reads, so
		// each frame is read whole by one of them.
		synchronized(in)
		{
			Takeover taken=takeovers.get(in);

			// A reader that has taken over first drains the frames other threads read for it,
			// oldest first.
			if(null!=taken && Thread.currentThread()==taken.reader && !taken.frames.isEmpty())
			{
				return taken.frames.poll();
			}

			byte[] data=readWhole(in);

			// The takeover is checked again after the read, because it may have been registered
			// while this thread waited in readWhole.
			taken=takeovers.get(in);

			if(null!=taken && Thread.currentThread()!=taken.reader)
			{
				// The frame goes to the new reader's queue; an empty frame does too, so that
				// reader also learns that the stream ended.
				taken.frames.add(data);

				// Eight zero bytes, which is a five-byte frame once the caller drops three.
				return new byte[5+3];
			}

			return data;
		}
	}

	private static byte[] readWhole(InputStream in)
	{
		try
		{
			byte[] head=new byte[4];

			if(readFully(in,head,4))
			{
				// Bytes are masked to unsigned, so 0, 0, 1, 44 reads as 300.
				int length=((head[0]&0xff)<<24)|((head[1]&0xff)<<16)|((head[2]&0xff)<<8)|(head[3]&0xff);

				// Three spare bytes past the payload, which callers strip again.
				byte[] data=new byte[length+3];

				if(readFully(in,data,length))
				{
					return data;
				}
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logWarning("gsR",e);
		}

		// Any end or failure, a cut-off frame included, marks the stream as ended for isOpen.
		ended.add(in);

		return new byte[0];
	}

	private static boolean readFully(InputStream in,byte[] data,int length) throws java.io.IOException
	{
		for(int done=0; done<length; )
		{
			// read can return fewer bytes than asked, so the loop goes on; -1 means the stream
			// ended.
			int n=in.read(data,done,length-done);

			if(0>n)
			{
				return false;
			}

			done+=n;
		}

		return true;
	}

	/**
	 * False for null, a closed socket, or one whose stream has ended in readFrame.
	 */
	public static boolean isOpen(Object socket)
	{
		try
		{
			if(socket instanceof Socket)
			{
				Socket s=(Socket)socket;

				// A socket counts as closed once its stream has ended in readFrame, even if it was
				// never closed here.
				return s.isConnected() && !s.isClosed() && !ended.contains(s.getInputStream());
			}

			if(socket instanceof BluetoothSocket)
			{
				BluetoothSocket s=(BluetoothSocket)socket;

				return s.isConnected() && !ended.contains(s.getInputStream());
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logWarning("gsO",e);
		}

		return false;
	}

	/**
	 * Closes a socket or server socket of either transport; null is ignored. A seat (socketOne..
	 * socketFour) that holds it is emptied: the readers rely on it when a peer of seat two leaves
	 * and only the slot list is resent.
	 */
	public static void closeSocket(Object socket)
	{
		if(null==socket)
		{
			return;
		}

		// Each seat is compared by identity, so one socket held in several seats empties all of
		// them.
		if(socket==AppGlobals.socketOne)
		{
			AppGlobals.socketOne=null;
		}

		if(socket==AppGlobals.socketTwo)
		{
			AppGlobals.socketTwo=null;
		}

		if(socket==AppGlobals.socketThree)
		{
			AppGlobals.socketThree=null;
		}

		if(socket==AppGlobals.socketFour)
		{
			AppGlobals.socketFour=null;
		}

		try
		{
			// Sockets and server sockets of both transports implement Closeable.
			if(socket instanceof Closeable)
			{
				((Closeable)socket).close();
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logWarning("gsC",e);
		}
	}

	/**
	 * Sends the first tagLength bytes of tag followed by bmp as PNG, as one frame.
	 */
	public static void sendImage(String tag,int tagLength,Bitmap bmp,Object target)
	{
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();

		// getBytes uses the platform charset; tagLength counts bytes, not characters.
		bytes.write(tag.getBytes(),0,tagLength);

		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG,100,bytes);

		send(true,bytes.toByteArray(),target);
	}

	static InputStream inputOf(Object socket) throws java.io.IOException
	{
		if(socket instanceof BluetoothSocket)
		{
			return ((BluetoothSocket)socket).getInputStream();
		}

		// Anything that is not a BluetoothSocket is treated as a java.net.Socket.
		return ((Socket)socket).getInputStream();
	}

	static OutputStream outputOf(Object socket) throws java.io.IOException
	{
		if(socket instanceof BluetoothSocket)
		{
			return ((BluetoothSocket)socket).getOutputStream();
		}

		return ((Socket)socket).getOutputStream();
	}

	/**
	 * A stream taken over by the reader of a session.
	 */
	private static final class Takeover
	{
		final Thread reader;

		/**
		 * Frames that other threads read for reader, oldest first.
		 */
		final ArrayDeque<byte[]> frames=new ArrayDeque<byte[]>();

		Takeover(Thread reader)
		{
			this.reader=reader;
		}
	}
}
