/*
 * Shows films in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate to createHolder
 * and bindHolder. Those inflate view_item_film, fill in the name, score and a Glide poster, and
 * attach a FilmClickListener2 that opens a detail dialog. The context must be a MenuAct, because
 * binding casts it to read the image address prefix.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.dao.GDataListEntity;

import java.util.ArrayList;
import java.util.List;

public class FilmAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so FilmClickListener2 can read the film at click time; setItems refills this
     * same list.
     */
    List<GDataListEntity> items = new ArrayList<>();

    Context context;
    private LayoutInflater inflater;

    public FilmAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // Number of items
    @Override
    public int getItemCount() {
        return items.size();
    }

    public FilmViewHolder2 createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_film, parent, false);
        return new FilmViewHolder2(view);
    }

    // Binds the item at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FilmViewHolder2) holder, position);
    }

    public void bindHolder(FilmViewHolder2 holder, int position) {
        holder.nameView.setText(this.items.get(position).getFile_name());
        // Appending an empty string turns the score into a String, whatever its type.
        holder.scoreView.setText(this.items.get(position).getScore() + "");
        // The pic path is appended to getIp() of the hosting MenuAct's getPlay(). Glide gets the
        // application context, so the load follows the application's lifecycle, not this
        // context's.
        Glide.with(context.getApplicationContext())
                .load(((MenuAct) context).getPlay().getIp() + items.get(position).getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.film_default )
                .error(R.drawable.film_default ).fitCenter().crossFade().into(holder.logoView);

        holder.logoView.setOnClickListener(new FilmClickListener2(this, position));
    }


    public void setItems(List<GDataListEntity> items) {
        this.items.clear();
        // Inserting at index 0 into a just-cleared list is the same as appending.
        // notifyDataSetChanged then rebinds every row.
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    // Creates a view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
}
