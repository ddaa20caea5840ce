import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game state, rules and drawing shared by the game canvas. The frame thread loads what a screen
 * needs, paints one frame and then makes the moves that painting leaves to it. World y grows
 * downward; baseY is the camera's top (0 at the floor, negative as the climb goes up).
 */
public abstract class BaseCanvas extends Canvas implements Runnable, GameConstants {
    private static final int PLATFORM_WIDTH = 40;
    private static final int PLATFORM_HEIGHT = 8;
    private static final int PLATFORM_GAP = 50;
    private static final int GRAVITY = 2;
    private static final String[] STAGE_IMAGES = { "plat.png", "enemy.png", "flag.png" };

    protected BoomUp2 midlet;
    private Thread thread;
    private final Random random = new Random();

    protected Font font;
    protected int screenWidth;
    protected int screenHeight;
    protected int centerX;
    protected int centerY;
    protected String imagePath = "/img/";

    /** Key waiting for the next frame; 999 means none. */
    protected int pendingKey = 999;
    protected int screen = 15;
    protected boolean ready;
    protected int frame;
    protected int tick;
    protected int animFrame;
    protected int phaseTimer;
    protected int stageTimer;
    protected int cursor;
    protected int subCursor;
    protected int selX;
    protected int selY;
    protected int popupState;
    protected int popupChoice;
    protected int confirmMode;
    protected boolean redraw;

    /** Units digit: volume 0..3; tens digit: sound on. */
    protected int optionValue = 12;
    protected int music;
    protected int speed = 2;
    protected int vibration;
    protected int speedStep = 3;

    protected int gameMode;
    protected int stage;
    protected boolean endless;
    protected int savedStage = 3;
    protected int savedIndex;
    protected int continueStage = -1;
    protected int[] hatIds = new int[1];
    protected int[] hatNames = new int[5];
    protected int score;
    protected int bonus;
    protected int tipIndex;

    protected int baseY;
    protected int shakeX;
    protected int goalHeight;
    protected int clearPhase;
    protected int flash;
    protected int playerX;
    protected int playerY;
    protected int drawY;
    protected int playerWidth = 21;
    protected int playerHeight = 21;
    protected int fallSpeed;
    protected int jumpPower = 20;
    protected int jumpLevel = 4;
    protected int moveDir;
    protected int landed;
    protected int hearts;
    protected int hurt;
    protected int dead;
    protected int invincibleTimer;
    protected int dropping;
    protected int bouncing;
    protected int[] blocked = new int[1];
    protected int[] kickVel = new int[3];
    /** Each row: state (-100 once counted), x, y in world coordinates. */
    protected int[][] platformStates = new int[10][3];
    protected ObjectData[] enemies = new ObjectData[0];
    private int hitIndex;

    protected Pager textBox;
    protected SoundPlayer sfx;
    protected BackgroundLayer cloudLayer;
    protected Object cache;
    protected Image titleImage;
    protected Image skyImage;
    protected Image menuImage;
    protected Image pauseImage;
    protected Image helpImage;
    protected Image[] sprites = new Image[1];
    protected Image[] hatImages = new Image[1];
    protected Image[] icons = new Image[5];
    protected Image[] spriteImages = new Image[5];
    protected Image[] stageImages = new Image[3];
    protected Image[] textCache = new Image[3];

    protected String[] tips = new String[2];
    protected String[] labels = { "Очки" };
    protected String[] sendStatusTexts = { "Отправка...", "Результат отправлен", "Ошибка отправки" };
    /** The about text; each "-" starts a new line on the page. */
    protected String textLines = "Об игре-Прыгайте с платформы на платформу и поднимайтесь как можно выше.-"
        + "Каждое удачное приземление подряд делает прыжок выше. Падение вниз или встреча с врагом "
        + "стоит одно сердце, без сердец игра окончена.- -Управление-4 или влево: влево-6 или вправо: вправо-"
        + "5: сменить направление-Правая клавиша: меню-#: пауза- -Режимы-"
        + "Испытание: уровни один за другим, прогресс сохраняется.-Классика: свободный подъём.-"
        + "Выбор уровня: любой уровень отдельно.- -Настройки-Громкость, звук и скорость игры "
        + "сохраняются между запусками игры.";

    public BaseCanvas(BoomUp2 midlet) {
        this.midlet = midlet;
        // Full-screen mode is set before the size is read, so width and height cover the whole
        // display.
        setFullScreenMode(true);
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
        this.centerX = this.screenWidth / 2;
        this.centerY = this.screenHeight / 2;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.textBox = new Pager();
        this.sfx = SoundPlayer.getInstance();
        // Saved settings, progress and continue point are in place before the first frame runs.
        this.loadStage();
    }

    /**
     * Starts the frame thread. Called on every start of the MIDlet and when the canvas is shown.
     */
    public void showNotify() {
        // This guard keeps a second frame thread from starting while one still runs.
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    /**
     * Stops the frame thread after its current turn.
     */
    public void hideNotify() {
        // The running loop sees this on its next check and ends after the current frame.
        this.thread = null;
    }

    public void run() {
        Thread current = Thread.currentThread();
        // hideNotify clears thread, and a later showNotify puts in a new one. Comparing with this
        // thread's own identity lets an old loop end even after a new thread has started.
        while (this.thread == current) {
            if (!this.ready) {
                this.loadLevel();
            }
            // serviceRepaints waits for paint to finish, so advance sees the state that this
            // frame's paint left behind.
            repaint();
            serviceRepaints();
            this.advance();
            try {
                // speed indexes frameDelays, so the value saved in slot 1 must stay within that
                // table.
                Thread.sleep(frameDelays[this.speed]);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * The moves painting leaves to the thread: the end of the count starts the run, the launched
     * player of the ending rises off the top, the blank loading screen returns to play, and the
     * classic run climbs.
     */
    void advance() {
        if (this.screen == 12 && this.clearPhase == 0) {
            // Counted modes wait until phaseTimer reaches 50, the end of drawCountdown's 20..49.
            // Mode 0 starts as soon as stage is nonzero.
            if (this.gameMode != 0 ? this.phaseTimer >= 50 : this.stage != 0) {
                this.startRun();
                this.screen = 10;
            }
        } else if (this.screen == 12 && this.clearPhase == 10 && this.phaseTimer == 2) {
            // No gravity during this phase. The launch speed carries the player straight up until
            // the feet pass the camera top, then phase 3 follows.
            this.playerY += this.fallSpeed;
            this.drawY = this.playerY;
            if (this.playerY + this.playerHeight < this.baseY) {
                this.phaseTimer = 3;
            }
        } else if (this.screen == 109) {
            this.screen = 10;
        } else if (this.screen == 10 && this.gameMode == 0 && this.endless) {
            this.advanceStage();
        }
    }

    /**
     * Queues one key for the next frame: digits and # keep their codes, the left soft key becomes
     * 35, the right soft key and the clear key 1008, any other key its game action.
     */
    protected void keyPressed(int keyCode) {
        if ((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) || keyCode == KEY_POUND) {
            this.pendingKey = keyCode;
            return;
        }
        for (int i = 0; i < softKeyCodes.length; i++) {
            if (keyCode == softKeyCodes[i][0]) {
                // The left soft key shares code 35 with #, so both act the same. Rows of
                // softKeyCodes are searched in order, and the first match wins.
                this.pendingKey = KEY_POUND;
                return;
            }
            if (keyCode == softKeyCodes[i][1] || keyCode == softKeyCodes[i][2]) {
                this.pendingKey = 1008;
                return;
            }
        }
        // Only the last key before a frame is kept. A key with no game action queues whatever
        // getGameAction returns for it.
        this.pendingKey = getGameAction(keyCode);
    }

    /**
     * Leaves the title screen for the main menu.
     */
    protected void leaveTitle() {
        this.screen = 1;
        this.cursor = 0;
        this.phaseTimer = 0;
    }

    /**
     * Loads every image the menus and the player draw that is not loaded yet.
     */
    protected void loadLevel() {
        // Each image loads only while null, so images dropped by releaseMenu come back the next
        // time ready is false.
        if (this.titleImage == null) {
            this.titleImage = this.loadImage("title.png");
        }
        if (this.menuImage == null) {
            this.menuImage = this.loadImage("menu.png");
        }
        if (this.helpImage == null) {
            this.helpImage = this.loadImage("help.png");
        }
        if (this.sprites[0] == null) {
            this.sprites[0] = this.loadImage("levels.png");
        }
        if (this.hatImages[0] == null) {
            this.hatImages[0] = this.loadImage("hat.png");
        }
        // Names are in the order of icons: 0 icon sheet, 1 settings values, 2 glyphs, 3 corners, 4
        // hearts. The draw helpers depend on these indices.
        String[] iconNames = { "icons.png", "digits.png", "glyphs.png", "corners.png", "heart.png" };
        for (int i = 0; i < this.icons.length; i++) {
            if (this.icons[i] == null) {
                this.icons[i] = this.loadImage(iconNames[i]);
            }
        }
        for (int i = 0; i < this.spriteImages.length; i++) {
            if (this.spriteImages[i] == null) {
                this.spriteImages[i] = this.loadImage("char" + i + ".png");
            }
        }
        // cache holds the same array as stageImages, not a copy of its entries.
        this.cache = this.stageImages;
        this.ready = true;
    }

    private Image loadImage(String name) {
        try {
            return Image.createImage(this.imagePath + name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops the menu's images before play.
     */
    protected void releaseMenu() {
        this.titleImage = null;
        this.menuImage = null;
        this.helpImage = null;
        this.sprites[0] = null;
        this.hatImages[0] = null;
    }

    /**
     * Frees the results' images and goes on to the saved next stage through the get-ready screen.
     */
    protected void clearCache() {
        for (int i = 0; i < this.textCache.length; i++) {
            this.textCache[i] = null;
        }
        // The stage is set before resetGame, so the goal and enemy count follow the new stage.
        // Clearing ready makes the thread reload images before the next paint.
        this.stage = this.savedStage;
        this.ready = false;
        this.resetGame();
        this.screen = 12;
        this.phaseTimer = 0;
    }

    /**
     * Writes one slot to its own record store: 1 settings, 2 challenge progress and character,
     * 3 score, 4 continue point and hat.
     */
    protected void saveSlot(int slot) {
        int value = 0;
        switch (slot) {
            case 1:
                // Each field is cast to a byte, so only its low 8 bits are stored. optionValue 12
                // fits.
                value = RecordStoreUtil.toInt((byte) optionValue, (byte) this.music, (byte) this.speed, (byte) this.vibration);
                break;
            case 2:
                value = RecordStoreUtil.toInt((byte) this.savedStage, (byte) this.savedIndex, (byte) 0, (byte) 0);
                break;
            case 3:
                value = this.score;
                break;
            case 4:
                // Outside a challenge stage, the continue point already held is written again
                // unchanged.
                if (this.gameMode == 0 && this.stage != 0) {
                    this.continueStage = this.stage;
                }
                value = RecordStoreUtil.toInt((byte) this.continueStage, (byte) this.hatIds[0], (byte) 0, (byte) 0);
                break;
        }
        String name = "slot" + slot;
        // The current record count is passed along with the data, and readSlot reads the record at
        // that count as the newest.
        RecordStoreUtil.saveRecord(name, RecordStoreUtil.getRecordCount(name), RecordStoreUtil.toBytes(value));
    }

    /**
     * Reads the newest record of a slot, or -1 when nothing is saved.
     */
    private int readSlot(int slot) {
        String name = "slot" + slot;
        int count = RecordStoreUtil.getRecordCount(name);
        byte[] data = count > 0 ? RecordStoreUtil.loadRecord(name, count) : null;
        // A record whose value is -1 cannot be told apart from an empty slot.
        return data == null ? -1 : RecordStoreUtil.readInt(data);
    }

    /**
     * Reads the saved settings, challenge progress, character and continue point.
     */
    protected void loadStage() {
        int value = this.readSlot(1);
        if (value != -1) {
            optionValue = RecordStoreUtil.byteAt(value, 0);
            this.music = RecordStoreUtil.byteAt(value, 1);
            this.speed = RecordStoreUtil.byteAt(value, 2);
            this.vibration = RecordStoreUtil.byteAt(value, 3);
        }
        value = this.readSlot(2);
        if (value != -1) {
            this.savedStage = RecordStoreUtil.byteAt(value, 0);
            this.savedIndex = RecordStoreUtil.byteAt(value, 1);
        }
        value = this.readSlot(4);
        if (value != -1) {
            this.continueStage = RecordStoreUtil.byteAt(value, 0);
            this.hatNames[4] = RecordStoreUtil.byteAt(value, 1);
        }
    }

    protected void resetScore() {
        this.score = 0;
        this.bonus = 0;
    }

    protected void resetCamera(int y) {
        this.baseY = y;
    }

    /**
     * Returns a random stage from first to last.
     */
    protected int randomStage(int first, int last) {
        // Inclusive at both ends: (3, 7) gives 3 + nextInt(5), so 3..7. last below first makes
        // nextInt throw.
        return first + this.random.nextInt(last - first + 1);
    }

    /**
     * True with a chance of chance in range.
     */
    protected boolean rollChance(int chance, int range) {
        // range must be positive. For example 1 in 4 is 25%, chance at or above range is always
        // true, and chance 0 or less is never true.
        return this.random.nextInt(range) < chance;
    }

    protected void updateSpeed() {
        // At the default speed 2 this is 3.
        this.speedStep = this.speed + 1;
    }

    protected void showTip(int index) {
        this.tipIndex = index;
    }

    /**
     * The climb that clears the current stage, from the per-stage table (stages 3..7 grow with
     * speedStep); a stage outside the table gives otherwise.
     */
    protected int stageGoal(int otherwise) {
        switch (this.stage) {
            case 3:
                // With speedStep 3 this is 10665. Stages 8..12 do not depend on speed.
                return 3555 * this.speedStep;
            case 4:
                return 4252 * this.speedStep;
            case 5:
                return 4944 * this.speedStep;
            case 6:
                return 4955 * this.speedStep;
            case 7:
                return 5084 * this.speedStep;
            case 8:
                return 15250;
            case 9:
                return 16169;
            case 10:
                return 18551;
            case 11:
                return 21429;
            case 12:
                return 24645;
            default:
                return otherwise;
        }
    }

    /**
     * Sets up a run of the current stage: player on the floor, hearts full, platforms from the
     * floor up, enemies above them.
     */
    protected void resetGame() {
        this.updateSpeed();
        // updateSpeed runs first because the goal is scaled by speedStep.
        this.goalHeight = this.stageGoal(3555 * this.speedStep);
        this.hearts = 3;
        this.playerX = this.centerX - this.playerWidth / 2;
        this.playerY = this.floorY() - this.playerHeight;
        this.drawY = this.playerY;
        this.fallSpeed = 0;
        this.jumpLevel = 4;
        for (int i = 0; i < this.platformStates.length; i++) {
            this.platformStates[i][0] = 0;
            // The platform range needs a screen wider than 40. Platform 0 sits 50 above the floor,
            // and platform 9 sits 500 above.
            this.platformStates[i][1] = this.random.nextInt(this.screenWidth - PLATFORM_WIDTH);
            this.platformStates[i][2] = this.floorY() - PLATFORM_GAP * (i + 1);
        }
        // Stage 3 or below has no enemies, stage 4 has one, stage 5 has two, and stage 6 and up
        // have three.
        this.enemies = new ObjectData[Math.min(3, Math.max(0, this.stage - 3))];
        for (int i = 0; i < this.enemies.length; i++) {
            this.enemies[i] = new ObjectData();
            this.enemies[i].width = 20;
            this.enemies[i].height = 14;
            this.enemies[i].posX = this.random.nextInt(this.screenWidth - 20);
            // The first enemy is 400 above the floor, and each next one is 400 higher.
            this.enemies[i].posY = this.floorY() - 400 * (i + 1);
            this.enemies[i].velocityX = 2;
        }
        this.baseY = 0;
        this.shakeX = 0;
        this.clearPhase = 0;
        this.popupState = 0;
        this.landed = 0;
        this.moveDir = 0;
        this.hurt = 0;
        this.dead = 0;
        this.invincibleTimer = 0;
        this.stageTimer = 0;
    }

    private int floorY() {
        return this.screenHeight - 11;
    }

    /**
     * Launches the player upward.
     */
    protected void startRun() {
        // A launch of -20 rises 18+16+...+2 = 90 px.
        this.fallSpeed = -this.jumpPower;
        this.landed = 1;
    }

    /**
     * Steering, gravity, bouncing off platforms and the floor while falling, and the heart lost
     * by falling below the view.
     */
    protected void updatePlayer() {
        if (this.hurt > 0) {
            --this.hurt;
        }
        // moveDir is 11 either way: a third of it per frame, about 90 px over one bounce.
        this.playerX += this.moveDir / 3;
        // Wraps sideways. Leaving past the right edge reappears just off the left, and the
        // reverse.
        if (this.playerX > this.screenWidth) {
            this.playerX = -this.playerWidth;
        } else if (this.playerX < -this.playerWidth) {
            this.playerX = this.screenWidth;
        }
        // Feet height is taken before the move, so only a platform at or below the feet at the
        // start of the frame can be landed on. Rising through a platform from below passes through
        // it.
        int bottom = this.playerY + this.playerHeight;
        this.fallSpeed += GRAVITY;
        this.playerY += this.fallSpeed;
        if (this.fallSpeed > 0) {
            int top = this.floorY();
            for (int i = 0; i < this.platformStates.length; i++) {
                int y = this.platformStates[i][2];
                int x = this.platformStates[i][1];
                // Takes the highest platform (smallest y) that lies between the old feet and the
                // floor, that the new feet reach, and that overlaps the player sideways. This way
                // one fast fall cannot skip through a nearer platform.
                if (y >= bottom && y < top && this.playerY + this.playerHeight >= y
                        && this.playerX + this.playerWidth > x && this.playerX < x + PLATFORM_WIDTH) {
                    top = y;
                }
            }
            // top starts at floorY, so the floor acts as the last platform whenever nothing higher
            // is crossed.
            if (top >= bottom && this.playerY + this.playerHeight >= top) {
                this.playerY = top - this.playerHeight;
                // jumpLevel runs from 4 to 14, so bounces grow from -24 to at most -34. With
                // GRAVITY 2 applied before each move, a -24 bounce rises 22+20+...+2 = 132 px
                // before it falls.
                this.fallSpeed = -(this.jumpPower + this.jumpLevel);
                if (this.jumpLevel < 14) {
                    ++this.jumpLevel;
                }
                // Each bounce is worth 10 points, on top of the climb scored in updateCamera.
                this.score += 10;
            }
        }
        // The player's top is past the bottom edge of the view. The player is put back at the
        // bottom and launched at -30 whether or not invincible, and the heart is lost anyway.
        if (this.playerY - this.baseY > this.screenHeight) {
            this.playerY = this.baseY + this.screenHeight - this.playerHeight;
            this.fallSpeed = -(this.jumpPower + 10);
            this.loseHeart();
        }
    }

    private void loseHeart() {
        --this.hearts;
        this.hurt = 5;
        // jumpLevel goes back to 4, so the chain of higher bounces starts over after a hit.
        this.invincibleTimer = 30;
        this.jumpLevel = 4;
        // At zero hearts, game over starts. stageTimer is reset so the banner drops in from the
        // top.
        if (this.hearts <= 0) {
            this.dead = 1;
            this.screen = 6;
            this.stageTimer = 0;
            this.popupState = 0;
        }
    }

    /**
     * Moves platforms that left the view below to above the highest one.
     */
    protected void spawnPlatforms() {
        // highest starts at 0, so recycled platforms never go lower than world y -50. If the
        // highest is -400, the first recycled one goes to -450 and the next to -500.
        int highest = 0;
        for (int i = 0; i < this.platformStates.length; i++) {
            highest = Math.min(highest, this.platformStates[i][2]);
        }
        for (int i = 0; i < this.platformStates.length; i++) {
            // A platform whose top is below the view's bottom edge gets a new random x and is
            // stacked 50 above the last one placed.
            if (this.platformStates[i][2] - this.baseY > this.screenHeight) {
                highest -= PLATFORM_GAP;
                this.platformStates[i][1] = this.random.nextInt(this.screenWidth - PLATFORM_WIDTH);
                this.platformStates[i][2] = highest;
            }
        }
    }

    /**
     * Picks platform index and the margin by which hitPlatform grows it.
     */
    protected void setPlatform(int dx, int dy, int index) {
        this.selX = dx;
        this.selY = dy;
        this.hitIndex = index;
    }

    protected boolean hitPlatform() {
        int[] p = this.platformStates[this.hitIndex];
        // The platform is tested grown by selX on each side and by selY above and below. A margin
        // of 5 tests 40x8 as 50x18. Rows already counted (-100) never hit.
        return p[0] != -100 && this.playerX + this.playerWidth > p[1] - this.selX
            && this.playerX < p[1] + PLATFORM_WIDTH + this.selX && this.playerY + this.playerHeight > p[2] - this.selY
            && this.playerY < p[2] + PLATFORM_HEIGHT + this.selY;
    }

    /**
     * Moves the enemies to and fro; one touched while not invincible costs a heart.
     */
    protected void updateEnemies() {
        for (int i = 0; i < this.enemies.length; i++) {
            ObjectData e = this.enemies[i];
            e.posX += e.velocityX;
            // Velocity flips after the move, so an enemy can stand one step past an edge for one
            // frame.
            if (e.posX < 0 || e.posX + e.width > this.screenWidth) {
                e.velocityX = -e.velocityX;
            }
            if (e.posY - this.baseY > this.screenHeight) {
                // Enemies start 400 apart, so moving one up by 400 times the count keeps that
                // spacing. With three enemies the jump is 1200.
                e.posY -= 400 * this.enemies.length;
            }
            // loseHeart sets invincibleTimer to 30. This means at most one enemy can cost a heart
            // in a single pass of this loop.
            if (this.invincibleTimer == 0 && this.playerX + this.playerWidth > e.posX && this.playerX < e.posX + e.width
                    && this.playerY + this.playerHeight > e.posY && this.playerY < e.posY + e.height) {
                this.loseHeart();
            }
        }
    }

    /**
     * The camera follows the player upward and never back down; the climb is scored.
     */
    protected void updateCamera() {
        // Keeps the player a third of the view below the camera top. With height 320 that is 106
        // px. The camera only moves up, and each pixel climbed adds one point.
        int top = this.playerY - this.screenHeight / 3;
        if (top < this.baseY) {
            this.score += this.baseY - top;
            this.baseY = top;
        }
    }

    /**
     * Once the climb reaches the goal, the stage is clear.
     */
    protected void setScrollTarget(int goal) {
        // Climb is -baseY. Only clearPhase 1 is set here, and nothing else changes.
        if (-this.baseY >= goal) {
            this.clearPhase = 1;
        }
    }

    /**
     * Classic runs and stages climb by themselves, and any single stage or classic run that reaches
     * its goal is won.
     */
    protected void advanceStage() {
        if (this.gameMode == 0) {
            // speedStep 3 gives 12 px a frame. Player and camera move together, so the player
            // keeps its place on screen while the score grows by the climb.
            int climb = 4 * this.speedStep;
            this.baseY -= climb;
            this.playerY -= climb;
            this.drawY = this.playerY;
            this.score += climb;
        }
        // This test is not limited to classic mode. Any mode that calls here ends on screen 110
        // once the climb reaches goalHeight.
        if (-this.baseY >= this.goalHeight) {
            this.screen = 110;
        }
    }

    /**
     * The game-over view: the banner drops in.
     */
    protected void updateGameOver() {
        // Capped at 20. drawGameOver places the banner at stageTimer * centerY / 20, so with
        // centerY 160 it is at 80 when the timer is 10 and at 160 when it is 20.
        if (this.stageTimer < 20) {
            ++this.stageTimer;
        }
    }

    protected void fillRectColor(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        g.setColor(r, gr, b);
        g.fillRect(x, y, w, h);
    }

    /**
     * Draws a region of an image; a null image draws nothing.
     */
    protected void drawRegion(Graphics g, Image image, int x, int y, int srcX, int srcY, int w, int h) {
        if (image != null) {
            g.drawRegion(image, srcX, srcY, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void drawImageAt(Graphics g, Image image, int x, int y, int anchor) {
        if (image != null) {
            g.drawImage(image, x, y, anchor);
        }
    }

    /**
     * A filled rounded box in one colour, the shadow under a selected cell.
     */
    protected void drawFramed(Graphics g, int x, int y, int w, int h, int r, int gr, int b, int arcW, int arcH) {
        g.setColor(r, gr, b);
        g.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    /** Icon n of the 14x14 icon sheet. */
    protected void drawIcon(Graphics g, int x, int y, int n) {
        this.drawRegion(g, this.icons[0], x, y, n * 14, 0, 14, 14);
    }

    /** Value image n of the 44x16 settings sheet. */
    protected void drawDigit(Graphics g, int x, int y, int n) {
        this.drawRegion(g, this.icons[1], x, y, n * 44, 0, 44, 16);
    }

    protected void drawGlyph(Graphics g, int x, int y, int srcX, int srcY) {
        this.drawRegion(g, this.icons[2], x, y, srcX, srcY, 22, 22);
    }

    /** The four corner pieces of the menu panel. */
    protected void drawCorners(Graphics g) {
        for (int i = 0; i < 4; i++) {
            // Even i is the left side (-88) and odd i the right side (+72, so the 16 px piece ends
            // at +88). i below 2 is the top. Source pieces sit side by side, 16 px apart.
            this.drawRegion(g, this.icons[3], i % 2 == 0 ? this.centerX - 88 : this.centerX + 72,
                i < 2 ? this.centerY - 110 : this.centerY + 94, i * 16, 0, 16, 16);
        }
    }

    protected void drawMenuFrame(Graphics g) {
        this.drawRegion(g, this.menuImage, this.centerX - 88, this.centerY - 104, 0, 0, 176, 208);
    }

    /** The dark backdrop of the menu screens. */
    protected void drawCurtain(Graphics g) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 64);
    }

    protected void drawLoading(Graphics g) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 0);
        g.setColor(0xFFFFFF);
        g.drawString("Загрузка...", this.centerX, this.centerY, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void drawIntro(Graphics g) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 0);
        this.drawImageAt(g, this.titleImage, this.centerX, this.centerY, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Title screen: the title and a blinking prompt.
     */
    protected void drawTitle(Graphics g) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 0);
        this.drawImageAt(g, this.titleImage, this.centerX, 40, Graphics.HCENTER | Graphics.TOP);
        if (this.animFrame < 7) {
            g.setColor(0xFFFFFF);
            g.drawString("Нажмите любую клавишу", this.centerX, this.screenHeight - 40, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    /**
     * Main menu entries in a column, the selected one marked.
     */
    protected void drawMenuLabels(Graphics g) {
        String[] names = { "Начать игру", "Ещё игры", "Помощь", "О нас", "Выход", "Настройки" };
        // Handset 34 skips entry 1.
        if (BoomUp2.mobileid == 34) {
            names[1] = null;
        }
        this.drawEntries(g, names, 120, 6);
        g.setColor(0xFFFFFF);
        g.drawString("Выбрать", 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * A column of menu entries from y, the one under the cursor marked; null entries are left out.
     */
    private void drawEntries(Graphics g, String[] names, int y, int gap) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                g.setColor(i == this.cursor ? 0xFFE000 : 0xFFFFFF);
                g.drawString(i == this.cursor ? "> " + names[i] + " <" : names[i], this.centerX, y, Graphics.HCENTER | Graphics.TOP);
                // Null entries take no row, but the cursor still counts array indices. In mode
                // select, cursor 3 or 4 marks nothing.
                y += this.font.getHeight() + gap;
            }
        }
    }

    /**
     * Mode select: challenge, classic, level select and character, with the continue and delete
     * popups.
     */
    protected void drawModeSelect(Graphics g) {
        String[] names = { "Испытание", "Классика", "Выбор уровня", null, null, "Персонаж" };
        this.drawCurtain(g);
        g.setColor(0xFFFFFF);
        g.drawString("Режим игры", this.centerX, 20, Graphics.HCENTER | Graphics.TOP);
        this.drawEntries(g, names, 80, 10);
        g.setColor(0xFFFFFF);
        g.drawString("Назад", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
        if (this.popupState == 1) {
            this.tips[0] = "Прочитайте запись";
            this.tips[1] = "Продолжить?";
            this.drawTextBox(g, this.tips, 90, 50, this.popupChoice, 0, 1);
        } else if (this.popupState == 2) {
            this.tips[0] = "Удаление записей";
            this.tips[1] = "Повторить?";
            this.drawTextBox(g, this.tips, 90, 50, this.popupChoice, 0, 1);
        }
    }

    /**
     * A yes/no box with lines first..last, at least w by h, centred; choice 0 marks yes.
     */
    protected void drawTextBox(Graphics g, String[] lines, int w, int h, int choice, int first, int last) {
        int lineHeight = this.font.getHeight() + 2;
        for (int i = first; i <= last; i++) {
            // The box widens to the widest line plus 8 px on each side.
            w = Math.max(w, this.font.stringWidth(lines[i]) + 16);
        }
        // Lines plus one row for the buttons. Two lines at font height 14 give max(50, 3 * 16 +
        // 12) = 60.
        h = Math.max(h, (last - first + 2) * lineHeight + 12);
        int x = this.centerX - w / 2;
        int y = this.centerY - h / 2;
        this.fillRectColor(g, x, y, w, h, 0, 0, 0);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w, h);
        for (int i = first; i <= last; i++) {
            g.drawString(lines[i], this.centerX, y + 6 + (i - first) * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
        int buttonsY = y + 6 + (last - first + 1) * lineHeight;
        g.setColor(choice == 0 ? 0xFFE000 : 0xFFFFFF);
        g.drawString(choice == 0 ? "> Да <" : "Да", this.centerX - w / 4, buttonsY, Graphics.HCENTER | Graphics.TOP);
        g.setColor(choice == 1 ? 0xFFE000 : 0xFFFFFF);
        g.drawString(choice == 1 ? "> Нет <" : "Нет", this.centerX + w / 4, buttonsY, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * The help topics, or the entries of the open topic.
     */
    protected void drawHelpTopics(Graphics g) {
        String[] topics = { "Управление", "Об игре", "Режимы", "Персонажи", "Предметы" };
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 0);
        g.setColor(0xFFFFFF);
        if (this.cursor == 0) {
            g.drawString("Помощь", this.centerX, 10, Graphics.HCENTER | Graphics.TOP);
            for (int i = 0; i < topics.length; i++) {
                g.setColor(i == this.subCursor ? 0xFFE000 : 0xFFFFFF);
                g.drawString(topics[i], this.centerX, 50 + i * (this.font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            // Cursor 1..5 opens topic cursor - 1. Cursor 0 is the topic list.
            g.drawString(topics[this.cursor - 1], this.centerX, 10, Graphics.HCENTER | Graphics.TOP);
            g.setColor(0xFFE000);
            g.drawString("<< Раздел " + (this.subCursor + 1) + " >>", this.centerX, this.centerY, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * The open help text, one page of the Pager.
     */
    protected void drawHelp(Graphics g) {
        g.setColor(0xFFFFFF);
        this.textBox.draw(g, 0);
        // Shown as 1-based, with pageCount + 1 as the total.
        g.drawString(Pager.page + 1 + "/" + (Pager.pageCount + 1), this.centerX, this.screenHeight, Graphics.HCENTER | Graphics.BOTTOM);
    }

    /**
     * Character slide index of five.
     */
    protected void drawSlide(Graphics g, int index, int offset) {
        this.drawCurtain(g);
        g.setColor(0xFFFFFF);
        g.drawString("Персонаж " + (index + 1) + "/5", this.centerX, 20, Graphics.HCENTER | Graphics.TOP);
        this.drawImageAt(g, this.spriteImages[index], this.centerX + offset, this.centerY, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString("<<", 10, this.centerY, Graphics.LEFT | Graphics.BASELINE);
        g.drawString(">>", this.screenWidth - 10, this.centerY, Graphics.RIGHT | Graphics.BASELINE);
        g.drawString(index == this.savedIndex ? "Выбран" : "5 Выбрать", this.centerX, this.screenHeight - 30, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString("Назад", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Prompt 92: confirmMode 1 offers more games, 0 asks to quit.
     */
    protected void drawExitPrompt(Graphics g, int mode) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 0, 0, 0);
        g.setColor(0xFFFFFF);
        g.drawString(mode == 1 ? "Ещё игры?" : "Выйти из игры?", this.centerX, this.centerY, Graphics.HCENTER | Graphics.BASELINE);
        g.drawString("Да", 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        g.drawString("Нет", this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * The climb: floor, platforms, enemies, the player at drawY and the height.
     */
    protected void drawAltitude(Graphics g) {
        // The get-ready key frees the stage's images; they load again here when drawn.
        for (int i = 0; i < this.stageImages.length; i++) {
            if (this.stageImages[i] == null) {
                this.stageImages[i] = this.loadImage(STAGE_IMAGES[i]);
            }
        }
        // The 11 px floor strip is drawn only while its screen y is above the bottom edge.
        if (this.floorY() - this.baseY < this.screenHeight) {
            this.fillRectColor(g, 0, this.floorY() - this.baseY, this.screenWidth, 11, 96, 64, 32);
        }
        for (int i = 0; i < this.platformStates.length; i++) {
            this.drawRegion(g, this.stageImages[0], this.platformStates[i][1] + this.shakeX, this.platformStates[i][2] - this.baseY,
                0, 0, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        }
        for (int i = 0; i < this.enemies.length; i++) {
            this.drawRegion(g, this.stageImages[1], this.enemies[i].posX + this.shakeX, this.enemies[i].posY - this.baseY, 0, 0, 20, 14);
        }
        // On an odd invincibleTimer the player is not drawn, which makes it blink.
        if (this.invincibleTimer % 2 == 0) {
            this.drawRegion(g, this.spriteImages[this.savedIndex], this.playerX + this.shakeX, this.drawY - this.baseY,
                0, 0, this.playerWidth, this.playerHeight);
        }
        g.setColor(0);
        // baseY -1234 shows as 123 м.
        g.drawString(-this.baseY / 10 + " м", this.centerX, 2, Graphics.HCENTER | Graphics.TOP);
    }

    /** The classic view: the same climb. */
    protected void drawOverlay(Graphics g) {
        this.drawAltitude(g);
    }

    protected void drawLabel(Graphics g, int value, String label, int x) {
        g.setColor(0);
        g.drawString(label + ": " + value, x + 2, 2 + this.font.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    protected void drawHearts(Graphics g) {
        for (int i = 0; i < this.hearts; i++) {
            this.drawRegion(g, this.icons[4], 2 + i * 14, 2, 0, 0, 12, 12);
        }
    }

    protected void drawScoreBar(Graphics g) {
        this.drawLabel(g, this.score, this.labels[0], 0);
    }

    /** The goal line and its flag, where the player stands when the stage is clear. */
    protected void drawFlag(Graphics g) {
        // Screen y of the goal. When -baseY equals goalHeight this is screenHeight / 3, the same
        // place updateCamera keeps the player's top, so the line at y + playerHeight falls at the
        // player's feet. With height 320, goal 10665 and baseY -10000, y is 106 - 665 = -559,
        // which is not drawn.
        int y = this.screenHeight / 3 - this.goalHeight - this.baseY;
        if (y > -20 && y < this.screenHeight) {
            g.setColor(0xFF0000);
            g.drawLine(0, y + this.playerHeight, this.screenWidth, y + this.playerHeight);
            this.drawRegion(g, this.stageImages[2], this.centerX, y + this.playerHeight - 16, 0, 0, 16, 16);
        }
    }

    protected void drawBanner(Graphics g) {
        // Stage 3 is shown as level 1.
        g.drawString("Уровень " + (this.stage - 2), this.centerX, this.centerY - 40, Graphics.HCENTER | Graphics.BASELINE);
    }

    /** 3, 2, 1 over the count of phaseTimer 20..49. */
    protected void drawCountdown(Graphics g, int y, int offset) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // phaseTimer 20..29 shows 3, 30..39 shows 2, and 40..49 shows 1. The small font is set
        // back afterwards.
        g.drawString(String.valueOf(3 - (this.phaseTimer - 20) / 10), this.centerX + offset, y, Graphics.HCENTER | Graphics.BASELINE);
        g.setFont(this.font);
    }

    /**
     * Game over: the climb as it ended, the banner dropping in and the retry popup.
     */
    protected void drawGameOver(Graphics g) {
        this.fillRectColor(g, 0, 0, this.screenWidth, this.screenHeight, 120, 190, 240);
        this.drawAltitude(g);
        g.setColor(0xFF0000);
        g.drawString("Игра окончена", this.centerX, this.stageTimer * this.centerY / 20, Graphics.HCENTER | Graphics.BASELINE);
        g.setColor(0);
        g.drawString(this.labels[0] + ": " + this.score, this.centerX, this.centerY + 20, Graphics.HCENTER | Graphics.BASELINE);
        if (this.popupState == 1) {
            this.tips[0] = "Игра окончена";
            this.tips[1] = "Повторить?";
            this.drawTextBox(g, this.tips, 90, 50, this.popupChoice, 0, 1);
        }
    }

    /**
     * Results of a cleared challenge stage.
     */
    protected void drawBackdrop(Graphics g) {
        g.setColor(0xFFFFFF);
        g.drawString("Уровень пройден!", this.centerX, 40, Graphics.HCENTER | Graphics.TOP);
        g.drawString(this.labels[0] + ": " + this.score, this.centerX, 80, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Далее: уровень " + (this.savedStage - 2), this.centerX, 110, Graphics.HCENTER | Graphics.TOP);
    }
}
