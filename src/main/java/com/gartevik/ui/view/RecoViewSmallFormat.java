/*
 * Inflates a small recommendation card into itself and keeps references to its image, header,
 * content text and book button, exposing all four through getters. When XML attributes are given,
 * a default image is required and becomes the center-cropped placeholder, and the header and
 * content text come from attributes. setRealImage loads a remote image through a shared overlay
 * postprocessor that darkens it, or clears the image when the URL is null.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.gartevik.R;
import com.gartevik.util.RecoExtensions;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.button.MaterialButton;

public class RecoViewSmallFormat extends LinearLayout {

    /**
     * The translucent black overlay is shared by all instances, so equal colours share cached
     * postprocessed images.
     */
    private static final RecoOverlayProcessor OVERLAY_PROCESSOR = new RecoOverlayProcessor(Color.argb(140, 0, 0, 0));

    private SimpleDraweeView imageView;

    private TextView headerView;
    private TextView contentView;
    private MaterialButton bookButton;

    public RecoViewSmallFormat(Context context) {
        super(context);
        init(context, null);
    }

    public RecoViewSmallFormat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecoViewSmallFormat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecoViewSmallFormat(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        LayoutInflater inflater  = LayoutInflater.from(context);
        // attachToRoot is true, so the lookups below search the inflated children of this view.
        inflater.inflate(R.layout.view_reco_small_format, this, true);

        imageView = findViewById(R.id.reco_image);
        headerView = findViewById(R.id.reco_header);
        contentView = findViewById(R.id.reco_content);
        bookButton = findViewById(R.id.reco_book_action_label);

        // Only the XML constructors supply attributes. Code-created views get no placeholder or
        // text from here.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RecoViewSmallFormat);

            // The default image is checked before any text is read. Without it, construction fails
            // with an IllegalArgumentException.
            if (!attributes.hasValue(R.styleable.RecoViewSmallFormat_defaultImage)) {
                throw new IllegalArgumentException("View must specify default image");
            }
            final int defaultImageResourceId = attributes.getResourceId(R.styleable.RecoViewSmallFormat_defaultImage, 0);
            // The drawable from RecoExtensions is preferred. A null result falls back to the raw
            // resource id.
            Drawable cachedRecoImage = RecoExtensions.getCachedRecoImage(context, defaultImageResourceId);
            if (cachedRecoImage != null) {
                imageView.getHierarchy().setPlaceholderImage(cachedRecoImage, ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                imageView.getHierarchy().setPlaceholderImage(defaultImageResourceId, ScalingUtils.ScaleType.CENTER_CROP);
            }

            setText(headerView, attributes, R.styleable.RecoViewSmallFormat_headerLine);
            setText(contentView, attributes, R.styleable.RecoViewSmallFormat_contentLine);

            attributes.recycle();
        }
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    public TextView getHeaderView() {
        return headerView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public MaterialButton getBookButton() {
        return bookButton;
    }

    public void setRealImage(String realImageUrl) {
        if (realImageUrl == null) {
            // Passing null clears any image that was loaded before.
            imageView.setImageURI((Uri)null);
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(realImageUrl));
            // Only the remote image is darkened. The placeholder is shown as it is.
            imageRequestBuilder.setPostprocessor(OVERLAY_PROCESSOR);
            ImageRequest imageRequest = imageRequestBuilder.build();
            imageView.setImageRequest(imageRequest);
        }
    }

    /**
     * Only TYPE_STRING and TYPE_REFERENCE values are applied. Any other type, or an absent
     * attribute, leaves the inflated text.
     */
    private void setText(TextView textView, TypedArray attributes, int stringAttrId) {
        if (attributes.getType(stringAttrId) == TypedValue.TYPE_STRING) {
            textView.setText(attributes.getString(stringAttrId));
        } else if (attributes.getType(stringAttrId) == TypedValue.TYPE_REFERENCE) {
            textView.setText(attributes.getResourceId(stringAttrId, 0));
        }
    }
}
