/*
 * Inflates a large recommendation card into itself and keeps references to its header, image, two
 * content lines and book button. When XML attributes are given, init limits the header to one line
 * and sets its text. It also adds an optional start icon tinted white, requires a default image to
 * use as the placeholder, and fills both content lines. A view created with the one-argument
 * constructor skips all of this, so it has no placeholder. setRealImage later loads a remote image
 * through the shared overlay postprocessor, which darkens it.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class RecoViewBigFormat extends LinearLayout {

    /**
     * A single processor with a translucent black colour is shared by every instance. Equal
     * colours give the same cache key.
     */
    private static final RecoOverlayProcessor OVERLAY_PROCESSOR = new RecoOverlayProcessor(Color.argb(140,0,0,0));

    private TextView headerView;

    private SimpleDraweeView imageView;

    private TextView contentLine1View;
    private TextView contentLine2View;

    private MaterialButton bookButton;

    public RecoViewBigFormat(Context context) {
        super(context);
        init(context, null);
    }

    public RecoViewBigFormat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecoViewBigFormat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecoViewBigFormat(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init (Context context, @Nullable AttributeSet attrs) {

        LayoutInflater inflater  = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become this layout's children and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.view_reco_big_format, this, true);

        headerView = findViewById(R.id.reco_title);
        imageView = findViewById(R.id.reco_image);
        contentLine1View = findViewById(R.id.reco_content_line1);
        contentLine2View = findViewById(R.id.reco_content_line2);
        bookButton = findViewById(R.id.reco_book_action_label);

        // Only the XML constructors get here with attributes. Views built in code keep whatever
        // the inflated layout sets.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RecoViewBigFormat);

            headerView.setMaxLines(1);
            setText(headerView, attributes, R.styleable.RecoViewBigFormat_headerLine);
            Drawable startIcon = attributes.getDrawable(R.styleable.RecoViewBigFormat_headerStartIcon);
            if (startIcon != null) {
                // The icon is tinted white whatever its own colours are.
                startIcon.setTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.palette_white)));
            }
            // Without the attribute, startIcon is null and no start drawable is set.
            headerView.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, null, null);

            // A missing default image makes construction fail with an IllegalArgumentException.
            if (!attributes.hasValue(R.styleable.RecoViewBigFormat_defaultImage)) {
                throw new IllegalArgumentException("View must specify default image");
            }
            final int defaultImageResourceId = attributes.getResourceId(R.styleable.RecoViewBigFormat_defaultImage, 0);
            // A drawable from RecoExtensions is preferred. If it returns null, the resource id is
            // used. Both are center-cropped.
            Drawable cachedRecoImage = RecoExtensions.getCachedRecoImage(context, defaultImageResourceId);
            if (cachedRecoImage != null) {
                imageView.getHierarchy().setPlaceholderImage(cachedRecoImage, ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                imageView.getHierarchy().setPlaceholderImage(defaultImageResourceId, ScalingUtils.ScaleType.CENTER_CROP);
            }

            setText(contentLine1View, attributes, R.styleable.RecoViewBigFormat_contentLine1);
            setText(contentLine2View, attributes, R.styleable.RecoViewBigFormat_contentLine2);

            attributes.recycle();
        }
    }

    /**
     * A TYPE_STRING value is set directly, and a TYPE_REFERENCE value is set through its resource
     * id. Any other type, including a missing attribute, leaves the inflated text unchanged.
     */
    private void setText(TextView textView, TypedArray attributes, int stringAttrId) {
        if (attributes.getType(stringAttrId) == TypedValue.TYPE_STRING) {
            textView.setText(attributes.getString(stringAttrId));
        } else if(attributes.getType(stringAttrId) == TypedValue.TYPE_REFERENCE) {
            textView.setText(attributes.getResourceId(stringAttrId, 0));
        }
    }

    public TextView getHeaderView() {
        return headerView;
    }

    public TextView getContentLine1View() {
        return contentLine1View;
    }

    public TextView getContentLine2View() {
        return contentLine2View;
    }

    public MaterialButton getBookButton() {
        return bookButton;
    }

    /**
     * A null URL clears the image through setImageURI(null). Otherwise the URL is parsed and
     * loaded through OVERLAY_PROCESSOR, so only loaded images are darkened and the placeholder is
     * not.
     */
    public void setRealImage(String realImageUrl) {
        if (realImageUrl == null) {
            imageView.setImageURI((Uri)null);
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(realImageUrl));
            imageRequestBuilder.setPostprocessor(OVERLAY_PROCESSOR);
            ImageRequest imageRequest = imageRequestBuilder.build();
            imageView.setImageRequest(imageRequest);
        }
    }
}
