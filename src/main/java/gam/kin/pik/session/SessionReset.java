package gam.kin.pik.session;

/** SKELETON - to be written (issue 4). */
public final class SessionReset {
    public static void clear() {
    }
}
