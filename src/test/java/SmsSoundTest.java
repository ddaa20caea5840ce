/*
 * Checks two side paths: sending the result score by SMS and playing a menu sound effect. The SMS
 * send prints its message on System.out, so the test captures that stream and polls the static
 * sendStatus until it changes. The sound check compares the canvas with whether Java Sound
 * supports a Clip at 8000 Hz, 16-bit, mono, signed, little-endian.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;

import org.junit.Test;

public class SmsSoundTest extends GameTestBase {
    @Test
    public void resultsSendTheScoreBySmsAndShowItWasSent() throws InterruptedException {
        this.startChallenge();
        this.frames(3);
        this.action(Canvas.FIRE);
        this.frames(35);
        this.canvas.baseY = -this.canvas.goalHeight;
        this.canvas.playerY = this.canvas.baseY + 100;
        this.frames(30);
        assertEquals(16, this.canvas.screen);
        int score = this.canvas.score;

        // The console is swapped for a buffer and restored in finally, even if an assertion inside
        // fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            this.press(LEFT_SOFT);
            assertEquals(19, this.canvas.screen);
            this.press(LEFT_SOFT);
            // sendStatus stays -1 while the send is pending; the loop waits at most 100 × 20 ms,
            // two seconds.
            for (int i = 0; i < 100 && JumpGameCanvas.sendStatus == -1; i++) {
                Thread.sleep(20);
            }
        } finally {
            System.setOut(console);
        }
        assertEquals(1, JumpGameCanvas.sendStatus);
        // The printed message contains the score between '#' marks, followed by 0.
        assertTrue(printed.toString().indexOf("#" + score + "#0#") >= 0);
        this.frame();
        assertEquals(16, this.canvas.screen);
        // Back resets sendStatus to -1 and moves on to the next stage's get-ready screen.
        this.press(RIGHT_SOFT);
        assertEquals(-1, JumpGameCanvas.sendStatus);
        assertEquals(12, this.canvas.screen);
    }

    @Test
    public void menuMovesPlayTheEffectWhereADeviceExistsAndRunQuietlyWhereNone() {
        boolean device = AudioSystem.isLineSupported(new DataLine.Info(Clip.class, new AudioFormat(8000f, 16, 1, true, false)));
        this.toMainMenu();
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        assertEquals(1, this.canvas.cursor);
        // A player is created only where such a line exists, and leaving settings clears it.
        assertEquals(device, this.canvas.sfx.player != null);
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertNull(this.canvas.sfx.player);
    }
}
