/**
 * One star particle. set launches it with a position, velocity and full scale; each Update moves
 * it, adds 1.2 to vy and shrinks scale by 0.02, so it is gone within 50 updates.
 */
public class StarAnimation
{

    float x;
    float y;
    float vx;
    float vy;
    float scal;
    int star;

    public StarAnimation()
    {
        scal = y = x = -2f;
        star = 0;
        vy = vx = 0;
    }

    void set(float _x, float _y, float _vx, float _vy, int _star)
    {
        x = _x;
        y = _y;
        vx = _vx;
        vy = _vy;
        star = Math.abs(_star);
        scal = 1f;
    }

    boolean isFlying(int maxX, int maxY)
    {
        return x > 0 && x < maxX && y < maxY && y > 0 && scal > 0;
    }

    void Update()
    {
        x += vx;
        y += vy;
        vy += 1.2f;
        scal -= 0.02f;
    }
}
