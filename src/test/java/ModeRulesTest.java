/*
 * Checks mode rules: zeroing the clock ends Arcade and TimeZone but leaves Classic's clock at 60,
 * and with random picks forced high, the next balloon's colour shows that TimeZone gives neither a
 * bomb nor a power balloon.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class ModeRulesTest
{

    @Test
    public void theClockEndsArcadeAndTimeZoneButNotClassic()
    {
        Play.play(-0.08f, -0.7f);
        Main g = Play.g;
        assertEquals(60, g.TimeCounter);
        g.TimeCounter = 0;
        Play.waitFor(() -> M.GameScreen == M.GameOver);
        Play.play(0.4f, -0.6f);
        g.TimeCounter = 0;
        Play.waitFor(() -> M.GameScreen == M.GameOver);
        Play.play(0.08f, -0.08f);
        int start = g.CommonCouter;
        // Lets CommonCouter advance by more than 30 before checking that Classic's clock is
        // untouched.
        Play.waitFor(() -> g.CommonCouter > start + 30);
        assertEquals(60, g.TimeCounter);
    }

    @Test
    public void timeZoneGivesNeitherBombNorPowerBalloon()
    {
        // At score 43 TimeZone yields plain 0 where Classic yields 8, a power balloon; at score 1
        // Classic's top pick is 7, the bomb.
        assertEquals(0, firstColour(0.4f, -0.6f, 43));
        assertEquals(8, firstColour(0.08f, -0.08f, 43));
        assertEquals(7, firstColour(0.08f, -0.08f, 1));
    }

    // colour of the next balloon at this score when every random pick is 7 (or the highest below)
    static int firstColour(float x, float y, int score)
    {
        Play.play(x, y);
        Main g = Play.g;
        // Stub nextInt gives 7, or n - 1 when n is below 8, so nextInt(5) returns 4.
        g.mRand = new Random()
        {
            public int nextInt(int n)
            {
                return Math.min(7, n - 1);
            }
        };
        Ball.power[0] = 0;
        g.mScore = score;
        for (Ball b : g.mBall)
        {
            b.reset();
        }
        return Play.balloon().BallColor;
    }
}
