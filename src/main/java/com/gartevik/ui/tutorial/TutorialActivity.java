/*
 * Runs a three-page onboarding pager and hands its end to a TutorialPresenter that a loader keeps
 * across recreation. The next button moves forward one page and, on the last page, finishes with
 * completed true; skip finishes with completed false; both pass the 1-based page number. The
 * presenter is attached in onResume and detached in onPause. It answers through
 * onTutorialFinished, which opens the welcome screen and closes this one. An optional sender name
 * in the intent shows a shared-by label.
 */
package com.gartevik.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.OnboardingCompletedEvent;
import com.gartevik.ui.base.BaseActivity;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.util.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Onboarding pages shown on the first start. "Skip" or the last page's button ends the tutorial
 * and opens the welcome screen. When the app was opened through a shared-trip link, the first
 * page names the friend who shared it.
 */
public class TutorialActivity extends BaseActivity implements TutorialMvpView,
        LoaderManager.LoaderCallbacks<TutorialPresenter> {

    /**
     * Extra key shared by start and onCreate; without the extra the shared-by label stays hidden.
     */
    private static final String SENDER_FIRST_NAME = "SENDER_FIRST_NAME";

    /**
     * The three page arrays are indexed by the same page position, and the page count comes from
     * PAGE_TITLES, so all three must keep the same length.
     */
    private static final int[] PAGE_IMAGES = {
            R.drawable.tutorial_page_1, R.drawable.tutorial_page_2, R.drawable.tutorial_page_3};
    private static final int[] PAGE_TITLES = {
            R.string.tutorial_page1_title, R.string.tutorial_page2_title, R.string.tutorial_page3_title};
    private static final int[] PAGE_TEXTS = {
            R.string.tutorial_page1_text, R.string.tutorial_page2_text, R.string.tutorial_page3_text};

    @Inject
    AnalyticsService analyticsService;

    /**
     * Only read in onCreateLoader, which initLoader calls only when no loader exists yet, so after
     * recreation the retained presenter is reused and this Lazy is never asked.
     */
    @Inject
    Lazy<TutorialPresenter> tutorialPresenterFactory;

    /**
     * Set in onLoadFinished and cleared in onLoaderReset; onResume, onPause and the button
     * listeners all use it, so they rely on the loader having delivered it.
     */
    private TutorialPresenter tutorialPresenter;

    private ViewPager pager;
    private Button nextButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TutorialActivity.class));
    }

    /**
     * @param senderFirstName first name of the friend who shared the trip that opened the app
     */
    public static void start(Context context, String senderFirstName) {
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtra(SENDER_FIRST_NAME, senderFirstName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Id 0 with no arguments; on recreation initLoader reuses the existing loader and its
        // presenter instead of calling onCreateLoader again.
        getSupportLoaderManager().initLoader(0, null, this);

        TextView sharedByView = findViewById(R.id.tutorial_shared_by);
        String senderFirstName = getIntent().getStringExtra(SENDER_FIRST_NAME);
        // An empty name counts as missing, so the label is never shown with a blank name.
        if (StringUtils.isNotNullOrEmpty(senderFirstName)) {
            sharedByView.setText(getString(R.string.tutorial_label_sharedBy, senderFirstName));
            sharedByView.setVisibility(View.VISIBLE);
        } else {
            sharedByView.setVisibility(View.GONE);
        }

        pager = findViewById(R.id.tutorial_pager);
        pager.setAdapter(new TutorialPagerAdapter());
        CirclePageIndicator indicator = findViewById(R.id.tutorial_indicator);
        indicator.setViewPager(pager);

        nextButton = findViewById(R.id.tutorial_next);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton();
            }
        });
        nextButton.setOnClickListener(v -> {
            // On the last page the button finishes as completed; elsewhere it only pages forward,
            // and onPageSelected then relabels it.
            if (isOnLastPage()) {
                tutorialPresenter.onTutorialFinished(currentScreen(), true);
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        findViewById(R.id.tutorial_skip).setOnClickListener(
                v -> tutorialPresenter.onTutorialFinished(currentScreen(), false));
        // Sets the label for the page shown when the screen is built; later changes arrive through
        // onPageSelected.
        updateNextButton();
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onResume() {
        super.onResume();
        tutorialPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        tutorialPresenter.detachView(this);
        super.onPause();
    }

    /**
     * Back on a later page goes to the previous one; on the first page it leaves the app without
     * marking the tutorial as shown, so it comes again on the next start.
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            // Leaving from the first page is still reported, with screen 1 and completed false,
            // but the presenter is not involved.
            analyticsService.trackEvent(new OnboardingCompletedEvent(currentScreen(), false));
            super.onBackPressed();
        }
    }

    @Override
    public void onTutorialFinished() {
        WelcomeActivity.start(this, true);
        finish();
    }

    private boolean isOnLastPage() {
        // With three titles the last index is 2, so this is true only on the third page.
        return pager.getCurrentItem() == PAGE_TITLES.length - 1;
    }

    /**
     * The page shown now, counted from 1.
     */
    private int currentScreen() {
        // Page index 0 becomes 1; skipping on the second page, for example, reports 2.
        return pager.getCurrentItem() + 1;
    }

    private void updateNextButton() {
        nextButton.setText(isOnLastPage() ? R.string.tutorial_button_getStarted : R.string.tutorial_button_next);
    }

    @NonNull
    @Override
    public Loader<TutorialPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoaderV4<>(this, tutorialPresenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<TutorialPresenter> loader, TutorialPresenter data) {
        tutorialPresenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<TutorialPresenter> loader) {
        // The presenter's onDestroy runs when the loader is reset, which happens when the activity
        // is gone for good rather than recreated.
        tutorialPresenter.onDestroy();
        tutorialPresenter = null;
    }

    private static class TutorialPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_TITLES.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added explicitly, because PagerAdapter
            // expects instantiateItem to add the page itself.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.tutorial_page, container, false);
            ((ImageView) page.findViewById(R.id.tutorial_page_image)).setImageResource(PAGE_IMAGES[position]);
            ((TextView) page.findViewById(R.id.tutorial_page_title)).setText(PAGE_TITLES[position]);
            ((TextView) page.findViewById(R.id.tutorial_page_text)).setText(PAGE_TEXTS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }
    }
}
