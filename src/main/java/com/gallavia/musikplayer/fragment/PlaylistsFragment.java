/*
 * Shows two fixed playlist rows whose titles come from string resources and opens the playlist
 * screen for the tapped one, naming it by a one-based number sent as text.
 */
package com.gallavia.musikplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.PlayListActivity;
import com.gallavia.musikplayer.viewholder.GenreViewHolder;

/**
 * Two fixed lists: row 0 opens recently added songs ("list" = "1"), row 1 the favorites ("2").
 */
public class PlaylistsFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The array fixes the row count at two; a third entry would send list 3.
        final String[] names = {getString(R.string.lastAdded), getString(R.string.My_fav)};
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new RecyclerView.Adapter<GenreViewHolder>() {
            @Override
            public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Reuses the genre row layout and holder, since each row only needs a name and a
                // clickable layout.
                return new GenreViewHolder(inflater.inflate(R.layout.artist_genere_item, parent, false));
            }

            @Override
            public void onBindViewHolder(final GenreViewHolder holder, int position) {
                holder.nameText.setText(names[position]);
                holder.genreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position plus one is turned into a String, so the receiving
                        // screen gets a text extra, not an int.
                        startActivity(new Intent(getActivity(), PlayListActivity.class)
                                .putExtra("list", String.valueOf(holder.getAdapterPosition() + 1)));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return names.length;
            }
        });
        return list;
    }
}
