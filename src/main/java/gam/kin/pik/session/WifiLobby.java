package gam.kin.pik.session;

/** SKELETON - to be written (issue 4). */
public class WifiLobby extends GameScreen {
    public WifiLobby() {
        super(3);
    }
}
