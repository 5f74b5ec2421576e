// Stand-in for the Vserv ad SDK: shows no closing ad, then ends the MIDlet as the SDK does after its ad.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
