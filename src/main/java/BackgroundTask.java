/**
 * Sends a code on its own thread. JumpGameCanvas.sendStatus reports the result: 1 on success, 2
 * on failure or exception.
 */
final class BackgroundTask
  implements Runnable
{
  private final int index;
  private boolean ok;

  BackgroundTask(JumpGameCanvas canvas, int index)
  {
    this.index = index;
    this.ok = false;
  }

  public final void run() {
    try {
      if (SmsSender.sendCode(this.index))
        this.ok = true;
      else
        this.ok = false;
    }
    catch (Exception e) {
      this.ok = false;
    }

    if (this.ok)
      JumpGameCanvas.sendStatus = 1;
    else
      JumpGameCanvas.sendStatus = 2;
  }
}
