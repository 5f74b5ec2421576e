/**
 * Stores a position and velocity; set places it and resets the counters and flag, and update moves
 * it one velocity step.
 */
public class AnimatedBall
{

    float x;
    float y;
    float vx;
    float vy;
    float var;
    int count;
    int plus;
    boolean tuch;

    void set(float _x, float _y)
    {
        x = _x;
        y = _y;
        vx = -0.02f;
        vy = 0.005f;
        var = 1;
        count = 0;
        plus = 0;
        tuch = false;
    }

    void update()
    {
        x += vx;
        y += vy;
    }
}
