package gam.kin.pik;

import app.game.ui.LabeledPicture;
import app.game.ui.TextInput;
import gam.kin.pik.session.GameSession;
import gam.kin.pik.view.BaseView;

/**
 * SKELETON - the game table (issue 3).
 */
public class GameEngine extends BaseView {
    public TextInput chatInput = null;
    public LabeledPicture photoViewOne;
    public LabeledPicture photoViewTwo;
    public LabeledPicture photoViewThree;
    final GameSession session;

    public GameEngine(GameSession session, String hostDevice) {
        super(3);
        this.session = session;
        photoViewOne = new LabeledPicture("");
        photoViewTwo = new LabeledPicture("");
        photoViewThree = new LabeledPicture("");
    }

    public void setActive(boolean active) {
        setVisibility(active ? VISIBLE : INVISIBLE);
        if (active) {
            ((MainActivity) getContext()).showScreen(null);
        }
    }

    public void newGame() {
    }

    public void handleCommand(char code, String args) {
    }

    public void refresh() {
        AppGlobals.mainView.refresh();
    }
}
