/*
 * Tapping the menu at (0.78, -0.75) must end the game, so the host's current MIDlet is no longer
 * this one.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{

    @Test
    public void exitOnTheMenuEndsTheGame()
    {
        Play.menu();
        assertSame(Play.blast, MIDletBridge.getCurrentMIDlet());
        Play.at(0.78f, -0.75f);
        assertNotSame(Play.blast, MIDletBridge.getCurrentMIDlet());
    }
}
