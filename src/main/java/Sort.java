/**
 * Holds a position, scale, colour value and key number from the constructor; change overwrites all
 * six fields with another instance's values, so both then hold equal data.
 */
public class Sort
{

    int pos;
    float scal;
    float x;
    float y;
    int BallColor;
    int keyNumber;

    public Sort(int _pos, float _scal, float _x, float _y, int _BallColor, int _keyNumber)
    {
        pos = _pos;
        scal = _scal;
        x = _x;
        y = _y;
        BallColor = _BallColor;
        keyNumber = _keyNumber;
    }

    void change(Sort other)
    {
        pos = other.pos;
        scal = other.scal;
        x = other.x;
        y = other.y;
        BallColor = other.BallColor;
        keyNumber = other.keyNumber;
    }
}
