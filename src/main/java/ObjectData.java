/**
 * Mutable int holder of a position, velocity, size and frame; velocities start at 0.
 */
public final class ObjectData
{
  int posX;
  int posY;
  int velocityX = 0;
  int velocityY = 0;
  int width;
  int height;
  int frame;
}
