/*
 * Plays a full-screen intro on the calling thread: a centred logo for half a second, then a
 * table-driven animation of logo sprites over a centred 176x208 background, then a black screen.
 * run repaints, waits for serviceRepaints, sleeps each row's delay and advances frameIndex. paint
 * reads the same static state (showingLogo, running, frameIndex) to choose what to draw. After the
 * last row, run clears running and drops its image references.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class IntroCanvas extends Canvas
  implements Runnable
{
  /**
   * Public and static: BoomUp2 keeps calling run while it is true, and run clears it after the
   * last row.
   */
  public static boolean running = true;
  private int width;
  private int height;
  private MIDlet midlet;
  /**
   * Stays true until the first run has shown the logo for 500 ms; while it holds, paint draws only
   * the logo.
   */
  private static boolean showingLogo = true;
  private Image logoImage;
  private Image soundAskImage;
  private Player player;
  private static boolean ready = true;
  private int cellWidth = 63;
  private int cellHeight = 46;
  /**
   * Initialisers run before the constructor body sets width and height, so these start from 0; the
   * constructor recomputes them.
   */
  private int x = this.width - this.cellWidth;
  private int y = this.height - this.cellHeight - 6;

  private int itemWidth = 63;
  private int itemHeight = 46;

  /**
   * End time of the previous frame; 0 means no frame has run yet, which skips the minimum-period
   * check in run.
   */
  private long lastFrameTime = 0L;
  /**
   * Minimum frame period in ms, and also the delay of most rows in frames.
   */
  private static int frameMillis = 40;
  private Image[] logoImages;
  private Image logo51Image;
  private Image logo52Image;
  private String resourcePath = "/logo/";
  private Image backgroundImage;
  private static int frameIndex = 0;
  /**
   * Horizontal centres of the three sprite slots, relative to the background's left edge.
   */
  private int[] logoXs = { 35, 88, 140 };

  /**
   * Offsets added to y 100 for sprites drawn centred; frames step a sprite through them.
   */
  private int[] offsets = { 16, 14, 5, 1, -3, -2, 2 };

  private int offsetX1 = -21;
  private int offsetY1 = -22;
  private int offsetX2 = -6;
  private int offsetY2 = -7;

  /**
   * Selectors for image 5: indexes[0] draws logo51 at y 73, indexes[1] draws logo5 at y 100, and
   * indexes[2] draws logo52 at y 72. indexes[3] matches none of these, so the slot draws nothing
   * in that frame.
   */
  private int[] indexes = { 18, 15, -2, 0 };

  /**
   * Each row holds an image number and a value for each of three slots, then its delay in ms at
   * index 6. Image -1 hides the slot, 3 and 4 pin the sprite to the first or last column, 5 uses
   * the value as a selector, and other images use it as a y offset. Rows read offsets, indexes and
   * frameMillis during initialisation, so those must be declared above.
   */
  private int[][] frames = { { 2, this.offsets[6], 0, this.offsets[6], 1, this.offsets[6], 500 }, 
    { 2, this.offsets[2], 0, this.offsets[2], 1, this.offsets[2], frameMillis }, 
    { 2, this.offsets[1], 0, this.offsets[1], 1, this.offsets[1], frameMillis }, 
    { 2, this.offsets[0], 0, this.offsets[0], 1, this.offsets[0], frameMillis, 2 }, 
    { -1, this.indexes[0], -1, this.indexes[0], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[0], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[1], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[2], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[3], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[0], -1, this.indexes[0], frameMillis }, 
    { -1, this.indexes[0], 5, this.indexes[1], 5, this.indexes[0], frameMillis, 1 }, 
    { -1, this.indexes[0], 5, this.indexes[2], 5, this.indexes[1], frameMillis }, 
    { 5, this.indexes[0], 5, this.indexes[3], 5, this.indexes[2], frameMillis }, 
    { 5, this.indexes[1], 5, this.indexes[0], 5, this.indexes[3], frameMillis }, 
    { 5, this.indexes[2], 5, this.indexes[1], 5, this.indexes[0], frameMillis }, 
    { 5, this.indexes[3], 5, this.indexes[2], 5, this.indexes[1], frameMillis }, 
    { 5, this.indexes[0], 5, this.indexes[3], 5, this.indexes[2], frameMillis }, 
    { 5, this.indexes[1], 5, this.indexes[0], 5, this.indexes[3], frameMillis }, 
    { 5, this.indexes[2], 2, this.offsets[0], 5, this.indexes[0], frameMillis }, 
    { 5, this.indexes[3], 2, this.offsets[1], 5, this.indexes[1], frameMillis }, 
    { 5, this.indexes[0], 2, this.offsets[2], 5, this.indexes[2], frameMillis }, 
    { 5, this.indexes[1], 2, this.offsets[3], 5, this.indexes[3], frameMillis }, 
    { 5, this.indexes[2], 2, this.offsets[4], 5, this.indexes[0], frameMillis }, 
    { 5, this.indexes[3], 2, this.offsets[5], 5, this.indexes[1], frameMillis }, 
    { 3, this.offsets[0], 2, this.offsets[6], 5, this.indexes[2], frameMillis }, 
    { 3, this.offsets[1], 2, this.offsets[6], 5, this.indexes[3], frameMillis }, 
    { 3, this.offsets[2], 2, this.offsets[6], 5, this.indexes[0], frameMillis }, 
    { 3, this.offsets[3], 2, this.offsets[6], 5, this.indexes[1], frameMillis }, 
    { 3, this.offsets[4], 2, this.offsets[6], 5, this.indexes[2], frameMillis }, 
    { 3, this.offsets[5], 2, this.offsets[6], 5, this.indexes[3], frameMillis }, 
    { 4, this.offsets[0], 2, this.offsets[6], 3, this.offsets[6], frameMillis }, 
    { 4, this.offsets[1], 2, this.offsets[6], 3, this.offsets[6], frameMillis }, 
    { 4, this.offsets[2], 2, this.offsets[6], 3, this.offsets[6], frameMillis }, 
    { 4, this.offsets[6], 2, this.offsets[6], 3, this.offsets[6], 1000 } };
  private static boolean loading = false;

  /**
   * 初始化
   * @param midlet : 主程序
  */
  public IntroCanvas(MIDlet midlet)
  {
    setFullScreenMode(true);
    this.midlet = midlet;
    getWidth();
    getHeight();
    this.width = getWidth();
    this.height = getHeight();
    this.cellWidth = 63;
    this.cellHeight = 46;
    // Places a 63x46 cell at the bottom right with 6 pixels below it; e.g. a 240x320 screen gives
    // x 177 and y 268.
    this.x = (this.width - this.cellWidth);
    this.y = (this.height - this.cellHeight - 6);
    this.itemWidth = 63;
    this.itemHeight = 46;

    loadImages();
  }

  protected final void pointerPressed(int px, int py) {
  }

  public final void keyPressed(int keyCode) {
  }

  public final void keyReleased(int keyCode)
  {
  }

  public final void paint(Graphics graphics)
  {
    graphics.setColor(0);
    graphics.fillRect(0, 0, 240, 320);

    if (showingLogo) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, this.width, this.height);
      // Centres the logo both ways on the screen.
      graphics.drawImage(this.logoImage, this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    else
    {
      // Past the last row the animation is over, even before run clears running.
      if (!running || frameIndex >= this.frames.length) {
        graphics.setColor(0);

        graphics.fillRect(0, 0, this.width, this.height);
      } else {
        // Centres the 176x208 background. All sprite positions are relative to its corner, left
        // and top.
        int left = (this.width - 176) / 2;
        // e.g. a 240x320 screen gives left 32 and top 56.
        int top = (this.height - 208) / 2;
        graphics.setColor(0);
        graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
        graphics.drawImage(this.backgroundImage, left, top, 0);

        // Slot n reads image element 2n and value element 2n+1, e.g. slot 2 reads elements 4 and
        // 5. Later slots are drawn over earlier ones.
        for (int n = 0; n < 3; n++) {
          if (this.frames[frameIndex][(n << 1)] != -1)
          {
            int logoX = this.logoXs[n];
            // Images 3 and 4 sit at the first and last column, whichever slot names them.
            if (this.frames[frameIndex][(n << 1)] == 3)
              logoX = this.logoXs[0];
            else if (this.frames[frameIndex][(n << 1)] == 4) {
              logoX = this.logoXs[2];
            }
            if (this.frames[frameIndex][(n << 1)] == 5) {
              // Per-slot x nudges for logo51 and logo52: none for slot 0, one pixel left for slots
              // 1 and 2.
              int[] shifts = { 0, -1, -1 };
              if (this.frames[frameIndex][((n << 1) + 1)] == this.indexes[0])
                graphics.drawImage(this.logo51Image, logoX + shifts[n] + left, 73 + top, Graphics.HCENTER | Graphics.TOP);
              else if (this.frames[frameIndex][((n << 1) + 1)] == this.indexes[1])
                graphics.drawImage(this.logoImages[this.frames[frameIndex][(n << 1)]], logoX + left, 100 + top, Graphics.HCENTER | Graphics.TOP);
              else if (this.frames[frameIndex][((n << 1) + 1)] == this.indexes[2]) {
                graphics.drawImage(this.logo52Image, logoX + shifts[n] + left, 72 + top, Graphics.HCENTER | Graphics.TOP);
              }
            }
            else {
              // Centres the image on the point.
              graphics.drawImage(this.logoImages[this.frames[frameIndex][(n << 1)]], logoX + left, 100 + this.frames[frameIndex][((n << 1) + 1)] + top, Graphics.HCENTER | Graphics.VCENTER);
            }
          }
        }
      }
    }
  }

  private synchronized void release()
  {
  }

  public final void run() {
    long elapsed = 0L;
    try {
      if (showingLogo) {
        repaint();
        serviceRepaints();
        Thread.sleep(500L);
        showingLogo = false;
      }
      while (running) {
        if (frameIndex == 0) {
          try {
            if (!ready) {
              this.player.close();
              this.player = null;
            }
          } catch (Exception e) {
          }

        }
        repaint();
        serviceRepaints();
        // Holds the row just drawn for its own delay, e.g. 500 ms for the first row and 1000 ms
        // for the last.
        Thread.sleep(this.frames[frameIndex][6]);
        frameIndex += 1;
        // Tops up the wait when less than frameMillis has passed since the previous frame ended.
        if (this.lastFrameTime != 0L) {
          elapsed = System.currentTimeMillis() - this.lastFrameTime;
          if (elapsed < frameMillis)
          {
            Thread.sleep(frameMillis - elapsed);
          }
        }
        this.lastFrameTime = System.currentTimeMillis();

        // Past the last row, clearing running ends the loop, and the repaint makes paint draw a
        // black screen.
        if (frameIndex >= this.frames.length) {
          running = false;

          repaint();
        }

        if (!running) {
          release();

          this.logoImage = null;
          this.soundAskImage = null;
          this.backgroundImage = null;
          this.logoImages = null;

          this.logo51Image = null;
          this.logo52Image = null;
          this.player = null;
        }
      }
    }
    catch (Exception e)
    {
    }
    finally {
      release();
    }
  }

  /**
   * 加载图片
   */
  private void loadImages() {
    // Loads gameLogo, soundAsk, bg11, logo0 to logo5, logo51 and logo52 from resourcePath. An
    // exception stops loading at the failing image and leaves it and all later ones null.
    try {
      this.logoImage = Image.createImage(this.resourcePath + "gameLogo.png");
      this.soundAskImage = Image.createImage(this.resourcePath + "soundAsk.png");
      this.backgroundImage = Image.createImage(this.resourcePath + "bg11.png");
      this.logoImages = new Image[6];
      for (int i = 0; i < this.logoImages.length; i++) {
        this.logoImages[i] = Image.createImage(this.resourcePath + "logo" + i + ".png");
      }
      this.logo51Image = Image.createImage(this.resourcePath + "logo51.png");
      this.logo52Image = Image.createImage(this.resourcePath + "logo52.png");
    } catch (Exception e) {
      System.out.println("there is a error when init");
    }
  }
}
