/*
 * Runs the Bluetooth lobby. On creation it checks the runtime permissions, and once all are
 * granted (at once or in onPermissionsResult) it starts offering and discovering. setOffering
 * opens an RFCOMM server socket and a thread that hands each accepted socket to LobbySeats.accept
 * until the socket closes. setDiscovering registers a receiver that adds named devices to
 * SessionReset.devices and restarts discovery whenever it ends or Bluetooth turns on. Join (button
 * 51) connects to the selected device on a new thread. Both setters are synchronized because the
 * receiver and the accept thread call them from other threads.
 */
package gam.kin.pik.session;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import gam.kin.pik.AppGlobals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth lobby (mode 1): this device is made discoverable and offers an RFCOMM server
 * socket, and discovery lists the devices nearby. Join connects to the tapped one. The runtime
 * permissions are asked for first; a refusal shows status 69.
 */
public class BluetoothLobby extends GameScreen
{
	/**
	 * Server and client must use the same service UUID for an RFCOMM connection to find each
	 * other.
	 */
	static final UUID ID=UUID.fromString("5a1f0c3e-8d2b-4c71-9e46-2b7d93a0c6f1");

	BluetoothAdapter adapter;

	/**
	 * volatile because the accept thread clears it while other threads read it.
	 */
	volatile BluetoothServerSocket server=null;

	private BroadcastReceiver receiver=null;

	public BluetoothLobby()
	{
		super(1);

		try
		{
			adapter=((BluetoothManager)getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

			// From API 31 Bluetooth has runtime permissions of its own; on earlier versions
			// discovery needs fine location.
			String[] needed=(31<=Build.VERSION.SDK_INT) ?
				new String[]{Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE} :
				new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

			List<String> missing=new ArrayList<String>();

			for(String permission : needed)
			{
				// Below API 23 permissions are granted at install, so none are counted as missing.
				if(23<=Build.VERSION.SDK_INT && PackageManager.PERMISSION_GRANTED!=getContext().checkSelfPermission(permission))
				{
					missing.add(permission);
				}
			}

			if(missing.isEmpty())
			{
				setOffering(true);

				setDiscovering(true);
			}
			else
			{
				((Activity)getContext()).requestPermissions(missing.toArray(new String[0]),1);
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("bL_",e);
		}
	}

	/**
	 * The answer to the permission request, handed on by MainActivity.
	 */
	public void onPermissionsResult(int[] results)
	{
		// An empty result, as after a cancelled request, counts as a refusal.
		boolean granted=(0<results.length);

		for(int result : results)
		{
			granted&=(PackageManager.PERMISSION_GRANTED==result);
		}

		if(!granted)
		{
			AppGlobals.showStatus(69,1);

			return;
		}

		setOffering(true);

		setDiscovering(true);
	}

	@Override
	synchronized void setOffering(boolean state)
	{
		try
		{
			if(state && null==server)
			{
				// Asks the user for 300 seconds of discoverability only when the device is not
				// already discoverable.
				if(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE!=adapter.getScanMode())
				{
					getContext().startActivity(
						new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE).putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,300));
				}

				// This fails while Bluetooth is off; the receiver calls again once it is on.
				final BluetoothServerSocket s=adapter.listenUsingRfcommWithServiceRecord("durak",ID);

				// The thread keeps its own reference s, so closing that socket ends its accept
				// loop even after server has changed.
				server=s;

				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							for( ; ; )
							{
								LobbySeats.accept(BluetoothLobby.this,s.accept());
							}
						}
						catch(Throwable e)
						{
							// Closed by setOffering(false), or Bluetooth went off: then the receiver
							// offers this device again once it is back on.
							synchronized(BluetoothLobby.this)
							{
								// Clears server only if it still holds this socket, so a server
								// opened in the meantime stays.
								if(s==server)
								{
									server=null;
								}
							}
						}
					}
				}.start();
			}
			else if(!state && null!=server)
			{
				// Closing makes the blocked accept throw, which ends the accept thread.
				GameSession.closeSocket(server);

				server=null;
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("bL_S",e);
		}
	}

	@Override
	synchronized void setDiscovering(boolean state)
	{
		try
		{
			if(state && null==receiver)
			{
				receiver=
					new BroadcastReceiver()
					{
						@Override
						public void onReceive(Context context,Intent intent)
						{
							try
							{
								if(BluetoothDevice.ACTION_FOUND.equals(intent.getAction()))
								{
									BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

									// Devices with no name are skipped, because Join looks devices
									// up by name.
									if(null!=device && null!=device.getName() && !SessionReset.devices.contains(device))
									{
										SessionReset.devices.add(device);

										hostList.showDevices(SessionReset.devices);
									}
								}
								else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
								{
									// Bluetooth came on (the discoverable request turns it on).
									setOffering(true);

									adapter.startDiscovery();
								}
								else
								{
									// Discovery ended: look again.
									adapter.startDiscovery();
								}
							}
							catch(Throwable e)
							{
								AppGlobals.logError("bL_R",e);
							}
						}
					};

				IntentFilter filter=new IntentFilter(BluetoothDevice.ACTION_FOUND);

				filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

				filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

				// The filter covers found devices, the end of discovery and changes of the
				// adapter's state.
				getContext().registerReceiver(receiver,filter);

				adapter.startDiscovery();
			}
			else if(!state && null!=receiver)
			{
				getContext().unregisterReceiver(receiver);

				receiver=null;

				// The receiver is unregistered before the cancel, so the end of discovery no
				// longer restarts it.
				adapter.cancelDiscovery();
			}
		}
		catch(Throwable e)
		{
			AppGlobals.logError("bL_W",e);
		}
	}

	@Override
	public void onButtonClick(View v,int id)
	{
		if(51==id)
		{
			BluetoothDevice found=null;

			// There is no break, so the last device with the selected name is used.
			for(BluetoothDevice device : SessionReset.devices)
			{
				if(device.getName().equals(selected))
				{
					found=device;
				}
			}

			final BluetoothDevice device=found;

			// Connecting blocks, so it runs off the main thread.
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						// Discovery is cancelled first, because a running discovery slows down
						// connecting.
						adapter.cancelDiscovery();

						BluetoothSocket socket=device.createRfcommSocketToServiceRecord(ID);

						socket.connect();

						LobbySeats.join(BluetoothLobby.this,socket);
					}
					catch(Throwable e)
					{
						AppGlobals.logWarning("bL_J",e);

						// Any failure to connect or join ends in failSession.
						failSession();
					}
				}
			}.start();
		}

		// Every button, Join included, also goes to GameScreen.
		super.onButtonClick(v,id);
	}
}
