package gam.kin.pik.session;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import gam.kin.pik.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A networked game seen from one seat (issue 5), and the frames its devices exchange. A frame is a
 * four-byte big-endian length followed by that many bytes, so any bytes (PNG photos too) travel
 * unchanged. Sockets are java.net.Socket or BluetoothSocket; send also takes a bare OutputStream.
 */
public abstract class GameSession
{
	public final int seat;
	public final int transport;
	public final String[] names;

	/**
	 * The lobby opened last; closeAll switches off what it offers and lists.
	 */
	static GameScreen lobby=null;

	// Streams that reached their end in readFrame: their peers are gone.
	private static final Set<InputStream> ended=Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<InputStream,Boolean>()));

	// One sender thread, so frames sent with async=true leave in the order they were given.
	private static final ExecutorService sender=Executors.newSingleThreadExecutor();

	GameSession(Context context,int transport,String names,int seat)
	{
		this.seat=seat;
		this.transport=transport;
		this.names=(names+"_ _ _ _").split("_",-1);
	}

	public abstract void submit(String command);

	/**
	 * Closes and clears socketOne..socketFour and switches off the last lobby's server socket and
	 * discovery.
	 */
	public static void closeAll()
	{
		closeSocket(AppGlobals.socketOne);
		closeSocket(AppGlobals.socketTwo);
		closeSocket(AppGlobals.socketThree);
		closeSocket(AppGlobals.socketFour);

		GameScreen last=lobby;

		if(null!=last)
		{
			last.setReady(false);

			last.setWaiting(false);
		}
	}

	/**
	 * Sends data as one frame to target (a socket or an OutputStream; null is ignored). async=true
	 * queues it on the sender thread, false writes it on the caller's thread.
	 */
	public static void send(boolean async,final byte[] data,final Object target)
	{
		if(null==target)
		{
			return;
		}

		if(!async)
		{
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
			OutputStream out=(target instanceof OutputStream) ? (OutputStream)target : outputOf(target);

			byte[] frame=new byte[4+data.length];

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
			AppGlobals.logWarning("gsW",e);
		}
	}

	/**
	 * Reads one frame. Returns its bytes followed by 3 zero bytes (callers take length-3 as the
	 * frame's length), or an empty array when the peer is gone.
	 */
	public static byte[] readFrame(InputStream in)
	{
		// After a seat shift an old reader thread can still wait on a stream a new one reads, so
		// each frame is read whole by one of them.
		synchronized(in)
		{
			try
			{
				byte[] head=new byte[4];

				if(readFully(in,head,4))
				{
					int length=((head[0]&0xff)<<24)|((head[1]&0xff)<<16)|((head[2]&0xff)<<8)|(head[3]&0xff);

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

			ended.add(in);

			return new byte[0];
		}
	}

	private static boolean readFully(InputStream in,byte[] data,int length) throws java.io.IOException
	{
		for(int done=0; done<length; )
		{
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

		bytes.write(tag.getBytes(),0,tagLength);

		bmp.compress(Bitmap.CompressFormat.PNG,100,bytes);

		send(true,bytes.toByteArray(),target);
	}

	static InputStream inputOf(Object socket) throws java.io.IOException
	{
		if(socket instanceof BluetoothSocket)
		{
			return ((BluetoothSocket)socket).getInputStream();
		}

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
}
