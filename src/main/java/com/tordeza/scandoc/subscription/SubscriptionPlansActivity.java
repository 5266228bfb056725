/*
 * Shows the premium features as a list built from the premiumFeatures string array and starts the
 * subscription purchase when subscribe is tapped. onCreate creates a BillingManager, which
 * connects and checks for an existing subscription, and the button click hands over to that
 * manager.
 */
package com.tordeza.scandoc.subscription;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordeza.scandoc.R;
import com.tordeza.scandoc.adapters.FeatureAdapter;
import com.tordeza.scandoc.model.FeatureModel;
import com.tordeza.scandoc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the features of the premium subscription and buys it
 */
public class SubscriptionPlansActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.subscribe)
    Button subscribe;
    @BindString(R.string.premiumSubscription)
    String premiumSubscription;

    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setActivityThemeDynamically(this);
        setContentView(R.layout.activity_subscription_plans);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(premiumSubscription);

        List<FeatureModel> featureModelList = new ArrayList<>();
        // Each string in the array becomes one row, in array order.
        for (String feature : getResources().getStringArray(R.array.premiumFeatures)) {
            featureModelList.add(new FeatureModel(feature));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FeatureAdapter(this, featureModelList));
        // Created when the screen opens, so the connection and the check for an existing
        // subscription start at once; onViewClicked relies on this field being set.
        mBillingManager = new BillingManager(this);
    }

    @OnClick(R.id.subscribe)
    public void onViewClicked() {
        // The purchase result comes back to BillingManager.onPurchasesUpdated, not to this
        // activity.
        mBillingManager.initiatePurchaseFlow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
