import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Boots the host once and drives the game canvas frame by frame, as its thread does, without
 * timing. Every test starts with nothing saved.
 */
public abstract class GameTestBase {
    /**
     * Raw key codes, not game actions: send them with press(), never action().
     */
    protected static final int LEFT_SOFT = -6;
    protected static final int RIGHT_SOFT = -7;
    protected JumpGameCanvas canvas;
    private final Graphics graphics = Image.createImage(240, 320).getGraphics();

    private static boolean booted;

    @BeforeClass
    public static void bootHost() {
        if (!booted) {
            org.microemu.app.Headless.main(new String[0]);
            booted = true;
        }
    }

    @Before
    public void clearSaves() {
        for (int slot = 1; slot <= 4; slot++) {
            try {
                // Store names run "slot11" to "slot41". A store that does not exist throws, and
                // that is ignored, so the first test starts just as well.
                RecordStore.deleteRecordStore("slot" + slot + "1");
            } catch (Exception e) {
            }
        }
        // Made after the deletes, so the canvas reads no saved records.
        this.canvas = restart();
    }

    /** A new start of the game: a new MIDlet and its canvas, which read the saved records. */
    protected static JumpGameCanvas restart() {
        return new JumpGameCanvas(new BoomUp2());
    }

    /** One turn of the frame thread: load, paint, then the thread's own moves. */
    protected void frame() {
        if (!this.canvas.ready) {
            this.canvas.loadLevel();
        }
        this.canvas.paint(this.graphics);
        this.canvas.advance();
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            this.frame();
        }
    }

    /** Queues a key as the phone sends it and paints the frame that handles it. */
    protected void press(int keyCode) {
        this.canvas.keyPressed(keyCode);
        this.frame();
    }

    protected void action(int gameAction) {
        // Goes through getKeyCode, so tests use whatever key the handset maps to the action.
        this.press(this.canvas.getKeyCode(gameAction));
    }

    /** From the title screen into the main menu. */
    protected void toMainMenu() {
        this.frames(2);
        this.action(Canvas.FIRE);
        // The key's own frame does not yet show the menu; this extra frame does, as MenuTest
        // checks.
        this.frame();
    }

    /** Main menu entry "Начать игру", then mode entry 0: a fresh challenge on its get-ready screen. */
    protected void startChallenge() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        this.action(Canvas.FIRE);
    }
}
