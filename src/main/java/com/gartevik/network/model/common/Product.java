package com.gartevik.network.model.common;

import java.util.List;

/**
 * Base of every trip product: segments, services and recommendations. Products sort by index,
 * the position the server gives them in the trip.
 */
public abstract class Product implements Comparable<Product> {

    /**
     * A primitive int, so a product that is never given an index sorts as 0.
     */
    private int index;

    private String refId;

    /**
     * Set by each subclass constructor; the deserializers pick the subclass from the JSON "type".
     */
    private ProductType type;

    private ProductStatus status;

    private String title;

    private String description;

    /**
     * Null until set; no empty list is put in its place.
     */
    private List<SystemReference> systemRefIds;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public ProductType getType() {
        return type;
    }

    public void setType(ProductType type) {
        this.type = type;
    }

    public ProductStatus getStatus() {
        return status;
    }

    public void setStatus(ProductStatus status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SystemReference> getSystemRefIds() {
        return systemRefIds;
    }

    public void setSystemRefIds(List<SystemReference> systemRefIds) {
        this.systemRefIds = systemRefIds;
    }

    /**
     * Orders by index alone, so two products with the same index compare as equal however else
     * they differ. Integer.compare keeps the sign right where index minus other.index would
     * overflow.
     */
    @Override
    public int compareTo(Product other) {
        return Integer.compare(index, other.index);
    }

}
