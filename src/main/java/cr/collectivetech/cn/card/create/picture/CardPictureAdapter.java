/*
 * Shows a grid of picture paths with an extra first cell meaning "no picture". Each cell is marked
 * when its path equals the selected one. Every cell stores its path, or null for the first cell,
 * as the view tag. A tap reads that tag and reports it to the listener, which decides what becomes
 * selected; setSelectedPicture then redraws the grid.
 */
package cr.collectivetech.cn.card.create.picture;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cr.collectivetech.cn.R;

import java.util.ArrayList;
import java.util.List;

public class CardPictureAdapter extends RecyclerView.Adapter<CardPictureAdapter.PictureViewHolder>
        implements View.OnClickListener {
    private final List<String> mPictures = new ArrayList<>();
    private final PictureClickedListener mListener;

    private String mSelectedPicture;

    CardPictureAdapter(@NonNull PictureClickedListener listener) {
        mListener = listener;
    }

    /**
     * Copies the given paths into the adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    void setPictures(List<String> pictures) {
        mPictures.clear();
        mPictures.addAll(pictures);

        notifyDataSetChanged();
    }

    void setSelectedPicture(@Nullable String selectedPicture) {
        mSelectedPicture = selectedPicture;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        // Position 0 is the "no picture" cell, and every other position is shifted by one. With 3
        // pictures the count is 4, and position 2 shows mPictures.get(1). The first cell counts as
        // selected when the selection is null.
        String picture = null;
        if (position == 0) {
            holder.bind(null, mSelectedPicture == null);
        } else {
            picture = mPictures.get(position - 1);

            holder.bind(picture, picture.equals(mSelectedPicture));
        }

        // The null tag on the first cell makes a tap there report null, meaning no picture.
        holder.itemView.setTag(picture);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The extra one is the leading "no picture" cell.
        return mPictures.size() + 1;
    }

    @Override
    public void onClick(View view) {
        String picture = (String) view.getTag();

        mListener.onPictureClicked(picture);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mPicture;
        private final View mNoPictureText;
        private final View mSelectedBorder;
        private final View mSelectedFill;

        PictureViewHolder(View itemView) {
            super(itemView);

            mPicture = itemView.findViewById(R.id.picture);
            mNoPictureText = itemView.findViewById(R.id.text_no_picture);
            mSelectedBorder = itemView.findViewById(R.id.selected_border);
            mSelectedFill = itemView.findViewById(R.id.selected_fill);
        }

        /**
         * For the "no picture" cell, the fill stays hidden even when selected, so only the border
         * marks it. The image is cleared so a recycled holder shows no old picture.
         */
        void bind(@Nullable String picture, boolean selected) {
            mSelectedFill.setVisibility(selected ? View.VISIBLE : View.GONE);
            mSelectedBorder.setVisibility(selected ? View.VISIBLE : View.GONE);

            if (picture == null) {
                mSelectedFill.setVisibility(View.GONE);
                mNoPictureText.setVisibility(View.VISIBLE);
                mPicture.setImageDrawable(null);
            } else {
                mNoPictureText.setVisibility(View.GONE);

                Glide.with(itemView.getContext())
                        .load(picture)
                        .into(mPicture);
            }
        }
    }

    interface PictureClickedListener {
        void onPictureClicked(@Nullable String picture);
    }
}
