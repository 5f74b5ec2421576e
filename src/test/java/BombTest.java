/*
 * Blasts a balloon forced to colour 7: in Classic it ends the game, while in Arcade the game goes
 * on.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BombTest
{

    @Test
    public void theBombEndsClassic()
    {
        Play.play(0.08f, -0.08f);
        Play.blast(7);
        assertEquals(M.GameOver, M.GameScreen);
    }

    @Test
    public void theBombCostsTenInArcadeAndReshufflesTheHoles()
    {
        Play.play(-0.08f, -0.7f);
        Main g = Play.g;
        g.mScore = 20;
        Play.waitFor(() -> g.ActiveHoleCounter > 0);
        Play.blast(7);
        assertEquals(M.GameArcade, M.GameScreen);
        // From 20 the bomb leaves 11 and reshuffles the holes.
        assertEquals(11, g.mScore);
        int open = 0;
        for (Hole h : g.mHole)
        {
            open += h.isActive ? 1 : 0;
        }
        // A quarter of the holes are expected open after the reshuffle.
        assertEquals(g.mHole.length / 4, open);
        g.mScore = 3;
        Play.blast(7);
        // From 3 the score stops at 0 instead of going negative.
        assertEquals(0, g.mScore);
    }
}
