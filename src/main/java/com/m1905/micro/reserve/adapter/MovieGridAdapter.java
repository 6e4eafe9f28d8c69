/*
 * Lays out a movie list as rows of up to three for a BaseAdapter-backed list. getView decides
 * which movies fall in a row, binds poster, name and score into a MovieGridHolder cached in the
 * row's tag, and gives each filled cell a MovieClickListener. A click reaches showModifyDialog,
 * which opens a FilmDialog whose play action is handled by MovieSelectListener; that listener
 * reads this adapter's activity and source to decide where the chosen movie goes.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;

import java.util.List;

public class MovieGridAdapter extends BaseAdapter {

    private List<GDataListEntity> movies;

    Activity activity;

    private Dialog dialog = null;

    /**
     * Read by MovieSelectListener: empty means a chosen movie opens the next screen, non-empty
     * means it is returned to the caller as the activity result.
     */
    String source = "";

    public MovieGridAdapter(Activity activity, List<GDataListEntity> movies) {
        this.activity = activity;
        this.movies = movies;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // Each row shows up to three movies.
    @Override
    public int getCount() {
        int count = movies.size();
        if (count == 0) {
            return 0;
        }
        if (count < 3) {
            return 1;
        }
        // Rounds up to whole rows; for example 7 movies give 7/3 = 2 full rows plus 1 partial, so
        // 3 rows.
        return count % 3 == 0 ? count / 3 : count / 3 + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the row index rather than a movie, since a row holds up to three.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        MovieGridHolder holder;
        if (view == null) {
            // Each row's layout holds three cells; their poster, name, score and container views
            // are looked up once here and kept in the holder.
            view = LayoutInflater.from(activity).inflate(R.layout.item_all_movie, null);
            holder = new MovieGridHolder(this);
            holder.posterView1 = (ImageView) view.findViewById(R.id.ivwMovieImg1);
            holder.nameView1 = (TextView) view.findViewById(R.id.tvwMovieName1);
            holder.scoreView1 = (TextView) view.findViewById(R.id.tvwMovieScore1);

            holder.posterView2 = (ImageView) view.findViewById(R.id.ivwMovieImg2);
            holder.nameView2 = (TextView) view.findViewById(R.id.tvwMovieName2);
            holder.scoreView2 = (TextView) view.findViewById(R.id.tvwMovieScore2);

            holder.posterView3 = (ImageView) view.findViewById(R.id.ivwMovieImg3);
            holder.nameView3 = (TextView) view.findViewById(R.id.tvwMovieName3);
            holder.scoreView3 = (TextView) view.findViewById(R.id.tvwMovieScore3);

            holder.layout1 = (LinearLayout) view.findViewById(R.id.ll1);
            holder.layout2 = (LinearLayout) view.findViewById(R.id.ll2);
            holder.layout3 = (LinearLayout) view.findViewById(R.id.ll3);

            view.setTag(holder);
        } else {
            holder = (MovieGridHolder) view.getTag();
        }

        GDataListEntity movie1 = null;
        GDataListEntity movie2 = null;
        GDataListEntity movie3 = null;

        // The branches below fill movie1..movie3 for row i; any left null hides its cell further
        // down.
        int count = movies.size();
        if (i == 0 && getCount() != 0) {
            // A single row means 1 to 3 movies, and count % 3 picks how many: 3 gives 0, 2 gives
            // 2, 1 gives 1.
            if (getCount() == 1) {
                if (count % 3 == 0) {
                    movie1 = movies.get(0);
                    movie2 = movies.get(1);
                    movie3 = movies.get(2);
                } else if (count % 3 == 2) {
                    movie1 = movies.get(0);
                    movie2 = movies.get(1);
                } else if (count % 3 == 1) {
                    movie1 = movies.get(0);
                }
            } else {
                // With more than one row, the first row is always full.
                movie1 = movies.get(0);
                movie2 = movies.get(1);
                movie3 = movies.get(2);
            }

        } else if (i + 1 < getCount() && getCount() != 0) {
            movie1 = movies.get(i * 3);
            movie2 = movies.get(i * 3 + 1);
            movie3 = movies.get(i * 3 + 2);
        } else if (getCount() == 0 || getCount() == 1) {

        } else {
            // The last row of several holds count % 3 movies, or 3 when that is 0; for example 8
            // movies give 3 rows and row 2 takes indices 6 and 7.
            if (count % 3 == 0) {
                movie1 = movies.get(i * 3);
                movie2 = movies.get(i * 3 + 1);
                movie3 = movies.get(i * 3 + 2);
            } else if (count % 3 == 2) {
                movie1 = movies.get(i * 3);
                movie2 = movies.get(i * 3 + 1);
            } else if (count % 3 == 1) {
                movie1 = movies.get(i * 3);
            }
        }

        if (movie1 != null) {
            holder.layout1.setVisibility(View.VISIBLE);
            // The poster loads through the application context with film_default as placeholder
            // and error image, and DiskCacheStrategy.RESULT keeps the fitted result on disk.
            Glide.with(activity.getApplicationContext()).load(movie1.getPic())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.film_default).error(R.drawable.film_default)
                    .fitCenter().
                    crossFade().
                    into(holder.posterView1);
            holder.nameView1.setText(movie1.getFile_name());
            // When the score is null, the score view is hidden.
            String score = movie1.getScore();
            if (score != null) {
                // Only the first three characters are shown, so "8.75" appears as "8.7".
                if (score.length() > 3) {
                    holder.scoreView1.setText(score.substring(0, 3));
                } else {
                    holder.scoreView1.setText(score);
                }

                // A score that fails to parse leaves 0 here, so it is hidden like a real zero.
                float scoreF = 0;
                try {
                    scoreF = Float.parseFloat(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scoreF == 0) {
                    holder.scoreView1.setVisibility(View.GONE);
                } else {
                    holder.scoreView1.setVisibility(View.VISIBLE);
                }
            } else {
                holder.scoreView1.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled row always opens the movie it now
            // shows.
            holder.layout1.setOnClickListener(new MovieClickListener(this, movie1, activity));
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells of a
            // short last row stay in their columns.
            holder.layout1.setVisibility(View.INVISIBLE);
        }

        if (movie2 != null) {
            holder.layout2.setVisibility(View.VISIBLE);
            // Same binding as the first cell, applied to the second cell's views.
            Glide.with(activity.getApplicationContext()).load(movie2.getPic()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.film_default).error(R.drawable.film_default).fitCenter().crossFade().into(holder.posterView2);
            holder.nameView2.setText(movie2.getFile_name());
            String score = movie2.getScore();
            if (score != null) {
                if (score.length() > 3) {
                    holder.scoreView2.setText(score.substring(0, 3));
                } else {
                    holder.scoreView2.setText(score);
                }

                float scoreF = 0;
                try {
                    scoreF = Float.parseFloat(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scoreF == 0) {
                    holder.scoreView2.setVisibility(View.GONE);
                } else {
                    holder.scoreView2.setVisibility(View.VISIBLE);
                }

            } else {
                holder.scoreView2.setVisibility(View.GONE);
            }
            holder.layout2.setOnClickListener(new MovieClickListener(this, movie2, activity));
        } else {
            holder.layout2.setVisibility(View.INVISIBLE);
        }

        if (movie3 != null) {
            holder.layout3.setVisibility(View.VISIBLE);
            // Same binding as the first cell, applied to the third cell's views.
            Glide.with(activity.getApplicationContext()).load(movie3.getPic()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.film_default).error(R.drawable.film_default).fitCenter().crossFade().into(holder.posterView3);
            holder.nameView3.setText(movie3.getFile_name());
            String score = movie3.getScore();
            if (score != null) {
                if (score.length() > 3) {
                    holder.scoreView3.setText(score.substring(0, 3));
                } else {
                    holder.scoreView3.setText(score);
                }

                float scoreF = 0;
                try {
                    scoreF = Float.parseFloat(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scoreF == 0) {
                    holder.scoreView3.setVisibility(View.GONE);
                } else {
                    holder.scoreView3.setVisibility(View.VISIBLE);
                }

            } else {
                holder.scoreView3.setVisibility(View.GONE);
            }
            holder.layout3.setOnClickListener(new MovieClickListener(this, movie3, activity));
        } else {
            holder.layout3.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Builds a new FilmDialog for each call and wires its play action to MovieSelectListener with
     * this adapter, the movie and the dialog itself so the listener can dismiss it.
     */
    void showModifyDialog(GDataListEntity movie) {

        final FilmDialog dialog = new FilmDialog(activity, movie, R.style.ModifyDialog);
        dialog.setPlayClickListener(new MovieSelectListener(this, movie, dialog));
        dialog.show();
    }

}
