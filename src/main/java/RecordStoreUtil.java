/*
 * Wraps the record store API using names with "1" appended, and converts ints to and from four
 * big-endian bytes. Each method opens, uses and closes its store and swallows exceptions.
 * getRecordCount opens with create set, so it makes an empty store on first use. saveRecord and
 * loadRecord open without creating, so until the store exists they do nothing or return null.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStoreUtil
{
  private static String suffix = "1";

  public static int getRecordCount(String name) {
    name = name + suffix;
    int count = 0;
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      count = store.getNumRecords();
      store.closeRecordStore();
    } catch (Exception e) {
    }
    return count;
  }

  public static void saveRecord(String name, int recordId, byte[] data) {
    name = name + suffix;
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(name, false);
      // Appends while the store holds fewer than 49 records, ignoring recordId; at 49 or more it
      // overwrites record recordId instead.
      if (store.getNumRecords() < 49)
        store.addRecord(data, 0, data.length);
      else
        store.setRecord(recordId, data, 0, data.length);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      // A failed write still closes the store if it was opened.
      try {
        store.closeRecordStore();
      } catch (Exception closing) {
      }
    }
  }

  public static byte[] loadRecord(String name, int recordId) {
    name = name + suffix;
    byte[] data = null;
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(name, false);
      // Returns null on any failure, and still closes the store if it was opened.
      data = store.getRecord(recordId);
      store.closeRecordStore();
    } catch (Exception e) {
      try {
        store.closeRecordStore();
      } catch (Exception closing) {
      }
    }
    return data;
  }

  public static int readInt(byte[] data)
  {
    return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF;
  }

  public static int toInt(byte b0, byte b1, byte b2, byte b3)
  {
    return (b0 & 0xFF) << 24 | (b1 & 0xFF) << 16 | (b2 & 0xFF) << 8 | b3 & 0xFF;
  }

  public static byte[] toBytes(int value) {
    byte[] bytes = new byte[4];
    bytes[0] = ((byte)(value >>> 24));
    bytes[1] = ((byte)(value >> 16));
    bytes[2] = ((byte)(value >> 8));
    bytes[3] = ((byte)value);
    return bytes;
  }

  public static byte byteAt(int value, int index)
  {
    // Index 0 gives the top byte and 3 the lowest, e.g. index 1 shifts right by 24-8 = 16.
    return (byte)(value >> 24 - (index << 3));
  }
}
