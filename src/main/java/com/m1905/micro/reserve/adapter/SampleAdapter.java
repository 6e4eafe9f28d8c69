/*
 * Shows a list of Sample items, each row giving a name and a number, on top of SectionAdapter.
 * bindItem fills a SampleViewHolder and attaches a SampleIncrementListener, which raises the
 * number in place when tapped.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.base.SectionAdapter;
import com.m1905.micro.reserve.dao.Sample;

import java.util.List;

public class SampleAdapter extends SectionAdapter<Sample> {
    private LayoutInflater inflater;
    private Context context;
    private List<Sample> samples;

    public SampleAdapter(Context context, List<Sample> samples) {
        super(samples);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.samples = samples;
    }

    @Override
    public int getItemCount() {
        // Returns the sample count alone as the item count.
        return samples.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.view_item_simple, viewGroup, false);
        return new SampleViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Sample sample) {
        SampleViewHolder holder = (SampleViewHolder) viewHolder;
        holder.nameView.setText(sample.getName());
        // Concatenating with "" turns the number into text, so setText is not given an int that it
        // would read as a resource id.
        holder.numView.setText("" + sample.getNum());
        holder.numView.setOnClickListener(new SampleIncrementListener(this, sample, holder));
    }

    /**
     * The header and footer get no binding.
     */
    @Override
    protected void bindHeader(View view) {
    }

    @Override
    protected void bindFooter(View view) {

    }
}
