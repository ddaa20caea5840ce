/*
 * MIDlet entry point. The constructor builds the game canvas. The first startApp shows IntroCanvas
 * and runs its animation on the calling thread, then hands the display to the game canvas;
 * pauseApp forwards to the canvas's hideNotify.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BoomUp2 extends MIDlet
  implements GameConstants
{
  public IntroCanvas spCanvas;
  private Display display;
  private JumpGameCanvas menu;
  public static int mobileid = -1;
  private boolean firstStart = true;

  /**
   * 初始化
   */
  public BoomUp2() {
    mobileid = 34;

    if (this.menu == null)
      this.menu = new JumpGameCanvas(this);
  }

  /**
   * 程序开始时
   */
  public void startApp() {
    if (this.firstStart) {
      this.firstStart = false;

      this.spCanvas = new IntroCanvas(this);

      Display.getDisplay(this).setCurrent(this.spCanvas);

      // run returns once running is false; if an exception ends it early, this loop calls it
      // again.
      while (IntroCanvas.running) {
        this.spCanvas.run();
      }
    }
    this.menu.showNotify();

    this.display = Display.getDisplay(this);
    this.display.setCurrent(this.menu);
  }

  /**
   * 程序恢复
   */
  public void resumeApp() {
  }

  /**
   * 程序暂停
   */
  public void pauseApp() {
    this.menu.hideNotify();
  }

  /**
   * 结束程序
   */
  public void destroyApp(boolean unconditional)
  {
  }
}
