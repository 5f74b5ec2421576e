/*
 * Keeps scores as decimal text records in the device record store "BalloonBlast", creating the
 * store if it is absent. writeScore appends three "0" records, and Read_Score and Updat_Score
 * address score n at record ID n + 2, so n = 0 is record 2.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class database
{

    RecordStore rs;

    public database() throws RecordStoreException
    {
        rs = RecordStore.openRecordStore("BalloonBlast", true);
    }

    int READ_db() throws RecordStoreException
    {
        return rs.getNumRecords();
    }

    void INSERT_db(String value) throws RecordStoreException
    {
        byte[] b = value.getBytes();
        rs.addRecord(b, 0, b.length);
    }

    void writeScore() throws RecordStoreException
    {
        for (int i = 0; i < 3; i++)
        {
            INSERT_db("0");
        }
    }

    int Read_Score(int n) throws RecordStoreException
    {
        return Integer.parseInt(new String(rs.getRecord(n + 2)));
    }

    void Updat_Score(int score, int n)
    {
        try
        {
            byte[] b = String.valueOf(score).getBytes();
            rs.setRecord(n + 2, b, 0, b.length);
        }
        catch (RecordStoreException e)
        {
            // Store errors are printed here and not thrown, so callers cannot tell that a write
            // failed.
            e.printStackTrace();
        }
    }
}
