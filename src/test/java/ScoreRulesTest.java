/*
 * Checks Classic scoring: a blast gives two while double score runs and one after it ends, lives
 * refill to at most three on passing each hundred, and power balloons of colour 8 to 10 come at
 * multiples of 43.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreRulesTest
{

    static int blastOne(Main g)
    {
        int before = g.mScore;
        Play.blast(0);
        return g.mScore - before;
    }

    @Test
    public void doubleScoreGivesTwoUntilItsTimeRunsOut()
    {
        Play.play(0.08f, -0.08f);
        Main g = Play.g;
        // godoublecount counts up to Powertime; below it a blast gives 2, and once it reaches
        // Powertime a blast gives 1.
        g.godoublecount = 0;
        assertEquals(2, blastOne(g));
        g.godoublecount = g.mGame.Powertime - 1;
        Play.waitFor(() -> g.godoublecount == g.mGame.Powertime);
        assertEquals(1, blastOne(g));
    }

    @Test
    public void aLifeComesBackAtEachHundredPointsUpToThree()
    {
        Play.play(0.08f, -0.08f);
        Main g = Play.g;
        g.mScore = 99;
        g.lives = 2;
        blastOne(g);
        assertEquals(3, g.lives);
        g.mScore = 199;
        g.lives = 2;
        g.godoublecount = 0;
        blastOne(g);
        // 199 plus a doubled 2 is 201, passing 200 and bringing lives from 2 to 3; at 299 they
        // stay capped at 3.
        assertEquals(201, g.mScore);
        assertEquals(3, g.lives);
        g.mScore = 299;
        blastOne(g);
        assertEquals(3, g.lives);
    }

    @Test
    public void powerBalloonsComeAtEachFortyThirdPointAndSwitchTheirPowerOn()
    {
        Play.play(0.08f, -0.08f);
        Main g = Play.g;
        for (int i = 0; i < Ball.power.length; i++)
        {
            Ball.power[i] = i;
        }
        Ball.number = 0;
        for (int k = 0; k < 3; k++)
        {
            int colour = 8 + k;
            g.lives = 3;
            g.mScore = 43 * (k + 1);
            Ball power = Play.balloon(b -> b.BallColor == colour);
            // The score is already one higher once the power balloon is found, before it is
            // blasted.
            assertEquals(43 * (k + 1) + 1, g.mScore);
            Play.blast(power);
        }
        int on = g.mGame.Powertime;
        // All three power counters are below Powertime, so each power is running.
        assertTrue(g.godoublecount < on && g.goFreeZcount < on && g.goSafecount < on);
        Play.waitFor(() -> g.mGame.goFreeZ && g.mGame.goSafe);
    }
}
