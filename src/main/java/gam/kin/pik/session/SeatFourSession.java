package gam.kin.pik.session;

import android.content.Context;

/** SKELETON - to be written (issue 5). */
public class SeatFourSession extends GameSession {
    public SeatFourSession(Context context, int transport, String names) {
        super(context, transport, names, 4);
    }

    @Override
    public void submit(String command) {
    }
}
