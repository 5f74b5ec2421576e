/*
 * Checks the ad screen: the LEFT key and a tap below the screen's centre each raise one host
 * message, the first naming the store, without leaving the screen, while the RIGHT key or a tap at
 * (0.8, -0.8) returns to the menu.
 */
import static org.junit.Assert.*;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class AdScreenTest
{

    @Test
    public void adScreenHandsTheStoreToTheHostOrSkipsToTheMenu()
    {
        List<String> asked = new Vector<String>();
        // Collects each message's text so waitFor can count them.
        Message.addListener((level, title, text, e) -> asked.add(text));
        Play.menu();
        M.GameScreen = M.GameADD;
        Play.g.keyPressed(M.LEFT);
        Play.waitFor(() -> asked.size() == 1);
        assertTrue(asked.get(0).contains("store.ovi.com"));
        Play.tap(Play.g.mMaxX / 2, Play.g.mMaxY / 2 + Play.g.mTex_ADD.getHeight() / 2);
        Play.waitFor(() -> asked.size() == 2);
        assertEquals(M.GameADD, M.GameScreen);
        Play.g.keyPressed(M.RIGHT);
        assertEquals(M.GameMenu, M.GameScreen);
        M.GameScreen = M.GameADD;
        Play.at(0.8f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
    }
}
