/*
 * Fixes the seat number at 2; all behaviour lives in PeerSession.
 */
package gam.kin.pik.session;

import android.content.Context;

/**
 * The session of the peer in seat 2.
 */
public class SeatTwoSession extends PeerSession
{
	public SeatTwoSession(Context context,int transport,String names)
	{
		super(context,transport,names,2);
	}
}
