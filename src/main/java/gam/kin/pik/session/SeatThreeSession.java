/*
 * Fixes the seat number at 3; all behaviour lives in PeerSession.
 */
package gam.kin.pik.session;

import android.content.Context;

/**
 * The session of the peer in seat 3.
 */
public class SeatThreeSession extends PeerSession
{
	public SeatThreeSession(Context context,int transport,String names)
	{
		super(context,transport,names,3);
	}
}
