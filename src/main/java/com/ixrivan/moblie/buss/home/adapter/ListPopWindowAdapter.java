/*
 * Renders pop-up list choices from any model that implements IPopoWindowModel, reusing convertView
 * with a holder kept in its tag. Each row shows the model's text, and the selected entry also gets
 * a flag icon and bold, darker text.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseListAdapter;

public class ListPopWindowAdapter<T extends ListPopWindowAdapter.IPopoWindowModel> extends BaseListAdapter<T> {
    public ListPopWindowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated only when none is offered for reuse. Otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_popwindow, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvContent.setText(getItem(position).getContent());
        // Both branches set the color, the flag and the typeface, so a recycled view never keeps
        // the look of its previous row.
        if (getItem(position).isSelected()) {
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setTextColor(Color.parseColor("#ff222222"));
            viewHolder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.tvContent.setTextColor(Color.parseColor("#ff333333"));
            viewHolder.ivFlag.setVisibility(View.GONE);
            viewHolder.tvContent.setTypeface(Typeface.DEFAULT);
        }
        return convertView;
    }

    /**
     * Models supply the displayed text and the selection flag.
     */
    public interface IPopoWindowModel {
        String getContent();
        boolean isSelected();
    }

    private static class ViewHolder {
        private TextView tvContent;
        private ImageView ivFlag;

        public ViewHolder(View converView) {
            tvContent = converView.findViewById(R.id.tvContent);
            ivFlag = converView.findViewById(R.id.ivFlag);
        }
    }
}
