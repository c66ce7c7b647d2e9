/*
 * A plain stand-in for the game's lobby server: it keeps the devices waiting in the Internet lobby
 * and tells one device the address of another. Nothing more (no accounts, no expiry).
 */
package gam.kin.pik.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request per connection: the client writes one line of tab-separated fields, the server
 * answers with zero or more lines and closes.
 * <pre>
 * REG port name second  -> id         (the address is the one the request came from)
 * LIST                  -> name second id, one line per registered device
 * ADDR id               -> host port  (an empty answer for an unknown id)
 * UNREG id              -> OK
 * </pre>
 * Start: java gam.kin.pik.server.LobbyServer port
 */
public class LobbyServer implements Runnable
{
	private final ServerSocket server;

	// id -> name, second, host, port
	private final Map<String,String[]> devices=new LinkedHashMap<String,String[]>();

	private int lastId=0;

	public LobbyServer(int port) throws java.io.IOException
	{
		server=new ServerSocket(port);
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	public void close()
	{
		try
		{
			server.close();
		}
		catch(Throwable e)
		{
		}
	}

	@Override
	public void run()
	{
		for( ; !server.isClosed(); )
		{
			try
			{
				Socket socket=server.accept();

				try
				{
					socket.setSoTimeout(5000);

					String line=new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8")).readLine();

					OutputStream out=socket.getOutputStream();

					out.write(answer(null==line ? "" : line,socket.getInetAddress().getHostAddress()).getBytes("UTF-8"));

					out.flush();
				}
				finally
				{
					socket.close();
				}
			}
			catch(Throwable e)
			{
				if(!server.isClosed())
				{
					System.err.println("LobbyServer: "+e);
				}
			}
		}
	}

	String answer(String line,String from)
	{
		String[] f=line.split("\t",-1);

		StringBuilder sb=new StringBuilder();

		if("REG".equals(f[0]) && 4<=f.length)
		{
			String id=Integer.toString(++lastId);

			devices.put(id,new String[]{f[2],f[3],from,f[1]});

			sb.append(id).append('\n');
		}
		else if("LIST".equals(f[0]))
		{
			for(Map.Entry<String,String[]> e : devices.entrySet())
			{
				sb.append(e.getValue()[0]).append('\t').append(e.getValue()[1]).append('\t').append(e.getKey()).append('\n');
			}
		}
		else if("ADDR".equals(f[0]) && 2<=f.length && devices.containsKey(f[1]))
		{
			String[] d=devices.get(f[1]);

			sb.append(d[2]).append('\t').append(d[3]).append('\n');
		}
		else if("UNREG".equals(f[0]) && 2<=f.length)
		{
			devices.remove(f[1]);

			sb.append("OK\n");
		}

		return sb.toString();
	}

	public static void main(String[] args) throws java.io.IOException
	{
		LobbyServer lobby=new LobbyServer(Integer.parseInt(args[0]));

		System.out.println("Lobby server on port "+lobby.getPort());

		lobby.run();
	}
}
