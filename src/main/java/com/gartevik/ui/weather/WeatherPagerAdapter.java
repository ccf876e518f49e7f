/*
 * Spreads a daily forecast list over two pager pages of three day cells each: page 0 takes days 0
 * to 2, and page 1 takes days 3 and 4 plus a placeholder cell. instantiateItem inflates a page,
 * wraps its cells in ViewHolders and binds them at once through bindData and fillData. setWeather
 * swaps the list and makes every built page rebuild. A cell without data shows a coming-soon
 * label.
 */
package com.gartevik.ui.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.gartevik.R;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.util.WeatherUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

class WeatherPagerAdapter extends PagerAdapter {

    private final int pagesCount;
    /**
     * Holds the cells of the page built most recently; instantiateItem overwrites them and binds
     * right away, so they are not kept per page.
     */
    private final ViewHolder[] viewHolders;
    private final UserPreferences userPreferences;
    /**
     * Must be non-null before any page is built, since bindData calls size() on it.
     */
    private List<FlatDayWeatherForecast> weather;

    WeatherPagerAdapter(final UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
        pagesCount = 2;
        viewHolders = new ViewHolder[3];
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot false because the page is added to the container explicitly below, after
        // binding.
        View weatherPage = inflater.inflate(R.layout.weather_3_days, container, false);

        final int[] ids = {R.id.first, R.id.second, R.id.third};
        for (int index = 0; index < ids.length; ++index) {
            ViewHolder vh = new ViewHolder(userPreferences);
            // Each cell is looked up through its own container id first, since all three cells
            // share the same inner ids.
            vh.dayOfWeek = weatherPage.findViewById(ids[index]).findViewById(R.id.day_of_week);
            vh.monthDay = weatherPage.findViewById(ids[index]).findViewById(R.id.month_day);
            vh.image = weatherPage.findViewById(ids[index]).findViewById(R.id.image_icon);
            vh.maxTemp = weatherPage.findViewById(ids[index]).findViewById(R.id.max_temp);
            vh.minTemp = weatherPage.findViewById(ids[index]).findViewById(R.id.min_temp);
            vh.description = weatherPage.findViewById(ids[index]).findViewById(R.id.description);
            viewHolders[index] = vh;
        }
        bindData(container.getContext(), position);

        container.addView(weatherPage);
        return weatherPage;
    }

    private void bindData(final Context context, final int position) {
        // The list must reach the last index a page reads: 3 items for page 0, 5 for page 1.
        // Example: with 4 items page 0 shows days 0 to 2, while page 1 falls through to three
        // placeholders because 4 is not above 4.
        if (position == 0 && weather.size() > 2) {
            viewHolders[0].fillData(context, weather.get(0));
            viewHolders[1].fillData(context, weather.get(1));
            viewHolders[2].fillData(context, weather.get(2));
        } else if (position == 1 && weather.size() > 4) {
            viewHolders[0].fillData(context, weather.get(3));
            viewHolders[1].fillData(context, weather.get(4));
            viewHolders[2].fillData(context, null);
        } else {
            viewHolders[0].fillData(context, null);
            viewHolders[1].fillData(context, null);
            viewHolders[2].fillData(context, null);
        }
    }

    /**
     * Page count is fixed, so getItemPosition returns POSITION_NONE to let notifyDataSetChanged
     * rebuild pages already built.
     */
    public void setWeather(List<FlatDayWeatherForecast> weatherPost) {
        weather = weatherPost;
        notifyDataSetChanged();
    }

    private static class ViewHolder {

        final UserPreferences userPreferences;

        TextView dayOfWeek;
        TextView monthDay;
        TextView maxTemp;
        TextView minTemp;
        TextView description;
        ImageView image;

        public ViewHolder(final UserPreferences userPreferences) {
            this.userPreferences = userPreferences;
        }

        /**
         * Undoes the INVISIBLE and GONE states that the null branch of fillData sets, so a cell
         * can be bound either way; the icon is left untouched.
         */
        private void resetFields() {
            dayOfWeek.setVisibility(View.VISIBLE);
            monthDay.setVisibility(View.VISIBLE);
            maxTemp.setVisibility(View.VISIBLE);
            minTemp.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
        }

        private void fillData(@NonNull final Context context,
                              @Nullable final FlatDayWeatherForecast day) {
            resetFields();
            if (day != null) {
                setIcon(context, day);
                WeatherUtils.TemperatureBean maxTemp;
                WeatherUtils.TemperatureBean minTemp;
                // Both temperatures are converted from the unit the forecast reports to the unit
                // the user chose.
                final String format = userPreferences.getTemperatureUnit();
                maxTemp = WeatherUtils.preferredTemperatureFormatWithUnit(
                        day.getMaxTempValue(), day.getMaxTempUnit(), format);
                minTemp = WeatherUtils.preferredTemperatureFormatWithUnit(
                        day.getMinTempValue(), day.getMinTempUnit(), format);
                final String maxTempText = maxTemp.getFormattedString();
                final String minTempText = minTemp.getFormattedString();
                // The day's own offset, narrowed to int, fixes the zone the date is printed in:
                // with an offset of 3,600,000 ms, a timestamp of 23:30 UTC prints as the next
                // calendar day.
                final DateTimeZone offset = DateTimeZone
                        .forOffsetMillis((int) day.getOffsetMillis());
                final DateTime dateTime = new DateTime(day.getDateTimeMillisUtc(), offset);
                // Joda formats in the default locale: dd MMM gives day and short month, EEEE the
                // full weekday name.
                final String monthDayString = DateTimeFormat
                        .forPattern("dd MMM").print(dateTime);
                final String dayOfWeekString = DateTimeFormat
                        .forPattern("EEEE").print(dateTime);
                dayOfWeek.setText(dayOfWeekString);
                monthDay.setText(monthDayString);
                this.maxTemp.setText(maxTempText);
                this.minTemp.setText(minTempText);
                description.setText(day.getDescription());
            } else {
                // INVISIBLE keeps the space of the date rows, while GONE collapses the
                // temperatures, leaving the coming-soon text in the description row.
                dayOfWeek.setVisibility(View.INVISIBLE);
                monthDay.setVisibility(View.INVISIBLE);
                maxTemp.setVisibility(View.GONE);
                minTemp.setVisibility(View.GONE);
                description.setText(context.getString(R.string.weather_coming_soon_label));
            }
        }

        private void setIcon(@NonNull final Context context, @NonNull final FlatDayWeatherForecast day) {
            // Builds a drawable name from the icon code, so a code of rain gives ic_weather_rain;
            // getIdentifier returns 0 when no such drawable exists, and the previous image then
            // stays.
            final String name = "ic_weather_" + day.getIcon();
            final String packageName = context.getPackageName();
            final int resId = context.getResources()
                    .getIdentifier(name, "drawable", packageName);
            if (resId != 0) {
                image.setImageResource(resId);
            }
        }
    }
}
