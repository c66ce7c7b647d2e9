package gam.kin.pik.session;

import android.content.Context;

/** SKELETON - to be written (issue 5). */
public class SeatThreeSession extends GameSession {
    public SeatThreeSession(Context context, int transport, String names) {
        super(context, transport, names, 3);
    }

    @Override
    public void submit(String command) {
    }
}
