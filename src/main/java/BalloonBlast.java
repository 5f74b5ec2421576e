/*
 * Starts the game as a MIDP application. The first startApp builds the Main canvas, shows it and
 * runs its repaint loop on a new thread. pauseApp moves an active game to the pause screen and
 * stops all five sound players.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BalloonBlast extends MIDlet
{

    Main g;
    public boolean gamestart;

    public void startApp()
    {
        if (!gamestart)
        {
            Timer mTimer = new Timer();
            TimerTask mTask = new AnimateTimerTask(this,
                    Display.getDisplay(this));
            // Runs first after 4 seconds and then every 20 seconds, making the game canvas the
            // current display again.
            mTimer.schedule(mTask, 4000, 20000);
            g = new Main(this);
            Display.getDisplay(this).setCurrent(g);
            new Thread(g).start();
            gamestart = true;
        }
        else
        {
            if (M.GameScreen == M.GamePause)
            {
            }
        }
    }

    public void pauseApp()
    {
        // M.GamePlay holds the mode recorded by Main.reset, so a pause happens only while that
        // mode's screen is shown.
        if (M.GameScreen == M.GamePlay)
        {
            M.GameScreen = M.GamePause;
            g.SoundStop(0);
            g.SoundStop(1);
            g.SoundStop(2);
            g.SoundStop(3);
            g.SoundStop(4);
        }
    }

    public void destroyApp(boolean unconditional)
    {
    }

    public void constructorMainApp()
    {
    }

    protected static class AnimateTimerTask extends TimerTask
    {

        Display dp;
        private final BalloonBlast blast;

        public AnimateTimerTask(BalloonBlast blast, Display display)
        {
            super();
            this.blast = blast;
            dp = display;
        }

        public void run()
        {
            dp.setCurrent(blast.g);
        }
    }
}
