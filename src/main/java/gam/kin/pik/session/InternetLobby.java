/*
 * Runs the Internet lobby through a lobby server that answers text lines over TCP. setOffering
 * opens a TCP server through LobbySeats.listen and queues the registration. setDiscovering
 * schedules a task that registers if needed and lists the registered devices every three seconds.
 * Join looks up the selected id's address on a thread of its own and hands it to
 * LobbySeats.connect. REG, LIST and UNREG all run on the one requests thread, so they never
 * overlap. AppGlobals.ownId holds the registration; an empty id means this device is not
 * registered.
 */
package gam.kin.pik.session;

import android.view.View;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Internet lobby (mode 2). A waiting device offers a TCP server socket and registers it with
 * the lobby server (its name, its device name; the server's reply is ownId), and lists the others
 * registered there, refreshed every few seconds. A tapped row gives a device's id; Join asks the
 * server for that device's address and connects. The server (stubs/gam/kin/pik/server/
 * LobbyServer.java) answers one tab-separated text line per connection:
 * REG port name second -> id; LIST -> one line "name second id" each; ADDR id -> "host port";
 * UNREG id -> OK.
 */
public class InternetLobby extends GameScreen
{
	/** The lobby server: R.string.lobby_host and R.integer.lobby_port unless set before. */
	static String host=null;
	/**
	 * 0 means not set, as null does for host.
	 */
	static int port=0;

	// Requests to the lobby server run one after another on this thread.
	private static final ScheduledExecutorService requests=Executors.newSingleThreadScheduledExecutor();

	/**
	 * Cleared after every answer from the server, so a later failure shows the status again.
	 */
	private static volatile boolean warned=false;

	/**
	 * volatile because register reads it on the requests thread.
	 */
	private volatile ServerSocket server=null;

	/**
	 * The scheduled listing task, or null while not discovering.
	 */
	private ScheduledFuture<?> refresher=null;

	public InternetLobby()
	{
		super(2);

		try
		{
			// An unreachable server is told once per lobby.
			warned=false;

			if(null==host)
			{
				host=getResources().getString(R.string.lobby_host);
			}

			if(0==port)
			{
				port=getResources().getInteger(R.integer.lobby_port);
			}

			setOffering(true);

			setDiscovering(true);
		}
		catch(Throwable e)
		{
			AppGlobals.logError("iL_",e);
		}
	}

	/**
	 * Sends one request line to the lobby server and returns the lines of its answer, or null
	 * (and status 27 once) when the server cannot be reached.
	 */
	static String[] ask(String request)
	{
		try
		{
			Socket socket=new Socket();

			try
			{
				// Connecting and each read time out after 5 seconds, so a dead server holds the
				// requests thread only that long at each step.
				socket.connect(new InetSocketAddress(host,port),5000);

				socket.setSoTimeout(5000);

				OutputStream out=socket.getOutputStream();

				// The server reads one line, so the request ends with a newline; the answer ends
				// when the server closes the connection.
				out.write((request+"\n").getBytes("UTF-8"));

				out.flush();

				BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));

				List<String> lines=new ArrayList<String>();

				for(String line=in.readLine(); null!=line; line=in.readLine())
				{
					lines.add(line);
				}

				warned=false;

				return lines.toArray(new String[0]);
			}
			finally
			{
				// Closed whether the request succeeded or failed.
				socket.close();
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logWarning("iL_A",e);

			if(!warned)
			{
				warned=true;

				AppGlobals.showStatus(27,1);
			}

			return null;
		}
	}

	private void register()
	{
		// Read once into s, so a concurrent setOffering(false) cannot null it between the check
		// and the port lookup.
		ServerSocket s=server;

		// Registers only while offering and not yet registered, so the refresher's repeated calls
		// send REG once.
		if(null!=s && 0==AppGlobals.ownId.length())
		{
			String[] reply=ask("REG\t"+s.getLocalPort()+"\t"+AppGlobals.playerName+"\t"+AppGlobals.getDeviceName());

			if(null!=reply && 0<reply.length)
			{
				// The first line of the reply becomes the id.
				AppGlobals.ownId=reply[0];
			}
		}
	}

	@Override
	synchronized void setOffering(boolean state)
	{
		try
		{
			if(state && null==server)
			{
				// Queued only after the server exists, because REG sends its local port.
				server=LobbySeats.listen(this);

				requests.execute(
					new Runnable()
					{
						@Override
						public void run()
						{
							register();
						}
					});
			}
			else if(!state && null!=server)
			{
				GameSession.closeSocket(server);

				server=null;

				// UNREG is queued behind any REG still waiting, so it sends the id that REG set.
				requests.execute(
					new Runnable()
					{
						@Override
						public void run()
						{
							if(0<AppGlobals.ownId.length())
							{
								ask("UNREG\t"+AppGlobals.ownId);

								AppGlobals.ownId="";
							}
						}
					});
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("iL_S",e);
		}
	}

	@Override
	synchronized void setDiscovering(boolean state)
	{
		if(state && null==refresher)
		{
			// The first run starts at once; each later run starts 3 seconds after the previous one
			// ends.
			refresher=requests.scheduleWithFixedDelay(
				new Runnable()
				{
					@Override
					public void run()
					{
						// A device the server missed at first registers once it answers.
						register();

						String[] lines=ask("LIST");

						if(null==lines)
						{
							return;
						}

						List<String> entries=new ArrayList<String>();

						for(String line : lines)
						{
							String[] fields=line.split("\t",-1);

							// Lines with fewer than three tab-separated fields are skipped;
							// entries is flat, with name, second and id for each device.
							if(3<=fields.length)
							{
								entries.add(fields[0]);
								entries.add(fields[1]);
								entries.add(fields[2]);
							}
						}

						hostList.showEntries(entries.toArray(new String[0]));
					}
				},0,3,TimeUnit.SECONDS);
		}
		else if(!state && null!=refresher)
		{
			// false lets a request that is already running finish.
			refresher.cancel(false);

			refresher=null;
		}
	}

	@Override
	public void onButtonClick(View v,int id)
	{
		if(51==id)
		{
			// selected is copied before the thread runs, so a later tap does not change the
			// target.
			final String target=selected;

			new Thread()
			{
				@Override
				public void run()
				{
					String[] reply=ask("ADDR\t"+target);

					// The answer "host port" is split on the tab; a missing or short answer fails
					// the join.
					String[] address=(null!=reply && 0<reply.length) ? reply[0].split("\t") : new String[0];

					if(2>address.length)
					{
						failSession();

						return;
					}

					LobbySeats.connect(InternetLobby.this,address[0],Integer.parseInt(address[1]));
				}
			}.start();
		}

		// Every button, Join included, also goes to GameScreen.
		super.onButtonClick(v,id);
	}
}
