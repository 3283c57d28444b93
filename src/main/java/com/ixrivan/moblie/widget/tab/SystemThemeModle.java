package com.ixrivan.moblie.widget.tab;

import java.io.File;

/**
 * Tab art from files: one image for the selected and one for the normal state.
 */
public class SystemThemeModle {
    /**
     * Both files stay null until their setters are called.
     */
    private File selectFile;
    private File defaultFile;

    public File getSelectFile() {
        return selectFile;
    }

    public void setSelectFile(File selectFile) {
        this.selectFile = selectFile;
    }

    public File getDefaultFile() {
        return defaultFile;
    }

    public void setDefaultFile(File defaultFile) {
        this.defaultFile = defaultFile;
    }
}
