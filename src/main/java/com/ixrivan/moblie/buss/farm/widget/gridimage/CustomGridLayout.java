/*
 * Lays out image views in a grid of equal square cells; V is the view type given to the click
 * callback, and D is any item type. setData rebuilds one image view per item up to the config's
 * cap, loads each URL with Glide and requests a layout. onMeasure then sizes every cell from the
 * width, and onLayout places child i at column i % columns and row i / columns. The data list and
 * config are shared state that both passes and the click handler read.
 */
package com.ixrivan.moblie.buss.farm.widget.gridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.farm.widget.gridimage.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格: square image cells in rows of config.columns, at most config.maxCount cells. An empty
 * list hides the grid.
 */
public class CustomGridLayout<V extends View, D> extends ViewGroup {

    public interface OnItemClickListener<V, D> {
        void onItemClicked(V view, List<D> datas, int position);
    }

    public static class Config {
        /**
         * columns sets the cell width and must be above zero, or measure and layout divide by
         * zero; maxCount caps how many items get a view.
         */
        final int columns;
        final int maxCount;

        public Config(int columns, int maxCount) {
            this.columns = columns;
            this.maxCount = maxCount;
        }
    }

    /**
     * Gap between cells in raw pixels, the same across and down.
     */
    private static final int SPACING = 8;
    /**
     * Kept by reference. A click reports the list as given, including items past maxCount that
     * have no view.
     */
    private List<D> datas = new ArrayList<>();
    private Config config = new Config(3, 9);
    private OnItemClickListener<V, D> itemClickListener;

    public CustomGridLayout(Context context) {
        super(context);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener<V, D> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<D> list, Config config) {
        this.datas = list;
        this.config = config;
        removeAllViews();
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < Math.min(list.size(), config.maxCount); i++) {
            // Copied into a final local for the click handler; it is the item's index in the full
            // data list.
            final int position = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            D item = list.get(i);
            // ImageInfo items supply their URL, and any other item is turned into text with
            // String.valueOf. A plain String list therefore also works, and a null item becomes
            // the text "null".
            String url = item instanceof ImageInfo ? ((ImageInfo) item).getUrl() : String.valueOf(item);
            Glide.with(getContext()).load(url).placeholder(R.drawable.default_grey_img).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked((V) imageView, datas, position);
                    }
                }
            });
            addView(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300, no padding, 3 columns gives (300 - 8 * 2) / 3 = 94 per cell.
        int cell = (width - getPaddingLeft() - getPaddingRight() - SPACING * (config.columns - 1)) / config.columns;
        if (config.columns == 1) {
            // A single column is drawn at two thirds of the full width: width 300 gives a cell of
            // 300, then 200.
            cell = cell * 2 / 3;
        }
        // Ceiling division: 5 children in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + config.columns - 1) / config.columns;
        // Padding wider than the view would make the cell negative, so it is clamped to 0.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Cells plus the gaps between rows: 2 rows of 94 give 2 * 94 + 8 = 196 plus vertical
        // padding. No children gives height 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * SPACING + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child was measured with the same square spec, so its measured width is also
            // its height.
            int size = child.getMeasuredWidth();
            // Each step across or down is one cell plus one gap.
            int left = getPaddingLeft() + (i % config.columns) * (size + SPACING);
            int top = getPaddingTop() + (i / config.columns) * (size + SPACING);
            child.layout(left, top, left + size, top + size);
        }
    }
}
