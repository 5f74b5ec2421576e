/*
 * Taps through the main menu: its buttons open New Game, High Score, About and Help, back buttons
 * return to the menu, and About scrolls by dragging within bounds.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest
{

    @Test
    public void menuOpensNewGameHighScoreAboutAndHelp()
    {
        Play.menu();
        Play.at(-0.25f, -0.1f);
        assertEquals(M.GameNewMenu, M.GameScreen);
        Play.menu();
        Play.at(-0.1f, -0.7f);
        assertEquals(M.GameHightScore, M.GameScreen);
        Play.at(0.85f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
        Play.at(0.15f, -0.1f);
        assertEquals(M.GameAbtUs, M.GameScreen);
        Play.menu();
        Play.at(0.3f, -0.75f);
        assertEquals(M.GameHelp, M.GameScreen);
    }

    @Test
    public void helpGoesBackToTheMenu()
    {
        Play.menu();
        Play.at(0.3f, -0.75f);
        // A tap in the middle of Help must not close it.
        Play.at(0, 0);
        assertEquals(M.GameHelp, M.GameScreen);
        Play.tap(Play.g.mMaxX - 5, Play.g.mMaxY - 5);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void aboutScrollsByDraggingWithinItsBoundsAndGoesBack()
    {
        Play.menu();
        Play.at(0.15f, -0.1f);
        Main g = Play.g;
        g.pointerPressed(88, 150);
        g.pointerDragged(88, 100);
        // A drag to 50 pixels above the press moves ScrollY by -20.
        assertEquals(-20, g.mGame.ScrollY);
        for (int i = 0; i < 20; i++)
        {
            g.pointerDragged(88, 100);
        }
        // Twenty more such drags bottom out at -mMaxY + 20, and one drag below the press adds 20
        // back.
        assertEquals(-g.mMaxY + 20, g.mGame.ScrollY);
        g.pointerDragged(88, 200);
        assertEquals(-g.mMaxY + 40, g.mGame.ScrollY);
        g.pointerReleased(88, 200);
        assertEquals(M.GameAbtUs, M.GameScreen);
        Play.tap(g.mMaxX - 5, g.mMaxY - 5);
        assertEquals(M.GameMenu, M.GameScreen);
        // Leaving About resets the scroll to 0.
        assertEquals(0, g.mGame.ScrollY);
    }
}
