/*
 * Plays one WAV effect resource through the Mobile Media API, with a fresh player for each play.
 * play first closes any earlier player, so each instance holds at most one. getInstance returns a
 * new instance on every call. All methods synchronize on the instance, and errors are ignored.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer
  implements Runnable, PlayerListener
{
  Player player;

  // 每次调用都创建新实例
  public static SoundPlayer getInstance() {
    return new SoundPlayer();
  }
  protected SoundPlayer() {
  }

  public final void playerUpdate(Player player, String event, Object eventData)
  {
  }

  public final synchronized void run()
  {
  }

  /**
   * Plays the short effect from its start. Without a sound device it stays quiet.
   */
  public final synchronized void play()
  {
    stop();
    try {
      this.player = Manager.createPlayer(getClass().getResourceAsStream("/snd/effect.wav"), "audio/x-wav");
      this.player.start();
    } catch (Exception e) {
    }
  }

  public final synchronized void pause()
  {
  }

  public final synchronized void stop()
  {
    try {
      if (this.player != null) {
        this.player.close();
      }
    } catch (Exception e) {
    }
    this.player = null;
  }
}
