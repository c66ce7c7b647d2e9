/*
 * Holds discovery results in two static lists that the lobbies fill and Join reads. Every access
 * locks the list itself, as clear does here, one list at a time.
 */
package gam.kin.pik.session;

import android.bluetooth.BluetoothDevice;
import android.net.nsd.NsdServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lobby's second store: what discovery has found so far (Bluetooth devices, Wi-Fi local
 * services). A tapped row is looked up here when Join connects.
 */
public final class SessionReset
{
	static final List<BluetoothDevice> devices=new ArrayList<BluetoothDevice>();

	static final List<NsdServiceInfo> services=new ArrayList<NsdServiceInfo>();

	/**
	 * Forgets everything found.
	 */
	public static void clear()
	{
		synchronized(devices)
		{
			devices.clear();
		}

		synchronized(services)
		{
			services.clear();
		}
	}
}
