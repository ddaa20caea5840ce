/*
 * Manages record stores named "XFile" plus a given name. The constructor opens or creates one and
 * keeps it until close. exists and delete act on a store by name without needing an instance.
 * Failures are swallowed, and delete returns 1 either way.
 */
import javax.microedition.rms.RecordStore;

public final class SaveFile
{
  private RecordStore store = null;

  SaveFile(String name) {
    try {
      this.store = RecordStore.openRecordStore("XFile" + name, true);
    }
    catch (Exception e)
    {
    }
  }

  public static boolean exists(String name)
  {
    RecordStore store = null;
    try {
      // Opens without creating, so an exception means the store does not exist. The check closes
      // what it opened.
      store = RecordStore.openRecordStore("XFile" + name, false);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      return false;
    }

    if (store == null) {
      return false;
    }

    return true;
  }

  public static int delete(String name)
  {
    try {
      RecordStore.deleteRecordStore("XFile" + name);
    }
    catch (Exception e)
    {
    }
    return 1;
  }

  public final void close()
  {
    try {
      this.store.closeRecordStore();
    }
    catch (Exception e)
    {
    }
  }
}
