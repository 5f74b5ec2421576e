/*
 * Wraps Main's own input for tests: start boots the headless host and keeps the MIDlet in blast
 * and its game in g, tap sends a press then a release at pixel coordinates, at converts game
 * coordinates through mGame.X and mGame.Y, and waitFor polls every 5 ms for up to 20 seconds.
 */
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game in the window-less host and plays it through Main's own handlers.
class Play
{

    static BalloonBlast blast;
    static Main g;

    static BalloonBlast start(String... args)
    {
        // Options go between --usesystemclassloader and the MIDlet name, so start("--rms", "file")
        // gives --usesystemclassloader, --rms, file, BalloonBlast.
        String[] all = new String[args.length + 2];
        all[0] = "--usesystemclassloader";
        System.arraycopy(args, 0, all, 1, args.length);
        all[all.length - 1] = "BalloonBlast";
        Headless.main(all);
        // The cast and blast.g need the host to have made this MIDlet current by the time main
        // returns.
        blast = (BalloonBlast) MIDletBridge.getCurrentMIDlet();
        g = blast.g;
        return blast;
    }

    static void waitFor(BooleanSupplier done)
    {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                // Naming the current screen shows where a stuck test halted.
                throw new AssertionError("timed out on screen " + M.GameScreen);
            }
            try
            {
                Thread.sleep(5);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    static void tap(int x, int y)
    {
        g.pointerPressed(x, y);
        g.pointerReleased(x, y);
    }

    static void at(float x, float y)
    {
        tap(g.mGame.X(x), g.mGame.Y(y));
    }

    static void menu()
    {
        // Only the first call starts the game and leaves the ad screen; later calls jump to the
        // menu by setting GameScreen.
        if (g == null)
        {
            start();
            waitFor(() -> M.GameScreen == M.GameADD);
            at(0.8f, -0.8f);
        }
        M.GameScreen = M.GameMenu;
        settle();
    }

    // lets a menu draw a few frames, as a player sees it before tapping
    static void settle()
    {
        int drawn = g.mGame.counter;
        waitFor(() -> g.mGame.counter > drawn + 5);
    }

    // New Game on the main menu, then the mode's button
    static void play(float x, float y)
    {
        menu();
        at(-0.25f, -0.1f);
        settle();
        at(x, y);
    }

    static Ball balloon()
    {
        // By default this picks an active balloon whose var is above 0.
        return balloon(b -> b.var > 0);
    }

    static Ball balloon(Predicate<Ball> which)
    {
        // A one-slot array lets the lambda pass its find back out.
        Ball[] found = new Ball[1];
        waitFor(() ->
        {
            for (Ball b : g.mBall)
            {
                if (b.isActive && which.test(b))
                {
                    found[0] = b;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void blast(Ball b)
    {
        // A balloon is hit by tapping its hole's position, found at index pos.
        Hole h = g.mHole[b.pos];
        at(h.x, h.y);
    }

    // taps a rising balloon made this colour (0 plain, 7 the bomb)
    static Ball blast(int colour)
    {
        Ball b = balloon();
        b.BallColor = colour;
        blast(b);
        return b;
    }
}
