/*
 * Makes the host the single place where commands are applied. Local moves enter through submit and
 * peer commands through the readers, and both run the same synchronized received.
 */
package gam.kin.pik.session;

import android.content.Context;

import gam.kin.pik.AppGlobals;

/**
 * The host's session (seat 1): one reader per peer socket. Its own moves and every command a peer
 * sends are applied here and relayed to every peer, the sender too, one command at a time, so all
 * devices get them in the order the host applies them.
 */
public class SeatOneSession extends GameSession
{
	public SeatOneSession(Context context,int transport,String names)
	{
		super(context,transport,names,1);

		startReader(AppGlobals.socketTwo);

		startReader(AppGlobals.socketThree);

		startReader(AppGlobals.socketFour);
	}

	@Override
	public void submit(String command)
	{
		// Local moves take the same path as peer commands, so the host applies its own moves in
		// one sequence with theirs.
		received(command);
	}

	@Override
	synchronized void received(String command)
	{
		// The sender thread keeps the order of the frames queued here.
		apply(command);

		// The relay happens inside the lock, so two commands can never be applied in one order and
		// sent in the other.
		sendToPeers(command.getBytes());
	}
}
