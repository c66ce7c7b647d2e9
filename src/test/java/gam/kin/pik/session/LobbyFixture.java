/*
 * Gives each lobby test a fresh MainActivity and fixed player globals before it runs. Afterwards
 * it resets the lobby opened through open and closes every GameSession, so no socket or screen
 * carries over into the next test.
 */
package gam.kin.pik.session;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import gam.kin.pik.AppGlobals;
import gam.kin.pik.MainActivity;

/**
 * What the lobby tests share: the app started as the device named Host, with passing off, and the
 * lobby a test opens ended after it with every session socket.
 */
public abstract class LobbyFixture
{
	MainActivity activity;

	GameScreen lobby;

	@Before
	public void start()
	{
		activity=Robolectric.setupActivity(MainActivity.class);

		AppGlobals.playerName="Host";

		AppGlobals.firstAvatarSelected=true;

		AppGlobals.passingGame=false;
	}

	@After
	public void stop()
	{
		// A test that never called open has no lobby to reset, but its sessions are still closed.
		if(null!=lobby)
		{
			lobby.resetSession();
		}

		GameSession.closeAll();
	}

	/** Shows screen as LobbyPeer.open does, and remembers it so that stop ends it. */
	<T extends GameScreen> T open(T screen)
	{
		lobby=screen;

		return LobbyPeer.open(activity,screen);
	}
}
