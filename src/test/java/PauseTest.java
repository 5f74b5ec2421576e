/*
 * Pauses Arcade with the button at (-0.88, -0.83), then checks that continue resumes play, replay
 * restarts it, menu leaves, and the host's pauseApp opens the same pause screen; the music button
 * toggles sound.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PauseTest
{

    @Test
    public void pauseOffersContinueReplayAndMenuAndTheHostPausesTheSameWay()
    {
        Play.play(-0.08f, -0.7f);
        Main g = Play.g;
        Play.at(-0.88f, -0.83f);
        assertEquals(M.GamePause, M.GameScreen);
        Play.at(0.8f, 0.5f);
        assertEquals(M.GameArcade, M.GameScreen);
        g.mScore = 5;
        Play.at(-0.88f, -0.83f);
        // Replay keeps Arcade and clears the score of 5.
        Play.at(0.8f, 0);
        assertEquals(M.GameArcade, M.GameScreen);
        assertEquals(0, g.mScore);
        Play.at(-0.88f, -0.83f);
        Play.at(0.8f, -0.5f);
        assertEquals(M.GameMenu, M.GameScreen);
        Play.play(-0.08f, -0.7f);
        Play.blast.pauseApp();
        assertEquals(M.GamePause, M.GameScreen);
    }

    @Test
    public void musicButtonTurnsTheSoundOffAndOn()
    {
        Play.play(0.4f, -0.6f);
        Play.at(0.88f, -0.83f);
        // Each tap on (0.88, -0.83) flips soundOn, from on to off and back.
        assertFalse(M.soundOn);
        Play.at(0.88f, -0.83f);
        assertTrue(M.soundOn);
    }
}
