/*
 * Wraps a data-bound album item for RecyclerView, keeping the binding for the adapter and setting
 * the album and artist name views in the typeface from the GOTHIC.TTF asset.
 */
package com.gallavia.musikplayer.viewholder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;

import com.gallavia.musikplayer.databinding.AlbumItemBinding;

public class TypefaceViewHolder extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public TypefaceViewHolder(AlbumItemBinding binding){
        super(binding.getRoot());
        // Kept public so the adapter can set the bound fields directly when it binds data.
        this.binding = binding;
        Typeface gothic = Typeface.createFromAsset(binding.getRoot().getResources().getAssets(), "GOTHIC.TTF");
        binding.tvAlbumName.setTypeface(gothic);
        binding.tvArtistName.setTypeface(gothic);
    }
}
