package gam.kin.pik.session;

import android.content.Context;

/** SKELETON - to be written (issue 5). */
public class SeatTwoSession extends GameSession {
    public SeatTwoSession(Context context, int transport, String names) {
        super(context, transport, names, 2);
    }

    @Override
    public void submit(String command) {
    }
}
