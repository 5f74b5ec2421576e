/**
 * A point whose given velocity is added to its position on each update call.
 */
public class AriBall
{

    float x;
    float y;
    float vx;
    float vy;

    void set(float _x, float _y, float _vx, float _vy)
    {
        x = _x;
        y = _y;
        vx = _vx;
        vy = _vy;
    }

    void update()
    {
        x += vx;
        y += vy;
    }
}
