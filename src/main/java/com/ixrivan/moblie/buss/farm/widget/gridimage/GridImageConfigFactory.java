package com.ixrivan.moblie.buss.farm.widget.gridimage;

/**
 * How many columns a grid of n images takes: one large image, four as two by two, else three.
 */
public class GridImageConfigFactory {

    /**
     * Every count other than 1 or 4, including 0, gets three columns. The grid cuts counts above 9
     * down to 9 cells.
     */
    public static CustomGridLayout.Config getImageConfig(int imageCount) {
        if (imageCount == 1) {
            return new CustomGridLayout.Config(1, 1);
        }
        if (imageCount == 4) {
            return new CustomGridLayout.Config(2, 4);
        }
        return new CustomGridLayout.Config(3, 9);
    }
}
