/*
 * Runs each lobby mode against peers faked inside the test: Robolectric shadows stand in for the
 * Bluetooth adapter, its sockets and NSD, while loopback TCP and a LobbyServer on a free port
 * carry the Wi-Fi and Internet cases. Each test opens its lobby through the fixture and runs the
 * shared hostTwoPeers scenario. It then switches the device's identity to Joe with LobbyPeer.joe
 * and joins a listed device named Hal through joinedHostGoes. The final wait checks that the lobby
 * offers itself again once Hal has gone.
 */
package gam.kin.pik.session;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.server.LobbyServer;

import static gam.kin.pik.session.LobbyPeer.hostTwoPeers;
import static gam.kin.pik.session.LobbyPeer.join;
import static gam.kin.pik.session.LobbyPeer.joinedHostGoes;
import static gam.kin.pik.session.LobbyPeer.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per lobby mode, each running the real lobby: it hosts two peers, then joins another
 * device that goes away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xhdpi")
public class LobbyModesTest extends LobbyFixture
{
	@Test
	public void bluetooth() throws Exception
	{
		// Permissions are granted and the adapter enabled before the lobby opens, because
		// discovery is asserted right after open.
		shadowOf(activity.getApplication()).grantPermissions(
			Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_ADVERTISE);

		BluetoothAdapter adapter=((BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

		shadowOf(adapter).setEnabled(true);

		final BluetoothLobby bt=open(new BluetoothLobby());

		assertTrue(adapter.isDiscovering());

		// The server field is set some time after open returns, hence the poll.
		until("the RFCOMM server",() -> null!=bt.server);

		// A one-element array lets the lambda count connections, giving the peers addresses ending
		// in 01 and 02 so that they are two different devices.
		final int[] next={0};

		hostTwoPeers(bt,() ->
		{
			BluetoothSocket s=shadowOf(bt.server).deviceConnected(ShadowBluetoothDevice.newInstance("00:11:22:33:44:0"+(++next[0])));

			// An accepted shadow socket only reports connected once connect() was called.
			s.connect();

			return LobbyPeer.bluetooth(s);
		});

		// Joe's name and photo are set only after hosting, because hostTwoPeers expects this
		// device to be named Host.
		LobbyPeer.joe(activity.getFilesDir());

		BluetoothDevice hal=ShadowBluetoothDevice.newInstance("00:11:22:33:44:99");

		shadowOf(hal).setName("Hal");

		// Hal is announced the way a discovery result is broadcast, so the lobby can list it under
		// its name.
		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,hal));

		join(bt,"Hal");

		// On Bluetooth the host's side is the socket the app stored in AppGlobals.socketOne,
		// wrapped as a peer.
		until("connected to Hal",() -> null!=AppGlobals.socketOne);

		joinedHostGoes(bt,LobbyPeer.bluetooth((BluetoothSocket)AppGlobals.socketOne));

		until("offered again",() -> null!=bt.server && adapter.isDiscovering());
	}

	@Test
	public void wifi() throws Exception
	{
		final WifiLobby wifi=open(new WifiLobby());

		ShadowNsdManager nsd=Shadow.extract(wifi.nsd);

		final NsdServiceInfo own=nsd.getRegisteredServiceInfo(wifi.registration);

		assertEquals(WifiLobby.TYPE,own.getServiceType());

		// The registered name carries six characters before the player's name; the found service
		// below is named the same way, with Hal after a six-character prefix.
		assertEquals("Host",own.getServiceName().substring(6));

		// Each connect opens a new TCP connection to the port the lobby registered.
		hostTwoPeers(wifi,() -> LobbyPeer.tcp(own.getPort()));

		LobbyPeer.joe(activity.getFilesDir());

		// Hal's side is a loopback server socket on a free port with a backlog of 5; the app
		// connects to it once the service has been resolved.
		ServerSocket hal=new ServerSocket(0,5,InetAddress.getLoopbackAddress());

		NsdServiceInfo found=new NsdServiceInfo();

		found.setServiceName("a1b2c3Hal");

		found.setServiceType(WifiLobby.TYPE);

		List<NsdManager.DiscoveryListener> listeners=nsd.getDiscoveryListeners(WifiLobby.TYPE);

		// The listener added last for this type is taken, which is the one the open lobby
		// registered.
		NsdManager.DiscoveryListener discovery=listeners.get(listeners.size()-1);

		// This device's own service is not listed.
		discovery.onServiceFound(own);

		discovery.onServiceFound(found);

		join(wifi,"Hal");

		assertNull(LobbyPeer.row(wifi.hostList,"Host"));

		// Resolving starts only after the Join tap, so the test waits for a resolve listener
		// before answering it with the loopback address and Hal's port.
		until("a resolve",() -> !nsd.getResolveListeners(found).isEmpty());

		NsdServiceInfo resolved=new NsdServiceInfo();

		resolved.setServiceName(found.getServiceName());

		resolved.setServiceType(WifiLobby.TYPE);

		resolved.setHost(InetAddress.getLoopbackAddress());

		resolved.setPort(hal.getLocalPort());

		nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);

		joinedHostGoes(wifi,LobbyPeer.accept(hal));

		// Being offered again requires both a server socket and a new NSD registration.
		until("offered again",() -> null!=wifi.server && null!=nsd.getRegisteredServiceInfo(wifi.registration));

		hal.close();
	}

	@Test
	public void internet() throws Exception
	{
		// The server is closed in finally so that a failed assertion still frees its port.
		LobbyServer server=LobbyPeer.lobbyServer();

		try
		{
			InternetLobby inet=open(new InternetLobby());

			// ownId stays empty until the lobby server has answered the registration.
			until("registered",() -> 0<AppGlobals.ownId.length());

			// LIST answers with one tab-separated line per device (player name, device name and
			// id), and at this point only this device is registered.
			assertArrayEquals(new String[]{"Host\t"+AppGlobals.getDeviceName()+"\t"+AppGlobals.ownId},InternetLobby.ask("LIST"));

			// ADDR answers with an address and a port separated by a tab; the port is what a peer
			// connects to.
			final String[] address=InternetLobby.ask("ADDR\t"+AppGlobals.ownId)[0].split("\t");

			assertEquals("127.0.0.1",address[0]);

			hostTwoPeers(inet,() -> LobbyPeer.tcp(Integer.parseInt(address[1])));

			LobbyPeer.joe(activity.getFilesDir());

			ServerSocket hal=new ServerSocket(0,5,InetAddress.getLoopbackAddress());

			// Hal is registered with the server directly, pointing at the test's own server socket
			// port, so joining Hal connects back into this test.
			InternetLobby.ask("REG\t"+hal.getLocalPort()+"\tHal\tRaw");

			join(inet,"Hal");

			joinedHostGoes(inet,LobbyPeer.accept(hal));

			// Back to waiting, this device registers again (under its name now).
			until("registered again",() -> Arrays.asList(InternetLobby.ask("LIST")).contains("Joe\t"+AppGlobals.getDeviceName()+"\t"+AppGlobals.ownId));

			hal.close();
		}
		finally
		{
			server.close();
		}
	}
}
