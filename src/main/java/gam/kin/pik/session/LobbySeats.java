/*
 * Seats peers that connect to this device and joins this device to a host, both over the framing
 * shared with GameSession. The thread started by listen hands every accepted socket to accept.
 * accept reads the peer's first frame, files the socket in the first free of
 * AppGlobals.socketThree, socketFour and socketTwo, starts that seat's reader and resends the slot
 * list. connect opens a TCP socket and passes it to join, which stores it as socketOne, announces
 * this player and stops the lobby's offering and listing. The global socket fields are the state
 * every lobby screen and session reads.
 */
package gam.kin.pik.session;

import gam.kin.pik.AppGlobals;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * What every lobby transport shares: seating a peer that connected to this device, joining the
 * device of another, and the TCP server socket of the Wi-Fi local and Internet lobbies.
 */
final class LobbySeats
{
	/**
	 * A peer connected to this device. Its first frame is its flag and name; it then takes the
	 * first free seat of three, four and two, and everyone gets the new slot list. A fifth player
	 * is refused.
	 */
	static void accept(GameScreen lobby,Object socket)
	{
		try
		{
			// With all three peer seats full, the new socket is closed before anything is read, so
			// a fifth device never blocks the accept loop.
			if(null!=AppGlobals.socketThree && null!=AppGlobals.socketFour && null!=AppGlobals.socketTwo)
			{
				GameSession.closeSocket(socket);

				return;
			}

			byte[] data=GameSession.readFrame(GameSession.inputOf(socket));

			// A frame of fewer than four bytes closes the socket and seats no one.
			if(4>data.length)
			{
				GameSession.closeSocket(socket);

				return;
			}

			String name=new String(data,0,data.length-3);

			// The first peer makes this waiting device the host.
			lobby.onPeerConnected(true);

			// Seats fill as socketThree, then socketFour, then socketTwo. For example, the first
			// peer lands in socketThree and its name goes to nameTwo.
			if(null==AppGlobals.socketThree)
			{
				lobby.nameTwo=name;

				AppGlobals.socketThree=socket;

				lobby.startReaderThree();
			}
			else if(null==AppGlobals.socketFour)
			{
				lobby.nameThree=name;

				AppGlobals.socketFour=socket;

				lobby.startReaderFour();
			}
			else
			{
				lobby.nameOne=name;

				AppGlobals.socketTwo=socket;

				lobby.startReaderTwo();
			}

			lobby.sendSlotList();
		}
		catch(Throwable e)
		{
			// The Throwable is caught here, so a failed read ends only this peer's seating and the
			// accept loop in listen keeps running.
			AppGlobals.logError("lsA",e);
		}
	}

	/**
	 * This device is connected to a host: it sends its flag and name, stops offering and listing,
	 * and reads from the host.
	 */
	static void join(GameScreen lobby,Object socket)
	{
		// socketOne is set before the first send, because the reader and PeerSession.submit both
		// use this field.
		AppGlobals.socketOne=socket;

		// The first frame is '1' or '0' for the avatar choice followed by the player name; accept
		// reads this frame on the host.
		GameSession.send(true,((AppGlobals.firstAvatarSelected ? "1" : "0")+AppGlobals.playerName).getBytes(),socket);

		lobby.setOffering(false);

		lobby.setDiscovering(false);

		lobby.startReaderOne();
	}

	/**
	 * Connects over TCP and joins; a failed connect fails the session.
	 */
	static void connect(GameScreen lobby,String host,int port)
	{
		try
		{
			Socket socket=new Socket();

			// The connect gives up after ten seconds, and the failure is passed to failSession.
			socket.connect(new InetSocketAddress(host,port),10000);

			join(lobby,socket);
		}
		catch(Throwable e)
		{
			AppGlobals.logWarning("lsC",e);

			lobby.failSession();
		}
	}

	/**
	 * A server socket on an ephemeral port whose thread seats each peer until it is closed.
	 */
	static ServerSocket listen(final GameScreen lobby) throws java.io.IOException
	{
		// Port 0 lets the system pick a free port, which WifiLobby publishes through getLocalPort.
		final ServerSocket server=new ServerSocket(0);

		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Peers are seated one at a time because accept runs on this thread, so a slow
					// first frame holds back the next peer.
					for( ; ; )
					{
						accept(lobby,server.accept());
					}
				}
				catch(Throwable e)
				{
					// closed by setOffering(false)
				}
			}
		}.start();

		return server;
	}
}
