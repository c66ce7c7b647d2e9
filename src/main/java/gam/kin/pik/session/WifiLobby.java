/*
 * Runs the Wi-Fi local lobby on Android network service discovery. setOffering opens a server
 * through LobbySeats.listen and registers it under serviceName. setDiscovering keeps
 * SessionReset.services in step with found and lost services and redraws hostList. join resolves
 * the tapped service and hands its address to LobbySeats.connect on a new thread. Both setters are
 * synchronized and do nothing when already in the requested state, so they can be called
 * repeatedly; LobbySeats.join switches both off once this device joins a host.
 */
package gam.kin.pik.session;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;

import gam.kin.pik.AppGlobals;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * The Wi-Fi local lobby (mode 3): this device offers a TCP server socket registered with network
 * service discovery under a six-character prefix and the player's name, and lists the services of
 * the others (the list shows them without the prefix). Join resolves the tapped one and connects.
 */
public class WifiLobby extends GameScreen
{
	/**
	 * Service type used for both registration and discovery, so every device running this lobby
	 * finds the others.
	 */
	static final String TYPE="_durak._tcp";

	NsdManager nsd;

	/**
	 * Non-null exactly while offering; closing it ends the accept thread started by
	 * LobbySeats.listen.
	 */
	ServerSocket server=null;

	/** The name this device is registered under. */
	volatile String serviceName="";

	/**
	 * Kept so that unregisterService receives the same listener object that registered the
	 * service.
	 */
	NsdManager.RegistrationListener registration=null;

	/**
	 * Kept for stopServiceDiscovery; it is non-null only while discovery runs.
	 */
	NsdManager.DiscoveryListener discovery=null;

	public WifiLobby()
	{
		super(3);

		try
		{
			nsd=(NsdManager)getContext().getSystemService(Context.NSD_SERVICE);

			// Offering and listing both start at once, so the device is visible and sees others as
			// soon as the lobby opens.
			setOffering(true);

			setDiscovering(true);
		}
		catch(Throwable e)
		{
			AppGlobals.logError("wL_",e);
		}
	}

	@Override
	synchronized void setOffering(boolean state)
	{
		try
		{
			if(state && null==server)
			{
				// The server exists before registration because its port goes into the service
				// info.
				server=LobbySeats.listen(this);

				// The prefix keeps two players of one name apart; the list drops it.
				serviceName=String.format(Locale.US,"%06x",new Random().nextInt(0x1000000))+AppGlobals.playerName;

				// The prefix is always exactly six characters: nextInt(0x1000000) is at most
				// ffffff and %06x pads, so 255 becomes 0000ff. join relies on this when it cuts
				// six characters off.
				NsdServiceInfo info=new NsdServiceInfo();

				info.setServiceName(serviceName);

				info.setServiceType(TYPE);

				info.setPort(server.getLocalPort());

				registration=
					new NsdManager.RegistrationListener()
					{
						@Override
						public void onServiceRegistered(NsdServiceInfo info)
						{
							// The name may have been changed to be unique on the network.
							serviceName=info.getServiceName();
						}

						@Override
						public void onRegistrationFailed(NsdServiceInfo info,int error)
						{
							AppGlobals.logWarning("wL_R","reg_"+error);
						}

						@Override
						public void onServiceUnregistered(NsdServiceInfo info)
						{
						}

						@Override
						public void onUnregistrationFailed(NsdServiceInfo info,int error)
						{
						}
					};

				nsd.registerService(info,NsdManager.PROTOCOL_DNS_SD,registration);
			}
			else if(!state && null!=server)
			{
				// The server is closed and forgotten before the registration is withdrawn. A later
				// setOffering(true) builds a new server, name and listener.
				GameSession.closeSocket(server);

				server=null;

				nsd.unregisterService(registration);
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("wL_S",e);
		}
	}

	@Override
	synchronized void setDiscovering(boolean state)
	{
		try
		{
			if(state && null==discovery)
			{
				discovery=
					new NsdManager.DiscoveryListener()
					{
						@Override
						public void onServiceFound(NsdServiceInfo info)
						{
							// This device's own registration also shows up in discovery; comparing
							// with serviceName keeps it off its own list.
							if(!info.getServiceName().equals(serviceName))
							{
								synchronized(SessionReset.services)
								{
									// Any entry of the same name is dropped first, so a service
									// found again still has a single row.
									remove(info.getServiceName());

									SessionReset.services.add(info);
								}

								// show takes the services lock itself to copy the list.
								show();
							}
						}

						@Override
						public void onServiceLost(NsdServiceInfo info)
						{
							synchronized(SessionReset.services)
							{
								remove(info.getServiceName());
							}

							show();
						}

						@Override
						public void onDiscoveryStarted(String type)
						{
						}

						@Override
						public void onDiscoveryStopped(String type)
						{
						}

						@Override
						public void onStartDiscoveryFailed(String type,int error)
						{
							AppGlobals.logWarning("wL_D","start_"+error);
						}

						@Override
						public void onStopDiscoveryFailed(String type,int error)
						{
						}
					};

				nsd.discoverServices(TYPE,NsdManager.PROTOCOL_DNS_SD,discovery);
			}
			else if(!state && null!=discovery)
			{
				// discovery is cleared so that a later setDiscovering(true) starts with a fresh
				// listener.
				nsd.stopServiceDiscovery(discovery);

				discovery=null;
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("wL_W",e);
		}
	}

	private static void remove(String name)
	{
		// Walks backwards so that removing index i never shifts an entry still to be checked.
		// Callers hold the services lock.
		for(int i=SessionReset.services.size()-1; i>=0; --i)
		{
			if(SessionReset.services.get(i).getServiceName().equals(name))
			{
				SessionReset.services.remove(i);
			}
		}
	}

	private void show()
	{
		synchronized(SessionReset.services)
		{
			// The row list gets a copy, so later changes by the discovery callbacks do not alter
			// what it shows.
			hostList.showServices(new ArrayList<NsdServiceInfo>(SessionReset.services));
		}
	}

	@Override
	public void onButtonClick(View v,int id)
	{
		// Button 51 starts the join, and the base class still handles the click afterwards.
		if(51==id)
		{
			join();
		}

		super.onButtonClick(v,id);
	}

	private void join()
	{
		try
		{
			NsdServiceInfo found=null;

			synchronized(SessionReset.services)
			{
				for(NsdServiceInfo info : SessionReset.services)
				{
					// Rows show names without the six-character prefix, so the match cuts it off.
					// The length check skips names too short to carry a prefix. When two names are
					// equal, the last one in the list wins because the loop does not stop.
					if(6<info.getServiceName().length() && info.getServiceName().substring(6).equals(selected))
					{
						found=info;
					}
				}
			}

			// No match means the row has left discovery, so the session fails at once.
			if(null==found)
			{
				failSession();

				return;
			}

			nsd.resolveService(found,
				new NsdManager.ResolveListener()
				{
					@Override
					public void onResolveFailed(NsdServiceInfo info,int error)
					{
						AppGlobals.logWarning("wL_J","resolve_"+error);

						failSession();
					}

					@Override
					public void onServiceResolved(final NsdServiceInfo info)
					{
						// connect can block for up to ten seconds, so it runs on its own thread
						// instead of in the resolve callback.
						new Thread()
						{
							@Override
							public void run()
							{
								LobbySeats.connect(WifiLobby.this,info.getHost().getHostAddress(),info.getPort());
							}
						}.start();
					}
				});
		}
		catch(Throwable e)
		{
			// A failure before resolving fails the session, the same as a missing row.
			AppGlobals.logError("wL_J",e);

			failSession();
		}
	}
}
