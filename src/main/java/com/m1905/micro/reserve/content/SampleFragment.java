/*
 * Shows a fixed list of Sample items in a vertical RecyclerView with dividers. The constructor
 * fills the list with 25 entries, five names repeated five times, each with 0. Every onCreateView
 * call rebinds the recycler with a new layout manager, animator and adapter over that same list.
 */
package com.m1905.micro.reserve.content;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.SampleAdapter;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.dao.Sample;
import com.m1905.micro.reserve.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SampleFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private SampleAdapter adapter;
    /**
     * Owned by the fragment and passed to each new SampleAdapter, so the entries outlive view
     * recreation.
     */
    private List<Sample> samples = new ArrayList<Sample>();

    public SampleFragment() {

        samples.add(new Sample("zhangsan",0));
        samples.add(new Sample("lisi",0));
        samples.add(new Sample("wangmali",0));
        samples.add(new Sample("xiaobaiyang",0));
        samples.add(new Sample("zhangguolao",0));
        samples.add(new Sample("zhangsan",0));
        samples.add(new Sample("lisi",0));
        samples.add(new Sample("wangmali",0));
        samples.add(new Sample("xiaobaiyang",0));
        samples.add(new Sample("zhangguolao",0));
        samples.add(new Sample("zhangsan",0));
        samples.add(new Sample("lisi",0));
        samples.add(new Sample("wangmali",0));
        samples.add(new Sample("xiaobaiyang",0));
        samples.add(new Sample("zhangguolao",0));
        samples.add(new Sample("zhangsan",0));
        samples.add(new Sample("lisi",0));
        samples.add(new Sample("wangmali",0));
        samples.add(new Sample("xiaobaiyang",0));
        samples.add(new Sample("zhangguolao",0));
        samples.add(new Sample("zhangsan",0));
        samples.add(new Sample("lisi",0));
        samples.add(new Sample("wangmali",0));
        samples.add(new Sample("xiaobaiyang",0));
        samples.add(new Sample("zhangguolao",0));

    }

    /**
     * @param inflater use this to inflate fragment layout
     * @param container parent view
     * @param savedInstanceState save the fragment state
     * @return return current view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is reused, but most of the setup below runs on every call, including when
        // rootView was kept.
        boolean newView = rootView == null;
        if (newView) {
            rootView = inflater.inflate(R.layout.fragment_films, container, false);
        }

        recyclerView = (RecyclerView) $(rootView, R.id.recycler_view);
        // Tells RecyclerView that adapter changes do not change its size, so those changes do not
        // trigger a full relayout.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        // The decoration is added only to a newly inflated view; a kept rootView already has one,
        // and adding it on every call would stack dividers.
        if (newView) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A new adapter on each call, even when rootView was reused.
        adapter = new SampleAdapter(getActivity(), samples);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

}
