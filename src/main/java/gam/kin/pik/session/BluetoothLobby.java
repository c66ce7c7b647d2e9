package gam.kin.pik.session;

/** SKELETON - to be written (issue 4). */
public class BluetoothLobby extends GameScreen {
    public BluetoothLobby() {
        super(1);
    }
}
