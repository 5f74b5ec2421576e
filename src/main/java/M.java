/**
 * Holds the game's shared static state: integer ids for every screen, GameScreen as the screen now
 * shown, GamePlay as the mode recorded at the last reset, the current Speed with its preset
 * values, the sound flag and two soft-key codes.
 */
public class M
{

    public static final int GameLogo = 0;
    public static final int GameMenu = 1;
    public static final int GameOver = 2;
    public static final int GameHightScore = 3;
    public static final int GamePause = 4;
    public static final int GameHelp = 5;
    public static final int GameNewMenu = 6;
    public static final int GameADD = 7;
    public static final int GameClassic = 10;
    public static final int GameArcade = 11;
    public static final int TimeZone = 12;
    public static final int GameAbtUs = 13;
    public static int GameScreen = 0;
    static public int GamePlay = 0;
    public static int Speed = 50;
    public static final int GSpeed = 30;
    public static final int TSpeed = 10;
    public static final int ASpeed = 10;
    public static boolean soundOn = true;
    public final static int LEFT = -6;
    public final static int RIGHT = -7;
}
