package gam.kin.pik.session;

import android.content.Context;

/** SKELETON - to be written (issue 5). */
public class SeatOneSession extends GameSession {
    public SeatOneSession(Context context, int transport, String names) {
        super(context, transport, names, 1);
    }

    @Override
    public void submit(String command) {
    }
}
