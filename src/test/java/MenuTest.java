/*
 * Drives the menus with GameTestBase key presses and frames, then checks the canvas fields they
 * set: screen, cursor, popupState, stage and the saved values. Each test starts with no save
 * slots, and several build a second canvas with restart() to show that what the first one wrote is
 * read back at the next start. The key paths run from the title into the main menu and on into
 * about, exit, settings, help, mode select, level select and character choice. A few tests set
 * canvas fields directly to reach a state in one step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends GameTestBase {
    @Test
    public void titleWaitsForAKeyThenOpensTheMainMenu() {
        // Five frames with no key leave the title screen (15) in place; only the FIRE press below
        // opens screen 1.
        this.frames(5);
        assertEquals(15, this.canvas.screen);
        this.action(Canvas.FIRE);
        this.frame();
        assertEquals(1, this.canvas.screen);
        // Handset 34 skips entry 1; the menu wraps over 0..5.
        this.action(Canvas.DOWN);
        assertEquals(2, this.canvas.cursor);
        // From entry 2, two UP presses go 2 to 0 and then wrap to 5.
        this.action(Canvas.UP);
        this.action(Canvas.UP);
        assertEquals(5, this.canvas.cursor);
    }

    @Test
    public void aboutShowsItsPagesAndAKeyTurnsThem() {
        this.toMainMenu();
        // From entry 0, two DOWN presses go 0 to 2 to 3, and FIRE on entry 3 opens screen 91 at
        // page 0.
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(91, this.canvas.screen);
        assertEquals(0, Pager.page);
        assertTrue(Pager.pageCount >= 1);
        this.action(Canvas.FIRE);
        assertEquals(1, Pager.page);
        // Back returns to the main menu with the cursor on entry 3, the entry that opened this
        // screen.
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertEquals(3, this.canvas.cursor);
        // A "-" breaks the line even where the rest fits: two lines, at one line a page.
        new Pager().setText("ab-cd", 0, 0, 200, Pager.lineHeight);
        assertEquals(1, Pager.pageCount);
    }

    @Test
    public void exitAsksAndYesClosesTheGame() {
        this.toMainMenu();
        // Two UP presses from 0 wrap to 5 and then 4, and FIRE on entry 4 opens the question
        // screen 89.
        this.action(Canvas.UP);
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        assertEquals(89, this.canvas.screen);
        // Right soft answers no and leaves the cursor on entry 4.
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertEquals(4, this.canvas.cursor);
        // Kept so it can be compared once left soft has answered yes to the reopened question.
        BoomUp2 game = (BoomUp2) MIDletBridge.getCurrentMIDlet();
        this.action(Canvas.FIRE);
        this.press(LEFT_SOFT);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void settingsAreSavedOnLeavingAndReadAtTheNextStart() {
        this.toMainMenu();
        // One UP from 0 wraps to entry 5, which opens settings (screen 4); FIRE on its first entry
        // gives optionValue 13.
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        assertEquals(4, this.canvas.screen);
        this.action(Canvas.FIRE);
        assertEquals(13, this.canvas.optionValue);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        // Entry 2 is skipped: down from the sound toggle reaches the speed.
        this.action(Canvas.DOWN);
        assertEquals(3, this.canvas.cursor);
        this.action(Canvas.FIRE);
        // Leaving by back is what writes the settings; the new canvas from restart() reads them
        // back as optionValue 3 and speed 1.
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertEquals(5, this.canvas.cursor);
        JumpGameCanvas next = restart();
        assertEquals(3, next.optionValue);
        assertEquals(1, next.speed);
        // With a stage loaded, back returns to the pause menu and its entries 0..2.
        this.canvas.stage = 3;
        this.canvas.screen = 4;
        this.press(RIGHT_SOFT);
        this.frame();
        assertEquals(13, this.canvas.screen);
        assertEquals(0, this.canvas.cursor);
    }

    @Test
    public void helpListsTopicsAndPagesTheirTexts() {
        this.toMainMenu();
        // One DOWN from 0 reaches entry 2, which opens help (screen 3).
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(3, this.canvas.screen);
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(3, this.canvas.cursor);
        this.action(Canvas.FIRE);
        assertEquals(30, this.canvas.screen);
        assertTrue(this.canvas.tips[0].startsWith("Вызов режима"));
        this.action(Canvas.FIRE);
        // The page moves to 1 unless the text produced no pages, in which case it stays at 0.
        assertEquals(Pager.pageCount == 0 ? 0 : 1, Pager.page);
        // Two backs return to the topic list at entry 0, and a third returns to the main menu on
        // entry 2, the help entry.
        this.press(RIGHT_SOFT);
        this.press(RIGHT_SOFT);
        assertEquals(0, this.canvas.cursor);
        this.press(RIGHT_SOFT);
        assertEquals(1, this.canvas.screen);
        assertEquals(2, this.canvas.cursor);
    }

    @Test
    public void modeSelectMovesOverItsFourEntriesAndWraps() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        assertEquals(20, this.canvas.screen);
        // Cursor values expected after each UP from entry 0: the mode list is entries 0, 1, 2 and
        // 5, and it wraps.
        int[] up = { 5, 2, 1, 0 };
        for (int i = 0; i < up.length; i++) {
            this.action(Canvas.UP);
            assertEquals(up[i], this.canvas.cursor);
        }
        // Three DOWN presses from 0 go 1, 2 and then 5.
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        assertEquals(5, this.canvas.cursor);
    }

    @Test
    public void challengeProgressSurvivesARestartAndCanBeDeleted() {
        // Writes stage 6 to slot 2 before restarting, so the new canvas starts with a saved
        // challenge.
        this.canvas.savedStage = 6;
        this.canvas.saveSlot(2);
        this.canvas = restart();
        this.startChallenge();
        // A saved stage makes the start show popup 1, and FIRE resumes at stage 6 on screen 12.
        assertEquals(1, this.canvas.popupState);
        this.action(Canvas.FIRE);
        assertEquals(12, this.canvas.screen);
        assertEquals(6, this.canvas.stage);

        this.canvas = restart();
        this.startChallenge();
        // DOWN and FIRE in the popup choose the other answer (popupState 2), and FIRE starts over
        // at stage 3, which is also saved.
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(2, this.canvas.popupState);
        this.action(Canvas.FIRE);
        assertEquals(3, this.canvas.stage);
        assertEquals(3, restart().savedStage);
        // Checking that a store exists leaves it closed, so it can still be deleted.
        new SaveFile("check").close();
        assertTrue(SaveFile.exists("check"));
        SaveFile.delete("check");
        assertFalse(SaveFile.exists("check"));
    }

    @Test
    public void classicRunLeftFromThePauseMenuContinuesAtItsStage() {
        this.toMainMenu();
        // Mode entry 1 goes to screen 12, and one FIRE enters play (screen 10) at stage 20.
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(12, this.canvas.screen);
        this.action(Canvas.FIRE);
        assertEquals(10, this.canvas.screen);
        assertEquals(20, this.canvas.stage);
        // Pause, then choose the entry above and confirm with left soft, which returns to the main
        // menu and keeps the stage.
        this.press(RIGHT_SOFT);
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        this.press(LEFT_SOFT);
        assertEquals(1, this.canvas.screen);

        this.canvas = restart();
        this.toMainMenu();
        this.action(Canvas.FIRE);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        // After a restart the same mode offers popup 1, and FIRE resumes at stage 20; two frames
        // later baseY is negative.
        assertEquals(1, this.canvas.popupState);
        this.action(Canvas.FIRE);
        assertEquals(20, this.canvas.stage);
        this.frames(2);
        assertTrue(this.canvas.baseY < 0);
    }

    @Test
    public void chosenCharacterIsSavedAndReopened() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        // UP from mode entry 0 wraps to entry 5, which opens screen 7; two RIGHT presses move to
        // 2, and FIRE returns to mode select.
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        assertEquals(7, this.canvas.screen);
        this.action(Canvas.RIGHT);
        this.action(Canvas.RIGHT);
        this.action(Canvas.FIRE);
        assertEquals(20, this.canvas.screen);
        this.canvas = restart();
        this.toMainMenu();
        this.action(Canvas.FIRE);
        this.action(Canvas.UP);
        this.action(Canvas.FIRE);
        // A new canvas reopens the choice on 2, so it was read from the saves.
        assertEquals(2, this.canvas.cursor);
    }

    @Test
    public void levelSelectCellStartsItsStage() {
        this.toMainMenu();
        this.action(Canvas.FIRE);
        // Two DOWN presses reach mode entry 2, which opens level select (screen 9); DOWN then
        // RIGHT picks the cell for stage 4.
        this.action(Canvas.DOWN);
        this.action(Canvas.DOWN);
        this.action(Canvas.FIRE);
        assertEquals(9, this.canvas.screen);
        this.action(Canvas.DOWN);
        this.action(Canvas.RIGHT);
        this.action(Canvas.FIRE);
        // A classic stage has no count: it plays once loaded.
        assertEquals(10, this.canvas.screen);
        assertEquals(4, this.canvas.stage);
        assertEquals(0, this.canvas.gameMode);
    }
}
