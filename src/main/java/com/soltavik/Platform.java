package com.soltavik;

/**
 * 渠道信息: what the game asks of the channel.
 */
public final class Platform {
    private static final Platform instance = new Platform();
    /**
     * Starts false, so until a channel says otherwise the game shows its own exit dialog.
     */
    private boolean showExitDialog = false;

    private Platform() {
    }

    public static Platform getInstance() {
        return instance;
    }

    /**
     * Whether the channel shows its own exit dialog; the game shows its own only when this is false.
     */
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }
}
