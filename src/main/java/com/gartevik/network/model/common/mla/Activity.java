/*
 * Plain data holder for one offer: its link, title, price, short text and two image addresses,
 * each kept in a getter and setter pair without checks.
 */
package com.gartevik.network.model.common.mla;

/**
 * An activity offer found for a destination.
 */
public class Activity {

    /**
     * Stands for "no activity"; compared by reference, because an Rx stream cannot carry null.
     */
    public static final Activity NONE = new Activity();

    private String url;

    private String title;

    /**
     * The Price class of this same package, with a BigDecimal amount and a currency code.
     */
    private Price price;

    private String shortDescription;

    private String thumbnailUrl;

    private String imageUrl;

    /**
     * NONE is built through this same constructor, so all its fields are null; it can be told
     * apart from a real offer with empty fields only by reference.
     */
    public Activity() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
