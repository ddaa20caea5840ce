/*
 * Plays the game loop frame by frame and checks steering, bouncing, hearts, stage clear, the
 * ending and pause through canvas fields. Tests reach play either through play() or through menu
 * keys for the single-stage and classic runs. They then set position, fall speed or baseY directly
 * to force a landing, a fall or the goal within a few frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest extends GameTestBase {
    /** A fresh challenge past its get-ready count. */
    private void play() {
        // Three frames, then FIRE starts the count; the first test shows that 35 more frames reach
        // play screen 10.
        this.startChallenge();
        assertEquals(12, this.canvas.screen);
        this.frames(3);
        this.action(Canvas.FIRE);
        this.frames(35);
    }

    @Test
    public void getReadyCountsDownThenLaunchesThePlayer() {
        this.startChallenge();
        // Without a key the challenge stays on 12. After FIRE it is still on 12 at 20 frames and
        // on 10 by 35, so the count ends in between.
        this.frames(10);
        // The challenge waits for a key before its count.
        assertEquals(12, this.canvas.screen);
        this.action(Canvas.FIRE);
        this.frames(20);
        assertEquals(12, this.canvas.screen);
        this.frames(15);
        assertEquals(10, this.canvas.screen);
        assertEquals(3, this.canvas.stage);
        // The player has risen above the line at screenHeight - playerHeight - 11, so play began
        // with a launch upward.
        assertTrue(this.canvas.playerY < this.canvas.screenHeight - this.canvas.playerHeight - 11);
    }

    @Test
    public void steeringMovesThePlayerSideways() {
        this.play();
        int x = this.canvas.playerX;
        // RIGHT raises playerX and FIRE then lowers it, so FIRE steers left during play.
        this.action(Canvas.RIGHT);
        assertTrue(this.canvas.playerX > x);
        x = this.canvas.playerX;
        this.action(Canvas.FIRE);
        assertTrue(this.canvas.playerX < x);
    }

    @Test
    public void fallingOntoAPlatformBouncesHigherEachHitAndBesideItFallsThrough() {
        this.play();
        int level = this.canvas.jumpLevel;
        int[] platform = this.canvas.platformStates[0];
        // Platform 0 gets 40 in field 1 and 125 in field 2, and the player at x 50 falls onto it.
        // For jumpLevel 2 the bounce sets fallSpeed to -(jumpPower + 2) and jumpLevel to 3.
        platform[1] = 40;
        platform[2] = 125;
        this.canvas.playerX = 50;
        this.canvas.playerY = 100;
        this.canvas.fallSpeed = 6;
        this.frame();
        assertEquals(125 - this.canvas.playerHeight, this.canvas.playerY);
        assertEquals(-(this.canvas.jumpPower + level), this.canvas.fallSpeed);
        assertEquals(level + 1, this.canvas.jumpLevel);

        // At x 100 the same fall misses the platform: the player passes below 125 - playerHeight
        // and keeps falling.
        this.canvas.playerX = 100;
        this.canvas.playerY = 100;
        this.canvas.fallSpeed = 6;
        this.frame();
        assertTrue(this.canvas.playerY > 125 - this.canvas.playerHeight);
        assertTrue(this.canvas.fallSpeed > 0);
    }

    @Test
    public void fallingBelowTheViewCostsAHeartAndTheLastEndsTheGameWithRetry() {
        this.play();
        // Five below the bottom of the view: one frame takes a heart (3 to 2), keeps play going
        // and puts the player back inside the view.
        this.canvas.playerY = this.canvas.baseY + this.canvas.screenHeight + 5;
        this.canvas.fallSpeed = 5;
        this.frame();
        assertEquals(2, this.canvas.hearts);
        assertEquals(10, this.canvas.screen);
        assertTrue(this.canvas.playerY - this.canvas.baseY < this.canvas.screenHeight);

        // With one heart the same fall opens screen 6. FIRE shows popup 1, and FIRE retries on
        // screen 12 with 3 hearts.
        this.canvas.hearts = 1;
        this.canvas.playerY = this.canvas.baseY + this.canvas.screenHeight + 5;
        this.canvas.fallSpeed = 5;
        this.frame();
        assertEquals(6, this.canvas.screen);
        this.frames(3);
        this.action(Canvas.FIRE);
        assertEquals(1, this.canvas.popupState);
        this.action(Canvas.FIRE);
        assertEquals(12, this.canvas.screen);
        assertEquals(3, this.canvas.hearts);
    }

    @Test
    public void reachingTheGoalHeightClearsIntoResultsAndTheNextStage() {
        this.play();
        // One short of -goalHeight does not start the clear, so clearPhase stays 0.
        this.canvas.baseY = -this.canvas.goalHeight + 1;
        this.canvas.playerY = this.canvas.baseY + 100;
        this.canvas.fallSpeed = 0;
        this.frame();
        assertEquals(0, this.canvas.clearPhase);

        // At -goalHeight, 30 frames reach results (16) and save stage 4; back goes to stage 4's
        // get-ready screen 12.
        this.canvas.baseY = -this.canvas.goalHeight;
        this.frames(30);
        assertEquals(16, this.canvas.screen);
        assertEquals(4, this.canvas.savedStage);
        assertEquals(4, restart().savedStage);
        this.press(RIGHT_SOFT);
        assertEquals(12, this.canvas.screen);
        assertEquals(4, this.canvas.stage);
    }

    @Test
    public void clearingStageTwelvePlaysTheEndingAndReturnsToTheMenu() {
        this.play();
        // Clearing stage 12 stays on 12 with clearPhase 10 instead of results, and 60 more frames
        // return to the menu with stage 0.
        this.canvas.stage = 12;
        this.canvas.baseY = -this.canvas.goalHeight;
        this.canvas.playerY = this.canvas.baseY + 100;
        this.frames(30);
        assertEquals(12, this.canvas.screen);
        assertEquals(10, this.canvas.clearPhase);
        this.frames(60);
        assertEquals(1, this.canvas.screen);
        assertEquals(0, this.canvas.stage);
    }

    @Test
    public void aSingleStageClimbsByItselfToCongratulationsAndLeavesTheRun() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(10, this.canvas.screen);
        int baseY = this.canvas.baseY;
        // In this run one frame lowers baseY with no key pressed.
        this.frame();
        assertTrue(this.canvas.baseY < baseY);
        this.canvas.baseY = -this.canvas.goalHeight + 1;
        this.frames(2);
        // Reaching the goal opens 110; back leaves the run with stage and score both reset to 0.
        assertEquals(110, this.canvas.screen);
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertEquals(0, this.canvas.stage);
        assertEquals(0, this.canvas.score);
        // Settings and back return to the main menu, not to the pause menu.
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        assertEquals(4, this.canvas.screen);
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
    }

    @Test
    public void theClassicRunClimbsFromTheFloorToCongratulations() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        this.action(Canvas.FIRE);
        assertEquals(20, this.canvas.stage);
        // Allows a climb of 4 * speedStep per frame, plus two frames; for example, goalHeight 800
        // and speedStep 2 give 102 frames.
        this.frames(this.canvas.goalHeight / (4 * this.canvas.speedStep) + 2);
        assertEquals(110, this.canvas.screen);
    }

    @Test
    public void pauseContinuesPlayAndGoesBackToTheMenuSavingTheScore() {
        this.play();
        // Pausing gives screen 13 with cache null, and continuing rebuilds cache.
        this.press(RIGHT_SOFT);
        assertEquals(13, this.canvas.screen);
        assertNull(this.canvas.cache);
        this.action(Canvas.FIRE);
        assertEquals(10, this.canvas.screen);
        assertNotNull(this.canvas.cache);

        // '#' gives the other pause screen (14), and FIRE resumes.
        this.press('#');
        assertEquals(14, this.canvas.screen);
        this.action(Canvas.FIRE);
        assertEquals(10, this.canvas.screen);

        this.canvas.score = 1234;
        this.press(RIGHT_SOFT);
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        assertEquals(88, this.canvas.screen);
        this.press(LEFT_SOFT);
        assertEquals(1, this.canvas.screen);
        // Leaving through 88 with left soft stores the score as the last record of slot3.
        int count = RecordStoreUtil.getRecordCount("slot3");
        assertEquals(1234, RecordStoreUtil.readInt(RecordStoreUtil.loadRecord("slot3", count)));
    }
}
