/*
 * Plays Classic: a blast scores one point, balloons left alone cost lives until game over, and the
 * balloon bunch stops on its first tap and later pays out its taps.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ClassicTest
{

    @Test
    public void blastsScoreAndSunkBalloonsCostLivesUntilTheGameIsOver()
    {
        Play.play(0.08f, -0.08f);
        Main g = Play.g;
        Ball b = Play.blast(0);
        assertEquals(1, g.mScore);
        assertFalse(b.isActive);
        Play.waitFor(() -> g.lives < 3);
        assertEquals(M.GameClassic, M.GameScreen);
        Play.waitFor(() -> M.GameScreen == M.GameOver);
        assertEquals(M.GameClassic, M.GamePlay);
    }

    @Test
    public void theBalloonBunchStopsWhenTappedAndBurstsAddingItsTaps()
    {
        Play.play(0.08f, -0.08f);
        Main g = Play.g;
        for (int i = 0; i < Ball.power.length; i++)
        {
            Ball.power[i] = 3;
        }
        g.mAB.count = 51;
        g.mScore = 43;
        Play.waitFor(() -> g.mAB.x > 0 && g.mAB.x < 1);
        // Restores lives so that sunk balloons cannot end the game while the bunch is being
        // tapped.
        g.lives = 3;
        Play.at(g.mAB.x, g.mAB.y);
        assertTrue(g.mAB.tuch);
        assertEquals(0, g.mAB.var, 0);
        int score = g.mScore;
        float x = g.mAB.x;
        Play.at(g.mAB.x, g.mAB.y);
        assertEquals(2, g.mAB.plus);
        Play.waitFor(() -> g.mAB.x == -100);
        // The two taps made plus 2, which the score gains once the bunch reaches x = -100.
        assertEquals(score + 2, g.mScore);
        assertFalse(g.mAB.tuch);
        // Afterwards pieces 3 and 4 must fall over 0.2 below the bunch's x and y.
        Play.waitFor(() -> g.mAriBall[3].x < x - 0.2f && g.mAriBall[4].y < g.mAB.y - 0.2f);
    }
}
