/*
 * Runs the game as a full-screen canvas. The constructor loads every image and sound, builds fixed
 * pools of balls, holes, star particles and other balls, and reads the three saved high scores. A
 * separate thread repaints about every 50 ms, and paint clears the screen and hands drawing to
 * Game. Pointer presses and releases go to HandleMenu while the main menu is shown and otherwise
 * to Game.TouchEvent. reset prepares a new game and resetBlast a new round; both lay out a
 * shuffled 5 by 5 grid of holes and switch on a subset of them.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Main extends Canvas implements Runnable
{

    /**
     * Event codes passed to HandleMenu and Game.TouchEvent; for KEY_DOWN the x argument carries
     * the game action and y the raw key code.
     */
    static final int TOUCH_DOWN = 0;

    static final int TOUCH_MOVE = 1;

    static final int TOUCH_UP = 2;

    static final int KEY_DOWN = 4;
    MIDlet mid;
    protected Player[] players;
    Game mGame = null;
    Display dis;
    Random mRand = new Random();
    int mMaxX;
    int mMaxY;
    Image ImgFont;
    Image mImg_GameBG, mTex_Font2;
    Image mTex_Font3;
    Image helpbg;
    Image mTex_BGMenu;
    Image mTex_Hole;
    Image mTex_Splash;
    Image mTex_Life[];
    Image mTex_StarAni[];
    Image mTex_AB[];
    Image mTex_Effects[];
    Image mTex_GameOver[];
    /**
     * Indexed [color][frame]: 11 balloon colors, each with 10 pre-scaled frames that Ball.scal
     * steps through.
     */
    Image mTex_Booloon[][];
    Image mTex_NewGame;
    Image mTex_Exit;
    Image mTex_Generic;
    Image mTex_TimeZone;
    Image mTex_Arcade;
    Image mTex_Back;
    Image mTex_Hand;
    Image mTex_NewScore;
    Image mTex_music;
    Image mTex_pause;
    Image mTex_sound;
    Image mTex_continue;
    Image mTex_replay;
    Image mTex_SoundOff;
    Image mTex_Menu;
    Image mTex_HighScore;
    Image mTex_HighScoreB;
    Image mTex_ADD;
    Image mTex_Skip;
    Image mTexAbtUs;
    Image mTexHelp;
    Image mTexAbtText;
    Image mTexHelpTxt;
    Image mTexDownloadFree;
    Image mTexAddSkip;
    Ball mBall[];
    AnimatedBall mAB;
    AriBall mAriBall[];
    Hole mHole[];
    StarAnimation mStarAni[];
    boolean Newshow = false;
    boolean more = false;
    int lives = 0;
    int mScore = 0;
    /**
     * Indices into mHscore, one saved best score per mode.
     */
    final int mScoreClassic = 0;
    final int mScoreArcade = 1;
    final int mScoreZone = 2;
    int mHscore[] = new int[3];
    int couter;
    int selectHole;
    int ActiveHoleCounter = 0;
    int SpeedSet = 0;
    int newScore = 500;
    int CommonCouter;
    int NoselsoLess = 0;
    int mSel = 0;
    int TimeCounter = 60;
    int time;
    int effect;
    int goFreeZcount = 500;
    int goSafecount = 500;
    int godoublecount = 500;
    int resumeCounter = 0;
    int multiBlast = 0;
    database mDb;
    static Hashtable configHashTable;

    public Main(MIDlet midlet)
    {
        mid = midlet;
        // Full-screen mode is set before the size is read, so mMaxX and mMaxY cover the whole
        // display.
        setFullScreenMode(true);
        mMaxX = getWidth();
        mMaxY = getHeight();

        // Exceptions here are dropped. load catches its own, so this mainly covers loadSound,
        // where a failure leaves the remaining players null and SoundPlay then does nothing for
        // them.
        try
        {
            load();
            loadSound();
        }
        catch (Exception e)
        {
        }
    }

    void load()
    {
        int i = 0;
        int j = 0;
        try
        {
            mGame = new Game(this);
            ImgFont = add("fontstrip.png");
            mTex_Font2 = add("number.png");
            mTex_Font3 = add("beststrip.png");
            mImg_GameBG = add("bg.jpg");
            mTex_BGMenu = add("bg.jpg");
            helpbg = add("helpbg.jpg");
            mTex_ADD = add("addbanner.jpg");
            mTex_Skip = add("skip.png");
            mTex_Hole = add("hole.png");
            mTex_Splash = add("mano.png");
            mTex_NewGame = add("newgame.png");
            mTex_Exit = add("exit.png");
            mTex_Generic = add("generic.png");
            mTex_TimeZone = add("timezone.png");
            mTex_Arcade = add("arcade.png");
            mTex_Back = add("back.png");
            mTex_Hand = add("hand.png");
            mTex_music = add("music.png");
            mTex_pause = add("pause.png");
            mTex_sound = add("sound.png");
            mTex_continue = add("continue.png");
            mTex_replay = add("replay.png");
            mTex_SoundOff = add("soundoff.png");
            mTex_Menu = add("menu.png");
            mTex_HighScore = add("highscore.png");
            mTex_HighScoreB = add("highbutton.png");
            mAB = new AnimatedBall();
            mTex_Effects = new Image[3];
            mTex_Effects[0] = add("doubleScore.png");
            mTex_Effects[1] = add("freeze.png");
            mTex_Effects[2] = add("border.png");
            mTex_NewScore = add("newhighscore.png");
            mTex_GameOver = new Image[2];
            mTex_GameOver[0] = add("gameover.png");
            mTex_GameOver[1] = add("time.png");
            mTexAbtUs = add("aboutus.png");
            mTexHelp = add("help.png");
            mTexAbtText = add("abouttxt.png");
            mTexHelpTxt = add("helptext.png");
            mTexAddSkip = add("AddSkip.png");
            mTexDownloadFree = add("downloadfreegames.png");
            mTex_Life = new Image[3];

            for (i = 0; i < mTex_Life.length; i++)
            {
                mTex_Life[i] = add("life" + i + ".png");
            }

            // Frame j is the color's image scaled by 0.15 times (j + 1), so a 100-pixel image
            // gives 15 px at frame 0, 60 px at frame 3 and 150 px at frame 9.
            mTex_Booloon = new Image[11][10];
            for (i = 0; i < mTex_Booloon.length; i++)
            {
                for (j = 0; j < mTex_Booloon[i].length; j++)
                {
                    Image temp = add("b/" + i + ".png");
                    mTex_Booloon[i][j] = rescaleImage(temp, 0.15f * (j + 1),
                            0.15f * (j + 1));
                }
            }

            mTex_AB = new Image[7];
            for (i = 0; i < mTex_AB.length; i++)
            {
                mTex_AB[i] = add("ab/" + i + ".png");
            }

            mAriBall = new AriBall[7];
            for (i = 0; i < mAriBall.length; i++)
            {
                mAriBall[i] = new AriBall();
            }

            mTex_StarAni = new Image[12];
            for (i = 0; i < mTex_StarAni.length; i++)
            {
                mTex_StarAni[i] = add("stars/" + i + ".png");
            }

            mBall = new Ball[16];
            for (i = 0; i < mBall.length; i++)
            {
                mBall[i] = new Ball(this);
            }

            mHole = new Hole[25];
            for (i = 0; i < mHole.length; i++)
            {
                mHole[i] = new Hole();
            }

            // All 500 star particles are allocated up front rather than during play.
            mStarAni = new StarAnimation[500];
            for (i = 0; i < mStarAni.length; i++)
            {
                mStarAni[i] = new StarAnimation();
            }

            // reset must run after the pools above exist, since it writes to holes, balls, the
            // animated ball and mAriBall.
            reset();

            resumeCounter = 0;
            mDb = new database();

            // A read result of 0 seeds the store with a first record and initial scores before the
            // three per-mode scores are read back.
            if (mDb.READ_db() == 0)
            {
                mDb.INSERT_db("1");
                mDb.writeScore();
            }

            for (i = 0; i < mHscore.length; i++)
            {
                mHscore[i] = mDb.Read_Score(i);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void loadSound() throws IOException, MediaException
    {
        // Slots 0 to 2 hold WAV effects and slots 3 and 4 MIDI tracks; pauseApp stops all five by
        // index.
        players = new Player[5];
        players[0] = Manager.createPlayer(this.getClass().getResourceAsStream(
                "/b1.wav"), "audio/x-wav");

        players[1] = Manager.createPlayer(this.getClass().getResourceAsStream(
                "/b2.wav"), "audio/x-wav");
        players[2] = Manager.createPlayer(this.getClass().getResourceAsStream(
                "/b5.wav"), "audio/x-wav");
        players[3] = Manager.createPlayer(this.getClass().getResourceAsStream(
                "/Backgroud.mid"), "audio/midi");
        players[4] = Manager.createPlayer(this.getClass().getResourceAsStream(
                "/Gameloss.mid"), "audio/midi");
    }

    void reset()
    {
        // Records the screen in effect as the mode being played, which pauseApp compares with
        // GameScreen.
        M.GamePlay = M.GameScreen;
        NoselsoLess = 0;
        CommonCouter = 0;
        SpeedSet = 0;
        ActiveHoleCounter = 0;
        selectHole = 0;
        couter = 0;
        mSel = 0;
        lives = 3;
        TimeCounter = 60;
        M.Speed = 50;
        mScore = 0;
        goFreeZcount = 500;
        godoublecount = 500;
        goSafecount = 500;
        time = 100;
        int k = 0;
        Newshow = false;
        newScore = 5000;
        // Lays the 25 holes on a 5 by 5 grid with pos k = 5i + j. x runs from about -0.54 (j = 0)
        // to 0.69 (j = 4), and y from about 0.56 (i = 0) down to -0.58 (i = 4).
        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                mHole[k].set(-0.85f + ((float) (j + 1) / 6.5f) * 2,
                        0.85f - ((float) (i + 1) / 7) * 2, k, false);
                k++;
            }
        }

        // Reshuffles the shared power-up and key orders for the new game.
        Ball.restpower();

        for (int i = 0; i < mBall.length; i++)
        {
            mBall[i].reset();
        }
        // Parks the animated ball at (-5, -5), far outside the hole grid.
        mAB.set(-5f, -5f);
        // 25 random pair swaps copy fields through a scratch Hole. pos moves with x and y, so each
        // hole keeps its grid index and only the array order changes; r1 equal to r2 leaves the
        // hole as it was.
        Hole temp = new Hole();
        for (int i = 0; i < mHole.length; i++)
        {
            int r1 = mRand.nextInt(mHole.length);
            int r2 = mRand.nextInt(mHole.length);
            temp.set(mHole[r1].x, mHole[r1].y, mHole[r1].pos, mHole[r1].isActive);
            mHole[r1].set(mHole[r2].x, mHole[r2].y, mHole[r2].pos, mHole[r2].isActive);
            mHole[r2].set(temp.x, temp.y, temp.pos, temp.isActive);
        }

        // Since the array is shuffled, the first entries are random cells: Classic switches on 25
        // / 6 = 4 holes, other modes 25 / 4 = 6.
        if (M.GameScreen == M.GameClassic)
        {
            for (int i = 0; i < mHole.length / 6; i++)
            {
                mHole[i].isActive = true;
            }
        }
        else
        {
            for (int i = 0; i < mHole.length / 4; i++)
            {
                mHole[i].isActive = true;
            }
        }
        for (int i = 0; i < mAriBall.length; i++)
        {
            mAriBall[i].set(-500, -500, 0, 0);
        }
    }

    /**
     * Starts a new round without touching score, lives or the power-up order. It sets the arcade
     * speed, frees all balls, rebuilds and reshuffles the grid and activates six holes, leaving
     * selectHole at 5, the last index switched on.
     */
    void resetBlast()
    {
        M.Speed = M.ASpeed;
        int k = 0;
        for (int i = 0; i < mBall.length; i++)
        {
            mBall[i].reset();
        }
        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                mHole[k].set(-0.85f + ((float) (j + 1) / 6.5f) * 2,
                        0.85f - ((float) (i + 1) / 7) * 2, k, false);
                k++;
            }
        }

        Hole temp = new Hole();
        for (int i = 0; i < mHole.length; i++)
        {
            int r1 = mRand.nextInt(mHole.length);
            int r2 = mRand.nextInt(mHole.length);
            temp.set(mHole[r1].x, mHole[r1].y, mHole[r1].pos, mHole[r1].isActive);
            mHole[r1].set(mHole[r2].x, mHole[r2].y, mHole[r2].pos, mHole[r2].isActive);
            mHole[r2].set(temp.x, temp.y, temp.pos, temp.isActive);
        }

        for (int i = 0; i < mHole.length / 4; i++)
        {
            mHole[i].isActive = true;
            selectHole = i;
        }
    }

    /**
     * On the main menu presses go to HandleMenu; on every other screen they go to Game.
     */
    public void pointerPressed(int x, int y)
    {
        if (M.GameScreen == M.GameMenu)
        {
            HandleMenu(TOUCH_DOWN, x, y);
        }
        else
        {
            mGame.TouchEvent(TOUCH_DOWN, x, y);
        }
    }

    protected void pointerDragged(int x, int y)
    {
        // Drags always go to Game, even on the menu.
        mGame.TouchEvent(TOUCH_MOVE, x, y);
    }

    public void pointerReleased(int x, int y)
    {
        if (M.GameScreen == M.GameMenu)
        {
            HandleMenu(TOUCH_UP, x, y);
        }
        else
        {
            mGame.TouchEvent(TOUCH_UP, x, y);
        }
    }

    protected void keyReleased(int key)
    {
    }

    protected void keyPressed(int key)
    {
        // Game receives the action from getGameAction as x and the raw key code as y.
        mGame.TouchEvent(KEY_DOWN, getGameAction(key), key);
    }

    public void paint(Graphics g)
    {
        // The ad screen is drawn on black, every other screen on white.
        if (M.GameScreen == M.GameADD)
        {
            g.setColor(0, 0, 0);
        }
        else
        {
            g.setColor(255, 255, 255);
        }
        g.fillRect(0, 0, getWidth(), getHeight());
        // mGame stays null if load failed before creating it, and then only the background is
        // drawn.
        if (mGame != null)
        {
            mGame.draw(g);
        }
    }

    /**
     * Repaints about every 50 ms, roughly 20 frames a second; an interrupt only cuts one wait
     * short, and the loop runs for the life of the app.
     */
    public void run()
    {
        while (true)
        {
            try
            {
                Thread.sleep(50);
                repaint();
            }
            catch (InterruptedException ex)
            {
            }

        }
    }

    /**
     * Plays player i only while sound is on; a player error or a missing player is ignored.
     */
    public void SoundPlay(int i)
    {
        try
        {
            if (M.soundOn == true)
            {
                players[i].start();
            }
        }
        catch (Exception e)
        {
        }
    }

    public void BgSoundPlay(int i)
    {
        try
        {
            if (M.soundOn == true)
            {
                // A loop count of -1 makes the player repeat until it is stopped.
                players[i].setLoopCount(-1);
                players[i].start();

            }
        }
        catch (Exception e)
        {
        }
    }

    public void SoundStop(int i)
    {

        try
        {
            players[i].stop();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Loads a resource from the root of the JAR; on failure it prints the trace and returns null
     * instead of throwing.
     */
    Image add(String ID)
    {
        try
        {

            return Image.createImage("/" + ID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A press records the button under the finger in mSel and fires stars only when the selection
     * changes. A release acts only if it lands inside the pressed button, then plays a sound and
     * clears mSel. Always returns true.
     */
    boolean HandleMenu(int event, int x, int y)
    {
        if (event == TOUCH_DOWN)
        {
            // Keeping the previous selection means repeated presses on the same button spawn stars
            // once.
            int LastSel = mSel;
            mSel = 0;
            // Buttons are tested in order, so where hit areas overlap the first match wins.
            if (mGame.CirCir(mGame.X(-0.25f + mGame.Move1x),
                    mGame.Y(-0.1f + mGame.Move1y), mTex_NewGame.getWidth() / 2, x, y, 4.0D))
            {
                mSel = 1;
                if (LastSel != mSel)
                {
                    mGame.startStars(-0.25f, -0.1f);
                }
            }
            else if (mGame.CirCir(mGame.X(-0.1f + mGame.Move3x),
                    mGame.Y(-0.7f + mGame.Move3y), mTex_HighScoreB.getWidth() / 2, x, y, 4.0D))
            {
                mSel = 2;
                if (LastSel != mSel)
                {
                    mGame.startStars(-0.1f + mGame.Move3x, -0.7f + mGame.Move3y);
                }
            }
            else if (mGame.CirCir(mGame.X(0.15f + mGame.Move3x),
                    mGame.Y(-0.1f + mGame.Move3y), mTexAbtUs.getWidth() / 2, x, y, 4.0D))
            {
                mSel = 4;
                if (LastSel != mSel)
                {
                    mGame.startStars(0.15f, -0.1f);
                }
            }
            else if (mGame.CirCir(mGame.X(0.3f + mGame.Move3x),
                    mGame.Y(-0.75f + mGame.Move3y), mTexHelp.getWidth() / 2, x, y, 4.0D))
            {
                mSel = 5;
                if (LastSel != mSel)
                {
                    mGame.startStars(0.3f, -0.75f);
                }
            }
            else if (mGame.CirCir(mGame.X(0.78f + mGame.Move3x),
                    mGame.Y(-0.75f + mGame.Move3y), mTex_Exit.getWidth() / 2, x, y, 4D))
            {
                mSel = 6;
                if (LastSel != mSel)
                {
                    mGame.startStars(0.78f, -0.75f);
                }
            }
        }

        else if (event == TOUCH_UP)

        {
            switch (mSel)
            {
                case 1:
                    if (mGame.CirCir(mGame.X(-0.25f + mGame.Move1x),
                            mGame.Y(-0.1f + mGame.Move1y), mTex_NewGame.getWidth() / 2, x, y, 4.0D))
                    {
                        M.GameScreen = M.GameNewMenu;
                    }
                    break;

                case 2:
                    if (mGame.CirCir(mGame.X(-0.1f + mGame.Move3x),
                            mGame.Y(-0.7f + mGame.Move3y), mTex_HighScoreB.getWidth() / 2, x, y, 4.0D))
                    {
                        M.GameScreen = M.GameHightScore;
                    }
                    break;

                case 4:
                    if (mGame.CirCir(mGame.X(0.15f + mGame.Move4x),
                            mGame.Y(-0.1f + mGame.Move4y), mTexAbtUs.getWidth() / 2, x, y, 4.0D))
                    {
                        M.GameScreen = M.GameAbtUs;
                    }
                    break;

                case 5:
                    if (mGame.CirCir(mGame.X(0.3f + mGame.Move5x),
                            mGame.Y(-0.75f + mGame.Move5y), mTexHelp.getWidth() / 2, x, y, 4.0D))
                    {
                        M.GameScreen = M.GameHelp;
                    }
                    break;

                case 6:
                    if (mGame.CirCir(mGame.X(0.78f + mGame.Move6x),
                            mGame.Y(-0.75f + mGame.Move6y), mTex_Exit.getWidth() / 2, x, y, 4D))
                    {
                        // Releasing on exit fills a fresh settings table and passes it, with the
                        // MIDlet, to the manager's showAtEnd.
                        configHashTable = new Hashtable<>();
                        configHashTable.put("showAt", "both");
                        configHashTable.put("appId", "YOUR_APP_ID");
                        configHashTable.put("adTitle", "Example Studio");
                        configHashTable.put("viewMandatory", "true");
                        new VservManager(mid, configHashTable).showAtEnd();
                    }
                    break;

                default:
                    break;
            }
            // The click sound plays for any pressed button, even when the release missed it.
            if (mSel != 0)
            {
                mGame.playsound();
            }
            mSel = 0;
        }
        return true;
    }

    /**
     * Nearest-neighbour resize using only integer steps. Each output pixel copies one source
     * pixel, and the source offset advances by whole pixels plus an accumulated remainder.
     * newWidth and newHeight must come out at least 1, since both are divisors.
     */
    public static Image rescaleImage(Image original, double XRatio,
            double YRatio)
    {

        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        int newWidth = (int) (XRatio * originalWidth);
        int newHeight = (int) (YRatio * originalHeight);

        // Pixels are read as ARGB ints, and createRGBImage with alpha set to true keeps their
        // transparency.
        int[] rawInput = new int[originalHeight * originalWidth];
        original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth,
                originalHeight);

        int[] rawOutput = new int[newWidth * newHeight];

        /*
        YD compensates for the x loop by subtracting the width back out YR
        accounts for the fact that "%" always returns the remainder less than a
        whole number and uses it to correct rounding down errors
         */
        int YD = (originalHeight / newHeight)
                * originalWidth - originalWidth;
        int YR = originalHeight % newHeight;
        // Example: 100 source columns to 15 gives XD = 6 and XR = 10; 15 steps of 6, plus one
        // extra step each of the ten times XE reaches 15, cover exactly 100 columns.
        int XD = originalWidth / newWidth;
        int XR = originalWidth % newWidth;
        int outOffset = 0;
        int inOffset = 0;

        int YE = 0;
        for (int y = newHeight; y > 0; y--)
        {

            int XE = 0;
            for (int x = newWidth; x > 0; x--)
            {

                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                // accumulate the horizontal remainder and step one extra pixel when it overflows
                XE += XR;
                if (XE >= newWidth)
                {
                    XE -= newWidth;
                    inOffset++;

                }
            }
            // The inner loop has moved exactly one source row, and YD adds the remaining rows of
            // the step. From 100 rows to 15, each output row therefore moves 6 source rows, plus
            // one more whenever YE reaches 15.
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight)
            {
                YE -= newHeight;
                inOffset += originalWidth;
            }
        }

        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }

    public void moregames(String str)
    {
        try
        {
            // platformRequest returns true when the MIDlet must exit before the platform can
            // handle the request; that answer is kept in more.
            more = mid.platformRequest(str);
        }
        catch (Exception ex)
        {
        }
    }
}
