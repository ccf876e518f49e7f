/*
 * Shared binding helpers for segment cards that show a title with a type icon, a provider, a
 * confirmation number and locations. Subclasses call these from their own bind methods, passing
 * the views they cached. Each helper takes its views as arguments rather than holding fields, so
 * one subclass can reuse a helper for several rows.
 */
package com.gartevik.ui.tripdetails.cards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gartevik.R;
import com.gartevik.network.model.common.Company;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.ProductTypeUtils;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EtrSegmentViewHolder extends BaseViewHolder {

    public EtrSegmentViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The view is forced visible first. A null location only disables it, and a disabled Android
     * view does not perform its click action.
     */
    void bindLocation(@NonNull TextView locationTextView, @Nullable Location location) {
        if (locationTextView.getVisibility() == View.GONE) {
            locationTextView.setVisibility(View.VISIBLE);
        }
        if (location == null) {
            locationTextView.setEnabled(false);
        } else {
            locationTextView.setEnabled(true);
            locationTextView.setText(location.fullAddressWithoutCountry());
            locationTextView.setOnClickListener(v -> IntentUtils.viewLocationOnMap(v.getContext(), location));
        }
    }

    /**
     * Name and divider show only for a company with a non-empty name. The logo is shown only when
     * the logo map has an entry for the inherited format key, and it is hidden otherwise.
     */
    void bindProvider(@NonNull TextView providerName, @NonNull SimpleDraweeView providerIcon, @NonNull View verticalLine, @Nullable Company company) {
        if (company == null || StringUtils.isNullOrEmpty(company.getName())) {
            providerName.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        } else {
            providerName.setText(company.getName());
            providerName.setVisibility(View.VISIBLE);
            verticalLine.setVisibility(View.VISIBLE);
            if (company.getLogos() != null && company.getLogos().get(COMPANY_LOGO_FORMAT) != null) {
                providerIcon.setImageURI(company.getLogos().get(COMPANY_LOGO_FORMAT));
                providerIcon.setVisibility(View.VISIBLE);
            } else {
                providerIcon.setVisibility(View.GONE);
            }
        }
    }

    void bindConfirmationNumber(@NonNull TextView confirmationNumberView, @Nullable String confirmationNumber) {
        // Null or empty numbers show the shared missing-value placeholder instead of a blank
        // field.
        confirmationNumberView.setText(StringUtils.isNullOrEmpty(confirmationNumber) ? itemView.getContext().getString(R.string.tripDetails_placeholder_missingValue) : confirmationNumber);
    }

    /**
     * The icon comes from the product type mapping, and a null drawable clears the icon view. An
     * empty title falls back to a label for the product type with its subtype ignored.
     */
    void bindIconAndTitle(@NonNull TextView titleView, @NonNull ImageView iconView, @Nullable String title, @NonNull ProductType productType) {
        Drawable titleIcon = pickTitleIcon(productType);
        iconView.setImageDrawable(titleIcon);

        if (!StringUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(SegmentExtensions.subtypeAgnosticProductType(itemView.getContext(), productType));
        }
    }

    @Nullable
    private Drawable pickTitleIcon(@NonNull ProductType productType) {
        // A resource id of 0 from the mapping means the type has no icon, and that case returns
        // null instead of loading a resource.
        int productTypeResId = ProductTypeUtils.productTypeToDrawable(productType);
        if (productTypeResId != 0) {
            return ContextCompat.getDrawable(itemView.getContext(), productTypeResId);
        } else return null;
    }

}
