/*
 * Runs a MIDP game screen as an integer state machine held in screen, with paint doing the
 * per-frame work and handleKey applying input. Each paint advances counters and passes the single
 * key waiting in pendingKey to handleKey. It then runs the update for screen 6, 10, 12 or 15 and
 * draws the current screen, so input, logic and drawing share the paint thread in that order.
 * handleKey moves between menus, settings, stage and mode selection, pause, paged text, result
 * sending and exit prompts by setting screen, cursor, popupState and phaseTimer, which the next
 * update and drawing read. On screen 109 both methods do nothing while images are released, and
 * while ready is false only the loading screen is drawn.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds both halves of the frame loop: paint reads the fields that handleKey writes (screen,
 * cursor, stage, popupState, popupChoice, phaseTimer, optionValue), and paint calls handleKey at
 * most once per frame.
 */
public final class JumpGameCanvas extends BaseCanvas {
    /**
     * Index into sendStatusTexts, or -1 while no send is shown.
     */
    public static int sendStatus = -1;

    /**
     * Passes the game object to BaseCanvas and sets no state of its own.
     */
    public JumpGameCanvas(BoomUp2 game) {
        super(game);
    }

    /**
     * One frame: the frame counter and periodic collection, then for ready screens the waiting
     * key, the screen update and animFrame, then drawing (or the loading screen), and finally
     * tick.
     */
    public final void paint(Graphics graphics) {
        // frame only grows; a collection is requested on every tenth paint, e.g. frames 10, 20 and
        // 30, and the remainder test still hits 0 after the counter wraps to negative values.
        this.frame++;
        if (this.frame % 10 == 0) {
            System.gc();
        }
        graphics.setFont(font);
        // Screen 109 is set in handleKey while images are dropped and reloaded; returning before
        // the key step leaves any waiting key in pendingKey, and tick does not advance on that
        // frame.
        switch (this.screen) {
            case 109:
                return;
            default:
                break;
        }
        System.out.println("stage:" + this.stage);
        // Logic and drawing both wait for ready; while it is false the key, the updates and
        // animFrame are skipped and only drawLoading runs. Many transitions below clear ready
        // before calling resetGame.
        if (this.ready) {
            // 999 marks an empty key slot. The key is handled before the update, so a screen it
            // selects is already updated and drawn in this same frame.
            if (this.pendingKey != 999) {
                this.handleKey(this.pendingKey);
                this.pendingKey = 999;
            }
            switch (this.screen) {
                case 6:
                    // Screen 6 has its own update and no other per-frame logic here.
                    this.updateGameOver();
                    break;
                case 10:
                    // advanceStage is called on every play frame outside endless mode, even when
                    // gameMode is 0 and the update below is skipped.
                    if (!this.endless) {
                        this.advanceStage();
                    }
                    if (this.gameMode != 0) {
                        System.out.println("stageClear:" + this.clearPhase);
                        // clearPhase 0 runs the stage update and 1 moves the player off the top
                        // before the next screen is chosen; other values do nothing here.
                        switch (this.clearPhase) {
                            case 0:
                                // Any open popup freezes the whole update: movement, camera, the
                                // invincibility countdown and enemies.
                                if (this.popupState == 0) {
                                    this.updateSpeed();
                                    this.setScrollTarget(this.goalHeight);
                                    // Player movement and platform spawning wait until landed is
                                    // positive; the camera and enemies run regardless.
                                    if (this.landed > 0) {
                                        this.updatePlayer();
                                        this.spawnPlatforms();
                                        // Endless stage 3 checks three platforms in turn, calling
                                        // setPlatform(0, 200, index) before each hitPlatform test.
                                        // A hit sets that platform's first state to -100 and
                                        // raises popup index + 4, so platforms 0, 1 and 2 give
                                        // popups 4, 5 and 6.
                                        if (this.stage == 3 && this.endless) {
                                            for (int index = 0; index < 3; ++index) {
                                                this.setPlatform(0, 200, index);
                                                if (this.hitPlatform()) {
                                                    this.platformStates[index][0] = -100;
                                                    this.popupState = index + 4;
                                                    // The ones digit of optionValue is the volume set on
                                                    // screen 4, from 0 to 3, and every sfx.play call in
                                                    // this class is skipped while it is 0, e.g.
                                                    // optionValue 12 plays and 10 stays silent.
                                                    if (optionValue % 10 != 0) {
                                                        this.sfx.play();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    this.updateCamera();
                                    // drawY is the height used to draw the player: 5 px above
                                    // playerY once jumpLevel exceeds 10, otherwise playerY itself.
                                    if (this.jumpLevel > 10) {
                                        this.drawY = this.playerY - 5;
                                    } else {
                                        this.drawY = this.playerY;
                                    }
                                    // Invincibility lasts one frame per unit and stops at 0.
                                    if (this.invincibleTimer > 0) {
                                        --this.invincibleTimer;
                                    }
                                    this.updateEnemies();
                                }
                                break;
                            case 1:
                                // Moves the player up 5 px per frame until playerY + playerHeight
                                // - baseY falls to -10; e.g. with playerHeight 20 and baseY 0 it
                                // keeps moving until playerY reaches -30.
                                if (this.playerY + this.playerHeight - this.baseY > -10) {
                                    this.playerY -= 5;
                                } else if (this.stage == 12) {
                                    this.shakeX = 0;
                                    this.baseY = 0;
                                    this.resetCamera(0);
                                    this.stageTimer = 0;
                                    this.clearPhase = 10;
                                    this.screen = 12;
                                    this.phaseTimer = 0;
                                    if (screenWidth >= 300) {
                                        this.shakeX = 0;
                                    }
                                    this.bonus = 0;
                                    if (optionValue % 10 != 0) {
                                        this.sfx.stop();
                                    }
                                } else {
                                    // Outside stage 12 the camera resets and clearPhase returns to
                                    // 0. In endless mode the results screen 16 opens and
                                    // savedStage becomes the next stage before slot 2 is written,
                                    // e.g. clearing stage 5 stores 6, which entry 0 of screen 20
                                    // then offers to continue from.
                                    this.resetCamera(0);
                                    if (this.endless) {
                                        this.screen = 16;
                                        if (optionValue % 10 != 0) {
                                            this.sfx.play();
                                        }
                                        this.baseY = 0;
                                        this.shakeX = 0;
                                        if (screenWidth >= 300) {
                                            this.shakeX = 0;
                                        }
                                        this.bonus = 0;
                                        this.savedStage = this.stage + 1;
                                        this.saveSlot(2);
                                    }
                                    this.clearPhase = 0;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 12:
                    // Screen 12 with clearPhase 0 is the start sequence before a run, paced by
                    // phaseTimer and active only when gameMode is not 0.
                    switch (this.clearPhase) {
                        case 0:
                            if (this.gameMode != 0) {
                                switch (this.phaseTimer) {
                                    // phaseTimer 0 rests the player 11 px above the bottom edge.
                                    // Endless runs then wait at 5, which has no case here, until a
                                    // key on screen 12 moves the count to 19; other runs go
                                    // straight to 19.
                                    case 0:
                                        this.fallSpeed = 0;
                                        this.jumpPower = 20;
                                        this.playerY = this.screenHeight - this.playerHeight - 11;
                                        if (this.ready) {
                                            if (this.endless) {
                                                this.phaseTimer = 5;
                                                if (optionValue % 10 != 0) {
                                                    this.sfx.play();
                                                }
                                            } else {
                                                this.phaseTimer = 19;
                                            }
                                        }
                                        break;
                                    // 6 and 20 re-place the player with jumpLevel 4 and no
                                    // sideways motion; 6 then continues at 19.
                                    case 6:
                                    case 20:
                                        this.fallSpeed = 0;
                                        this.jumpPower = 20;
                                        this.playerY = this.screenHeight - this.playerHeight - 11;
                                        this.jumpLevel = 4;
                                        this.moveDir = 0;
                                        if (this.phaseTimer == 6) {
                                            this.phaseTimer = 19;
                                        }
                                        break;
                                    case 19:
                                        // From 19 this case and the range test below each add one,
                                        // so the count goes 19, 21, 22 and onward one per frame.
                                        this.phaseTimer++;
                                        break;
                                }
                                // The count climbs to 50 and then holds there; the countdown is
                                // drawn while it is between 20 and 49.
                                if (this.phaseTimer > 19 && this.phaseTimer < 50) {
                                    this.phaseTimer++;
                                }
                                if (this.phaseTimer > 40 && this.phaseTimer < 50) {
                                    // releaseMenu is called on nine consecutive frames, those that
                                    // end with the count at 41 to 49.
                                    this.releaseMenu();
                                }
                            }
                            break;
                        case 10:
                            // clearPhase 10 is the ending after stage 12. phaseTimer 0 puts the
                            // player 20 px below the bottom with jumpPower 45 and jumpLevel 2; 1
                            // retries rollChance(50, 60) each frame until it succeeds, then calls
                            // startRun; 3 returns to the main menu with score and stage reset and
                            // ready cleared.
                            if (this.gameMode != 0) {
                                switch (this.phaseTimer) {
                                    case 0:
                                        this.shakeX = 0;
                                        this.baseY = 0;
                                        this.jumpPower = 45;
                                        this.playerY = this.screenHeight + 20;
                                        this.jumpLevel = 2;
                                        if (this.ready) {
                                            this.phaseTimer++;
                                        }
                                        break;
                                    case 1:
                                        if (this.rollChance(50, 60)) {
                                            this.fallSpeed = 0;
                                            this.phaseTimer = 2;
                                            this.startRun();
                                            if (optionValue % 10 != 0) {
                                                this.sfx.play();
                                            }
                                        }
                                        break;
                                    case 3:
                                        this.screen = 1;
                                        this.stage = 0;
                                        this.resetScore();
                                        this.ready = false;
                                        this.cursor = 0;
                                        if (optionValue % 10 != 0) {
                                            this.sfx.stop();
                                        }
                                }
                            }
                    }
                    break;
                case 15:
                    // Screen 15 plays its sound once, moving phaseTimer from 0 to 1. Any key in
                    // handleKey sets it to 7, which passes the > 4 test on the next frame and
                    // calls leaveTitle.
                    if (this.phaseTimer == 0) {
                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        ++this.phaseTimer;
                    }
                    if (this.phaseTimer > 4) {
                        this.leaveTitle();
                    }
            }
            // animFrame cycles 0 to 9, one step per ready frame.
            ++this.animFrame;
            if (this.animFrame > 9) {
                this.animFrame = 0;
            }
        }
        // Screens at least 300 px wide keep shakeX at 0 on every frame, after whatever the update
        // set.
        if (screenWidth >= 300) {
            shakeX = 0;
        }
        if (this.ready) {
            // Each drawn frame starts in white; screens that need another colour set it
            // themselves.
            graphics.setColor(255, 255, 255);
            switch (this.screen) {
                case 0:
                    drawIntro(graphics);
                    break;
                case 1:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    String logoPath = "/logo/";
                    // The title image is loaded once into titleImage, from the logo resource on
                    // 128 px wide screens and from imagePath otherwise. A failed load leaves it
                    // null, and the load is tried again on the next frame.
                    if (screenWidth == 128) {
                        if (titleImage == null) {
                            try {
                                titleImage = Image.createImage(logoPath + "logo1.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        graphics.drawImage(titleImage, screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        if (titleImage == null) {
                            try {
                                titleImage = Image.createImage(imagePath + "title.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        graphics.drawImage(titleImage, screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP);
                    }
                    drawMenuLabels(graphics);
                    break;
                case 3:
                    drawHelpTopics(graphics);
                    graphics.setColor(16777215);
                    // Back labels on all screens sit in the bottom right corner, anchored by their
                    // right and bottom edges.
                    graphics.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 4:
                    // Labels follow cursor 0 to 4; entry 2 is empty because the key handler never
                    // stops on cursor 2.
                    String[] optionNames = new String[]{"<<    Громкость    >>", "<<    Звук    >>", "", "<<  Установить скорость игры  >>", "<<  Установить количество ключей  >>"};
                    // The curtain is drawn only when stage is 0, the same test the back key uses
                    // to return to the main menu instead of the pause menu.
                    if (stage == 0) {
                        drawCurtain(graphics);
                    }
                    drawMenuFrame(graphics);
                    // Screens wider than 250 px set the heading icons 3 px higher (centerY - 104
                    // rather than - 107); screens 9 and 13 use the same split.
                    if (screenWidth > 250) {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 37, centerY - 104, 15);
                        drawIcon(graphics, centerX + 23, centerY - 104, 16);
                        drawIcon(graphics, centerX - 23, centerY - 99, 4);
                    } else {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 37, centerY - 107, 15);
                        drawIcon(graphics, centerX + 23, centerY - 107, 16);
                        drawIcon(graphics, centerX - 23, centerY - 102, 4);
                    }
                    graphics.setColor(116, 233, 255);
                    for (int row = 0; row < 6; ++row) {
                        graphics.drawLine(centerX - 84, centerY + 30 + 6 + row * 3, centerX + 83, centerY + 30 + 6 + row * 3);
                    }
                    // The value of the selected entry is drawn as drawDigit indexes: volume v from
                    // 1 to 3 shows index 3 - v (e.g. 2 shows 1) and volume 0 shows 6; a tens digit
                    // of 1 shows index 10, otherwise 11 and 12 side by side.
                    switch (this.cursor) {
                        case 0:
                            if (optionValue % 10 > 0) {
                                drawDigit(graphics, centerX - 22, centerY + 30, 3 - optionValue % 10);
                            } else {
                                drawDigit(graphics, centerX - 22, centerY + 30, 6);
                            }
                            break;
                        case 1:
                            if (optionValue >= 10) {
                                drawDigit(graphics, centerX - 22, centerY + 30, 10);
                            } else {
                                drawDigit(graphics, centerX - 45, centerY + 30, 11);
                                drawDigit(graphics, centerX, centerY + 30, 12);
                            }
                            break;
                        case 2:
                            drawDigit(graphics, centerX - 22, centerY + 30, 6 - music);
                            break;
                        case 3:
                            // Each speed from 0 to 4 maps to one or two drawDigit indexes;
                            // two-part values start further left to stay centred.
                            switch (speed) {
                                case 0:
                                    drawDigit(graphics, centerX - 36, centerY + 30, 7);
                                    drawDigit(graphics, centerX - 1, centerY + 30, 4);
                                    break;
                                case 1:
                                    drawDigit(graphics, centerX - 22, centerY + 30, 4);
                                    break;
                                case 2:
                                    drawDigit(graphics, centerX - 22, centerY + 30, 1);
                                    break;
                                case 3:
                                    drawDigit(graphics, centerX - 22, centerY + 30, 3);
                                    break;
                                case 4:
                                    drawDigit(graphics, centerX - 36, centerY + 30, 7);
                                    drawDigit(graphics, centerX - 1, centerY + 30, 3);
                            }
                            break;
                        case 4:
                            // Vibration off uses the glyph at source x 0 and on uses the one at
                            // 22, both in row 208, followed by digit 9.
                            if (vibration == 0) {
                                drawGlyph(graphics, centerX - 12 - 22, centerY + 30, 0, 208);
                            } else {
                                drawGlyph(graphics, centerX - 12 - 22, centerY + 30, 22, 208);
                            }
                            drawDigit(graphics, centerX - 12, centerY + 30, 9);
                    }
                    graphics.setColor(16777215);
                    // The confirm label is centred 20 px above the bottom, and the option name
                    // ends at the vertical centre.
                    graphics.drawString("5 Ок", centerX, screenHeight - 20, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString(optionNames[this.cursor], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 6:
                    // Only stage 9 in gameMode 0 gets a light fill (239, 239, 247) behind the
                    // game-over drawing.
                    if (this.gameMode == 0 && this.stage == 9) {
                        fillRectColor(graphics, 0, 0, screenWidth, screenHeight, 239, 239, 247);
                    }
                    drawGameOver(graphics);
                    break;
                case 7:
                    // The slide shown is the cursor, which the slide handler keeps in 0 to 4.
                    drawSlide(graphics, this.cursor, 0);
                    break;
                case 9:
                    drawCurtain(graphics);
                    if (screenWidth > 250) {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 54, centerY - 104, 15);
                        drawIcon(graphics, centerX + 41, centerY - 104, 16);
                        drawIcon(graphics, centerX - 40, centerY - 99, 1);
                        drawIcon(graphics, centerX, centerY - 99, 2);
                    } else {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 54, centerY - 107, 15);
                        drawIcon(graphics, centerX + 41, centerY - 107, 16);
                        drawIcon(graphics, centerX - 40, centerY - 102, 1);
                        drawIcon(graphics, centerX, centerY - 102, 2);
                    }
                    // Cells lie in 5 columns and 2 rows on a 23 px pitch, each a 21 px square
                    // taken from source x cell * 21 in sprites[0]; e.g. cell 7 is column 2, row 1,
                    // drawn at centerX - 11, centerY + 13 from source x 147.
                    for (int cell = 0; cell < 10; ++cell) {
                        // Matches the cursor numbering in the key handler: a cell is selected
                        // when cursor is cell + 3. The selected cell is drawn framed and shifted
                        // 3 px up and left.
                        if (cell == this.cursor - 3) {
                            drawFramed(graphics, centerX - 57 + 23 * (cell % 5), centerY - 10 + 23 * (cell / 5), 21, 21, 0, 0, 0, 5, 5);
                            drawRegion(graphics, this.sprites[0], centerX - 57 + 23 * (cell % 5) - 3, centerY - 10 + 23 * (cell / 5) - 3, cell * 21, 0, 21, 21);
                        } else {
                            drawRegion(graphics, this.sprites[0], centerX - 57 + 23 * (cell % 5), centerY - 10 + 23 * (cell / 5), cell * 21, 0, 21, 21);
                        }
                    }
                    // The hat above the grid is the selection when cursor is 0, shifted and framed
                    // like a grid cell.
                    if (this.cursor == 0) {
                        drawFramed(graphics, centerX - 13, centerY - 37, 27, 19, 0, 0, 0, 5, 5);
                        drawRegion(graphics, this.hatImages[0], centerX - 13 - 3, centerY - 37 - 3, 0, 0, 27, 19);
                    } else {
                        drawRegion(graphics, this.hatImages[0], centerX - 13, centerY - 37, 0, 0, 27, 19);
                    }
                    // Popups 1 and 2 share the two-line text box with popupChoice highlighted;
                    // popup 3 shows helpImage centred at (90, 50).
                    switch (this.popupState) {
                        case 1:
                            this.tips[0] = "Прочитайте запись";
                            this.tips[1] = "Продолжить?";
                            drawTextBox(graphics, this.tips, 90, 50, this.popupChoice, 0, 1);
                            break;
                        case 2:
                            this.tips[0] = "Удаление записей";
                            this.tips[1] = "Повторить?";
                            drawTextBox(graphics, this.tips, 90, 50, this.popupChoice, 0, 1);
                            break;
                        case 3:
                            drawImageAt(graphics, this.helpImage, 90, 50, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                case 10:
                case 12:
                    System.out.println("popup1+" + this.popupState);
                    System.out.println("gameMode2::" + this.gameMode + ",stageMode:" + this.stage);
                    // flash counts down one per frame and replaces the sky with full fills, odd
                    // values white and even black, e.g. 3, 2, 1 draw white, black, white; the sky
                    // returns at 0.
                    if (this.flash > 0) {
                        if (this.flash % 2 == 0) {
                            fillRectColor(graphics, 0, 0, screenWidth, screenHeight, 0, 0, 0);
                        } else {
                            fillRectColor(graphics, 0, 0, screenWidth, screenHeight, 255, 255, 255);
                        }
                        --this.flash;
                    } else {
                        // The sky strip is loaded once; a failed load leaves it null, and the load
                        // is tried again each frame.
                        if (this.skyImage == null) {
                            try {
                                this.skyImage = Image.createImage(this.imagePath + "sky1.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Tile the sky strip across the screen width
                        for (int tile = 0; tile < screenWidth / 8 + 1; ++tile) {
                            // Tiles are 8 px apart (tile << 3) and screenWidth / 8 + 1 of them are
                            // drawn, e.g. 31 for a 240 px width, so the last one covers any
                            // remainder.
                            graphics.drawImage(this.skyImage, tile << 3, 0, 0);
                        }
                    }
                    // The HUD elements and the menu label appear only when gameMode is not 0.
                    if (this.gameMode != 0) {
                        drawHearts(graphics);
                        drawAltitude(graphics);
                        drawScoreBar(graphics);
                        graphics.setColor(16777215);
                        graphics.drawString("Меню", screenWidth - 10, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    }
                    if (this.screen == 10) {
                        // The progress bar on the right is 6 px wide and 241 px tall from centerY
                        // - 120, and the black part drawn over it shrinks as progress nears range.
                        // range starts at 10 and keeps that value for gameMode 0 stages not
                        // listed.
                        int progress = 0;
                        int range = 10;
                        if (this.gameMode == 0) {
                            // progress is -baseY, how far baseY has gone below 0. Stages 3, 7, 11
                            // and 20 measure against goalHeight minus the screen height; stage 6
                            // keeps progress at 0; endless stages 6 and 9 use fixed ranges 6750
                            // and 15000.
                            switch (this.stage) {
                                case 3:
                                case 7:
                                case 11:
                                case 20:
                                    progress = -this.baseY;
                                    range = this.goalHeight - screenHeight;
                                    break;
                                case 5:
                                    progress = -this.baseY;
                                    range = 2000000000 - screenHeight;
                                    break;
                                case 6:
                                    progress = 0;
                                    if (this.endless) {
                                        range = 6750;
                                    } else {
                                        range = 2000000000 - screenHeight;
                                    }
                                    break;
                                case 9:
                                    progress = -this.baseY;
                                    if (this.endless) {
                                        range = 15000;
                                    } else {
                                        range = 2000000000 - screenHeight;
                                    }
                            }

                            // For stages 3, 7 and 11 only 60 px of the bar track progress: the
                            // black part is 241 - progress * 60 / range, so at the goal 181 px
                            // stay black.
                            if (this.stage == 3 || this.stage == 7 || this.stage == 11) {
                                drawRegion(graphics, null, screenWidth - 8, centerY - 120, 0, 0, 6, 241);
                                fillRectColor(graphics, screenWidth - 8, centerY - 120, 6, 241 - progress * 60 / range, 0, 0, 0);
                            } else if (this.stage == 6 || this.stage == 9) {
                                drawRegion(graphics, null, screenWidth - 8, centerY - 120, 0, 0, 6, 241);
                                if (this.endless) {
                                    // Endless stages 6 and 9 scale over all 241 px, e.g. progress
                                    // 7500 of 15000 leaves 241 - 120 = 121 px black, while stage 6
                                    // keeps all 241. progress * 241 fits an int while progress
                                    // stays below about 8.9 million.
                                    fillRectColor(graphics, screenWidth - 8, centerY - 120, 6, 241 - progress * 241 / range, 0, 0, 0);
                                } else {
                                    // Outside endless mode the bar restarts every 1500 units, e.g.
                                    // progress 2250 gives 750, so 241 * 750 / 1500 = 120 and 121
                                    // px stay black.
                                    fillRectColor(graphics, screenWidth - 8, centerY - 120, 6, 241 - 241 * (progress % 1500) / 1500, 0, 0, 0);
                                }
                            }
                            drawOverlay(graphics);
                            drawLabel(graphics, this.score, labels[0], 0);
                        } else {
                            progress = -this.baseY;
                            // Outside gameMode 0, stageGoal receives the starting range 10 and
                            // returns the divisor; the red bar with its black part is drawn only
                            // in endless mode.
                            range = this.stageGoal(range);

                            if (this.endless) {
                                graphics.setColor(16711680);
                                graphics.fillRect(screenWidth - 8, centerY - 120, 6, 241);
                                fillRectColor(graphics, screenWidth - 8, centerY - 120, 6, 241 - progress * 241 / range, 0, 0, 0);
                            }
                        }
                        drawFlag(graphics);
                    }
                    // Popups are cleared here on each frame. Popup 9 first calls showTip(50). On
                    // stage 20, when all three platforms read -100, the first is moved to -120 so
                    // the test fails from then on, and popup 9 is raised for the next frame;
                    // handleKey repeats these steps for the fire key.
                    if (this.popupState > 0) {
                        if (this.popupState == 9) {
                            this.showTip(50);
                        }
                        this.popupState = 0;
                        if (this.stage == 20) {
                            if (this.platformStates[0][0] == -100 && this.platformStates[1][0] == -100 && this.platformStates[2][0] == -100) {
                                this.platformStates[0][0] = -120;
                                this.popupState = 9;
                            }
                        }
                    }
                    // Popup states that are multiples of 10 from 10 to 100 set the first tip line
                    // to a fixed label.
                    switch (this.popupState) {
                        case 10:
                        case 20:
                        case 30:
                        case 40:
                        case 50:
                        case 60:
                        case 70:
                        case 80:
                        case 90:
                        case 100:
                            this.tips[0] = "TIP";
                    }
                    // During the start count (phaseTimer 20 to 49 on screen 12) the banner shows
                    // for endless stages other than 20, and the countdown blinks off when
                    // phaseTimer is a multiple of 4, e.g. at 20, 24 and 28.
                    if (this.screen == 12 && this.phaseTimer > 19 && this.phaseTimer < 50) {
                        graphics.setColor(0, 0, 0);
                        if (this.stage != 20 && this.endless) {
                            this.drawBanner(graphics);
                        }
                        if (this.phaseTimer % 4 != 0) {
                            drawCountdown(graphics, centerY, 0);
                        }
                    }
                    graphics.setColor(0, 0, 0);
                    if (this.screen == 12) {
                        // 16769024 is 0xFFE000, a yellow, used for the any-key prompt that stays
                        // on screen 12 throughout.
                        graphics.setColor(16769024);
                        graphics.drawString("Любую клавишу, чтобы начать", screenWidth / 2, screenHeight - 40, Graphics.HCENTER | Graphics.BOTTOM);
                    }
                    break;
                case 13:
                    // The narrow layout puts the third heading icon at a fixed y of 5 instead of
                    // relative to centerY.
                    drawImageAt(graphics, this.pauseImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
                    if (screenWidth > 250) {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 34, centerY - 104, 15);
                        drawIcon(graphics, centerX + 20, centerY - 104, 16);
                        drawIcon(graphics, centerX - 20, centerY - 99, 10);
                    } else {
                        drawCorners(graphics);
                        drawIcon(graphics, centerX - 34, centerY - 107, 15);
                        drawIcon(graphics, centerX + 20, centerY - 107, 16);
                        drawIcon(graphics, centerX - 20, 5, 10);
                    }
                    // Labels follow cursor, which the pause handler wraps within 0 to 2.
                    String[] buttons = new String[]{"<< Продолжить >>", "<<   Помощь      >>", "<< В главое меню >>"};
                    graphics.setColor(16777215);
                    graphics.drawString(buttons[this.cursor], centerX, centerY + 30, Graphics.HCENTER | Graphics.TOP);
                    graphics.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 14:
                    // Screen 14 is entered with key 35 during play and left with any key, back to
                    // play.
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    graphics.drawString("Любую клавиша для возврата", this.centerX, this.centerY, Graphics.HCENTER | Graphics.BOTTOM);
                    break;
                case 15:
                    drawTitle(graphics);
                    break;
                case 16:
                    // 3197405 is 0x30C9DD. A white strip one font height plus 10 px tall along the
                    // bottom carries the two labels, their bottom edge 5 px above the screen edge.
                    graphics.setColor(3197405);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    drawBackdrop(graphics);
                    graphics.setColor(16777215);
                    graphics.fillRect(0, screenHeight - font.getHeight() - 10, screenWidth, font.getHeight() + 10);
                    graphics.setColor(0);
                    int rankY = screenHeight - 5;
                    graphics.drawString("Отправить результаты", 0, rankY, Graphics.LEFT | Graphics.BOTTOM);
                    graphics.drawString("Продолжить", screenWidth, rankY, Graphics.RIGHT | Graphics.BOTTOM);
                    // While sendStatus is not -1, a 30 px black band across the middle shows its
                    // text in white.
                    if (sendStatus != -1) {
                        graphics.setColor(0);
                        graphics.fillRect(0, screenHeight / 2 - 15, screenWidth, 30);
                        graphics.setColor(16777215);
                        graphics.drawString(sendStatusTexts[sendStatus], screenWidth / 2, screenHeight / 2 - 15, Graphics.HCENTER | Graphics.TOP);
                    }
                    break;
                case 19:
                    // Screen 19 asks whether to send the score: key 35 sends and 1008 skips, both
                    // returning to screen 16.
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    graphics.drawString("Отправить результат?", 0, 5, 0);
                    graphics.drawString("Продолжить?", 0, 35, 0);
                    graphics.drawString("Да", 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
                    graphics.drawString("Нет", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 20:
                    drawModeSelect(graphics);
                    break;
                case 30:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    drawHelp(graphics);
                    graphics.setColor(16777215);
                    graphics.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 88:
                    // Screen 88 confirms leaving for the main menu: key 35 does it, and 1008
                    // returns to the pause menu.
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    graphics.drawString("ОК для возврата в главное меню?", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString("Да", 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
                    graphics.drawString("Нет", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 89:
                case 90:
                    // Screens 89 and 90 share one drawing and differ only in how handleKey treats
                    // their keys.
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    graphics.drawString("Выйти?", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString("Да", 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
                    graphics.drawString("Нет", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 91:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    // textBox draws the about text; the page label shows page + 1 over pageCount +
                    // 1, e.g. page 0 with pageCount 2 reads 1/3.
                    this.textBox.draw(graphics, 0);
                    graphics.drawString(Pager.page + 1 + "/" + (Pager.pageCount + 1), this.centerX, this.screenHeight, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString("О нас", this.centerX, 0, Graphics.HCENTER | Graphics.TOP);
                    graphics.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                    break;
                case 92:
                    // confirmMode is 1 when this prompt came from main-menu entry 1 and 0 when it
                    // came from the exit question on screen 89.
                    drawExitPrompt(graphics, this.confirmMode);
                    break;
                case 110:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    // Any real key on screen 110 goes back to the main menu.
                    graphics.drawString("Поздравляем!", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
                    graphics.drawString("В главое меню", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } else {
            // Without ready only the loading screen is drawn; no key or update ran this frame.
            drawLoading(graphics);
        }

        // tick counts 0 to 99 across every frame not on screen 109, wrapping when it reaches 100.
        tick++;
        switch (this.tick) {
            case 100:
                this.tick = 0;
            default:
        }
    }

    /**
     * Applies one key to the current screen. The key values pair MIDP Canvas game actions with
     * numeric key codes: 1 and 50 up, 2 and 52 left, 5 and 54 right, 6 and 56 down, 8 and 53 fire;
     * 48 and 1008 act as back, and 35 as confirm on yes/no screens. It runs inside paint, so its
     * sleeps hold up drawing.
     */
    private void handleKey(int key) {
        switch (this.screen) {
            case 109:
                return;
            case 110:
                // Any key but the empty value 999 leaves screen 110. screen is already 1 when the
                // second switch runs, so the same key then goes through the main-menu branch too,
                // e.g. fire with no popup open continues to screen 20.
                if (key != 999) {
                    this.resetScore();
                    this.stage = 0;
                    this.cursor = 0;
                    this.ready = false;
                    this.screen = 1;
                }
                break;
            default:
                break;
        }
        switch (this.screen) {
            case 1:
                // Popups 1 and 2 take over the keys: a direction flips popupChoice between 0 and
                // 1, fire closes only when the choice is 1, and back always closes and clears the
                // choice.
                switch (this.popupState) {
                    case 1:
                        switch (key) {
                            case 1:
                            case 2:
                            case 5:
                            case 6:
                            case 50:
                            case 52:
                            case 54:
                            case 56:
                                if (this.popupChoice == 0) {
                                    this.popupChoice = 1;
                                } else {
                                    this.popupChoice = 0;
                                }
                                break;
                            case 8:
                            case 53:
                                switch (this.popupChoice) {
                                    case 1:
                                        this.popupState = 0;
                                        this.popupChoice = 0;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 48:
                            case 1008:
                                this.popupState = 0;
                                this.popupChoice = 0;
                        }
                        break;
                    case 2:
                        // Same handling as popup 1.
                        switch (key) {
                            case 1:
                            case 2:
                            case 5:
                            case 6:
                            case 50:
                            case 52:
                            case 54:
                            case 56:
                                if (this.popupChoice == 0) {
                                    this.popupChoice = 1;
                                } else {
                                    this.popupChoice = 0;
                                }
                                break;
                            case 8:
                            case 53:
                                switch (this.popupChoice) {
                                    case 1:
                                        this.popupState = 0;
                                        this.popupChoice = 0;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 48:
                            case 1008:
                                this.popupState = 0;
                                this.popupChoice = 0;
                        }
                        break;
                    default:
                        System.out.println("BoomUp2.mobileid:" + BoomUp2.mobileid);
                        // This handset skips the second menu entry
                        if (BoomUp2.mobileid == 34) {
                            switch (key) {
                                case 1:
                                case 2:
                                case 50:
                                case 52:
                                    // Up from 2 lands on 1 and steps again to 0; up from 0 gives
                                    // -1, which the wrap below turns into 5.
                                    --this.cursor;
                                    if (this.cursor == 1) {
                                        --this.cursor;
                                    }
                                    break;
                                case 5:
                                case 6:
                                case 54:
                                case 56:
                                    ++this.cursor;
                                    // Down from 0 passes over 1 to 2.
                                    if (this.cursor == 1) {
                                        ++this.cursor;
                                    }
                                    break;
                                case 8:
                                case 53:
                                    // Fire opens the entry's screen: 0 to 20, 1 to 92 with
                                    // confirmMode 1, 2 to 3, 3 to 91 after loading the about text,
                                    // 4 to 89 with confirmMode 0, 5 to 4; cursor then restarts at
                                    // 0 for the new screen.
                                    switch (this.cursor) {
                                        case 0:
                                            this.screen = 20;
                                            break;
                                        case 1:
                                            this.screen = 92;
                                            this.confirmMode = 1;
                                            break;
                                        case 2:
                                            this.screen = 3;
                                            break;
                                        case 3:
                                            this.screen = 91;
                                            // The about text box starts 5 px in and 30 px down,
                                            // leaving 60 px of height for the heading and labels.
                                            this.textBox.setText(textLines, 5, 30, super.screenWidth - 10, super.screenHeight - 60);
                                            break;
                                        case 4:
                                            this.screen = 89;
                                            this.confirmMode = 0;
                                            break;
                                        case 5:
                                            this.screen = 4;
                                    }
                                    this.cursor = 0;
                                    break;
                            }
                        } else {
                            // Other handsets move one entry per key and rely on the wrap below.
                            switch (key) {
                                case 1:
                                case 2:
                                case 50:
                                case 52:
                                    --this.cursor;
                                    break;
                                case 5:
                                case 6:
                                case 54:
                                case 56:
                                    ++this.cursor;
                                    break;
                                case 8:
                                case 53:
                                    switch (this.cursor) {
                                        case 0:
                                            this.screen = 20;
                                            break;
                                        case 1:
                                            this.screen = 92;
                                            this.confirmMode = 1;
                                            break;
                                        case 2:
                                            this.screen = 3;
                                            break;
                                        case 3:
                                            this.screen = 91;
                                            this.textBox.setText(textLines, 5, 30, super.screenWidth - 10, super.screenHeight - 60);
                                            break;
                                        case 4:
                                            this.screen = 89;
                                            this.confirmMode = 0;
                                            break;
                                        case 5:
                                            this.screen = 4;
                                    }
                                    this.cursor = 0;
                                    break;
                            }
                        }
                }

                // Main menu entries are 0..5. Wrapping is done here, after the move, for both
                // handset paths.
                if (this.cursor < 0) {
                    this.cursor = 5;
                }

                if (this.cursor > 5) {
                    this.cursor = 0;
                }
                break;
            case 3: {
                // Highest sub-page index for each help topic
                byte[] subCounts = new byte[]{4, 3, 1, 0, 4, 4, 1};
                // openText stays 1 when fire should show tips[0] as a text page; the branches that
                // go elsewhere clear it.
                int openText = 1;
                switch (key) {
                    case 1:
                    case 50:
                        // subCursor wraps inside the topic's range, e.g. in topic 1 (highest index
                        // 3) up from 0 gives 3 and down from 3 gives 0.
                        --this.subCursor;
                        if (this.subCursor < 0) {
                            this.subCursor = subCounts[this.cursor];
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 6:
                    case 56:
                        ++this.subCursor;
                        if (this.subCursor > subCounts[this.cursor]) {
                            this.subCursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 8:
                    case 53:
                        switch (this.cursor) {
                            // Cursor 0 is the topic list: entry k opens topic k + 1 with subCursor
                            // back at 0, e.g. entry 3 opens topic 4, and no text page is shown.
                            case 0:
                                openText = 0;
                                this.cursor = this.subCursor + 1;
                                this.subCursor = 0;
                                break;
                            case 1:
                                switch (this.subCursor) {
                                    case 0:
                                        this.tips[0] = "Перемещение: Кнопки 4 и 6 - перемещение влево, вправо.";
                                        break;
                                    case 1:
                                        this.tips[0] = "Суть игры заключается в том, как можно выше прыгать по платформамо, но если вы упадете, то наступит конец игры!";
                                        break;
                                    case 2:
                                        this.tips[0] = "Чем чаще вы попадаете на платформы, тем выше становится ваш прыжок!";
                                        break;
                                    case 3:
                                        this.tips[0] = "Doodle Jump: Return";
                                        break;
                                    default:
                                }
                                break;
                            case 2:
                                switch (this.subCursor) {
                                    case 0:
                                        this.tips[0] = "Использование интерактивных игр с интерактивными функциями будет генерировать трафик, темпы движения в China Mobile стандартного тарифа.";
                                        break;
                                    case 1:
                                        this.tips[0] = "Режим работы из различных малых форм игры. Установить стрельба, катание на лыжах и многие другие точки, в простую операцию для игры.";
                                }
                                break;
                            case 3:
                                switch (this.subCursor) {
                                    case 0:
                                        this.tips[0] = "Вызов режима режима и режима действия в прыжках препятствия осуществляется, игру можно бесконечно знаете, игра окончена. Прыгайте с бесконечной модели барьер и компонент действия модели.";
                                        break;
                                    case 1:
                                        this.tips[0] = "Вызов высоте режиме и оценки могут войти в список. Вызов режиме с высокой степени, другие, чтобы набрать очки для рейтинга.";
                                }
                                break;
                            case 4:
                                switch (this.subCursor) {
                                    case 0:
                                        this.tips[0] = "В качестве основной фигуры, с общей способностью прыгать, в основном с ножом атаки.";
                                        break;
                                    case 1:
                                        this.tips[0] = "Имеет высшую способность к прыжкам с дротиком атаки.";
                                        break;
                                    case 2:
                                        this.tips[0] = "Перейти с низким энергопотреблением, но оставался в воздухе в течение длительного времени контролировать помочь.";
                                        break;
                                    case 3:
                                        this.tips[0] = "Атака из дальних фигур.";
                                        break;
                                    case 4:
                                        this.tips[0] = "Дробильно-атакой, вы можете запускать самые дальние (слева).";
                                }
                                break;
                            case 5:
                                switch (this.subCursor) {
                                    case 0:
                                        this.tips[0] = "Вы можете купить персонажей, оружия, обувь, реквизит, задача коробки.";
                                        break;
                                    case 1:
                                        this.tips[0] = "Звезды могут быть расширены купить основной характер HP.";
                                        break;
                                    case 2:
                                        this.tips[0] = "В случае успеха, компьютер случайным образом распределены на выполнение задания, вы можете получить компенсацию.";
                                        break;
                                    case 3:
                                        this.tips[0] = "Жемчужина нож может быть использован для купить реквизит для аксессуара. Успешные, то вы можете получить более высокую силу атаки, отказ, скорее всего, потерял все ножи и Pearl.";
                                        break;
                                    case 4:
                                        // The last page of topic 5 switches to screen 30 with the
                                        // pager at page 0 of 0 to 1, without loading textBox.
                                        openText = 0;
                                        Pager.page = 0;
                                        Pager.pageCount = 1;
                                        this.screen = 30;
                                }
                        }

                        // Topic 2 always shows its first text and resets cursor to 0, so back from
                        // that page lands on the topic list rather than on the topic.
                        if (openText != 0 && this.cursor != 2) {
                            // Help pages get 80 px less height than the screen, 20 px less than
                            // the about text.
                            this.textBox.setText(this.tips[0], 5, 30, super.screenWidth - 10, super.screenHeight - 80);
                            this.screen = 30;
                        } else if (this.cursor == 2) {
                            this.cursor = 0;
                            this.tips[0] = "Использование интерактивных игр с интерактивными функциями будет генерировать трафик, темпы движения в China Mobile стандартного тарифа.";
                            this.textBox.setText(this.tips[0], 5, 30, super.screenWidth - 10, super.screenHeight - 80);
                            this.screen = 30;
                        }
                        break;
                    case 48:
                    case 1008:
                        if (this.cursor == 0) {
                            // Back from the list returns to where help was opened: the main menu
                            // on its entry 2 when stage is 0, otherwise the pause menu on its
                            // entry 1. Back inside a topic returns to the list with subCursor 0.
                            if (this.stage == 0) {
                                this.screen = 1;
                                this.cursor = 2;
                            } else {
                                this.screen = 13;
                                this.cursor = 1;
                            }
                            this.selX = 0;
                            this.selY = 0;
                        } else {
                            this.cursor = 0;
                            this.subCursor = 0;
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            case 4:
                switch (key) {
                    case 1:
                    case 2:
                    case 50:
                    case 52:
                        // The cursor moves over 0, 1 and 3 only, wrapping: up from 3 skips 2 and
                        // lands on 1, and up from 0 gives 3.
                        --this.cursor;
                        if (this.cursor == 2) {
                            --this.cursor;
                        }

                        if (this.cursor < 0) {
                            this.cursor = 3;
                        }

                        if (this.cursor > 3) {
                            this.cursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 5:
                    case 6:
                    case 54:
                    case 56:
                        ++this.cursor;
                        // Down skips 2 the same way, from 1 to 3, and 3 wraps to 0.
                        if (this.cursor == 2) {
                            ++this.cursor;
                        }

                        if (this.cursor < 0) {
                            this.cursor = 3;
                        }

                        if (this.cursor > 3) {
                            this.cursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 8:
                    case 53:
                        switch (this.cursor) {
                            case 0:
                                // The volume digit cycles 0 to 3 without touching the tens digit,
                                // e.g. 12 goes to 13, then 14 is pulled back to 10.
                                ++optionValue;
                                if (optionValue % 10 > 3) {
                                    optionValue -= 4;
                                }
                                break;
                            case 1:
                                // Entry 1 flips the tens digit by subtracting 10 at 10 or more and
                                // adding 10 below, keeping the volume digit, e.g. 12 goes to 2 and
                                // back.
                                if (optionValue >= 10) {
                                    optionValue -= 10;
                                } else {
                                    optionValue += 10;
                                }
                                break;
                            case 2:
                                if (this.music == 0) {
                                    this.music = 1;
                                } else {
                                    this.music = 0;
                                }
                                break;
                            case 3:
                                // Speed cycles downward, 0 wrapping to 4.
                                --this.speed;
                                if (this.speed < 0) {
                                    this.speed = 4;
                                }
                                break;
                            case 4:
                                if (this.vibration == 0) {
                                    this.vibration = 1;
                                } else {
                                    this.vibration = 0;
                                }
                        }

                        // A volume change starts the sound again, or stops it at once when the new
                        // volume is 0; other entries only play a sound when volume is not 0.
                        if (this.cursor == 0) {
                            if (optionValue % 10 != 0) {
                                this.sfx.play();
                            } else {
                                this.sfx.stop();
                            }
                        } else if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 48:
                    case 1008:
                        // The main menu's cursor stays on settings (5); the pause menu has only
                        // entries 0..2.
                        if (this.stage == 0) {
                            this.screen = 1;
                            this.cursor = 5;
                        } else {
                            this.screen = 13;
                            this.cursor = 0;
                        }

                        // Leaving settings stores them in slot 1 and stops sound.
                        this.saveSlot(1);
                        this.sfx.stop();
                }
                break;
            case 6:
                switch (key) {
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    case 50:
                    case 52:
                    case 54:
                    case 56:
                        // Directions only flip popupChoice while popup 1 is shown.
                        if (this.popupState == 1) {
                            if (this.popupChoice == 0) {
                                this.popupChoice = 1;
                            } else {
                                this.popupChoice = 0;
                            }
                        }
                        break;
                    case 8:
                    case 53:
                        switch (this.popupState) {
                            // Fire opens popup 1 from state 0 or 90. In popup 1, choice 0 resets
                            // the game and replays the start sequence on screen 12 at the same
                            // stage; choice 1 leaves for screen 20 in endless mode or screen 9
                            // otherwise, with score, stage and cursor reset and ready cleared.
                            case 0:
                            case 90:
                                this.popupState = 1;
                                break;
                            case 1:
                                if (this.popupChoice == 0) {
                                    this.resetGame();
                                    this.screen = 12;
                                    this.phaseTimer = 0;
                                } else {
                                    if (this.endless) {
                                        this.screen = 20;
                                    } else {
                                        this.screen = 9;
                                    }
                                    this.resetScore();
                                    this.stage = 0;
                                    this.cursor = 0;
                                    this.ready = false;
                                }
                                this.popupState = 0;
                                this.popupChoice = 0;
                        }
                        // Any fire press here stops the sound when volume is not 0.
                        if (optionValue % 10 != 0) {
                            this.sfx.stop();
                        }
                }
                break;
            case 7:
                switch (key) {
                    // Up and right both advance and left and down go back, wrapping over 0 to 4.
                    case 1:
                    case 5:
                    case 50:
                    case 54:
                        ++this.cursor;
                        if (this.cursor > 4) {
                            this.cursor = 0;
                        }
                        break;
                    case 2:
                    case 6:
                    case 52:
                    case 56:
                        --this.cursor;
                        if (this.cursor < 0) {
                            this.cursor = 4;
                        }
                        break;
                    case 8:
                    case 53:
                        this.screen = 20;
                        // Fire keeps the slide index in savedIndex and slot 2, so entry 5 of
                        // screen 20 reopens the same slide. Fire and back both return there with
                        // cursor 5.
                        this.savedIndex = this.cursor;
                        this.saveSlot(2);
                        this.cursor = 5;
                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 48:
                    case 1008:
                        this.cursor = 5;
                        this.screen = 20;
                }
                break;
            case 9:
                switch (key) {
                    case 1:
                    case 50:
                        // cursor 0 is the hat and 3 to 12 are cells 0 to 9, five per row; 1 and 2
                        // are never kept. Up from the bottom row goes back 5 (e.g. 10 to 5), the
                        // hat wraps to 12, and each top-row cell ends on the hat, directly or
                        // through 1 and 2, which the check below turns into 0.
                        if (this.cursor == 0) {
                            this.cursor = 12;
                        } else if (this.cursor < 5) {
                            this.cursor = 0;
                        } else if (this.cursor < 7) {
                            this.cursor -= 4;
                        } else {
                            this.cursor -= 5;
                        }

                        if (this.cursor == 1 || this.cursor == 2) {
                            this.cursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 2:
                    case 52:
                        // Left steps back one; cell 0 (cursor 3) lands on 2 and moves to the hat,
                        // and the hat wraps to 12 below.
                        --this.cursor;
                        if (this.cursor == 2) {
                            this.cursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 5:
                    case 54:
                        // Right steps forward, jumping from the hat straight to cell 0 at 3; 12
                        // wraps to 0 below.
                        ++this.cursor;
                        if (this.cursor == 1) {
                            this.cursor = 3;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 6:
                    case 56:
                        // Down moves the hat to cell 0 and top-row cursors 3 to 6 five ahead to
                        // the row below; cursor 7 and the bottom row up to 11 go to 12, and 12
                        // wraps to the hat.
                        if (this.cursor == 0) {
                            this.cursor = 3;
                        } else if (this.cursor < 3) {
                            this.cursor += 4;
                        } else if (this.cursor < 7) {
                            this.cursor += 5;
                        } else if (this.cursor < 12) {
                            this.cursor = 12;
                        } else {
                            this.cursor = 0;
                        }

                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 8:
                    case 53:
                        if (this.cursor == 0) {
                            // Only the hat changes gameMode (to 1); grid cells keep the gameMode
                            // already set.
                            this.gameMode = 1;
                            this.loadStage();
                            this.endless = false;
                            this.ready = false;
                            this.hatIds[0] = 0;
                            // The hat entry starts a run on a stage from randomStage(3, 12).
                            // Other entries start the stage equal to the cursor value.
                            this.stage = this.randomStage(3, 12);
                            this.resetGame();
                            this.screen = 12;
                            this.phaseTimer = 0;
                        } else {
                            // Cell k starts stage k + 3, e.g. the first cell starts stage 3 and
                            // the last stage 12.
                            this.stage = this.cursor;
                            this.endless = false;
                            this.ready = false;
                            this.resetGame();
                            this.screen = 12;
                            this.phaseTimer = 0;
                            if (optionValue % 10 != 0) {
                                this.sfx.play();
                            }
                        }
                        break;
                    case 48:
                    case 1008:
                        // Back returns to screen 20 with cursor 0.
                        this.cursor = 0;
                        this.screen = 20;
                }

                if (this.cursor < 0) {
                    this.cursor = 12;
                }

                if (this.cursor > 12) {
                    this.cursor = 0;
                }
                break;
            case 10:
                // Steering needs gameMode other than 0, no popup, clearPhase 0 and dropping,
                // bouncing, hurt, dead and blocked[0] all 0. Left and right set moveDir to -11 and
                // 11; fire reverses it, so from 0 it turns to 11.
                if (this.gameMode != 0 && this.popupState == 0 && this.dropping == 0 && this.bouncing == 0 && this.clearPhase == 0 && this.hurt == 0 && this.dead == 0 && this.blocked[0] == 0) {
                    switch (key) {
                        case 2:
                        case 52:
                            this.moveDir = -11;
                            break;
                        case 5:
                        case 54:
                            this.moveDir = 11;
                            break;
                        case 8:
                        case 53:
                            if (this.moveDir > 0) {
                                this.moveDir = -11;
                            } else {
                                this.moveDir = 11;
                            }
                    }
                }
                if (this.popupState == 0) {
                    switch (key) {
                        case 35:
                            // Key 35 switches to the hold screen 14 and stops the sound.
                            this.cursor = 0;
                            this.screen = 14;
                            if (optionValue % 10 != 0) {
                                this.sfx.stop();
                            }
                            break;
                        case 48:
                        case 1008:
                            // Back goes to pause. screen is set to 109 first so paint draws
                            // nothing while icons 0 to 4, spriteImages[4] and cache are dropped
                            // and collected, and the 100 ms sleep holds this paint call. Screen 13
                            // is chosen before its image loads; an exception skips the remaining
                            // loads and is only printed.
                            this.cursor = 0;
                            this.screen = 109;
                            if (optionValue % 10 != 0) {
                                this.sfx.stop();
                            }
                            try {
                                if (this.icons[0] != null) {
                                    this.icons[0] = null;
                                }
                                if (this.icons[1] != null) {
                                    this.icons[1] = null;
                                }
                                if (this.icons[2] != null) {
                                    this.icons[2] = null;
                                }
                                if (this.icons[3] != null) {
                                    this.icons[3] = null;
                                }
                                if (this.icons[4] != null) {
                                    this.icons[4] = null;
                                }
                                if (this.spriteImages[4] != null) {
                                    this.spriteImages[4] = null;
                                }
                                this.cache = null;
                                System.gc();
                                Thread.sleep(100L);
                                this.screen = 13;
                                this.cloudLayer = new BackgroundLayer();
                                this.cloudLayer.loadImage(this.imagePath + "cloude.png", 0, 111, 148, 255, 255, 255);
                                this.cloudLayer = null;
                                Image.createImage(this.imagePath + "option.png");
                                this.pauseImage = Image.createImage(this.imagePath + "pause.png");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }

                // Fire closes an open popup with the same steps paint uses, including raising
                // popup 9 once on stage 20 when all three platforms read -100.
                if (this.popupState > 0 && (key == 8 || key == 53)) {
                    if (this.popupState == 9) {
                        this.showTip(50);
                    }

                    this.popupState = 0;
                    if (this.stage == 20) {
                        if (this.platformStates[0][0] == -100 && this.platformStates[1][0] == -100 && this.platformStates[2][0] == -100) {
                            this.platformStates[0][0] = -120;
                            this.popupState = 9;
                        }
                    }
                }
                break;
            case 12:
                // Every key on this screen is treated as the soft key
                if (key != 1008) {
                    key = 1008;
                }

                switch (key) {
                    case 2:
                    case 52:
                        if (this.popupState == 0) {
                            if (this.stage == 8 && this.clearPhase == 10 && this.phaseTimer > 5) {
                                this.moveDir = -11;
                            }
                            if (this.stage == 10 && this.clearPhase == 10) {
                                this.kickVel[2] = -12;
                            }
                        }
                        break;
                    case 5:
                    case 54:
                        if (this.popupState == 0) {
                            if (this.stage == 8 && this.clearPhase == 10 && this.phaseTimer > 5) {
                                this.moveDir = 11;
                            }
                            if (this.stage == 10 && this.clearPhase == 10) {
                                this.kickVel[2] = 12;
                            }
                        }
                        break;
                    case 8:
                    case 53:
                        if (this.popupState != 0) {
                            this.popupState = 0;
                            if (this.stage != 13) {
                                ++this.phaseTimer;
                            }
                        }
                        break;
                    case 48:
                    case 1008:
                        // With a popup open the key closes it and moves phaseTimer on by one.
                        if (this.popupState != 0) {
                            this.popupState = 0;
                            ++this.phaseTimer;
                        } else if (this.endless && this.stage != 13) {
                            // During the start sequence the key skips the wait: stage 0 restarts
                            // as stage 20, stage 10 jumps to 19 only below 9, and other stages
                            // jump to 19 while below 18, e.g. an endless run waiting at 5.
                            if (this.clearPhase == 0) {
                                if (this.stage == 0) {
                                    this.stage = 20;
                                    this.ready = false;
                                    this.resetGame();
                                    this.screen = 12;
                                    this.phaseTimer = 0;
                                } else if (this.stage == 10) {
                                    if (this.phaseTimer < 9) {
                                        this.phaseTimer = 19;
                                    }
                                } else if (this.phaseTimer < 18) {
                                    this.phaseTimer = 19;
                                }
                            } else if (this.stage != 12) {
                                if (this.stage == 0) {
                                    this.stage = 20;
                                    this.ready = false;
                                    this.resetGame();
                                    this.screen = 12;
                                    this.phaseTimer = 0;
                                } else {
                                    this.screen = 16;
                                    if (optionValue % 10 != 0) {
                                        this.sfx.play();
                                    }
                                    this.baseY = 0;
                                    this.shakeX = 0;
                                    if (screenWidth >= 300) {
                                        this.shakeX = 0;
                                    }
                                    this.bonus = 0;
                                }
                            }
                            // All paths here except the stage 12 ending with clearPhase 10 stop
                            // the sound, drop text caches 1 and 2 and stage images 0 and 1, and
                            // ask for a collection.
                            if (this.stage != 12 || this.clearPhase != 10) {
                                this.selX = 0;
                                this.selY = 0;
                                this.redraw = false;
                                if (optionValue % 10 != 0) {
                                    this.sfx.stop();
                                }
                                if (this.textCache[1] != null) {
                                    this.textCache[1] = null;
                                }
                                if (this.textCache[2] != null) {
                                    this.textCache[2] = null;
                                }
                                if (this.stageImages[0] != null) {
                                    this.stageImages[0] = null;
                                }
                                if (this.stageImages[1] != null) {
                                    this.stageImages[1] = null;
                                }
                                System.gc();
                            }
                        }
                }
                break;
            case 13:
                switch (key) {
                    case 1:
                    case 2:
                    case 50:
                    case 52:
                        // Up and down move over the three entries, wrapped to 0 to 2 below.
                        --this.cursor;
                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 5:
                    case 6:
                    case 54:
                    case 56:
                        ++this.cursor;
                        if (optionValue % 10 != 0) {
                            this.sfx.play();
                        }
                        break;
                    case 8:
                    case 53:
                        switch (this.cursor) {
                            // Resume: screen 109 keeps paint idle while the menu and pause images
                            // are released. The level reloads only when gameMode is not 0 and
                            // cache is null, as it is after pausing from play.
                            case 0:
                                System.gc();
                                this.screen = 109;
                                this.releaseMenu();
                                try {
                                    menuImage = null;
                                    pauseImage = null;
                                    System.gc();
                                    Thread.sleep(100L);
                                    if (this.gameMode != 0 && this.cache == null) {
                                        this.loadLevel();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.cursor = 0;
                                break;
                            case 1:
                                // Help opens on its topic list; back from it returns here on
                                // cursor 1 when stage is not 0.
                                this.screen = 3;
                                this.cursor = 0;
                                break;
                            case 2:
                                // Leaving for the main menu asks first on screen 88.
                                this.screen = 88;
                                break;
                            default:
                                break;
                        }
                        // A sound plays after fire unless the chosen entry left screen at 10.
                        if (this.screen != 10 && optionValue % 10 != 0) {
                            this.sfx.play();
                        }

                        break;
                    case 48:
                    case 1008:
                        // Back resumes like entry 0, except that the level reloads whenever
                        // gameMode is not 0 and any exception is dropped without output.
                        this.screen = 109;
                        this.releaseMenu();

                        try {
                            menuImage = null;
                            pauseImage = null;
                            System.gc();
                            Thread.sleep(100L);
                            this.cursor = 0;
                            if (this.gameMode != 0) {
                                this.loadLevel();
                            }
                        } catch (Exception e) {
                        }
                }

                if (this.cursor < 0) {
                    this.cursor = 2;
                }

                if (this.cursor > 2) {
                    this.cursor = 0;
                }
                break;
            case 14:
                // Any key leaves the hold screen for play, releasing the menu and pause images
                // first.
                this.releaseMenu();
                if (this.pauseImage != null) {
                    this.pauseImage = null;
                }

                if (menuImage != null) {
                    menuImage = null;
                }
                this.screen = 10;
                break;
            case 15:
                // The first key before phaseTimer 7 restarts the title sound and sets 7, which
                // paint turns into leaveTitle on the next frame; later keys change nothing.
                if (this.phaseTimer < 7) {
                    this.sfx.stop();
                    if (optionValue % 10 != 0) {
                        this.sfx.play();
                    }
                    this.phaseTimer = 7;
                }
                break;
            case 16:
                switch (key) {
                    // Key 35 opens the send question on screen 19; 1008 calls clearCache.
                    case 35:
                        this.screen = 19;
                        break;
                    case 1008:
                        clearCache();
                        // -1 means no send status is shown on screen 16.
                        sendStatus = -1;
                        break;
                }
                break;
            case 18:
                switch (key) {
                    // Screen 18 only moves a cursor over 0 to 10 with wrapping; fire and back
                    // reset it to 0.
                    case 1:
                    case 5:
                    case 50:
                    case 54:
                        ++this.cursor;
                        break;
                    case 2:
                    case 6:
                    case 52:
                    case 56:
                        --this.cursor;
                        break;
                    case 8:
                    case 53:
                        this.cursor = 0;
                        break;
                    case 48:
                    case 1008:
                        this.cursor = 0;
                }

                if (this.cursor < 0) {
                    this.cursor = 10;
                }

                if (this.cursor > 10) {
                    this.cursor = 0;
                }
                break;
            case 19:
                switch (key) {
                    case 35:
                        // Key 35 returns to results, hands the score as text to SmsSender and
                        // starts a BackgroundTask with this canvas and tipIndex on a new thread,
                        // so this call returns at once; 1008 returns without sending.
                        this.screen = 16;
                        SmsSender.setMessage(String.valueOf(this.score));
                        BackgroundTask task = new BackgroundTask(this, this.tipIndex);
                        new Thread(task).start();
                        return;
                    case 1008:
                        this.screen = 16;
                        break;
                }
                break;
            case 20:
                switch (this.popupState) {
                    case 0:
                        switch (key) {
                            // Up and down move over entries 0, 1, 2 and 5 and wrap.
                            case 1:
                            case 50:
                                // For example, up from 0 gives 5 and up from 5 gives 4, which is
                                // pulled back to 2; down from 2 gives 3, which is pushed on to 5,
                                // and down from 5 wraps to 0.
                                --this.cursor;
                                if (this.cursor < 0) {
                                    this.cursor = 5;
                                } else if (this.cursor > 2) {
                                    this.cursor = 2;
                                }
                                break;
                            case 6:
                            case 56:
                                ++this.cursor;
                                if (this.cursor > 5) {
                                    this.cursor = 0;
                                } else if (this.cursor > 2) {
                                    this.cursor = 5;
                                }
                                break;
                            case 8:
                            case 53:
                                switch (this.cursor) {
                                    case 0:
                                        // Entry 0 uses gameMode 1. savedStage 3 counts as nothing
                                        // saved, since a fresh start stores 3; otherwise popup 1
                                        // offers to continue. With nothing saved, an endless run
                                        // starts at stage 3.
                                        this.gameMode = 1;
                                        this.loadStage();
                                        if (this.savedStage != 3) {
                                            this.popupState = 1;
                                            if (optionValue % 10 != 0) {
                                                this.sfx.play();
                                            }
                                        } else {
                                            this.stage = 3;
                                            this.endless = true;
                                            this.ready = false;
                                            this.resetGame();
                                            this.screen = 12;
                                            this.phaseTimer = 0;
                                        }
                                        break;
                                    case 1:
                                        // Entry 1 uses gameMode 0, with continueStage -1 meaning
                                        // nothing to continue; a fresh run starts endless at stage
                                        // 0 with hatIds[0] cleared.
                                        this.gameMode = 0;
                                        this.loadStage();
                                        if (this.continueStage != -1) {
                                            this.popupState = 1;
                                            if (optionValue % 10 != 0) {
                                                this.sfx.play();
                                            }
                                        } else {
                                            this.endless = true;
                                            this.ready = false;
                                            this.hatIds[0] = 0;
                                            this.stage = 0;
                                            this.resetGame();
                                            this.screen = 12;
                                            this.phaseTimer = 0;
                                        }
                                        break;
                                    case 2:
                                        // Entry 2 opens the stage grid in gameMode 0; entries 3
                                        // and 4 do nothing.
                                        this.gameMode = 0;
                                        this.loadStage();
                                        this.screen = 9;
                                        this.cursor = 0;
                                        break;
                                    case 3:
                                    case 4:
                                    default:
                                        break;
                                    case 5:
                                        // Entry 5 reopens the slides at savedIndex.
                                        this.screen = 7;
                                        this.cursor = this.savedIndex;
                                }
                                break;
                            case 48:
                            case 1008:
                                this.screen = 1;
                                this.cursor = 0;
                        }
                        break;
                    case 1:
                    case 2:
                        switch (key) {
                            case 1:
                            case 2:
                            case 5:
                            case 6:
                            case 50:
                            case 52:
                            case 54:
                            case 56:
                                // A direction flips popupChoice in both popups.
                                if (this.popupChoice == 0) {
                                    this.popupChoice = 1;
                                } else {
                                    this.popupChoice = 0;
                                }
                                if (optionValue % 10 != 0) {
                                    this.sfx.play();
                                }
                                break;
                            case 8:
                            case 53:
                                // Popup 1, choice 0 continues: entry 0 at savedStage, entry 1 at
                                // continueStage with 0 mapped to 3, endless, with the start
                                // sequence replayed and hatIds[0] taken from hatNames[4]. Choice 1
                                // moves on to popup 2.
                                if (this.popupState == 1) {
                                    if (this.popupChoice == 0) {
                                        if (this.cursor == 0) {
                                            this.stage = this.savedStage;
                                        } else {
                                            this.stage = this.continueStage;
                                            if (this.continueStage == 0) {
                                                this.stage = 3;
                                            }
                                        }
                                        this.endless = true;
                                        this.ready = false;
                                        this.resetGame();
                                        this.screen = 12;
                                        this.phaseTimer = 0;
                                        this.popupState = 0;
                                        this.hatIds[0] = this.hatNames[4];
                                    } else {
                                        this.popupState = 2;
                                    }
                                    this.popupChoice = 0;
                                } else {
                                    // Popup 2, choice 0 starts over: entry 0 at stage 3 with
                                    // savedStage 3, entry 1 at stage 0 with continueStage -1;
                                    // slots 2 and 4 are written after the start sequence is set
                                    // up. Choice 1 just closes.
                                    if (this.popupChoice == 0) {
                                        if (this.cursor == 0) {
                                            this.stage = 3;
                                            this.savedStage = 3;
                                        } else {
                                            this.stage = 0;
                                            this.hatIds[0] = 0;
                                            this.continueStage = -1;
                                        }
                                        this.endless = true;
                                        this.ready = false;
                                        this.resetGame();
                                        this.screen = 12;
                                        this.phaseTimer = 0;
                                        this.saveSlot(2);
                                        this.saveSlot(4);
                                    }
                                    this.popupState = 0;
                                    this.popupChoice = 0;
                                }
                                break;
                            case 48:
                            case 1008:
                                // Back closes either popup and clears the choice.
                                this.popupState = 0;
                                this.popupChoice = 0;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        // Popup 3 closes on fire only.
                        switch (key) {
                            case 8:
                            case 53:
                                this.popupState = 0;
                                this.popupChoice = 0;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                }
                break;
            case 30:
                switch (key) {
                    // Left goes back a page and stops at 0; right and fire go forward and wrap,
                    // e.g. pageCount 1 gives pages 0, 1, 0. Back returns to help with cursor
                    // unchanged.
                    case 2:
                    case 52:
                        if (Pager.page != 0) {
                            --Pager.page;
                        }
                        break;
                    case 5:
                    case 8:
                    case 53:
                    case 54:
                        if (Pager.page == Pager.pageCount) {
                            Pager.page = 0;
                        } else {
                            ++Pager.page;
                        }
                        break;
                    case 48:
                    case 1008:
                        this.screen = 3;
                }
                break;
            case 88:
                // Key 35 writes slot 3, and slot 4 in endless mode, then resets score and stage
                // and clears ready for the main menu; 1008 returns to pause and asks for a
                // repaint.
                if (key == 35) {
                    this.saveSlot(3);
                    if (this.endless) {
                        this.saveSlot(4);
                    }
                    this.resetScore();
                    this.stage = 0;
                    this.cursor = 0;
                    this.ready = false;
                    this.screen = 1;
                }
                if (key == 1008) {
                    this.screen = 13;
                    this.repaint();
                    return;
                }
                break;
            case 89:
                // Handset 34 exits at once; others show screen 92 with confirmMode 0. 1008 returns
                // to the main menu on entry 4.
                if (key == 35) {
                    if (BoomUp2.mobileid == 34) {
                        this.midlet.notifyDestroyed();
                    } else {
                        this.confirmMode = 0;
                        this.screen = 92;
                    }
                }
                if (key == 1008) {
                    this.cursor = 4;
                    this.screen = 1;
                    return;
                }
                break;
            case 90:
                // Key 35 exits; 1008 returns to the pause menu.
                if (key == 35) {
                    this.midlet.notifyDestroyed();
                }
                if (key == 1008) {
                    this.screen = 13;
                    return;
                }
                break;
            case 91:
                // 1008 returns to the main menu on entry 3; only 8, not 53, turns the page,
                // wrapping after pageCount.
                if (key == 1008) {
                    this.cursor = 3;
                    this.screen = 1;
                }
                if (key == 8) {
                    if (Pager.page == Pager.pageCount) {
                        Pager.page = 0;
                    } else {
                        ++Pager.page;
                    }
                }
                break;
            case 92:
                // Key 35 opens a web address through platformRequest and then ends the MIDlet; a
                // ConnectionNotFoundException is printed and the exit still happens. With 1008,
                // confirmMode 1 returns to main-menu entry 1 and confirmMode 0 exits as well, so
                // when coming from screen 89 both keys end the MIDlet.
                if (key == 35) {
                    try {
                        this.midlet.platformRequest("http://games.example/go/more");
                    } catch (ConnectionNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.midlet.notifyDestroyed();
                }
                if (key == 1008) {
                    if (this.confirmMode == 1) {
                        this.cursor = 1;
                        this.screen = 1;
                    } else if (this.confirmMode == 0) {
                        this.midlet.notifyDestroyed();
                    }
                }
                break;
            default:
                break;
        }
    }
}
