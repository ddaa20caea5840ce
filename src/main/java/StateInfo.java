/**
 * Mutable int record whose type and length start at 0.
 */
public final class StateInfo
{
  int type = 0;
  int index;
  int value;
  int start;
  byte length = 0;
}
