/*
 * Runs the game's menu screens: setScreen builds each screen's content through the SceneManager,
 * handleKey turns key codes into scrolling, selection, activation or going back, and paintScreen
 * draws whichever screen currentScreen names. The static currentScreen and the scene object are
 * shared by all three paths. The scene must exist before any of them runs: resumeGame(false)
 * creates it, and suspendGame(false) drops it. While screen 2 is shown and cheats are allowed,
 * each key is also fed into a sliding window that watches for the on or off code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMIDlet;

public class GameScreen extends Screen {
    /**
     * The canvas cast once at construction; resumeGame passes it to each new SceneManager.
     */
    GameConfig gameCanvas;
    /**
     * Static and left untouched by suspendGame, so resumeGame rebuilds the same screen; it also
     * indexes scene.menus.
     */
    public static int currentScreen;
    int previousScreen;
    UiContext menu;
    /**
     * Null after suspendGame(false) until the next resumeGame(false); handleKey and paintScreen
     * dereference it without a check.
     */
    SceneManager scene;

    /**
     * Target sequence for enabling cheats, compared element by element against the most recent
     * keys held in cheatOnInput.
     */
    int[] cheatOnCode = {
        17, 19, 21, 23, 25
    };
    /**
     * Sliding window of the latest keys with the oldest at index 0; set to null after a match so
     * the next key starts a fresh zeroed array.
     */
    int[] cheatOnInput;

    /**
     * Holds the same values as cheatOnCode; handleKey picks which window to feed from
     * GameConfig.cheatsEnabled.
     */
    int[] cheatOffCode;
    int[] cheatOffInput;

    public GameScreen() {
        // Sequence for turning cheats off
        this.cheatOffCode = new int[] {
            17, 19, 21, 23, 25
        };
        // Each window has its code's length, so the shift and compare loops can index both arrays
        // in step.
        this.cheatOnInput = new int[this.cheatOnCode.length];
        this.cheatOffInput = new int[this.cheatOffCode.length];

        this.gameCanvas = (GameConfig)getCanvas();
        timer.interval = 70L;
        timer.enabled = true;
        this.menu = UiContext.instance;
        // Saved selection that resumeGame copies into the current menu; zero selects the first
        // item.
        GameConfig.menuSelection = 0;
    }

    /**
     * Records the previous screen and resets the scene's mode and offset. When flag is true it
     * calls reset on the target menu. It then builds the content for the screen ids it handles;
     * other ids get only the common reset.
     */
    void setScreen(int screenToGo, boolean flag) {
        // A value of -1 forces a full reset to screen 0, so previousScreen also ends up 0 once the
        // next step copies currentScreen.
        if (screenToGo == -1) {
            this.previousScreen = 0;
            screenToGo = 0;
            currentScreen = 0;
            flag = true;
        }

        this.previousScreen = currentScreen;
        currentScreen = screenToGo;

        this.scene.setMode(SceneManager.defaultMode);
        this.scene.setOffset(0);
        if (flag) {
            this.scene.menus[screenToGo].reset();
        }

        switch (screenToGo) {
            case 0: {
                // The extra-item variant adds item 21 with selector 10. sceneItems and
                // selectorindexes must stay the same length, because numitems is taken from
                // sceneItems alone.
                if (GameMIDlet.showExtraItem) {
                    int[] sceneItems = {
                        15, 20, 0, 18, 19, 21, 22
                    };
                    // Slot 2 takes the sound item id, which activateItem toggles between 12 and
                    // 13.
                    sceneItems[2] = GameConfig.soundItem;
                    int[] selectorindexes = {
                        -1, 6, 0, 2, 3, 10, 4
                    };
                    int numitems = sceneItems.length;
                    // Storage is allocated before setupMenu and setItems fill it for this screen.
                    this.scene.allocate(numitems);
                    this.scene.setupMenu(screenToGo, sceneItems, selectorindexes, -1, -1, numitems, -1, -1, 2, -1);
                    this.scene.setItems(screenToGo, sceneItems, numitems);
                    this.menu.playSound((byte) 0);
                    break;
                }

                int[] sceneItems = {
                    15, 20, 0, 18, 19, 22
                };
                sceneItems[2] = GameConfig.soundItem;
                int[] selectorindexes = {
                    -1, 6, 0, 2, 3, 4
                };
                int numitems = sceneItems.length;
                this.scene.allocate(numitems);
                this.scene.setupMenu(screenToGo, sceneItems, selectorindexes, -1, -1, numitems, -1, -1, 2, -1);
                this.scene.setItems(screenToGo, sceneItems, numitems);
                this.menu.playSound((byte) 0);
            }

            break;
            case 2: {

                this.menu.stopSound();

                // Each line takes a font height plus a quarter of one. For example, height 320,
                // margin 10 and font 16 give (320-20)/(16+4) = 15 lines per page.
                int pageLines = (GameConfig.screenHeight - (GameConfig.margin << 1)) / (GameConfig.fontHeight + (GameConfig.fontHeight >> 2));

                // The help page is a title, a blank line, then one of two bodies chosen by
                // GameMIDlet.alternateHelp.
                String helpText = new StringBuffer(String.valueOf(UiContext.texts.get(28))).append("\n")
                        .append("\n")
                        .append(GameMIDlet.alternateHelp ? UiContext.texts.get(30) : UiContext.texts.get(29))
                        .toString();

                this.menu.textView.setText(helpText, pageLines, false);
                this.scene.setupMenu(screenToGo, null, null, 18, -1, 0, -1, 0, -1, 3);
            }
                break;
            case 3: {

                this.menu.stopSound();

                String aboutText = new StringBuffer(String.valueOf(UiContext.texts.get(31))).append("\n")
                        .append(UiContext.texts.get(32))
                        .append(GameMIDlet.version)
                        .append("\n")
                        .append(UiContext.texts.get(33))
                        .toString();

                // Reserves one font line and four margins. For example, (320-16-40)/16 = 16 lines
                // after integer truncation.
                int pageLines = (GameConfig.screenHeight - GameConfig.fontHeight - (GameConfig.margin << 2)) / GameConfig.fontHeight;
                this.menu.textView.setText(aboutText, pageLines, false);
                this.scene.setupMenu(screenToGo, null, null, 19, -1, 0, -1, 0, -1, 3);
            }

            break;
            case 4: {

                this.menu.stopSound();

                // Wraps to the screen width less a sixteenth, for example 240-15 = 225 pixels.
                UiContext.layout
                        .wrap(UiContext.textBlock, UiContext.texts.get(26), GameConfig.screenWidth - (GameConfig.screenWidth >> 4));
                UiContext.textBlock.setBuffer(UiContext.textBuffer);
                // The box is twice the wrapped text height plus padding on both sides, then
                // centred vertically. For example, 3 lines of 16 give 96, plus 2*8 padding is 112,
                // and on a 320 screen boxTop = (320-112)/2 = 104.
                SceneManager.boxHeight = ((UiContext.textBlock.getStringHeight("A") * UiContext.layout.getLineCount()) << 1);
                SceneManager.boxHeight += (SceneManager.padding << 1);
                SceneManager.boxTop = (GameConfig.screenHeight - SceneManager.boxHeight) >> 1;
                this.scene.setupMenu(screenToGo, null, null, -1, -1, 0, -1, 0, 4, 5);
            }

            break;
            case 6:
                {
                    this.menu.stopSound();

                    this.scene.setupMenu(screenToGo, null, null, 20, -1, 0, -1, 0, -1, 3);
                    break;
                }
            case 8:
                {
                    this.menu.stopSound();
                    int[] sceneItems = {48, 51};
                    int[] selectorindexes = {6, 7};

                    int numitems = sceneItems.length;
                    this.scene.allocate(numitems);
                    this.scene.setupMenu(screenToGo, sceneItems, selectorindexes, 20, -1, numitems, -1, 0, 2, 3);
                    this.scene.setItems(screenToGo, sceneItems, numitems);
                }

            break;
            case 10:
                this.menu.stopSound();
                // Same box layout as screen 4, but using text 44.
                UiContext.layout.wrap(UiContext.textBlock, UiContext.texts.get(44), GameConfig.screenWidth - (GameConfig.screenWidth >> 4));
                UiContext.textBlock.setBuffer(UiContext.textBuffer);
                SceneManager.boxHeight = ((UiContext.textBlock.getStringHeight("A") * UiContext.layout.getLineCount()) << 1);
                SceneManager.boxHeight += (SceneManager.padding << 1);
                SceneManager.boxTop = (GameConfig.screenHeight - SceneManager.boxHeight) >> 1;
                this.scene.setupMenu(screenToGo, null, null, 21, -1, 0, -1, 0, 4, 5);
            break;
        }
    }

    /**
     * Only false releases the scene; true keeps it.
     */
    public void suspendGame(boolean flag) {
        System.out.println("In suspend");
        if (!flag) {
            this.scene = null;
        }
    }

    /**
     * Order matters: create the scene if needed, init it, create the shared text buffer,
     * configure, rebuild the screen, then restore the selection. setScreen runs with false so the
     * menu is not reset.
     */
    public void resumeGame(boolean flag) {
        if (!flag) {
            if (this.menu.logo != null) {
                this.menu.logo = null;
                System.out.println("Logo null");
            }
            if (this.scene == null) {
                this.scene = new SceneManager(this.gameCanvas);
            }
            this.scene.init();
            UiContext.textBuffer = ResourceReader
                    .createBuffer(3072);
            this.scene.configure(10, 12);
            this.setScreen(currentScreen, false);
            // The selection is restored after setScreen, so the rebuilt menu keeps the saved
            // selection.
            this.scene.menus[currentScreen].selection = GameConfig.menuSelection;
        }
    }

    public void paintScreen(final Graphics g) {
        // Clears the whole screen to a fixed colour first. Screens 6 and 7 are drawn by
        // GameConfig.game; every other screen is drawn by the scene, and cases 0 and 5 match the
        // default.
        g.setColor(10424834);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        switch (currentScreen) {
            case 0:
            case 5:
                this.scene.paint(g, currentScreen);
                break;
            case 6:
            case 7:
                GameConfig.game.paint(g, currentScreen);
                break;
            default:
                this.scene.paint(g, currentScreen);
                break;
        }
    }

    /**
     * Shifts the window left, appends the key and compares it with the code. Pressing 17, 19, 21,
     * 23, 25 in a row matches, whatever came before. A wrong key only shifts the window.
     */
    public void pushCheatOnKey(final int x) {
        if (this.cheatOnInput == null) {
            this.cheatOnInput = new int[this.cheatOnCode.length];
        }

        for (int i = 0; i < this.cheatOnCode.length - 1; ++i) {
            this.cheatOnInput[i] = this.cheatOnInput[i + 1];
        }
        this.cheatOnInput[this.cheatOnCode.length - 1] = x;

        boolean flag = true;

        for (int i = 0; i < this.cheatOnCode.length; ++i) {
            if (this.cheatOnCode[i] != this.cheatOnInput[i]) {
                flag = false;
                break;
            }
        }
        if (flag) {
            GameConfig.cheatsEnabled = true;
            // handleKey drops keys while inputDelay is below 20, so zeroing it drops the following
            // keys until it is back to at least 20.
            this.scene.inputDelay = 0;
            this.cheatOnInput = null;
        }
    }

    public void pushCheatOffKey(final int x) {
        if (this.cheatOffInput == null) {
            this.cheatOffInput = new int[this.cheatOffCode.length];
        }

        for (int i = 0; i < this.cheatOffCode.length - 1; ++i) {
            this.cheatOffInput[i] = this.cheatOffInput[i + 1];
        }
        this.cheatOffInput[this.cheatOffCode.length - 1] = x;

        boolean flag = true;

        for (int i = 0; i < this.cheatOffCode.length; ++i) {
            if (this.cheatOffCode[i] != this.cheatOffInput[i]) {
                flag = false;
                break;
            }
        }
        if (flag) {
            GameConfig.cheatsEnabled = false;
            this.scene.inputDelay = 0;
            this.cheatOffInput = null;
            // Turning cheats off clears both windows, so enabling them again needs the full
            // sequence.
            this.cheatOnInput = null;
        }
    }

    protected void handleKey(final int keyCode) {
        // The input gate: keys arriving while inputDelay is under 20 are ignored entirely.
        if (this.scene.inputDelay < 20) {
            return;
        }
        // Cheat keys are also handled normally by the switch below.
        if (currentScreen == 2 && GameMIDlet.cheatsAllowed) {
            if (!GameConfig.cheatsEnabled) {
                this.pushCheatOnKey(keyCode);
            } else {
                this.pushCheatOffKey(keyCode);
            }
        }
        switch (keyCode) {
            case 1:
            case 18:
                // Screens 2 and 3 are text pages, so these keys scroll the text instead of moving
                // the selection.
                if (currentScreen != 2 && currentScreen != 3) {
                    this.scene.moveUp(currentScreen);
                } else {
                    this.menu.textView.scroll(true);
                }
                break;
            case 6:
            case 24:
                if (currentScreen != 2 && currentScreen != 3) {
                    this.scene.moveDown(currentScreen);
                } else {
                    this.menu.textView.scroll(false);
                }
                break;
            case 21:
                // Key 21 activates an item except on screens 9, 4 and 10; key 27 activates on
                // every screen.
                if (currentScreen != 9 && currentScreen != 4 && currentScreen != 10) {
                    this.activateItem();
                }
                break;
            case 27:
                this.activateItem();
                break;
            case 29:
                this.goBack();
                break;
        }
    }

    void goBack() {
        // On screen 0 with a back action set, back opens screen 4, the text box built in
        // setScreen. Otherwise it goes to the scene's back screen if one exists.
        if (this.scene.menus[currentScreen].backAction != -1 && currentScreen == 0) {
            this.setScreen(4, false);
        } else if (this.scene.hasBack(currentScreen)) {
            this.setScreen(this.scene.getBackScreen(currentScreen), false);
        }
    }

    /**
     * Runs the screen-specific action. If the scene defines a next screen, it then moves there,
     * resetting that menu only when it differs from the current one.
     */
    void activateItem() {
        boolean flag = false;
        switch (currentScreen) {
            case 0:
                // Items with action -1 or -2 do nothing on activation.
                if (this.scene.items[this.scene.menus[currentScreen].selection].action == -1 || this.scene.items[this.scene.menus[currentScreen].selection].action == -2) {
                    break;
                }
                switch (this.scene.items[this.scene.menus[currentScreen].selection].action) {
                    // Starts play. With no Audio.player or level at most 1, it starts fresh at
                    // level 1 with play time 0; otherwise it continues by setting nextState 15.
                    case 15:
                        GameConfig.state = 2;
                        GameConfig.game.prepare();
                        GameConfig.stage = 0;
                        if (Audio.player == null || GameConfig.level <= 1) {
                            GameConfig.level = 1;
                            GameConfig.playTime = 0;
                            if (Audio.player != null) {
                                GameConfig.game.resetProgress();
                            }
                            Platform.reset();
                        } else {
                            GameConfig.nextState = 15;
                            GameConfig.startFlag = false;
                        }
                        this.scene.release();
                        this.menu.stopSound();
                        this.switchScreen(2, true);
                        break;
                    case 12:
                        // The swapped sound item id is picked up the next time setScreen builds
                        // screen 0.
                        GameConfig.soundItem = 13;
                        UiContext.soundOn = false;
                        this.menu.stopSound();
                        break;
                    case 13:
                        GameConfig.soundItem = 12;
                        UiContext.soundOn = true;
                        this.menu.stopSound();
                        // Turning sound on stops any current sound, then plays sound 3.
                        this.menu.playSound((byte) 3);
                        break;
                    case 25:
                        GameConfig.game.prepare();
                        GameConfig.startFlag = true;
                        GameConfig.nextState = 10;
                        this.scene.release();
                        this.menu.stopSound();
                        this.switchScreen(2, true);
                        break;
                }
                break;
            case 4:
                // Activating on screen 4 calls UiContext.destroy.
                UiContext.destroy();
                break;
            case 10:
                // Starts a ThreadTask holding this screen, then returns to the back screen with
                // its menu reset.
                new Thread(new ThreadTask(this)).start();
                this.setScreen(this.scene.getBackScreen(currentScreen), true);
                break;
        }
        if (!flag && this.scene.hasNext(currentScreen)) {
            final int nextscreen = this.scene.getNextScreen(currentScreen);
            final boolean initsettings = nextscreen != currentScreen;
            this.setScreen(nextscreen, initsettings);
        }
    }

    /**
     * Zeroes the scene's scroll and hold counters.
     */
    public void resetCounters(final int code) {
        this.scene.scrollCounter = 0;
        this.scene.holdCounter = 0;
    }
}
