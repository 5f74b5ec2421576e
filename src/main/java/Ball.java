/**
 * A pooled balloon that rises from a hole, grows through its scaled frames and shrinks away.
 * setBall arms it with a position, color, key number and growth rate. update then adds var to scal
 * each frame, turns var negative once scal passes the last frame, and frees the ball when scal
 * drops below zero. The static fields are shared by all balls.
 */
public class Ball
{

    boolean isActive = false;
    int pos;
    int BallColor;
    int keyNumber = 0;
    static int number = 0;
    /**
     * Shuffled 0..3; power[number % 4] picks the next power-up.
     */
    static int[] power = new int[4];
    static int key = 0;
    /**
     * Shuffled 0..9, read cyclically through key to give each ball its keyNumber.
     */
    static int pKey[] = new int[10];
    float scal;
    float var;
    static Main mGR = null;

    public Ball(Main GR)
    {
        mGR = GR;
    }

    static void restpower()
    {
        key = 0;
        for (int i = 0; i < power.length; i++)
        {
            power[i] = i;
        }
        for (int i = 0; i < power.length; i++)
        {
            int vari = mGR.mRand.nextInt(4) % 4;
            int temp = power[i];
            power[i] = power[vari];
            power[vari] = temp;
        }
        for (int i = 0; i < pKey.length; i++)
        {
            pKey[i] = i;
        }
        for (int i = 0; i < pKey.length; i++)
        {
            int vari = mGR.mRand.nextInt(pKey.length) % pKey.length;
            int temp = pKey[i];
            pKey[i] = pKey[vari];
            pKey[vari] = temp;
        }
    }

    void reset()
    {
        isActive = false;
        number = 0;
        BallColor = 0;
        pos = 0;
        scal = var = 0;
    }

    void setBall(int _pos, boolean goSafe, boolean gofreez)
    {
        // Every 43rd point past 20, outside TimeZone, spawns a power-up; the mScore++ below turns
        // 43 into 44, so the next spawn is ordinary.
        if (mGR.mScore % 43 == 0 && mGR.mScore > 20 && M.GameScreen != M.TimeZone)
        {
            switch (power[number % 4])
            {
                case 0:
                {
                    BallColor = 8;
                    break;
                }
                case 1:
                {
                    BallColor = 9;
                    break;
                }
                case 2:
                {
                    BallColor = 10;
                    break;
                }
                case 3:
                {

                    // Power 3 launches the animated ball instead, once its count exceeds 50, and
                    // leaves this ball inactive.
                    if (mGR.mAB.count > 50)
                    {
                        mGR.mAB.set(1.2f, -0.6f);
                        return;
                    }
                    break;
                }

            }
            mGR.mScore++;
            number++;
        }
        else if (!goSafe && M.GameScreen != M.TimeZone)
        {
            // nextInt(11) % 8 yields colors 0 to 7; the branch below uses % 7, so it never yields
            // color 7.
            BallColor = mGR.mRand.nextInt(mGR.mTex_Booloon.length) % 8;
        }
        else
        {
            BallColor = mGR.mRand.nextInt(mGR.mTex_Booloon.length) % 7;
        }
        pos = _pos;
        isActive = true;
        scal = 0;
        keyNumber = pKey[key % pKey.length];
        key++;
        if (gofreez)
        {
            var = 0.6f;
        }
        else
        {
            if (BallColor < 6)
            {
                var = 1.4f;
            }
            else if (BallColor < 8)
            {
                var = 1.8f;
            }
            else
            {
                var = 0.6f;
            }
        }

    }

    void update(boolean goFreeZ)
    {
        if (mGR.lives <= 0 && M.GameScreen == M.GameClassic)
        {
            mGR.mGame.gameoverConditions();
        }
        // Index 9 is the last of ten frames; past it the ball shrinks, fastest for colors 6 and 7.
        if (scal > mGR.mTex_Booloon[0].length - 1)
        {
            if (goFreeZ)
            {
                var = -0.6f;
            }
            else if (BallColor < 6)
            {
                var = -1.8f;
            }
            else if (BallColor < 8)
            {
                var = -2.1f;
            }
            else
            {
                var = -0.6f;
            }
        }
        scal += var;
        if (scal < 0)
        {
            isActive = false;
            // A balloon that shrinks away unpopped costs a life in Classic unless it is color 7.
            if (BallColor != 7 && M.GameScreen == M.GameClassic)
            {
                mGR.lives--;
            }
        }
    }
}
