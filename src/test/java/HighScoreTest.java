/*
 * Gives each mode a best score on a file-backed store, with Classic, Arcade and TimeZone landing
 * at mHscore 0, 1 and 2, then restarts and expects {1, 5, 6} read back.
 */
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HighScoreTest
{

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void eachModesBestIsSavedShownAndKeptAcrossARestart()
    {
        // Points user.home at the temporary folder, where the first start finds only zero scores.
        System.setProperty("user.home", home.getRoot().getPath());
        Play.start("--rms", "file");
        assertArrayEquals(new int[] {0, 0, 0}, Play.g.mHscore);
        Play.play(0.08f, -0.08f);
        Play.blast(0);
        Play.waitFor(() -> Play.g.Newshow);
        assertEquals(1, Play.g.mHscore[0]);
        Play.play(-0.08f, -0.7f);
        Play.g.mScore = 5;
        Play.waitFor(() -> Play.g.mHscore[1] == 5);
        Play.play(0.4f, -0.6f);
        Play.g.mScore = 6;
        Play.waitFor(() -> Play.g.mHscore[2] == 6);
        Play.menu();
        Play.at(-0.1f, -0.7f);
        assertEquals(M.GameHightScore, M.GameScreen);
        Play.start("--rms", "file");
        assertArrayEquals(new int[] {1, 5, 6}, Play.g.mHscore);
    }
}
