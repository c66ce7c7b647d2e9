/*
 * Fixes the seat number at 4; all behaviour lives in PeerSession.
 */
package gam.kin.pik.session;

import android.content.Context;

/**
 * The session of the peer in seat 4.
 */
public class SeatFourSession extends PeerSession
{
	public SeatFourSession(Context context,int transport,String names)
	{
		super(context,transport,names,4);
	}
}
