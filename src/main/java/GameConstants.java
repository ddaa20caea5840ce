/**
 * 游戏常量
 */
public interface GameConstants
{
  /**
   * Rows differ in length and some are empty. Any reader must check a row's length before indexing
   * into it.
   */
  public static final int[][] animationTable = { { 0, 1, 1 }, 
    { 0, 5, 1 }, 
    { 0, 5, 1 }, 
    { 0, 1, 1 }, 
    { 0 }, 
    { 0 }, 
    { 0, 8, 1 }, 
    { 0, 8, 1 }, 
    { 0 }, 
    { 0 }, 
    { 0, 8, 1 }, 
    new int[0], 
    { 3, 4 }, 
    new int[0], 
    new int[0], 
    { 2, 0, 0 }, 
    { 2, 4, 0 }, 
    new int[0], 
    { 2, 8, 1 }, 
    { 2, 4, 0 }, 
    { 2, 2, 0 }, 
    new int[0], 
    { 2, 4, 0 }, 
    { 1, 6, 1 }, 
    new int[0], 
    { 1, 8, 1 }, 
    { 1, 6, 1 }, 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    { 0 }, 
    new int[0], 
    { 0, 8, 1 }, 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    new int[0], 
    { 4, 10, 1 }, 
    { 0, 10, 1 } };

  /**
   * Soft-key codes of each handset family: {left, right, clear}.
   * The arrays are final, but their elements can still be changed. Every implementer shares these
   * objects, so a write is seen everywhere.
   */
  public static final int[][] softKeyCodes = { { -6, -7, 10000 }, 
    { -6, -7, -11 }, 
    { -21, -22, 10000 }, 
    { 21, 22, 10000 }, 
    { -202, -203, 10000 } };

  /**
   * Milliseconds the frame thread sleeps, one per speed setting. Computed once when the interface
   * is initialised.
   */
  public static final int[] frameDelays = buildFrameDelays();

  static int[] buildFrameDelays() {
    // Always six fixed values, from 80 to 180 in steps of 20.
    return new int[] { 80, 100, 120, 140, 160, 180 };
  }
}
