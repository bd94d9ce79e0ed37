package unnamed;

public final class GameHud extends Widget {

    public BackdropPanel backdrop = new BackdropPanel();
    public PatrolSprite button = new PatrolSprite(MyZooCanvas.createSprite(MyZooCanvas.softKeysSheet), 2);
    public PagedTextBox panel = new PagedTextBox(StringTable.getString(20), 1, 8);

    public GameHud() {
        button.handler = new GameEvent((short) 22);
        button.tapAction = new GameEvent((short) 8);
    }

    public final void onShow() {
        MyZooCanvas.sceneManager.add(backdrop);
        MyZooCanvas.sceneManager.add(panel);
        MyZooCanvas.sceneManager.add(button);
        MyZooCanvas.sceneManager.tapTarget = panel;
        MyZooCanvas.sceneManager.secondaryTarget = panel;
        MyZooCanvas.sceneManager.pointerDragTarget = button;
    }

    public final void reset() {
        backdrop.setWidth(MyZooCanvas.screenWidth);
        backdrop.setHeight(MyZooCanvas.screenHeight);
        button.setPosition(MyZooCanvas.screenWidth - button.width, MyZooCanvas.screenHeight - button.height);
    }

    public final void release() {
        backdrop = null;
        button = null;
        panel = null;
    }
}

// END OF FILE: GameHud.java
