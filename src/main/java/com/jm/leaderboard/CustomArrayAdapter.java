/*
 * Renders each name/score pair of the board as one list row, filling the name, score and rank
 * fields of a leaderboard_item layout. The rank shown is the row's position plus one, so the order
 * of the caller's list decides the ranking.
 */
package com.jm.leaderboard;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.games.apacheflight.R;

import java.util.List;

/**
 * Displays the leaderboard as a list.
 */
public class CustomArrayAdapter extends ArrayAdapter<Pair<String, Integer>> {

    public CustomArrayAdapter(Context context, int textViewResourceId, List<Pair<String, Integer>> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair<String, Integer> item = getItem(position);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is never reused, so each scroll
        // inflates again.
        View view = inflater.inflate(R.layout.leaderboard_item, null);

        TextView itemName = view.findViewById(R.id.itemName);
        itemName.setText(item.first);


        TextView score = view.findViewById(R.id.itemScore);
        score.setText("" + item.second);

        TextView number = view.findViewById(R.id.number);
        // Position is zero-based, so the first row reads 1 and the fifth reads 5.
        number.setText((position + 1) + "");

        return view;
    }
}
