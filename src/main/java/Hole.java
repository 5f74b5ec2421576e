/**
 * Plain record of a position, an int pos and an active flag, all filled by set.
 */
public class Hole
{

    float x;
    float y;
    int pos;
    boolean isActive;

    void set(float _x, float _y, int _pos, boolean _isActive)
    {
        x = _x;
        y = _y;
        pos = _pos;
        isActive = _isActive;
    }
}
