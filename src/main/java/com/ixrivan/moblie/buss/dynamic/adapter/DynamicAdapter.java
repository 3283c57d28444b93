/*
 * RecyclerView adapter for a feed of posts. Each data item becomes a content row with avatar,
 * name, time, text, image grid, comments and a delete link, and one footer row after them shows
 * the paging state. Row type depends only on position: positions at or past the data count are the
 * footer. Row click handlers forward to one Listenner, with the holder's current adapter position
 * and, for comment actions, a screen y value. setLoadState stores the paging state and rebinds
 * only the last row.
 */
package com.ixrivan.moblie.buss.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;
import com.ixrivan.moblie.buss.farm.widget.CommentWidget;
import com.ixrivan.moblie.buss.farm.widget.CommentWidget.CommentEntity;
import com.ixrivan.moblie.buss.farm.widget.gridimage.CustomGridLayout;
import com.ixrivan.moblie.buss.farm.widget.gridimage.GridImageConfigFactory;
import com.ixrivan.moblie.buss.farm.widget.gridimage.bean.ImageInfo;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;
import com.ixrivan.moblie.widget.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecycleViewAdapter<DynamicModel.DynamicBean, BaseRecycleViewAdapter.BaseViewHolder> {

    /**
     * Footer states; loadState starts as LOADING until setLoadState changes it.
     */
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    private Listenner listenner;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * No header holder exists, so mHeaderCount only shifts the footer threshold in
     * getItemViewType; mFooterCount adds one footer row to getItemCount.
     */
    private int mHeaderCount = 0;//头部View个数
    private int mFooterCount = 1;//底部View个数

    private int loadState = LOADING;

    public DynamicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_CONTENT gets a footer holder.
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, parent, false));
        } else{
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_footer_layout,parent,false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // With no header rows, a content position is also the data index.
            final DynamicModel.DynamicBean dynamicModel = getItem(position);
            Glide.with(mContext).load(dynamicModel.getAvatar_path()).into(contentViewHolder.ivIcon);
            contentViewHolder.tvName.setText(dynamicModel.getNickname());
            contentViewHolder.tvTime.setText(dynamicModel.getCreated_at());

            contentViewHolder.tvContent.setText(dynamicModel.getContent());
            // TextUtils.isEmpty is true for null as well as for "", so either hides the text row.
            contentViewHolder.tvContent.setVisibility(TextUtils.isEmpty(dynamicModel.getContent()) ? View.GONE : View.VISIBLE);

            // Comment beans are copied into CommentEntity objects on every bind, so the widget
            // always shows the current bean's comments.
            List<CommentEntity> commentEntityList = new ArrayList<>();
            for (DynamicModel.DynamicBean.CommentsListBean commentsListBean : dynamicModel.getComments_list()) {
                commentEntityList.add(BeanConvertor.toBean(commentsListBean, new CommentEntity()));
            }

            contentViewHolder.viewComment.setCommentData(commentEntityList);
            // Handlers are set again on every bind, so a recycled holder always acts on the bean
            // it now shows.
            contentViewHolder.viewComment.setCommentClickListener(new CommentWidget.CommentClickListener() {
                @Override
                public void onCommentClick(CommentEntity commentEntity) {
                    if (listenner != null){
                        int[] location = new int[2];
                        contentViewHolder.tvComment.getLocationOnScreen(location);
                        // The position comes from getAdapterPosition, which stays current if rows
                        // moved after binding. The y value is tvComment's top on screen plus the
                        // comment widget's height: for example, 800 plus 240 gives 1040.
                        listenner.onReplayClick(dynamicModel,commentEntity,contentViewHolder.getAdapterPosition(),location[1] + contentViewHolder.viewComment.getHeight());
                    }
                }
            });

            // Delete shows only when is_delete is the string "1"; null or any other value hides
            // it.
            contentViewHolder.tvDelete.setVisibility("1".equals(dynamicModel.getIs_delete()) ? View.VISIBLE :View.GONE);
            contentViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null){
                        listenner.onDeleteClick( dynamicModel, contentViewHolder.getAdapterPosition());
                    }
                }
            });

            contentViewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null){
                        int[] location = new int[2];
                        contentViewHolder.tvComment.getLocationOnScreen(location);
                        listenner.onCommentClick( dynamicModel, contentViewHolder.getAdapterPosition(),location[1] + contentViewHolder.viewComment.getHeight());
                    }
                }
            });

            List<ImageInfo> list = new ArrayList<>();
            // A null image list gives an empty list, and the grid config is chosen from the image
            // count.
            if (dynamicModel.getImage_path() != null) {
                for (int i = 0; i < dynamicModel.getImage_path().size(); i++) {
                    String url = dynamicModel.getImage_path().get(i);
                    ImageInfo bean = new ImageInfo(url);
                    list.add(bean);
                }
            }

            contentViewHolder.viewNineGridImage.setItemClickListener(new CustomGridLayout.OnItemClickListener<ImageView, ImageInfo>() {
                @Override
                public void onItemClicked(ImageView view, List<ImageInfo> datas, int position) {
                    Log.i( "TAG", "url = "+datas.get(position).getUrl());
                    // All image URLs and the tapped index go to the browser, so it can page
                    // through the whole set. mContext is cast to Activity, so this adapter must be
                    // built with an Activity context.
                    ArrayList<String> list = new ArrayList<>();
                    for (ImageInfo imageInfo : datas){
                        list.add(imageInfo.getUrl());
                    }
                    ImageBrowseActivity.launch((Activity) mContext,list,position);
                }
            });
            contentViewHolder.viewNineGridImage.setData(list, GridImageConfigFactory.getImageConfig(list.size()));

        } else if(holder instanceof  FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // With no data the tip is hidden, though the footer row itself stays in the list.
            footerViewHolder.tvTip.setVisibility(mList.size() > 0 ? View.VISIBLE:View.GONE);

            // A state outside the three constants leaves the tip's previous text unchanged.
            switch (loadState){
                case LOADING:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.loading_more));
                    break;
                case LOADING_COMPLETE:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.loading_success));
                    break;
                case LOADING_END:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.no_more));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the data count plus one footer, so an empty list still has one row.
        return mList.size() + mFooterCount;
    }

    /**
     *
     * @return 数据个数
     */
    public int getContentItemCount(){
        return mList.size();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    private class ContentViewHolder extends BaseViewHolder{
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private TextView tvDelete;
        private TextView tvComment;
        private CommentWidget viewComment;
        private CustomGridLayout<ImageView, ImageInfo> viewNineGridImage;
        public ContentViewHolder(View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_sender_photo);
            tvName = itemView.findViewById(R.id.tv_sender_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            viewNineGridImage = (CustomGridLayout<ImageView, ImageInfo>) itemView.findViewById(R.id.view_nine_layout);
            viewComment = itemView.findViewById(R.id.view_comment);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvComment = itemView.findViewById(R.id.tvComment);
        }
    }


    class FooterViewHolder extends BaseViewHolder {

        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    private static int getRandom(int count) {
        double random = Math.random();
        random = random * count;
        return (int) Math.round(random);
    }

    @Override
    public int getItemViewType(int position) {
        //2:底部View类型;1:内容类型
        int dataItemCount = getContentItemCount();
        // Example: with 5 items, positions 0 to 4 are content and position 5 is the footer.
        if (mFooterCount != 0 && position >= (mHeaderCount + dataItemCount)){
            //底部View
            return ITEM_TYPE_BOTTOM;
        }else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Callbacks receive the tapped bean and its current adapter position; comment callbacks also
     * receive the y value computed in onBindViewHolder.
     */
    public interface Listenner{
        void onCommentClick(DynamicModel.DynamicBean dynamicModel, int position, int y);
        void onDeleteClick(DynamicModel.DynamicBean dynamicModel, int position);
        void onReplayClick(DynamicModel.DynamicBean dynamicModel, CommentEntity commentEntity, int position, int y);

    }
}
