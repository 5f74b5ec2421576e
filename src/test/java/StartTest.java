/*
 * Starts the game, sees the logo and then the ad screen after at least 50 ticks, and checks that
 * running the timer task brings the game back after another screen took the display.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class StartTest
{

    @Test
    public void splashThenAdScreenWhileTheTimerTaskKeepsTheGameShown()
    {
        BalloonBlast b = Play.start();
        assertEquals(M.GameLogo, M.GameScreen);
        Play.waitFor(() -> M.GameScreen == M.GameADD);
        assertTrue(Play.g.CommonCouter >= 50);
        Display dp = Display.getDisplay(b);
        dp.setCurrent(new Form("other"));
        new BalloonBlast.AnimateTimerTask(b, dp).run();
        Play.waitFor(() -> dp.getCurrent() == Play.g);
    }
}
