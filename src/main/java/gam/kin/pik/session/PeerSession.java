/*
 * Routes a joined device's moves through the host. The reader on socketOne delivers the host's
 * commands, and submit only sends, so a move takes effect when the host relays it back, in the
 * host's order.
 */
package gam.kin.pik.session;

import android.content.Context;

import gam.kin.pik.AppGlobals;

/**
 * The session of a device that joined a host (seats 2..4): it reads the host's commands from
 * socketOne and applies them; its own moves go to the host only and are applied when they come
 * back.
 */
abstract class PeerSession extends GameSession
{
	PeerSession(Context context,int transport,String names,int seat)
	{
		super(context,transport,names,seat);

		startReader(AppGlobals.socketOne);
	}

	@Override
	public void submit(String command)
	{
		send(true,command.getBytes(),AppGlobals.socketOne);
	}
}
