/*
 * Lists the artists in the device media store by name and opens the artist screen for the tapped
 * one. Rows come from one query made when the view is created, held in a local list that the
 * inline adapter reads by position.
 */
package com.gallavia.musikplayer.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.ArtistActivity;
import com.gallavia.musikplayer.beans.ArtistBean;
import com.gallavia.musikplayer.databinding.ArtistGenereItemBinding;

import java.util.ArrayList;

public class ArtistsFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<ArtistBean> artists = new ArrayList<>();
        // Index 0 is the artist id and index 1 the name, following the projection order; a null
        // cursor leaves the list empty.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST
        }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                artists.add(new ArtistBean(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ArtistGenereItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.artist_genere_item, parent, false);
                // The holder is an empty anonymous subclass, since the binding is kept with its
                // root view instead of in the holder.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // getBinding finds the binding because the row was inflated through
                // DataBindingUtil in onCreateViewHolder; a plainly inflated row would give null.
                ArtistGenereItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.primaryText.setText(artists.get(position).getArtistName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The artist id is sent under the key composer, taken from the row's
                        // position at click time.
                        startActivity(new Intent(getActivity(), ArtistActivity.class)
                                .putExtra("composer", artists.get(holder.getAdapterPosition()).getArtistId()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return artists.size();
            }
        });
        return list;
    }
}
