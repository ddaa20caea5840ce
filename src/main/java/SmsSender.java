/*
 * Sends "#message#code#", built from the stored message and a numeric code, to a fixed address
 * through the handset's SMS API. sendCode returns false if sending throws. setMessage changes the
 * text used by all later sends.
 */
import com.samsung.util.SM;
import com.samsung.util.SMS;

public final class SmsSender
{
  private static String message = "";

  public static void setMessage(String text) {
    message = text;
  }

  public static boolean sendCode(int code) {
    String address = "1060000000";
    StringBuffer buffer = new StringBuffer();
    buffer.append("#").append(message).append("#").append(code).append("#");
    return sendSms(address, buffer.toString());
  }

  private static boolean sendSms(String address, String text)
  {
    try
    {
      SM sm = new SM();
      sm.setDestAddress(address);
      sm.setData(text);
      SMS.send(sm);
      return true;
    }
    catch (Exception e) {
    }
    return false;
  }
}
