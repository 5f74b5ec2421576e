/*
 * Checks the New Game screen: its four buttons start Classic, TimeZone or Arcade or go back, keys
 * move mSel, 5 or key -5 starts the selected mode, and RIGHT goes back; a tap at (0, 0.9) hits no
 * button and leaves the screen open.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ModeMenuTest
{

    @Test
    public void touchStartsEachModeOrGoesBack()
    {
        Play.play(0.08f, -0.08f);
        assertEquals(M.GameClassic, M.GameScreen);
        Play.play(0.4f, -0.6f);
        assertEquals(M.TimeZone, M.GameScreen);
        Play.play(-0.08f, -0.7f);
        assertEquals(M.GameArcade, M.GameScreen);
        Play.play(0.8f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void keysMoveTheHandAndFireOrFiveChoose()
    {
        Play.play(0, 0.9f);
        Main g = Play.g;
        assertEquals(M.GameNewMenu, M.GameScreen);
        // In this sequence NUM6 and -4 add 1, NUM4 and -3 subtract 1, NUM8 and -2 add 2, and NUM2
        // and -1 subtract 2, so 0 goes to 1, 2, 1, 3, 1, 2, 4, 2, 1.
        g.keyPressed(Canvas.KEY_NUM6);
        assertEquals(1, g.mSel);
        g.keyPressed(Canvas.KEY_NUM6);
        assertEquals(2, g.mSel);
        g.keyPressed(Canvas.KEY_NUM4);
        g.keyPressed(Canvas.KEY_NUM8);
        assertEquals(3, g.mSel);
        g.keyPressed(Canvas.KEY_NUM2);
        g.keyPressed(-4);
        g.keyPressed(-2);
        assertEquals(4, g.mSel);
        g.keyPressed(-1);
        g.keyPressed(-3);
        assertEquals(1, g.mSel);
        g.keyPressed(Canvas.KEY_NUM5);
        assertEquals(M.GameClassic, M.GameScreen);
        Play.play(0, 0.9f);
        g.keyPressed(-2);
        g.keyPressed(-2);
        g.keyPressed(-5);
        assertEquals(M.GameArcade, M.GameScreen);
        Play.play(0, 0.9f);
        g.keyPressed(M.RIGHT);
        assertEquals(M.GameMenu, M.GameScreen);
    }
}
