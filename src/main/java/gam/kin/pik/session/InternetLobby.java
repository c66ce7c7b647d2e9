package gam.kin.pik.session;

/** SKELETON - to be written (issue 4). */
public class InternetLobby extends GameScreen {
    public InternetLobby() {
        super(2);
    }
}
