/*
 * Stand-in for drakeet's about-page library (com.drakeet.about), which no registry here serves:
 * a screen with a toolbar, a header (icon, slogan, version) that the subclass fills in
 * onCreateHeader, and a list of the items it adds in onItemsCreated (Category, Card,
 * Contributor, License), shown with MultiType. A contributor or licence opens its url.
 */
package com.drakeet.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsAboutActivity extends AppCompatActivity {
    private final List<Object> items = new ArrayList<>();

    protected abstract void onCreateHeader(@NonNull ImageView icon, @NonNull TextView slogan,
            @NonNull TextView version);

    protected abstract void onItemsCreated(@NonNull List<Object> items);

    public List<Object> getItems() {
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitle());

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(0, dp(16), 0, dp(16));
        ImageView icon = new ImageView(this);
        header.addView(icon, new LinearLayout.LayoutParams(dp(72), dp(72)));
        TextView slogan = new TextView(this);
        slogan.setTextSize(16);
        header.addView(slogan);
        TextView version = new TextView(this);
        header.addView(version);
        root.addView(header, new LinearLayout.LayoutParams(-1, -2));

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        onCreateHeader(icon, slogan, version);
        onItemsCreated(items);
        // Only Category, Card, Contributor and License get binders here, so the list can show no
        // other kind of item, unlike the library, which also has a divider line item.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(Category.class, new TextBinder<Category>() {
            @Override
            void bind(TextView view, Category item) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setText(item.title);
            }
        });
        adapter.register(Card.class, new TextBinder<Card>() {
            @Override
            void bind(TextView view, Card item) {
                view.setText(item.content);
            }
        });
        adapter.register(Contributor.class, new TextBinder<Contributor>() {
            @Override
            void bind(TextView view, Contributor item) {
                view.setCompoundDrawablesWithIntrinsicBounds(item.avatarResId, 0, 0, 0);
                view.setCompoundDrawablePadding(dp(12));
                view.setText(item.name + "\n" + item.desc);
                view.setOnClickListener(v -> openUrl(item.url));
            }
        });
        adapter.register(License.class, new TextBinder<License>() {
            @Override
            void bind(TextView view, License item) {
                view.setText(item.name + " - " + item.author + "\n" + item.url + "\n" + item.type);
                view.setOnClickListener(v -> openUrl(item.url));
            }
        });
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private abstract class TextBinder<T> extends ItemViewBinder<T, RecyclerView.ViewHolder> {
        abstract void bind(TextView view, T item);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                @NonNull ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(dp(16), dp(8), dp(16), dp(8));
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, T item) {
            bind((TextView) holder.itemView, item);
        }
    }
}
