import static org.junit.Assert.*;

import org.junit.Test;

public class BombTest
{

    static void blastBomb()
    {
        Ball b = Play.balloon();
        b.BallColor = 7;
        Play.blast(b);
    }

    @Test
    public void theBombEndsClassic()
    {
        Play.play(0.08f, -0.08f);
        blastBomb();
        assertEquals(M.GameOver, M.GameScreen);
    }

    @Test
    public void theBombCostsTenInArcadeAndReshufflesTheHoles()
    {
        Play.play(-0.08f, -0.7f);
        Main g = Play.g;
        g.mScore = 20;
        Play.waitFor(() -> g.ActiveHoleCounter > 0);
        blastBomb();
        assertEquals(M.GameArcade, M.GameScreen);
        assertEquals(11, g.mScore);
        int open = 0;
        for (Hole h : g.mHole)
        {
            open += h.isActive ? 1 : 0;
        }
        assertEquals(g.mHole.length / 4, open);
        g.mScore = 3;
        blastBomb();
        assertEquals(0, g.mScore);
    }
}
