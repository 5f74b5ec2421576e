/*
 * Ends a TimeZone game by zeroing its clock, then checks that game over keeps the score, that one
 * button replays TimeZone with score 0 and clock 60, and that another returns to the menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverTest
{

    static void endByTheClock(Main g)
    {
        g.TimeCounter = 0;
        Play.waitFor(() -> M.GameScreen == M.GameOver && g.mGame.counter2 >= 5);
    }

    @Test
    public void gameOverShowsTheScoreAndReplaysTheSameModeOrGoesToTheMenu()
    {
        Play.play(0.4f, -0.6f);
        Main g = Play.g;
        g.mScore = 7;
        endByTheClock(g);
        assertEquals(7, g.mScore);
        Play.at(0.8f, 0.25f);
        assertEquals(M.TimeZone, M.GameScreen);
        assertEquals(0, g.mScore);
        assertEquals(60, g.TimeCounter);
        endByTheClock(g);
        Play.at(0.8f, -0.25f);
        assertEquals(M.GameMenu, M.GameScreen);
    }
}
