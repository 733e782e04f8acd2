/*
 * Fetches the first page of a wine's reviews, keeps those whose note passes mentions for the
 * chosen flavour, and lists them. The reviews list is shared: the request callback fills it and
 * then notifies the adapter, which reads it for each row. Each row is a plain TextView holding the
 * writer's alias and the note.
 */
package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks.ActionClickListener;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The reviews of a wine (extra "wine_id") that mention a flavour (extra "selected_flavor"): one of
 * its keywords, or its group, stands in the review's note. A review's row opens its writer's profile.
 */
public class ReviewsByTasteActivity extends BaseActivity {
    /**
     * Filled only by the response callback, which Retrofit runs on the main thread, the same
     * thread the adapter reads it from.
     */
    public final List<ReviewBackend> reviews = new ArrayList<>();
    public final RecyclerView.Adapter<TasteReviewHolder> adapter = new RecyclerView.Adapter<TasteReviewHolder>() {
        @NonNull
        @Override
        public TasteReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TasteReviewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull TasteReviewHolder holder, int position) {
            ReviewBackend review = reviews.get(position);
            // A review with no user shows only its note, with no alias prefix.
            holder.text.setText((review.user != null ? review.user.alias + ": " : "") + review.getNote());
            holder.itemView.setOnClickListener(new ActionClickListener(holder, review, 2));
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_by_taste);
        ((RecyclerView) findViewById(R.id.reviews_list)).setAdapter(adapter);
        Flavor flavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        // Only page 1 is requested, so reviews on later pages are never considered.
        ApiClient.getInstance().getApi().getWineReviews(getIntent().getLongExtra("wine_id", 0), 1).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    for (ReviewBackend review : response.body()) {
                        if (mentions(review.getNote(), flavor)) {
                            reviews.add(review);
                        }
                    }
                    // The adapter is notified once, after the whole page is filtered; an error
                    // response or a failure leaves the list empty.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
            }
        });
    }

    /** Whether the note names the flavour's group or one of its keywords; any note, with no flavour. */
    public static boolean mentions(String note, Flavor flavor) {
        // With no flavour passed, every review passes, so the screen shows the whole first page.
        if (flavor == null) {
            return true;
        }
        // Both sides are lowercased with Locale.ROOT so matching ignores case the same way on
        // every device locale. Example: with group "Oak", keyword "vanilla" and note "Hints of
        // Vanilla", the group misses and the keyword matches.
        String text = note != null ? note.toLowerCase(Locale.ROOT) : "";
        if (flavor.group != null && text.contains(flavor.group.toLowerCase(Locale.ROOT))) {
            return true;
        }
        // Null keyword lists and null keyword names are skipped rather than failing.
        if (flavor.primary_keywords != null) {
            for (FlavorKeyword keyword : flavor.primary_keywords) {
                if (keyword.name != null && text.contains(keyword.name.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A review's row. */
    public static class TasteReviewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final TextView text;

        public TasteReviewHolder(TextView text) {
            super(text);
            this.context = text.getContext();
            this.text = text;
        }
    }
}
