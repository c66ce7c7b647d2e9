package gam.kin.pik.session;

import android.content.Context;

/**
 * SKELETON - to be written (issues 4 and 5).
 */
public abstract class GameSession {
    public final int seat;
    public final int transport;
    public final String[] names;

    GameSession(Context context, int transport, String names, int seat) {
        this.seat = seat;
        this.transport = transport;
        this.names = (names + "_ _ _ _").split("_", -1);
    }

    public abstract void submit(String command);

    public static void closeAll() {
    }

    public static void send(boolean async, byte[] data, Object target) {
    }

    public static byte[] readFrame(java.io.InputStream in) {
        return new byte[0];
    }

    public static boolean isOpen(Object socket) {
        return false;
    }

    public static void closeSocket(Object socket) {
    }

    public static void sendImage(String tag, int tagLength, android.graphics.Bitmap bmp, Object target) {
    }
}
